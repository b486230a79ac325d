package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按行依次排列子View的流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Overlapping row of image views, one per URL; each item overlaps the previous one by spWidth
     * pixels.
     */
    private List<String> allUrls = new ArrayList<>();

    List<View> lineViews = new ArrayList<View>();
    // 相邻子View之间的横向重叠宽度
    private int spWidth = 15;

    private Context context;

    public FlowLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineW = 0;
        int lineH = 0;
        int lineN = 0;

        int childSum = getChildCount();

        for (int i = 0; i < childSum; i++) {
            View child = getChildAt(i);
            // measureChild ignores margins, but they are added to childW and childH below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams lp = child.getLayoutParams();

            // The cast needs MarginLayoutParams; generateLayoutParams below supplies them for XML
            // children.
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            int childW = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childH = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // 换行判定
            if (lineW + childW > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                height += lineH;
                width = Math.max(width, lineW - Math.max(lineN - 1, 0) * spWidth);// 取最大的

                lineW = childW;
                lineH = childH;
                lineN = 1;
            } else {
                lineW += childW;
                lineN++;
                lineH = Math.max(lineH, childH);// 取较大值
            }
            if (i == childSum - 1) {
                // 最后一个子View：计入最后一行的宽高
                width = Math.max(lineW - (lineN - 1) * spWidth, width);
                height += lineH;// 考虑换行一次结束的计算
            }
        }
        // Each row's width shrinks by one overlap per gap in that row, e.g. 4 items 100 px wide
        // with spWidth 15 give 400 - 45 = 355.
        int resultW = width;

        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : resultW,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    /***********
     * 用于存放当前View中的View；,从所有的View集合中截取当前行的View
     **********/
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Rows are rebuilt on every layout pass, so these lists are cleared first.
        mAllViews.clear();
        mLineHeight.clear();

        int width = getWidth();
        lineViews.clear();
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            LayoutParams params = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
            // 换行
            if (childWidth + lineWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin > width - getPaddingRight() - getPaddingLeft()) {
                mLineHeight.add(lineHeight);
                // The old row list is stored and a new one is made, so stored rows are not changed
                // later.
                mAllViews.add(lineViews);

                lineViews = new ArrayList<View>();
                lineWidth = 0;
                lineHeight = childHeight + marginLayoutParams.topMargin
                        + marginLayoutParams.bottomMargin;
            }
            /** 如果当前行可以持有 **/
            lineWidth += childWidth + marginLayoutParams.leftMargin
                    + marginLayoutParams.rightMargin - spWidth;

            lineHeight = Math.max(lineHeight, childHeight
                    + marginLayoutParams.topMargin
                    + marginLayoutParams.bottomMargin);
            lineViews.add(child);
        }

		/*
         * 添加最后一行
		 */
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNums = mAllViews.size();
        for (int i = 0; i < lineNums; i++) {

            // 当前行的所有的View
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);

            // With flag set the row is reversed in place, which changes the order each following
            // layout pass starts from.
            if(flag){
                Collections.reverse(lineViews);
            }

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped but still took part in deciding the row breaks above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                // 为List中的子View指定对应的坐标
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin - spWidth;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    // 使用MarginLayoutParams以支持子View的margin
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * When true, each row is laid out right-to-left in child order.
     */
    private boolean flag = false;

    public void setSpWidth(int spWidth) {
        this.spWidth = spWidth;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Appends to the current URLs rather than replacing them; call cancleAll first to replace.
     */
    public void setUrls(List<String> data) {
        allUrls.addAll(data);
        setViews();
    }

    public void setOneUrls(String data) {
        allUrls.add(data);
        setViews();
    }

    /**
     * Removes only the first matching URL.
     */
    public void cancels(String data) {
        allUrls.remove(data);
        setViews();
    }

    public void cancleAll() {
        allUrls.clear();
        setViews();
    }

    /**
     * Rebuilds every child from allUrls, so each change inflates all items again.
     */
    private void setViews() {
        removeAllViews();
        for (int i = 0; i < allUrls.size(); i++) {
            JiaSimpleDraweeView imgLay = (JiaSimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_praise, FlowLayout.this, false);
            imgLay.setImageUrl(allUrls.get(i));
            addView(imgLay);
        }
    }
}
