package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

public class QuickSideBarView extends View {
    //绘制文本画笔
    private Paint mPaint = new Paint();
    //绘制圆角矩形画笔
    private Paint mCirclePaint = new Paint();

    private int mTextColor = Color.parseColor("#FFCCCCCC");
    private int mTextColorCurr = Color.parseColor("#FFFEFEFE");
    /**
     * 0 is fully transparent, so items that aren't selected have no visible background.
     */
    private int mCircleColor = 0;
    private int mCircleColorCurr = Color.parseColor("#FFDC0000");

    //文字大小
    private float mTextSize;

    //存储数据源
    private List<String> mData = new ArrayList<>();

    //控件宽高
    private int mWidth, mHeight;

    //每一项的高度
    private float mItemHeight;

    //开始绘制首项Y坐标
    private float mItemStartY;

    //当前选中项索引
    private int mCurrentPosition = -1;

    public void setOnQuickSideBarListener(OnSideBarListener listener) {
        this.listener = listener;
    }

    private OnSideBarListener listener;

    public interface OnSideBarListener {
        void onLetterChanged(String letter, int position);

        void onLetterTouching(boolean touching);
    }

    //作为绘制文本时文字的区域
    Rect rect = new Rect();
    RectF circleRect = new RectF();

    public QuickSideBarView(Context context) {
        super(context);
        init(context);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.quick_sidebar_text_size);
        mItemHeight = context.getResources().getDimension(R.dimen.quick_sidebar_item_height);

        //设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTextSize);
        //设置为粗体
        mPaint.setFakeBoldText(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        //设置抗锯齿
        mCirclePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //重新计算Y值，使文字绘制到控件中间
        mItemStartY = (mHeight - mData.size() * mItemHeight) / 2;

        for (int i = 0; i < mData.size(); i++) {

            if (i == mCurrentPosition) {
                //绘制当前选中的文字
                mPaint.setColor(mTextColorCurr);
                mCirclePaint.setColor(mCircleColorCurr);
            } else {
                //绘制普通文字
                mPaint.setColor(mTextColor);
                mCirclePaint.setColor(mCircleColor);
            }

            //返回包围整个字符串的最小的一个Rect区域（实际测量）
            mPaint.getTextBounds(mData.get(i), 0, mData.get(i).length(), rect);

            //计算文字x位置
            float x = (int) ((mWidth - rect.width()) * 0.5);
            //计算文字y位置
            float y = mItemHeight * i + (int) ((mItemHeight - rect.height()) * 0.5) + mItemStartY;

            //绘制文字背景
            if (mData.get(i).length() == 1) {
                //绘制圆形
                canvas.drawCircle(mWidth / 2, y - 10, 20, mCirclePaint);
            } else {
                // Longer items get a pill shape made of two end circles and a rectangle between
                // them, 40px tall.
                float rectTop = y - 10;
                canvas.drawCircle(x + 10, rectTop, 20, mCirclePaint);
                canvas.drawCircle(mWidth - x - 10, rectTop, 20, mCirclePaint);
                float left = x + 10;
                float right = rect.width() + x - 10;
                circleRect.set(left, (int) (y - 30), right, (int) (y + 10));
                canvas.drawRect(circleRect, mCirclePaint);
            }
            canvas.drawText(mData.get(i), x, y, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached size is what drives onDraw and touch mapping, so both use the last measured
        // size.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    /**
     * Hit testing uses mItemStartY as it was at the last onDraw, so touches that come before the
     * first draw map from 0.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //得到点击时候的事件
        int action = event.getAction();
        //点击Y坐标
        float y = event.getY();

        int oldPosition = mCurrentPosition;

        //点击y坐标相对首项的偏移除以每项高度=当前索引值
        int position = (int) ((y - mItemStartY) / mItemHeight);

        switch (action) {
            default:
                // Every action except UP lands here. An out-of-range position keeps the current
                // selection but still redraws.
                if (oldPosition != position) {
                    if (position >= 0 && position < mData.size()) {
                        mCurrentPosition = position;

                        if (listener != null) {
                            listener.onLetterChanged(mData.get(position), mCurrentPosition);
                        }
                    }
                    invalidate();
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (listener != null) {
                        listener.onLetterTouching(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onLetterTouching(true);
                    }
                }
                break;
            // UP only ends the touch and redraws; the selection made while moving is kept.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture.
        return true;

    }

    public void setCurrPost(String post) {
        // A letter that isn't in the list gives -1, which clears the highlight.
        int position = mData.indexOf(post);
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            invalidate();
        }

    }

    /**
     * 设置数据
     *
     * @param data 数据列表
     */
    public void setLetters(List<String> data) {
        // mData is copied into, not replaced, so later changes to the caller's list don't affect
        // the bar.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(data);
        invalidate();
    }
}
