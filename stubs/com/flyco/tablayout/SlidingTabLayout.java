package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (UI widget library; the project subclasses a
 * modified copy whose members are protected, so the served AAR does not fit). A scrolling row of
 * text tabs bound to a ViewPager: the titles come from the adapter, a tap selects the page, the
 * indicator follows the pages as they scroll, and each tab can show a badge (MsgView).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    protected Context mContext;
    protected ViewPager mViewPager;
    protected ArrayList<String> mTitles;
    protected LinearLayout mTabsContainer;
    protected int mCurrentTab;
    protected float mCurrentPositionOffset;
    protected int mTabCount;
    protected final Rect mIndicatorRect = new Rect();
    protected final GradientDrawable mIndicatorDrawable = new GradientDrawable();
    protected final Paint mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected float mTabPadding;
    protected boolean mTabSpaceEqual;
    protected float mTabWidth;

    protected int mIndicatorColor;
    protected float mIndicatorHeight;
    protected float mIndicatorWidth;
    protected float mIndicatorCornerRadius;
    protected float mIndicatorMarginBottom;
    protected int mUnderlineColor;
    protected float mUnderlineHeight;

    protected float mTextsize;
    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    /** 0: never bold, 1: the selected tab bold, 2: always bold. */
    protected int mTextBold;
    protected boolean mTextAllCaps;
    protected boolean mSnapOnTabClick;

    protected OnTabSelectListener mListener;
    /** The app's own tap listener (its channel bar tracks each tap). */
    protected com.selsavex.zixun.OnTabClickListener mTabClickListener;
    private int mLastScrollX;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mContext = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        obtainAttributes(context, attrs);
    }

    protected void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#ffffff"));
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        mIndicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        mIndicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        mIndicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0);
        mUnderlineColor = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.TRANSPARENT);
        mUnderlineHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        mTextsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(14));
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        mTextBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0);
        mTextAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, dp2px(-1));
        mTabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding,
                mTabSpaceEqual || mTabWidth > 0 ? dp2px(0) : dp2px(20));
        ta.recycle();
    }

    /** Binds the tabs to the pager; the titles are the adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Titles from an earlier setViewPager(vp, titles) are dropped here; FlycoTabLayout's
        // one-argument setViewPager keeps them.
        mTitles = null;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Binds the tabs to the pager with the given titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // No check here that the titles match the adapter's page count; FlycoTabLayout throws when
        // the two lengths differ.
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        mViewPager = vp;
        mTitles = new ArrayList<>();
        java.util.Collections.addAll(mTitles, titles);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles or the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = mTitles == null ? adapter.getCount() : mTitles.size();
        for (int i = 0; i < mTabCount; i++) {
            View tabView = newTabView();
            CharSequence title = mTitles == null ? adapter.getPageTitle(i) : mTitles.get(i);
            // A null page title becomes an empty string here; FlycoTabLayout calls toString on it
            // and throws.
            addTab(i, title == null ? "" : title.toString(), tabView);
        }
        // Takes the pager's current page in this stub; FlycoTabLayout's notifyDataSetChanged
        // leaves mCurrentTab as it was.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    private View newTabView() {
        RelativeLayout tab = new RelativeLayout(mContext);
        TextView title = new TextView(mContext);
        title.setId(R.id.tv_tab_title);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(title, tlp);
        MsgView msg = new MsgView(mContext);
        msg.setId(R.id.rtv_msg_tip);
        msg.setVisibility(GONE);
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title);
        mlp.addRule(RelativeLayout.ALIGN_TOP, R.id.tv_tab_title);
        tab.addView(msg, mlp);
        return tab;
    }

    private void addTab(final int position, String title, View tabView) {
        TextView titleView = tabView.findViewById(R.id.tv_tab_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (index == -1) {
                    return;
                }
                if (mTabClickListener != null) {
                    TextView tabTitle = v.findViewById(R.id.tv_tab_title);
                    mTabClickListener.onTabClick(index, tabTitle == null ? null : tabTitle.getText().toString());
                }
                if (mViewPager.getCurrentItem() != index) {
                    mViewPager.setCurrentItem(index, !mSnapOnTabClick);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(index);
                }
            }
        });
        LinearLayout.LayoutParams lp = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tabView, position, lp);
    }

    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            TextView title = mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            if (title == null) {
                continue;
            }
            title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
            title.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            if (mTextAllCaps) {
                title.setText(title.getText().toString().toUpperCase());
            }
            title.getPaint().setFakeBoldText(mTextBold == 2 || (mTextBold == 1 && i == mCurrentTab));
        }
    }

    protected void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            boolean selected = i == position;
            TextView title = mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            if (title != null) {
                title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
                if (mTextBold == 1) {
                    title.getPaint().setFakeBoldText(selected);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset;
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            calcIndicatorRect();
            // Half the indicator rect's width is added here; FlycoTabLayout adds half of the tab's
            // own span, so the two differ once an indicator width is set.
            newScrollX += (mIndicatorRect.right - mIndicatorRect.left) / 2;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private void calcIndicatorRect() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentTab < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2;
            right = center + mIndicatorWidth / 2;
        }
        mIndicatorRect.left = (int) left;
        mIndicatorRect.right = (int) right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // Only a bottom underline and the plain indicator are drawn here; FlycoTabLayout also
        // draws dividers and honours the underline gravity and its other indicator styles.
        if (mUnderlineHeight > 0) {
            mUnderlinePaint.setColor(mUnderlineColor);
            canvas.drawRect(paddingLeft, height - mUnderlineHeight, mTabsContainer.getWidth() + paddingLeft, height,
                    mUnderlinePaint);
        }
        calcIndicatorRect();
        if (mIndicatorHeight > 0) {
            mIndicatorDrawable.setColor(mIndicatorColor);
            mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
            int bottom = height - (int) mIndicatorMarginBottom;
            mIndicatorDrawable.setBounds(paddingLeft + mIndicatorRect.left, bottom - (int) mIndicatorHeight,
                    paddingLeft + mIndicatorRect.right, bottom);
            mIndicatorDrawable.draw(canvas);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        mViewPager.setCurrentItem(currentTab, smoothScroll);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public TextView getTitleView(int tab) {
        return mTabsContainer.getChildAt(tab).findViewById(R.id.tv_tab_title);
    }

    public MsgView getMsgView(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        return mTabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
    }

    /** Shows a count badge on a tab; 0 or less shows a dot. */
    public void showMsg(int position, int num) {
        TabBadges.show(getMsgView(position), num);
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabBadges.margin(getMsgView(position), leftPadding, bottomPadding);
    }

    public void setTabClickListener(com.selsavex.zixun.OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    /**
     * Rebuilds every tab from the pager here, so the new width rule applies at once and
     * mCurrentTab is reread; FlycoTabLayout's setter only reapplies the text styles.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    public void setTextsize(float textsize) {
        mTextsize = sp2px(textsize);
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float height) {
        mIndicatorHeight = dp2px(height);
        invalidate();
    }

    public void setIndicatorWidth(float width) {
        mIndicatorWidth = dp2px(width);
        invalidate();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float sp) {
        return (int) (sp * mContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
