package com.selsavex.zixun.widget.slidingtab;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.AppStyleables;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SlidingTabLayout whose tabs can show an icon loaded from a URL above the title. If no entities
 * are set, all behaviour falls back to the parent class.
 */
public class JiaTabLayout extends SlidingTabLayout {

    private boolean mIconVisible;
    private float mIconWidth;
    private float mIconHeight;
    private float mIconMargin;
    private float mIndicatorPadding;

    private final ArrayList<JiaTabEntity> mTabDatas = new ArrayList<>();

    public JiaTabLayout(Context context) {
        super(context);
    }

    public JiaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void obtainAttributes(Context context, AttributeSet attrs) {
        super.obtainAttributes(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.JiaTabLayout);
        // Styleable indices are positional: 0 height, 1 margin, 2 visible, 3 width, 4 indicator
        // padding. Reordering the styleable breaks these reads.
        mIconVisible = ta.getBoolean(2, true);
        mIconWidth = ta.getDimension(3, ScreenUtils.dpToPx(24.0F));
        mIconHeight = ta.getDimension(0, ScreenUtils.dpToPx(24.0F));
        mIconMargin = ta.getDimension(1, ScreenUtils.dpToPx(5.0F));
        mIndicatorPadding = ta.getDimension(4, ScreenUtils.dpToPx(5.0F));
        ta.recycle();
    }

    /**
     * The entities must be stored before super.setViewPager, which rebuilds the tabs through
     * notifyDataSetChanged.
     */
    public void setViewPager(ViewPager viewPager, List<? extends JiaTabEntity> mTabDatas) {
        this.mTabDatas.clear();
        this.mTabDatas.addAll(mTabDatas);
        super.setViewPager(viewPager);
    }

    @Override
    public void notifyDataSetChanged() {
        // With entities present, the tab count comes from the entity list rather than the pager
        // adapter.
        if (!mTabDatas.isEmpty()) {
            mTabsContainer.removeAllViews();
            this.mTabCount = mTabDatas.size();
            View tabView;
            for (int i = 0; i < mTabCount; i++) {
                tabView = View.inflate(mContext, R.layout.layout_tab_with_icon, null);
                // The tag records the tab index, but clicks look up the index from the container
                // instead.
                tabView.setTag(i);
                addTab(i, mTabDatas.get(i), tabView);
            }
        } else {
            super.notifyDataSetChanged();
        }
        updateTabStyles();
    }

    /**
     * Rejects a null or empty list, because an empty list would switch the layout back to parent
     * behaviour.
     */
    public void setTabData(ArrayList<JiaTabEntity> data) {
        if (data == null || data.size() == 0) {
            throw new IllegalStateException("data can not be NULL or EMPTY !");
        }

        mTabDatas.clear();
        mTabDatas.addAll(data);

        notifyDataSetChanged();
    }

    private void addTab(int position, JiaTabEntity tab, View tabView) {
        TextView tv_tabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if (!TextUtils.isEmpty(tab.getTabTitle())) {
            tv_tabTitle.setText(tab.getTabTitle());
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The position is resolved at click time, so it stays correct if children are
                // re-added.
                int position = mTabsContainer.indexOfChild(v);
                if (position != -1) {
                    if (mViewPager.getCurrentItem() != position) {
                        // mSnapOnTabClick switches to the page without scroll animation.
                        if (mSnapOnTabClick) {
                            mViewPager.setCurrentItem(position, false);
                        } else {
                            mViewPager.setCurrentItem(position);
                        }

                        if (mListener != null) {
                            // Different tab: select it; same tab: reselect callback.
                            mListener.onTabSelect(position);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        JiaSimpleDraweeView iv_tabIcon = (JiaSimpleDraweeView) tabView.findViewById(R.id.iv_tab_icon);
        if (mIconVisible) {
            iv_tabIcon.setVisibility(VISIBLE);
            LinearLayout.LayoutParams lp_tabIcon = (LinearLayout.LayoutParams) iv_tabIcon.getLayoutParams();
            // A dimension of 0 or less keeps the layout's own value.
            if (mIconWidth > 0) lp_tabIcon.width = (int) mIconWidth;
            if (mIconHeight > 0) lp_tabIcon.height = (int) mIconHeight;
            if (mIconMargin > 0) lp_tabIcon.bottomMargin = (int) mIconMargin;
            iv_tabIcon.setLayoutParams(lp_tabIcon);
        } else {
            iv_tabIcon.setVisibility(GONE);
        }


        LinearLayout.LayoutParams lp_tab = mTabSpaceEqual ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A fixed mTabWidth overrides both equal-space and wrap sizing.
        if (mTabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) mTabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tabView, position, lp_tab);
    }

    @Override
    protected void updateTabStyles() {
        if (!mTabDatas.isEmpty()) {
            for (int i = 0; i < mTabCount; i++) {
                View tabView = mTabsContainer.getChildAt(i);
                // Reapplies colour, size, padding and bold to every tab; the bottom padding leaves
                // room for the indicator.
                TextView tv_tabTitle = ((TextView) tabView.findViewById(R.id.tv_tab_title));
                if (tv_tabTitle != null) {
                    tv_tabTitle.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
                    tv_tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
                    tv_tabTitle.setPadding((int) mTabPadding,0,(int) mTabPadding,(int) mIndicatorPadding);
                    if (mTextAllCaps) {
                        tv_tabTitle.setText(tv_tabTitle.getText().toString().toUpperCase());
                    }
                    // 2: always bold, 0: never bold
                    if (mTextBold == 2) {
                        tv_tabTitle.getPaint().setFakeBoldText(true);
                    } else if (mTextBold == 0) {
                        tv_tabTitle.getPaint().setFakeBoldText(false);
                    }
                }

                JiaSimpleDraweeView iv_tabIcon = (JiaSimpleDraweeView) tabView.findViewById(R.id.iv_tab_icon);
                if (mIconVisible) {
                    iv_tabIcon.setVisibility(VISIBLE);
                    JiaTabEntity tabEntity = mTabDatas.get(i);
                    iv_tabIcon.setImageUrl(i == mCurrentTab ? tabEntity.getTabSelectedIconUrl() : tabEntity.getTabUnselectedIconUrl());
                    LinearLayout.LayoutParams lp_tabIcon = (LinearLayout.LayoutParams) iv_tabIcon.getLayoutParams();
                    if (mIconWidth > 0) lp_tabIcon.width = (int) mIconWidth;
                    if (mIconHeight > 0) lp_tabIcon.height = (int) mIconHeight;
                    // Unlike addTab, the margin is applied to the top as well as the bottom here.
                    if (mIconMargin > 0) {
                        lp_tabIcon.bottomMargin = (int) mIconMargin;
                        lp_tabIcon.topMargin = (int) mIconMargin;
                    }
                    iv_tabIcon.setLayoutParams(lp_tabIcon);
                } else {
                    iv_tabIcon.setVisibility(GONE);
                }
            }
        } else {
            super.updateTabStyles();
        }
    }

    @Override
    protected void updateTabSelection(int position) {
        if (!mTabDatas.isEmpty()) {
            boolean isSelect;
            for (int i = 0; i < mTabCount; i++) {
                View tabView = mTabsContainer.getChildAt(i);
                isSelect = (i == position);
                TextView tv_tabTitle = ((TextView) tabView.findViewById(R.id.tv_tab_title));
                if (tv_tabTitle != null) {
                    tv_tabTitle.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
                    // 1: bold only when selected
                    if (mTextBold == 1) {
                        tv_tabTitle.getPaint().setFakeBoldText(isSelect);
                    }
                }

                JiaSimpleDraweeView iv_tabIcon = (JiaSimpleDraweeView) tabView.findViewById(R.id.iv_tab_icon);
                if (mIconVisible) {
                    // Reassigning the same params requests a new layout pass.
                    LinearLayout.LayoutParams lp_tabIcon = (LinearLayout.LayoutParams) iv_tabIcon.getLayoutParams();
                    iv_tabIcon.setLayoutParams(lp_tabIcon);
                    iv_tabIcon.setVisibility(VISIBLE);
                    JiaTabEntity tabEntity = mTabDatas.get(i);
                    // On selection, only colour, bold and icon URL are swapped; sizes are left
                    // unchanged.
                    iv_tabIcon.setImageUrl(isSelect ? tabEntity.getTabSelectedIconUrl() : tabEntity.getTabUnselectedIconUrl());
                } else {
                    iv_tabIcon.setVisibility(GONE);
                }
            }
        } else {
            super.updateTabSelection(position);
        }
    }

    public void setIconVisible(boolean iconVisible) {
        mIconVisible = iconVisible;
        updateTabStyles();
    }

    public void setIconWidth(float iconWidth) {
        // Setter values are in dp and are converted to px before restyling.
        mIconWidth = dp2px(iconWidth);
        updateTabStyles();
    }

    public void setIconHeight(float iconHeight) {
        mIconHeight = dp2px(iconHeight);
        updateTabStyles();
    }

    public void setIconMargin(float iconMargin) {
        mIconMargin = dp2px(iconMargin);
        updateTabStyles();
    }
}
