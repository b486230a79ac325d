package com.quavavo.o2o.widget;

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

/**
 * 右侧滑动条
 */
public class QuickSideBarView extends View {
    // 触摸事件
    private OnSideBarListener listener;
    // 画笔
    private Paint mPaint = new Paint();
    private Paint mCirclePaint = new Paint();
    // 字体颜色
    private int mTextColor = Color.parseColor("#FFCCCCCC");
    // 字体大小
    private float mTextSize;
    // 条目大小
    private float mItemHeight;
    //开始绘制条目的位置
    private float mItemStartY;
    // 当前选中条目
    private int mCurrentPosition = -1;

    private int mTextColorCurr = Color.parseColor("#FFFEFEFE");

    private int mCircleColor = Color.parseColor("#00000000");

    private int mCircleColorCurr = Color.parseColor("#FFDC0000");

    // 数据
    private List<String> mData = new ArrayList<String>();
    private int mWidth, mHeight;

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


    /**
     * 初始化画笔
     */
    private void init(Context ctx) {
        mTextSize = ctx.getResources().getDimensionPixelSize(R.dimen.quick_sidebar_text_size);
        mItemHeight = ctx.getResources().getDimension(R.dimen.quick_sidebar_item_height);

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTextSize);
        mPaint.setFakeBoldText(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        mCirclePaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mItemStartY is recomputed on every draw and dispatchTouchEvent reads it, so touches map
        // to rows correctly only after at least one draw. When the items are taller than the view,
        // the value goes negative and the list is cut off equally at top and bottom.
        mItemStartY = (float) (mHeight - mData.size() * mItemHeight) / 2;

        for (int i = 0; i < mData.size(); i++) {
            if (i == mCurrentPosition) {
                mPaint.setColor(mTextColorCurr);
                mCirclePaint.setColor(mCircleColorCurr);
            } else {
                mPaint.setColor(mTextColor);
                mCirclePaint.setColor(mCircleColor);
            }
            Rect rect = new Rect();
            mPaint.getTextBounds(mData.get(i), 0, mData.get(i).length(), rect);
            float xPos = (int) ((mWidth - rect.width()) * 0.5);
            // This centres the glyph bounds inside row i and then shifts by mItemStartY. Example:
            // itemHeight 40, glyph height 20, i=2 and start 100 give 80+10+100 = 190.
            float yPos = mItemHeight * i + (int) ((mItemHeight - rect.height()) * 0.5) + mItemStartY;

            if (mData.get(i).length() == 1) {
                // A single letter gets one circle of radius 20 centred on the view. The -10 offset
                // lifts the circle from the text baseline towards the glyph's centre.
                canvas.drawCircle(mWidth / 2, yPos - 10, 20, mCirclePaint);
            } else {
                // Longer labels get a pill shape: two end circles plus a rect spanning between
                // them. The rect runs from yPos-30 to yPos+10, which matches the circles' 40px
                // height.
                canvas.drawCircle(xPos + 10, yPos - 10, 20, mCirclePaint);
                canvas.drawCircle(mWidth - xPos - 10, yPos - 10, 20, mCirclePaint);
                canvas.drawRect(new RectF(xPos + 10, (int) (yPos - 30), xPos + rect.width() - 10, (int) (yPos + 10)), mCirclePaint);
            }


            canvas.drawText(mData.get(i), xPos, yPos, mPaint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldPosition = mCurrentPosition;
        // Integer division truncates toward zero, so a touch up to one item height above the first
        // row still gives 0 and selects the first letter. Only points further above that produce a
        // negative index.
        final int newPosition = (int) ((y - mItemStartY) / mItemHeight);

        switch (action) {
            // Releasing the finger only hides the touching state. mCurrentPosition stays set, so
            // the last letter stays highlighted.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onLetterTouching(false);
                }
                invalidate();
                break;
            default:
                if (oldPosition != newPosition) {
                    // Out-of-range positions still repaint, but they keep the previous selection
                    // and send no onLetterChanged callback.
                    if (newPosition >= 0 && newPosition < mData.size()) {
                        mCurrentPosition = newPosition;
                        if (listener != null) {
                            listener.onLetterChanged(mData.get(newPosition), mCurrentPosition);
                        }
                    }
                    invalidate();
                }

                if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (listener != null) {
                        listener.onLetterTouching(false);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 按下时，弹出当前选中字母
                    if (listener != null) {
                        listener.onLetterTouching(true);
                    }

                }
                break;
        }
        // Returning true for every event keeps the whole gesture inside this view, including moves
        // that leave it.
        return true;
    }

    public void setOnQuickSideBarListener(OnSideBarListener listener) {
        this.listener = listener;
    }

    /**
     * When the value is not in the list, indexOf returns -1, which clears the highlight.
     */
    public void setCurrPost(String value) {
        int temPost = mData.indexOf(value);
        if (temPost != mCurrentPosition) {
            mCurrentPosition = temPost;
            invalidate();
        }
    }

    public interface OnSideBarListener {
        void onLetterTouching(boolean touching);

        void onLetterChanged(String letter, int position);
    }

    public void setLetters(List<String> letters) {
        // The list is copied into mData, so later changes to the caller's list do not show here.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(letters);
        invalidate();
    }
}
