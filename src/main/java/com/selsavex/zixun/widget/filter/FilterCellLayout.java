package com.selsavex.zixun.widget.filter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Row of equal-width tabs that open and close one shared top drawer and show the drawer's progress
 * on the clicked tab's icon.
 */
@NBSInstrumented
public class FilterCellLayout extends LinearLayout implements View.OnClickListener,
        VerticalDrawerLayout.VerticalDrawerListener {
    /**
     * The drawer states are CLOSE_STATE 0, SLIDING_STATE 1 and OPEN_STATE 2, and only
     * drawerRightState is ever updated.
     */
    public static final int CLOSE_STATE = 0;
    public static final int OPEN_STATE = 2;
    public static final int SLIDING_STATE = 1;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    /**
     * Milliseconds a drawer must go without a slide callback before a click is allowed to end the
     * slide.
     */
    private int TimeThreshold = 1000;
    private TrianglesTabView operateView, tempOperateView;
    private VerticalDrawerLayout drawerLayout;
    private long TimeStart = 0;
    private int drawerLeftState;
    private int drawerRightState;
    private int mTouchSlop;
    private TrianglesLayoutClickListener listener;
    private int mLastMotionX;
    private boolean mIsBeingDragged;
    private boolean isAutoOpen;

    public FilterCellLayout(Context context) {
        super(context);
        init(context);
    }

    public FilterCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterCellLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ArrayList<Tab> getTabs() {
        return mTabs;
    }

    public void setTrianglesLayoutClickListener(TrianglesLayoutClickListener listener) {
        this.listener = listener;
    }

    public TrianglesTabView getOperateView() {
        return operateView;
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void resetTabState() {
        drawerRightState = CLOSE_STATE;
        if (null != operateView) {
            operateView.getTab().setSlidingProgress(0);
            operateView.mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
        }
    }

    @Override
    public void onVerticalDrawerSlide(View drawerView, float slideOffset) {
        // Each slide callback restarts the clock that onClick compares with TimeThreshold.
        drawerRightState = SLIDING_STATE;
        TimeStart = System.currentTimeMillis();
        if (null != operateView)
            operateView.getTab().setSlidingProgress(Math.min(1, Math.max(0, slideOffset)));
    }

    @Override
    public void onVerticalDrawerOpened(View drawerView) {
        drawerRightState = OPEN_STATE;
        TimeStart = 0;
        if (null != operateView) {
            operateView.getTab().setSlidingProgress(1);
            operateView.mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }

    @Override
    public void onVerticalDrawerClosed(View drawerView) {
        drawerRightState = CLOSE_STATE;
        TimeStart = 0;
        if (null != operateView) {
            operateView.getTab().setSlidingProgress(0);
            operateView.mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
        }
        // This second half of a tab switch opens the drawer for the tab clicked while another
        // tab's drawer was open.
        if (isAutoOpen) {
            operateView = tempOperateView;
            if (null != listener)
                listener.onTrianglesTabViewClickToOpen(operateView);
            drawerLayout.openDrawer(Gravity.TOP);
            isAutoOpen = false;
        }
    }

    @Override
    public void onVerticalDrawerStateChanged(int newState) {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!(v instanceof TrianglesTabView) || null == drawerLayout) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        TrianglesTabView tempView = (TrianglesTabView) v;
        // Clicks during a slide are ignored unless no slide callback has come for TimeThreshold,
        // such as 1000 ms; then the drawer is closed and the state is reset.
        if (drawerRightState == SLIDING_STATE) {
            if (TimeStart <= 0 || (System.currentTimeMillis() - TimeStart) < TimeThreshold) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            TimeStart = 0;
            drawerLayout.closeDrawer(Gravity.TOP);
            drawerRightState = CLOSE_STATE;
        }
        // These checks run one after another, so a click that forces a close during a slide
        // reopens the drawer for the clicked tab.
        if (drawerRightState == CLOSE_STATE) {
            operateView = tempView;
            if (null != listener)
                listener.onTrianglesTabViewClickToOpen(operateView);
            drawerLayout.openDrawer(Gravity.TOP);
        }
        // With the drawer open, a click on the same tab only closes it; a click on another tab
        // closes it and marks that tab to be opened in onVerticalDrawerClosed.
        if (drawerRightState == OPEN_STATE) {
            if (operateView != tempView) {
                tempOperateView = tempView;
                isAutoOpen = true;
            }
            drawerLayout.closeDrawer(Gravity.TOP);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setDrawerLayout(VerticalDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    private void updateTab(int position) {
        final TrianglesTabView view = ((TrianglesTabView) getChildAt(position));
        if (view != null) {
            view.update();
        }
    }

    public void updateAllTabs() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            updateTab(i);
        }
    }

    /**
     * The tab is inserted at the position given, and every later tab's position is shifted up by
     * one to match its index.
     */
    private void configureTab(Tab tab, int position) {
        tab.setPosition(position);
        mTabs.add(position, tab);

        final int count = mTabs.size();
        for (int i = position + 1; i < count; i++) {
            mTabs.get(i).setPosition(i);
        }
    }

    /**
     * Tabs must be created with this layout as parent, because their setters call back into this
     * layout's updateTab.
     */
    public void addTab(Tab tab) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab);
        configureTab(tab, mTabs.size());
    }

    public void addTab(Tab tab, int position) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab, position);
        configureTab(tab, position);
    }

    private void addTabView(Tab tab) {
        final TrianglesTabView trianglesTabView = createTabView(tab);
        addView(trianglesTabView, createLayoutParamsForTabs());
    }

    private LayoutParams createLayoutParamsForTabs() {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        return lp;
    }

    private void addTabView(Tab tab, int position) {
        final TrianglesTabView trianglesTabView = createTabView(tab);
        addView(trianglesTabView, position, createLayoutParamsForTabs());
    }

    private TrianglesTabView createTabView(Tab tab) {
        final TrianglesTabView tabView = new TrianglesTabView(getContext(), tab);
        tabView.setOnClickListener(this);
        return tabView;
    }

    /**
     * Each removed tab's position is set to INVALID_POSITION so its later setters no longer update
     * a view of this layout.
     */
    public void removeAllTabs() {
        // Remove all the views
        if (getChildCount() > 0) {
            removeAllViews();
        }
        for (Iterator<Tab> i = mTabs.iterator(); i.hasNext(); ) {
            final Tab tab = i.next();
            i.remove();
            tab.setPosition(Tab.INVALID_POSITION);
        }
    }

    /**
     * The old tabs are replaced by tabCount empty tabs; a tabCount of 0 or less leaves the row
     * empty.
     */
    public void addTabs(int tabCount) {
        removeAllTabs();
        for (int i = 0; i < tabCount; i++) {
            final Tab tab = new Tab(this);
            addTab(tab);
        }
    }

    boolean isRightGravityView(View drawerView) {
        // This expects the view's layout params to be DrawerLayout.LayoutParams; any other params
        // type throws ClassCastException.
        return (((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mLastMotionX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final int xMove = (int) ev.getX();
                final int deltaX = xMove - mLastMotionX;
                final int xDiff = Math.abs(deltaX);

                // A horizontal move past the touch slop takes over the gesture and stops the
                // parent from intercepting, so horizontal scrolling stays with this row.
                if (xDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = xMove;
                    ViewParent parent = getParent();
                    if (null != parent)
                        parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastMotionX = (int) ev.getX();
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so touches that reach this layout do not pass to views behind
        // it.
        return true;
    }

    public interface TrianglesLayoutClickListener {

        void onTrianglesTabViewClickToOpen(TrianglesTabView clickView);

    }

    public static final class TrianglesTabView extends LinearLayout {
        private final Tab mTab;
        private TextView mTextView;
        private ImageView mIconView;
        private View mCustomView;

        public TrianglesTabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            update();
        }

        /**
         * A custom view is moved into this tab view, detaching it from any old parent. The default
         * layout is inflated only when no custom view, text view or icon view has been set yet.
         */
        final void update() {
            final Tab tab = mTab;
            final View custom = tab.getCustomView();
            if (custom != null) {
                final ViewParent customParent = custom.getParent();
                if (customParent != this) {
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    addView(custom);
                }
                mCustomView = custom;
                // Custom ids are used only when positive; an id of 0 leaves the earlier view
                // reference unchanged.
                if (tab.getCustomerTextViewId() > 0)
                    mTextView = (TextView) custom.findViewById(tab.getCustomerTextViewId());
                if (tab.getCustomerIconViewId() > 0)
                    mIconView = (ImageView) custom.findViewById(tab.getCustomerIconViewId());
                if (tab.getCustomerBackground() > 0)
                    setBackgroundDrawable(getResources().getDrawable(tab.getCustomerBackground()));
            }
            if (mCustomView == null && mTextView == null && mIconView == null) {
                final View inflater = LayoutInflater.from(getContext()).inflate(tab.getLayoutId(), this, true);
                mTextView = (TextView) inflater.findViewById(tab.getTextViewId());
                mIconView = (ImageView) inflater.findViewById(tab.getIconViewId());
                setBackgroundDrawable(getResources().getDrawable(Tab.getBackground()));
            }
            updateTextAndIcon(tab, mTextView, mIconView);
        }

        private void updateTextAndIcon(final Tab tab, final TextView textView,
                                       final ImageView iconView) {
            final Drawable icon = tab.getIcon();
            final CharSequence text = tab.getText();
            if (iconView != null) {
                if (icon != null) {
                    iconView.setImageDrawable(icon);
                    // When an icon or text becomes visible, the whole tab view is made visible
                    // too.
                    if (iconView.getVisibility() != VISIBLE) {
                        iconView.setVisibility(VISIBLE);
                        setVisibility(VISIBLE);
                    }
                } else {
                    iconView.setVisibility(GONE);
                    iconView.setImageDrawable(null);
                }
            }

            final boolean hasText = !TextUtils.isEmpty(text);
            if (textView != null) {
                if (hasText) {
                    textView.setText(text);
                    if (textView.getVisibility() != VISIBLE) {
                        textView.setVisibility(VISIBLE);
                        setVisibility(VISIBLE);
                    }
                } else {
                    textView.setVisibility(GONE);
                    textView.setText(null);
                }
            }
        }

        public Tab getTab() {
            return mTab;
        }
    }

    public static final class Tab {
        /**
         * An invalid position for a tab.
         */
        public static final int INVALID_POSITION = -1;
        private static final int layoutId = R.layout.default_filter_cell_layout;
        private static final int textViewId = R.id.trianglesLayout_textview;
        private static final int iconViewId = R.id.trianglesLayout_drawable_view;
        private static final int background = R.color.color_white;
        private final FilterCellLayout mParent;
        private Drawable mIcon;
        private CharSequence mText;
        private View mCustomView;
        private int customerIconViewId;
        private int customerTextViewId;
        private int customerBackground;

        private Object mTag;
        /**
         * Position stays INVALID_POSITION until the tab is added. Setters call updateTab only when
         * the position is 0 or more.
         */
        private int mPosition = INVALID_POSITION;

        public Tab(FilterCellLayout parent) {
            mParent = parent;
        }

        /**
         * Progress reaches the icon only when it implements ToggleDrawableAction; otherwise it is
         * dropped.
         */
        public void setSlidingProgress(float value) {
            if (this.mIcon instanceof FilterCellLayout.ToggleDrawableAction)
                ((FilterCellLayout.ToggleDrawableAction) this.mIcon).setSlidingProgress(value);
        }

        /**
         * Returns -1 when the icon is not a ToggleDrawableAction.
         */
        public float getSlidingProgress() {
            if (this.mIcon instanceof FilterCellLayout.ToggleDrawableAction)
                return ((FilterCellLayout.ToggleDrawableAction) this.mIcon).getSlidingProgress();
            else
                return -1;
        }

        public int getPosition() {
            return mPosition;
        }

        public Tab setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Return the custom view which is displayed by this tab, or null if using the default tab view.
         */
        public View getCustomView() {
            return mCustomView;
        }

        public Tab setCustomView(View view, int customerTextViewId, int customerIconViewId, CharSequence text, Drawable icon, int customerBackground) {
            this.customerTextViewId = customerTextViewId;
            this.customerIconViewId = customerIconViewId;
            mCustomView = view;
            this.mText = text;
            this.mIcon = icon;
            this.customerBackground = customerBackground;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        public Tab setCustomView(@LayoutRes int layoutResId, int customerTextViewId, int customerIconViewId, CharSequence text, Drawable icon, int customerBackground) {
            // The layout is inflated with no parent, so update can attach it to the tab view.
            return setCustomView(LayoutInflater.from(mParent.getContext())
                    .inflate(layoutResId, null), customerTextViewId, customerIconViewId, text, icon, customerBackground);
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public Tab setIcon(@DrawableRes int resId) {
            return setIcon(ContextCompat.getDrawable(mParent.getContext(), resId));
        }

        public Tab setIcon(Drawable icon) {
            mIcon = icon;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setText(@StringRes int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public Tab setText(CharSequence text) {
            mText = text;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        public int getCustomerTextViewId() {
            return customerTextViewId;
        }

        public int getCustomerIconViewId() {
            return customerIconViewId;
        }

        public int getCustomerBackground() {
            return customerBackground;
        }

        @SuppressLint("ResourceType")
        public Tab setCustomerBackground(@DrawableRes int customerBackground) {
            // A value of 0 or less is ignored and the current background is kept.
            if (customerBackground > 0) {
                this.customerBackground = customerBackground;
                if (mPosition >= 0) {
                    mParent.updateTab(mPosition);
                }
            }
            return this;
        }

        public static int getBackground() {
            return background;
        }

        public int getIconViewId() {
            return iconViewId;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public int getTextViewId() {
            return textViewId;
        }
    }

    public interface ToggleDrawableAction {

        void setSlidingProgress(float value);

        float getSlidingProgress();

    }


}
