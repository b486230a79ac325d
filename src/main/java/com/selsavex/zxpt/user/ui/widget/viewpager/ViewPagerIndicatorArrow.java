package com.selsavex.zxpt.user.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zxpt.user.R;

/**
 * Left and right arrow buttons that step a ViewPager back and forward, hiding the arrow that
 * cannot move any further.
 */
@Instrumented
public class ViewPagerIndicatorArrow extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;

    // 当前Postion
    private int mPosition;

    private ImageView mImageViewLeft;

    private ImageView mImageViewRight;


    public ViewPagerIndicatorArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * This constructor skips initView, so the orientation is left at its default.
     */
    public ViewPagerIndicatorArrow(Context context) {
        super(context);
    }


    private void initView() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 添加左右Arrow
     */
    public void setArrow(int imageResIdLeft, int imageResIdRight) {
        // The left arrow goes at index 0 and the right one at the end, so any children declared in
        // XML sit between them.
        mImageViewLeft = addArrowView(imageResIdLeft, 0);
        mImageViewLeft.setId(R.id.arrow_left);
        mImageViewLeft.setOnClickListener(this);

        // This reads the child count after the left arrow has been added, so the right arrow
        // always goes last.
        mImageViewRight = addArrowView(imageResIdRight, getChildCount());
        mImageViewRight.setId(R.id.arrow_right);
        mImageViewRight.setOnClickListener(this);
    }

    /**
     * 根据资源id添加ArrowView
     */
    private ImageView addArrowView(int resId, int index) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, index, leftParams);
        return imageView;
    }

    /**
     * 绑定ViewPager
     */
    public void setViewPager(final ViewPager mViewPager, int curItem) {
        this.mViewPager = mViewPager;
        // Arrow state is only set when a pager is given. setArrow must already have been called,
        // and the pager must have an adapter.
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            setArrowViewStatus(curItem);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MethodInfo.onPageSelectedEnter(position, ViewPagerIndicatorArrow.class);
        setArrowViewStatus(position);
        MethodInfo.onPageSelectedEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ViewPagerIndicatorArrow.class);
        int id = v.getId();
        if (id == R.id.arrow_left) {
            // The target page is taken from mPosition, which is only updated through
            // onPageSelected or setViewPager.
            mViewPager.setCurrentItem(mPosition - 1);
        } else if (id == R.id.arrow_right) {
            mViewPager.setCurrentItem(mPosition + 1);
        }
        MethodInfo.onClickEventEnd();
    }


    /**
     * 设置按钮状态
     */
    private void setArrowViewStatus(int position) {
        mPosition = position;
        // Position 0 is checked first, so with a single page the right arrow stays visible.
        if (position == 0) { // 最左边
            mImageViewLeft.setVisibility(INVISIBLE);
            mImageViewRight.setVisibility(VISIBLE);
        } else if (position == mViewPager.getAdapter().getCount() - 1) { // 最右边
            mImageViewLeft.setVisibility(VISIBLE);
            mImageViewRight.setVisibility(INVISIBLE);
        } else { // 中间
            mImageViewLeft.setVisibility(VISIBLE);
            mImageViewRight.setVisibility(VISIBLE);
        }
    }


}
