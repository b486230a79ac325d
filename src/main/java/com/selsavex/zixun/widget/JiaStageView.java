package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.AppStyleables;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.base.adapter.BaseListAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a five-stage progress bar: one child marker per stage laid out along a horizontal line,
 * with the stage name drawn under each marker and line segments drawn between the markers.
 */
public class JiaStageView extends ViewGroup {


    private static final int DEFAULT_TOP_PADDING = 10;
    private static final int DEFAULT_BOTTOM_PADDING = 10;
    private JiaStageAdapter mAdapter;
    private Paint mPaint1;
    private Paint mPaint2;
    private int mSelectedIndex;
    private float mScale = 2.32f;
    private int mTopDistance = 0;
    private Paint mTextPaint;
    private int mDefaultTextSize;
    private int mSelectedTextSize;
    private int mTextMargin;

    private List<StageItem> mStages;
    private StageViewDataSetObserver mObserver;

    public JiaStageView(Context context) {
        super(context);
        init(null);
    }

    public JiaStageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JiaStageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Text sizes and the text margin default to dimension resources. When attributes are present,
     * each of the three reads styleable index 1, so a single attribute value overrides all three.
     */
    private void init(AttributeSet attrs) {
        mSelectedIndex = 0;
        mDefaultTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp15);
        mSelectedTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp18);
        mTextMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp10);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.JiaStageView);
            mDefaultTextSize = ta.getDimensionPixelSize(1, mDefaultTextSize);
            mSelectedTextSize = ta.getDimensionPixelSize(1, mSelectedTextSize);
            mTextMargin = ta.getDimensionPixelSize(1, mTextMargin);
            ta.recycle();
        }
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setDither(true);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setStrokeJoin(Paint.Join.ROUND);
        mPaint1.setStrokeWidth(getResources().getDimension(R.dimen.dp5));
        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setDither(true);
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setStrokeJoin(Paint.Join.ROUND);
        mPaint2.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A ViewGroup skips onDraw unless told otherwise, and the line and names are drawn there.
        setWillNotDraw(false);
        // The adapter is created here, so mAdapter is never null after construction. Calling
        // setSelectedPosition before setItems therefore reaches setStages while mStages is still
        // null, which setStages skips.
        mAdapter = new JiaStageAdapter(getContext(), mScale);
    }


    /**
     * Requires exactly five names, because layout and drawing space the markers in four equal
     * steps. On a repeat call, the old observer is unregistered and the old children are removed
     * before the new ones are built.
     */
    public void setItems(String[] items) {
        if (items.length != 5) {
            throw new IllegalArgumentException("need contain 5 child views");
        }
        if (getChildCount() > 0) {
            if (mObserver != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            removeAllViews();
            invalidate();
        }
        if (mStages == null) {
            mStages = new ArrayList<>(5);
        }
        mStages.clear();

        for (String item : items) {
            StageItem stageItem = new StageItem();
            stageItem.setStageName(item);
            mStages.add(stageItem);
        }
        // The selection flags must be set before the adapter builds the views, because getView
        // sizes each marker from isSelected.
        setStages();
        mAdapter.setList(mStages);
        addChildViews();
        // A new observer is registered on each call, and the previous one was unregistered above,
        // so only one observer stays attached.
        mObserver = new StageViewDataSetObserver();
        mAdapter.registerDataSetObserver(mObserver);
        requestLayout();
    }

    /**
     * Only stores the index and refreshes the existing children through the observer. An index
     * outside 0 to 4 leaves no stage selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedIndex = selectedPosition;
        if (mAdapter != null) {
            setStages();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The selected stage is selected and enabled. Stages before it are disabled, and stages after
     * it are enabled but not selected.
     */
    private void setStages() {
        if (mStages != null && !mStages.isEmpty()) {
            for (int i = 0; i < mStages.size(); i++) {
                mStages.get(i).setSelected(false);
                mStages.get(i).setEnable(false);
                if (i == mSelectedIndex) {
                    mStages.get(i).setSelected(true);
                    mStages.get(i).setEnable(true);
                } else if (i < mSelectedIndex) {
                    mStages.get(i).setSelected(false);
                    mStages.get(i).setEnable(false);
                } else {
                    mStages.get(i).setSelected(false);
                    mStages.get(i).setEnable(true);
                }

            }
        }
    }


    private void addChildViews() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    /**
     * Each child is measured exactly at its LayoutParams size, which the adapter has already set.
     * The height follows the selected child only, so if no child matches mSelectedIndex,
     * heightSize stays 0 and the measurement from super is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = 0;
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams layoutParams = getChildAt(i).getLayoutParams();
                int widthMeasuredSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
                int heightMeasuredSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
                measureChild(getChildAt(i), widthMeasuredSpec, heightMeasuredSpec);
                if (mSelectedIndex == i) {
                    // mTopDistance is the vertical centre line shared by all markers and bar
                    // segments, and is reused by onLayout and onDraw. For example, a 29px child
                    // gives 14 + 10 = 24.
                    mTopDistance = getChildAt(i).getMeasuredHeight() / 2 + DEFAULT_BOTTOM_PADDING;
                    heightSize = getChildAt(i).getMeasuredHeight() + mTextMargin + mSelectedTextSize + DEFAULT_BOTTOM_PADDING + DEFAULT_TOP_PADDING;
                }
            }
        } else {
            heightSize = 0;
        }
        if (heightSize != 0) {
            setMeasuredDimension(widthSize, heightSize + getPaddingBottom() + getPaddingTop());
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            // Marker centres start 33dp from the left edge and advance in four equal steps, so the
            // fifth centre sits 33dp from the right edge. For example, a 400px width with 33dp =
            // 66px gives step (400 - 132) / 4 = 67.
            int step = (getMeasuredWidth() - ScreenUtils.dip2px(33) * 2) / 4;
            int localLeft = ScreenUtils.dip2px(33);
            int localTop = mTopDistance;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                switch (i) {
                    case 0:
                        localLeft = ScreenUtils.dip2px(33);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        localLeft = localLeft + step;
                        break;
                }
                // Each child is centred on (localLeft, mTopDistance), which is the same point
                // onDraw uses to leave a gap in the line.
                childAt.layout(localLeft - getChildAt(i).getMeasuredWidth() / 2,
                        localTop - getChildAt(i).getMeasuredHeight() / 2,
                        getChildAt(i).getMeasuredWidth() / 2 + localLeft,
                        getChildAt(i).getMeasuredHeight() / 2 + localTop);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            // This step also subtracts the horizontal padding, while onLayout does not. With
            // non-zero padding, the line gaps drift away from the laid-out markers.
            int step = (getMeasuredWidth() - ScreenUtils.dip2px(33) * 2 - getPaddingLeft() - getPaddingRight()) / (4);
            float startX = 0;
            float startY = mTopDistance;
            float endX = 0;
            float endY = mTopDistance;
            int i = 0;
            int localLeft = ScreenUtils.dip2px(33);
            Paint localPaint;
            for (i = 0; i < getChildCount(); i++) {
                // Stages up to and including the selected one use mPaint2 with colour e9e9e9. A
                // selected first stage makes its leading segment white, so it is hidden. Later
                // stages use mPaint1 with colour fc9e18.
                if (i <= mSelectedIndex) {
                    mPaint2.setColor(ContextCompat.getColor(getContext(), R.color.color_e9e9e9));
                    localPaint = mPaint2;
                    if (i == mSelectedIndex) {
                        localPaint.setColor(ContextCompat.getColor(getContext(), i == 0 ? R.color.color_white : R.color.color_e9e9e9));
                        mTextPaint.setTextSize(ScreenUtils.dip2px(18));
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
                    } else {
                        mTextPaint.setTextSize(ScreenUtils.dip2px(15));
                        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
                    }
                } else {
                    mPaint1.setColor(ContextCompat.getColor(getContext(), R.color.color_fc9e18));
                    localPaint = mPaint1;
                    mTextPaint.setTextSize(ScreenUtils.dip2px(15));
                    mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                }
                switch (i) {
                    case 0:
                        localLeft = ScreenUtils.dip2px(33);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        localLeft = localLeft + step;
                        break;
                }
                // Each segment runs from the right edge of the previous marker, or from x = 0 for
                // the first, to the left edge of the current marker.
                endX = localLeft - getChildAt(i).getMeasuredWidth() / 2;
                canvas.drawLine(startX, startY, endX, endY, localPaint);
                startX = getChildAt(i).getMeasuredWidth() / 2 + localLeft;
                // Names are baseline-aligned 10px above the bottom and centred under each marker,
                // because the text align is CENTER.
                canvas.drawText(mStages.get(i).getStageName(), localLeft, getMeasuredHeight() - DEFAULT_BOTTOM_PADDING, mTextPaint);
            }
            // The trailing segment runs 33dp past the last marker and turns white when the last
            // stage is selected.
            mPaint1.setColor(ContextCompat.getColor(getContext(), mSelectedIndex == getChildCount() - 1 ? R.color.color_white : R.color.color_fc9e18));
            endX = localLeft + ScreenUtils.dip2px(33);
            canvas.drawLine(startX, startY, endX, endY, mPaint1);
        }
    }

    /**
     * Builds the marker views. A selected marker is 29dp square and shows the hook icon; every
     * other marker is 12.5dp and hides the icon.
     */
    private static class JiaStageAdapter extends BaseListAdapter<StageItem> {

        private final Drawable hook;
        private float scale;

        public void setScale(float scale) {
            this.scale = scale;
        }

        public JiaStageAdapter(Context context, float scale) {
            super(context);
            this.scale = scale;
            hook = new com.mikepenz.iconics.IconicsDrawable(context, ZxttFont.Icon.ico_hook).color(ContextCompat.getColor(context, R.color.color_white)).sizeDpY(13);
        }

        public JiaStageAdapter(Context context, List list, float scale) {
            super(context, list);
            this.scale = scale;
            hook = new com.mikepenz.iconics.IconicsDrawable(context, ZxttFont.Icon.ico_hook).color(ContextCompat.getColor(context, R.color.color_white)).sizeDpY(13);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.stage_item_layout, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.row_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StageItem item = list.get(position);
            if (item.isSelected()) {
                // This relies on the inflated view already having LayoutParams, which inflating
                // with a parent and attachToRoot=false provides.
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = (int) context.getResources().getDimensionPixelSize(R.dimen.dp29);
                layoutParams.height = (int) layoutParams.width;
                convertView.setLayoutParams(layoutParams);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(hook);
            } else {
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = (int) context.getResources().getDimensionPixelSize(R.dimen.dp12_5);
                layoutParams.height = (int) layoutParams.width;
                convertView.setLayoutParams(layoutParams);
                holder.icon.setVisibility(View.GONE);
            }
            convertView.setSelected(item.isSelected());
            convertView.setEnabled(item.isEnable());
            return convertView;
        }

        static class ViewHolder {
            private ImageView icon;
        }
    }

    static class StageItem implements Parcelable {
        private boolean isSelected;
        private boolean isEnable;
        private String stageName;

        public StageItem() {

        }

        protected StageItem(Parcel in) {
            isSelected = in.readByte() != 0;
            isEnable = in.readByte() != 0;
            stageName = in.readString();
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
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
    }

    /**
     * Rebinds each existing child in place by passing it as convertView, so sizes and flags update
     * without re-adding views.
     */
    class StageViewDataSetObserver extends DataSetObserver{

        @Override
        public void onChanged() {
            if (getChildCount()>0){
                for (int i = 0; i < getChildCount(); i++) {
                    mAdapter.getView(i, getChildAt(i), JiaStageView.this);
                }
                invalidate();
                super.onChanged();
            }
        }

    }

}
