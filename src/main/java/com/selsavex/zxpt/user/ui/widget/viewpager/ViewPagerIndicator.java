package com.selsavex.zxpt.user.ui.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zxpt.user.R;

import java.util.List;

/**
 * Horizontal tab strip bound to a ViewPager: each child is one tab sized to 1/mTabVisibleCount of
 * the width, a rounded bar is drawn below the tabs and slides with page scrolling, and the strip
 * scrolls itself once the selection nears the right edge.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final float RADIO_TRIANGLE = 1.0F;

    // 直线宽度
    private int mTriangleWidth;
    private int mLineHeight = 5;

    // Path
    private Path mPath;

    // 画笔
    private Paint mPaint;

    public ViewPager mViewPager;

    private int mTitleSelectedColor;
    private int mTitleUnselectedColor;
    private int mDescSelectedColor;
    private int mDescUnselectedColor;

    // 可见Tab的数量
    private int mTabVisibleCount = 4;

    private static final int DEFAULT_VISIBLE_COUNT = 4;

    // 字体大小
    private int mTitleSize;
    private int mDescSize;

    // 父容器宽度
    private int mParentWidth;

    // tab 标题数组
    private List<String> mTabTitles;

    // 初始位置
    private int mInitTranslationX;

    // 触发时的偏移量
    private float mTranslationX;

    private PageChangeListener onPageChangeListener;

    public interface PageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VViewPagerIndicator);
        mTabVisibleCount = ta.getInt(R.styleable.VViewPagerIndicator_visible_count, DEFAULT_VISIBLE_COUNT);
        // Only negative values fall back to the default; zero passes through and would make every
        // later division by mTabVisibleCount throw.
        if (mTabVisibleCount < 0) {
            mTabVisibleCount = DEFAULT_VISIBLE_COUNT;
        }

        int color = ta.getColor(R.styleable.VViewPagerIndicator_indicator_color, 0xFF00FF00);
        mTitleSelectedColor = ta.getColor(R.styleable.VViewPagerIndicator_title_selected_color, 0xFFFF0000);
        mTitleUnselectedColor = ta.getColor(R.styleable.VViewPagerIndicator_title_unselected_color, 0xFF0000FF);

        mDescSelectedColor = ta.getColor(R.styleable.VViewPagerIndicator_desc_selected_color, 0xFFFFFF00);
        mDescUnselectedColor = ta.getColor(R.styleable.VViewPagerIndicator_desc_unselected_color, 0xFF00FF00);
        // The fallback 15 is raw pixels, not sp, so it is not scaled for screen density.
        mTitleSize = ta.getDimensionPixelSize(R.styleable.VViewPagerIndicator_title_size, 15);
        // COMPLEX_UNIT_PX returns the value unchanged, so this fallback is just 12 pixels.
        mDescSize = ta.getDimensionPixelSize(R.styleable.VViewPagerIndicator_desc_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 12, getResources().getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL);
        ta.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        // The radius of 3 rounds the corners of the indicator bar path.
        mPaint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * This constructor delegates to the attribute constructor with no attributes, so the default
     * values apply.
     */
    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 创建tab 项
     *
     * @param title 主标题
     * @param desc  副标题
     * @return ViewGroup tab 项
     */
    private ViewGroup generateTabItemView(String title, String desc) {
        ViewPagerIndicatorTabItemView targetView = new ViewPagerIndicatorTabItemView(getContext());
        targetView.setTitle(title, mTitleSize);
        targetView.setDesc(desc, mDescSize);
        return targetView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Whatever spec mode is given, the view takes the spec sizes as its own and then records
        // the width for tab sizing.
        setMeasuredDimension(width, height);
        mParentWidth = width;
        // Tab widths have to be fixed before super.onMeasure measures the children, otherwise the
        // first pass uses stale widths.
        setTabItemLayout();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置每项Tab 布局
     */
    private void setTabItemLayout() {
        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Weight is cleared so that LinearLayout honours the fixed width instead of spreading
            // the remaining space.
            lp.weight = 0;
            // Example: a width of 1080 with 4 visible tabs gives each tab 270 px.
            lp.width = mParentWidth / mTabVisibleCount;
            child.setLayoutParams(lp);
        }
        setItemClickEvent();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initLine(w);
    }

    /**
     * Caps the bar at a third of the width, so with fewer than 3 visible tabs it stays narrower
     * than a tab.
     */
    private int getDimensionTriangleWidth() {
        return (int) (mParentWidth / 3 * RADIO_TRIANGLE);
    }

    private void initLine(int w) {
        // Example: w of 1080 and 4 tabs gives a bar width of 270, and min(360, 270) keeps it at
        // 270.
        mTriangleWidth = (int) (w / mTabVisibleCount * RADIO_TRIANGLE);
        mTriangleWidth = Math.min(getDimensionTriangleWidth(), mTriangleWidth);
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mTriangleWidth, 0);
        // The bar is drawn at negative y, extending upward from the translated origin by
        // mLineHeight pixels.
        mPath.lineTo(mTriangleWidth, -mLineHeight);
        mPath.lineTo(0, -mLineHeight);
        mPath.close();
        // Centres the bar under the first tab; this stays 0 while the bar spans the whole tab
        // width.
        mInitTranslationX = getWidth() / mTabVisibleCount / 2 - mTriangleWidth / 2;
    }

    /**
     * The bar is drawn before the children so that the tab views paint over it. mPath is only
     * built once initLine has run.
     */
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The y offset puts the origin just below the bottom edge, so the bar occupies the bottom
        // mLineHeight rows.
        canvas.translate(mInitTranslationX + mTranslationX, getHeight() + 1);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    private void resetTextViewColor() {
        for (int j = 0; j < getChildCount(); j++) {
            // Each child is cast to ViewGroup, so all children must be tab item views.
            ViewGroup tabItemView = (ViewGroup) getChildAt(j);
            if (tabItemView.getChildCount() >= 1) {
                View firstChild = tabItemView.getChildAt(0);
                if (firstChild instanceof TextView) {
                    ((TextView) firstChild).setTextColor(mTitleUnselectedColor);
                }
            }
            if (tabItemView.getChildCount() >= 2) {
                View secondChild = tabItemView.getChildAt(1);
                if (secondChild instanceof TextView) {
                    ((TextView) secondChild).setTextColor(mDescUnselectedColor);
                }
            }
        }
    }

    /**
     * There is no bounds check: a position outside the child range makes getChildAt return null,
     * and the following call then throws.
     */
    public void highLightTextView(int position) {
        View view = getChildAt(position);
        ViewGroup itemView = (ViewGroup) view;

        if (itemView.getChildCount() >= 1) {
            View firstChild = itemView.getChildAt(0);
            if (firstChild instanceof TextView) {
                ((TextView) firstChild).setTextColor(mTitleSelectedColor);
            }
        }

        if (itemView.getChildCount() >= 2) {
            View secondChild = itemView.getChildAt(1);
            if (secondChild instanceof TextView) {
                ((TextView) secondChild).setTextColor(mDescSelectedColor);
            }
        }

    }

    /**
     * 设置点击事件
     */
    private void setItemClickEvent() {
        final int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ViewPagerIndicator.class);
                    // Clicks do nothing useful until setViewPager has set mViewPager; before that
                    // this call throws.
                    mViewPager.setCurrentItem(j);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    /**
     * 实现滚动，由ViewPager的onPageScrolled()进行回调
     */
    private void scroll(int position, float offset) {
        int width = getWidth();
        // Example: a width of 1080, 4 tabs, position 2 and offset 0.5 give a bar offset of 270 *
        // 2.5 = 675.
        mTranslationX = width / mTabVisibleCount * (position + offset);
        int disPerTab = mParentWidth / mTabVisibleCount;
        if (offset > 0) {
            // Scrolling starts only when the page is past the second-to-last visible slot and
            // there are more tabs than fit on screen.
            if (position >= mTabVisibleCount - 2 && getChildCount() > mTabVisibleCount) {
                if (mTabVisibleCount != 1) {
                    // Stops scrolling for the last two pages, so the final tabs stay in place
                    // rather than scrolling past the end. This relies on mTabTitles, so titles
                    // must have been set through setTabItemTitles.
                    if (position < mTabTitles.size() - 2) {
                        // Example: with 4 visible tabs, position 3 and offset 0.5, dis is 1, so
                        // the strip scrolls by 270 + 135 px.
                        int dis = position - (mTabVisibleCount - 2);
                        this.scrollTo(dis * disPerTab + (int) (disPerTab * offset), 0);
                    }
                } else {
                    this.scrollTo(position * disPerTab + (int) (disPerTab * offset), 0);
                }
            }
        }
        invalidate();
    }

    /**
     * 设置标题
     *
     * @param tabTitles 主表题
     * @param tabDesc   副标题
     */
    public void setTabItemTitles(List<String> tabTitles, List<String> tabDesc) {
        // A null or empty list keeps the current tabs rather than clearing them.
        if (tabTitles == null || tabTitles.size() <= 0) {
            return;
        }
        removeAllViews();
        this.mTabTitles = tabTitles;
        for (String title : mTabTitles) {
            String desc = null;
            // indexOf returns the first match, so duplicate titles all receive the description of
            // the first occurrence.
            int index = mTabTitles.indexOf(title);
            // Descriptions are optional per tab; tabs beyond the end of tabDesc get none.
            if (tabDesc != null && tabDesc.size() > 0 && index <= tabDesc.size() - 1) {
                desc = tabDesc.get(index);
            }
            // 添加view
            addView(generateTabItemView(title, desc));
        }
        setItemClickEvent();
    }

    public void setVisibleTabCount(int count) {
        this.mTabVisibleCount = count;
        // The bar is rebuilt immediately; the tab widths follow on the next measure pass.
        initLine(getWidth());
    }

    /**
     * Tabs must already be added, because the initial highlight indexes into the children. Each
     * call adds a further page listener without removing earlier ones.
     */
    public void setViewPager(final ViewPager mViewPager, int pos) {
        this.mViewPager = mViewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, ViewPagerIndicator.class);
                resetTextViewColor();
                highLightTextView(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                scroll(position, positionOffset);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        mViewPager.setCurrentItem(pos);
        resetTextViewColor();
        highLightTextView(pos);
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.onPageChangeListener = pageChangeListener;
    }

}
