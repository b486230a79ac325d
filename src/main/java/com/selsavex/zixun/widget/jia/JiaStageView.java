package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.core.utils.IconicsDrawableUtils;
import com.selsavex.zixun.ScreenUtils2;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.JiaListAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Step indicator for exactly five stages: each stage is a child view centred on one horizontal
 * line, with connecting segments drawn between them and the stage names drawn underneath.
 */
public class JiaStageView extends ViewGroup {

    private static final int DEFAULT_TOP_PADDING = 10;
    private static final int DEFAULT_BOTTOM_PADDING = 10;
    private float mScale = 2.32f;
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mTextPaint;

    private int mSelectedIndex;
    private int mDefaultTextSize;
    private int mSelectedTextSize;
    private int mTextMargin;
    private List<StageItem> mStages;

    private JiaStageAdapter mAdapter;

    private StageViewDataSetObserver mObserver;

    private int mTopDistance = 0;


    /**
     * Default sizes come from dimension resources and may be overridden by XML attributes. The
     * adapter is created here, so it is never null after construction.
     */
    private void init(AttributeSet attrs) {
        mSelectedIndex = 0;
        mDefaultTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp15);
        mSelectedTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp18);
        mTextMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp10);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.JiaStageView);
            // All three overrides read attribute index 1, so a single XML value replaces the
            // default text size, the selected text size and the margin together.
            mDefaultTextSize = array.getDimensionPixelSize(1, mDefaultTextSize);
            mSelectedTextSize = array.getDimensionPixelSize(1, mSelectedTextSize);
            mTextMargin = array.getDimensionPixelSize(1, mTextMargin);
            array.recycle();
        }
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);           //抗锯齿
        mPaint1.setDither(true);               //防抖动
        mPaint1.setStyle(Paint.Style.FILL);   // 描边种类
        mPaint1.setStrokeJoin(Paint.Join.ROUND);  // 圆角样式
        mPaint1.setStrokeWidth(getResources().getDimension(R.dimen.dp5));

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);           //抗锯齿
        mPaint2.setDither(true);               //防抖动
        mPaint2.setStyle(Paint.Style.FILL);   // 描边种类
        mPaint2.setStrokeJoin(Paint.Join.ROUND);  // 圆角样式
        mPaint2.setStrokeWidth(getResources().getDimension(R.dimen.dp2));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A ViewGroup skips onDraw unless told otherwise, and the line and names are drawn there.
        setWillNotDraw(false);

        mAdapter = new JiaStageAdapter(getContext(), mScale);
    }

    public JiaStageView(Context context) {
        super(context);
        init(null);
    }

    public JiaStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JiaStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates one fresh child per adapter item, in adapter order. Child index therefore matches
     * the index into mStages, which onDraw relies on for stage names.
     */
    private void addChildViews() {
        for (int index = 0; index < mAdapter.getCount(); ++index) {
            View childView = mAdapter.getView(index, null, this);
            addView(childView);
        }
    }

    /**
     * set stage state
     */
    private void setStages() {
        if (mStages != null && !mStages.isEmpty()) {
            for (int index = 0; index < mStages.size(); index++) {
                mStages.get(index).setSelected(false);
                mStages.get(index).setEnable(false);
                if (index == mSelectedIndex) {
                    mStages.get(index).setSelected(true);
                    mStages.get(index).setEnable(true);
                } else if (index < mSelectedIndex) {
                    mStages.get(index).setSelected(false);
                    mStages.get(index).setEnable(false);
                } else {
                    mStages.get(index).setSelected(false);
                    mStages.get(index).setEnable(true);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            //绘制
            int itemsMargin = (getMeasuredWidth() - ScreenUtils2.dp(33.0F) * 2 - getPaddingLeft() - getPaddingRight()) / 4;
            int startX = ScreenUtils2.dp(33.0F);
            int stopX = 0;
            for (int index = 0; index < getChildCount(); index++) {
                Paint usePaint;
                if (index <= mSelectedIndex) {
                    mPaint2.setColor(ContextCompat.getColor(getContext(), R.color.color_e9e9e9));
                    usePaint = mPaint2;
                    if (index == mSelectedIndex) {
                        // A current stage at index 0 gets a white leading segment, so no line
                        // shows before the first step.
                        mPaint2.setColor(ContextCompat.getColor(getContext(), index == 0 ? R.color.color_white : R.color.color_e9e9e9));
                        mTextPaint.setTextSize(ScreenUtils2.dp(18.0F));
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
                    } else {
                        mTextPaint.setTextSize(ScreenUtils2.dp(15.0F));
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
                    }
                } else {
                    usePaint = mPaint1;
                    usePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_fc9e18));
                    mTextPaint.setTextSize(ScreenUtils2.dp(15.0F));
                    mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                }

                if (index == 0) {
                    startX = ScreenUtils2.dp(33.0F);
                } else if (index == 1 || index == 2 || index == 3 || index == 4) {
                    startX += itemsMargin;
                }

                canvas.drawLine(stopX,
                        mTopDistance,
                        startX - getChildAt(index).getMeasuredWidth() / 2,
                        mTopDistance,
                        usePaint);
                // The right edge of this child becomes the start of the next segment.
                stopX = startX + getChildAt(index).getMeasuredWidth() / 2;
                // Text is baseline-anchored a fixed 10 px above the bottom, centred on the child
                // because the text paint aligns to the centre.
                canvas.drawText(mStages.get(index).getStageName(),
                        startX,
                        getMeasuredHeight() - DEFAULT_TOP_PADDING,
                        mTextPaint);
            }

            // This decides the colour of the trailing segment after the last child. It is orange
            // unless the last stage is selected, in which case it is white.
            int current = mSelectedIndex + 1;
            if (mSelectedIndex == getChildCount() - 1) {
                //已经是最后一步啦
                current = mSelectedIndex;
            }

            mPaint1.setColor(ContextCompat.getColor(getContext(), current == mSelectedIndex + 1 ?
                    R.color.color_fc9e18 : R.color.color_white));
            // The trailing segment extends dp(33) past the last centre, mirroring the left inset.
            canvas.drawLine(stopX, mTopDistance, startX + ScreenUtils2.dp(33.0F), mTopDistance, mPaint1);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            // Child centres start at dp(33) and step by a quarter of the remaining width. Five
            // centres span the width exactly, with a dp(33) inset on each side.
            int itemsMargin = (getMeasuredWidth() - ScreenUtils2.dp(33.0F) * 2) / 4;
            int startX = ScreenUtils2.dp(33.0F);
            for (int index = 0; index < getChildCount(); index++) {
                View childView = getChildAt(index);
                if (index == 0) {
                    startX = ScreenUtils2.dp(33.0F);
                } else if (index == 1 || index == 2 || index == 3 || index == 4) {
                    startX += itemsMargin;
                }
                // Each child is centred on the line y = mTopDistance, which onMeasure computes
                // from the selected child.
                childView.layout(startX - getChildAt(index).getMeasuredWidth() / 2,
                        mTopDistance - getChildAt(index).getMeasuredHeight() / 2,
                        startX + getChildAt(index).getMeasuredWidth() / 2,
                        mTopDistance + getChildAt(index).getMeasuredHeight() / 2);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = 0;
        if (getChildCount() > 0) {
            for (int index = 0; index < getChildCount(); index++) {
                ViewGroup.LayoutParams lp = getChildAt(index).getLayoutParams();
                int widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                measureChild(getChildAt(index), widthSpec, heightSpec);
                if (mSelectedIndex == index) {
                    // The line sits half the selected (largest) child below a 10 px top gap, so
                    // the enlarged icon is not clipped.
                    mTopDistance = getChildAt(index).getMeasuredHeight() / 2 + DEFAULT_TOP_PADDING;
                    // Height is selected child + text margin + selected text size + two 10 px
                    // gaps, plus padding below. If no child matches mSelectedIndex, the super
                    // measurement is kept.
                    measureHeight = getChildAt(index).getMeasuredHeight() + mTextMargin + mSelectedTextSize + DEFAULT_TOP_PADDING + DEFAULT_TOP_PADDING;
                }
            }
        }
        if (measureHeight != 0) {
            setMeasuredDimension(widthSize, measureHeight + getPaddingBottom() + getPaddingTop());
        }
    }

    /**
     * The array must contain exactly 5 names, or an IllegalArgumentException is thrown. Calling
     * again tears down the old children and observer before rebuilding.
     */
    public void setItems(String[] stages) {
        if (stages.length != 5) {
            throw new IllegalArgumentException("need contain 5 child views");
        }
        if (getChildCount() > 0) {
            if (mObserver != null)
                mAdapter.unregisterDataSetObserver(mObserver);
            removeAllViews();
            invalidate();
        }
        if (mStages == null) {
            mStages = new ArrayList<>(5);
        }
        mStages.clear();
        for (String stage : stages) {
            StageItem stageItem = new StageItem();
            stageItem.setStageName(stage);
            mStages.add(stageItem);
        }
        // Flags must be set before the adapter builds views, because getView sizes each child from
        // isSelected.
        setStages();
        mAdapter.setList(mStages);
        addChildViews();
        mObserver = new StageViewDataSetObserver();
        mAdapter.registerDataSetObserver(mObserver);
        requestLayout();
    }

    /**
     * An out-of-range position leaves every stage unselected and does not fail. Before setItems
     * there are no stages, and the position is kept for it.
     */
    public void setSelectedPosition(int position) {
        mSelectedIndex = position;
        if (mAdapter != null) {
            setStages();
            mAdapter.notifyDataSetChanged();
        }
    }

    public class StageViewDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    mAdapter.getView(i, getChildAt(i), JiaStageView.this);
                }
                invalidate();
                super.onChanged();
            }
        }
    }

    public static class StageItem implements Parcelable {

        private String stageName;
        private boolean isSelected;
        private boolean isEnable;

        public StageItem() {

        }

        /**
         * Read order must match writeToParcel: selected byte, enable byte, then name.
         */
        public StageItem(Parcel in) {
            isSelected = in.readByte() != 0;
            isEnable = in.readByte() != 0;
            stageName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeByte((byte) (isEnable ? 1 : 0));
            dest.writeString(stageName);
        }

        public static final Creator<StageItem> CREATOR = new Creator<StageItem>() {
            @Override
            public StageItem createFromParcel(Parcel in) {
                return new StageItem(in);
            }

            @Override
            public StageItem[] newArray(int size) {
                return new StageItem[size];
            }
        };

        public String getStageName() {
            return stageName;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
    }

    @Instrumented
    public static class JiaStageAdapter extends JiaListAdapter<JiaStageView.StageItem> {

        private final Drawable hook;
        private float scale;

        public JiaStageAdapter(Context context, float scale) {
            super(context);
            this.scale = scale;
            hook = IconicsDrawableUtils.Companion.iconicsDrawable(context, ZxttFont.Icon.ico_hook, 13, ContextCompat.getColor(context, R.color.color_white));
        }

        public JiaStageAdapter(Context context, List<StageItem> list, float scale) {
            super(context, list);
            this.scale = scale;
            hook = IconicsDrawableUtils.Companion.iconicsDrawable(context, ZxttFont.Icon.ico_hook, 13, ContextCompat.getColor(context, R.color.color_white));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = this.inflater;
                // Both branches inflate the same layout. The instrumented path runs when the
                // inflater is a LayoutInflater.
                if (!(inflater instanceof LayoutInflater)) {
                    convertView = inflater.inflate(R.layout.stage_item_layout, parent, false);
                } else {
                    convertView = XMLParseInstrumentation.inflate(inflater, R.layout.stage_item_layout, parent, false);
                }
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.row_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StageItem item = list.get(position);
            if (item.isSelected()) {
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                lp.width = lp.height = context.getResources().getDimensionPixelSize(R.dimen.dp29);
                convertView.setLayoutParams(lp);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(hook);
            } else {
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                lp.width = lp.height = context.getResources().getDimensionPixelSize(R.dimen.dp12_5);
                convertView.setLayoutParams(lp);
                holder.icon.setVisibility(View.GONE);
            }
            convertView.setSelected(item.isSelected());
            convertView.setEnabled(item.isEnable());
            return convertView;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public static class ViewHolder {
            private ImageView icon;
        }
    }

}
