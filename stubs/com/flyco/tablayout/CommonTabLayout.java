package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's CommonTabLayout (UI widget library; the project used a modified
 * copy). A row of equal tabs made from CustomTabEntity data (title and selected/unselected icon),
 * not bound to a pager: a tap selects the tab, moves the indicator and tells the listener; each
 * tab can show a badge.
 */
public class CommonTabLayout extends FrameLayout {
    protected Context mContext;
    protected final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    protected LinearLayout mTabsContainer;
    protected int mCurrentTab;
    protected int mTabCount;
    protected final GradientDrawable mIndicatorDrawable = new GradientDrawable();

    protected int mIndicatorColor;
    protected float mIndicatorHeight;
    protected float mIndicatorWidth;
    protected float mIndicatorCornerRadius;
    protected float mTextsize;
    protected int mTextSelectColor;
    protected int mTextUnselectColor;
    protected int mTextBold;
    protected boolean mIconVisible;
    protected float mIconWidth;
    protected float mIconHeight;

    protected OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        mContext = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.parseColor("#ffffff"));
        mIndicatorHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, dp2px(2));
        mIndicatorWidth = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_width, -1);
        mIndicatorCornerRadius = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_corner_radius, 0);
        mTextsize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, sp2px(13));
        mTextSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        mTextUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        mTextBold = ta.getInt(R.styleable.CommonTabLayout_tl_textBold, 0);
        mIconVisible = ta.getBoolean(R.styleable.CommonTabLayout_tl_iconVisible, true);
        mIconWidth = ta.getDimension(R.styleable.CommonTabLayout_tl_iconWidth, 0);
        mIconHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_iconHeight, 0);
        ta.recycle();
    }

    /**
     * Only this plain overload exists in this stub; FlycoTabLayout also has one that takes
     * fragments and shows the selected tab's fragment.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabCount = mTabEntitys.size();
        // An index that no longer fits is reset to 0 in this stub; FlycoTabLayout's
        // notifyDataSetChanged leaves the current index as it was.
        if (mCurrentTab >= mTabCount) {
            mCurrentTab = 0;
        }
        for (int i = 0; i < mTabCount; i++) {
            mTabsContainer.addView(newTabView(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    private View newTabView(int position) {
        RelativeLayout tab = new RelativeLayout(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setId(View.generateViewId());
        ImageView icon = new ImageView(mContext);
        icon.setId(R.id.iv_tab_icon);
        LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(
                mIconWidth > 0 ? (int) mIconWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                mIconHeight > 0 ? (int) mIconHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(icon, ilp);
        TextView title = new TextView(mContext);
        title.setId(R.id.tv_tab_title);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
        title.setText(mTabEntitys.get(position).getTabTitle());
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, clp);
        MsgView msg = new MsgView(mContext);
        msg.setId(R.id.rtv_msg_tip);
        msg.setVisibility(GONE);
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.addRule(RelativeLayout.RIGHT_OF, content.getId());
        mlp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msg, mlp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (mCurrentTab != index) {
                    setCurrentTab(index);
                    if (mListener != null) {
                        mListener.onTabSelect(index);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(index);
                }
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tab = mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            TextView title = tab.findViewById(R.id.tv_tab_title);
            title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            title.getPaint().setFakeBoldText(mTextBold == 2 || (mTextBold == 1 && selected));
            ImageView icon = tab.findViewById(R.id.iv_tab_icon);
            CustomTabEntity entity = mTabEntitys.get(i);
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (mIconVisible && res != 0) {
                icon.setImageResource(res);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
        invalidate();
    }

    /**
     * Draws only a plain bar along the bottom; FlycoTabLayout also draws its underline, dividers
     * and triangle or block indicator styles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabCount <= 0 || mIndicatorHeight <= 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mIndicatorWidth > 0) {
            float center = (left + right) / 2;
            left = center - mIndicatorWidth / 2;
            right = center + mIndicatorWidth / 2;
        }
        mIndicatorDrawable.setColor(mIndicatorColor);
        mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
        mIndicatorDrawable.setBounds(getPaddingLeft() + (int) left, getHeight() - (int) mIndicatorHeight,
                getPaddingLeft() + (int) right, getHeight());
        mIndicatorDrawable.draw(canvas);
    }

    /**
     * The indicator jumps to the new tab here; FlycoTabLayout animates it by default and, when set
     * up with fragments, also switches them.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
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

    public ImageView getIconView(int tab) {
        return mTabsContainer.getChildAt(tab).findViewById(R.id.iv_tab_icon);
    }

    public MsgView getMsgView(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        return mTabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
    }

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

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float sp) {
        return (int) (sp * mContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
