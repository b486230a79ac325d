package com.selsavex.zixun.ui.home;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsavex.base.lazy.LazyFragment;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import in.srain.cube.views.ptr.PtrHandler;
import com.selsavex.core.EventBus;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.ExitEvent;
import com.selsavex.zixun.event.LoginEvent;
import com.selsavex.zixun.event.ScrollEvent;
import com.selsavex.zixun.event.SelectedCityEvent;
import com.selsavex.zixun.event.TitleEvent;
import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseHomeMsgFragment;
import com.selsavex.zixun.ui.base.BaseWebFragment;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.home.homepage.section.BannerContract;
import com.selsavex.zixun.ui.home.homepage.section.BannerPresenter;
import com.selsavex.zixun.ui.home.homepage.fragment.RecommendFragment;
import com.selsavex.zixun.ui.home.parent.PullRefreshRecyclerViewFragment;
import com.selsavex.zixun.ui.home.qijiahao.QuavaVoHaoFragment;
import com.selsavex.zixun.ui.home.topic.home.HomeTopicFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.video.VideoListFragment;
import com.selsavex.zixun.util.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.DensityUtil;
import com.segment.analytics.ObjectInfo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

// 首页其中一个 Tab
public class HomeFragment extends BaseHomeMsgFragment<BannerPresenter> implements OnTabSelectListener, BannerContract.BannerView {
    @BindView(R.id.backgroundView)
    View backgroundView;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshLayoutCommon mRefreshLayout;
    @BindView(R.id.bonus_icon)
    ImageView bonusIcon;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.smallIcons)
    RecyclerView smallIcons;
    @BindView(R.id.smallIconsArea)
    View smallIconsArea;
    @BindView(R.id.fragment_root)
    CoordinatorLayout root;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    private String currentTabTag = "Home";
    private int currentPageIndex = 0;
    /**
     * This is static, so the timestamp is shared by all instances.
     */
    private static long lastBonusClickTime;
    private ChannelPagerAdapter channelAdapter;
    private int verticalOffset;
    private String cityName;
    Handler uiHandler = new Handler();
    private AnimatorSet bonusEnterAnimator, bonusExitAnimator;
    int bonusIconX, bonusTargetX;
    private int bonusTranslateX;

    @OnClick(R.id.goToTopView)
    void go2Top() {
        appbarLayout.setExpanded(true, true);
    }

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    private ConvenientBanner topBanner;
    private RecyclerView iconRecyclerView, serviceRecyclerView;

    @OnClick(R.id.tv_location)
    void switchCity() {
        tracker.trackClick("index_city_select");
        startActivity(CityListActivity.createIntent(getContext()));
    }

    @OnClick(R.id.bonus_icon)
    protected void getBonus() {
        if (tracker != null) {
            tracker.trackEvent("index_4999", getStatName(), null);
        }
        UrlRouter.openUrl(getContext(), "http://m.homedeco.example/page/zxyhq.html");
    }

    @Override
    protected String getStatName() {
        return "tab_shouye";
    }

    @Override
    protected void doSearch() {
        tracker.trackClick("index_search");
        EventBus.getInstance().post(new TitleEvent(currentTabTag));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_drop_arrow_down_black, 0);
        // Three offscreen pages stay attached on each side, which keeps neighbouring channels from
        // being rebuilt when swiping.
        mViewPager.setOffscreenPageLimit(3);
        channelAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), buildChannels());
        mViewPager.setAdapter(channelAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                try {
                    if (bonusIcon != null) {
                        bonusIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    }
                    // Only a real page change swaps the lazy lifecycle: the old page is made
                    // invisible and paused before the new one is made visible and resumed.
                    // Reselecting the same index does nothing.
                    if (currentPageIndex != position) {
                        ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPageInvisible();
                        ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPagePause();
                        ((LazyFragment) channelAdapter.getCachedFragment(position)).onPageVisible();
                        ((LazyFragment) channelAdapter.getCachedFragment(position)).onPageResume();
                        currentPageIndex = position;
                    }
                    System.out.println(position + ">>>" + channelAdapter.getCachedFragment(currentPageIndex).getClass());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.onPageSelected(0);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setResistance(2.5f);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout container, View header, View content) {
                // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0)
                // and the current page itself reports that it can be pulled down.
                if (verticalOffset != 0) {
                    return false;
                }
                Fragment fragment = channelAdapter.getCachedFragment(currentPageIndex);
                // A page that does not implement RefreshHandler is never refreshed by pulling.
                if (fragment instanceof RefreshHandler) {
                    return ((RefreshHandler) fragment).canPullDown();
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout container) {
                Fragment fragment = channelAdapter.getCachedFragment(currentPageIndex);
                if (fragment instanceof RefreshHandler) {
                    ((RefreshHandler) fragment).attachRefresh(new RefreshWrapper(mRefreshLayout));
                }
                // Every pull also reloads the banner, icon and service sections of this fragment.
                HomeFragment.this.loadHomeData();
            }
        });

        initBanners();

        // The bonus icon is hidden once "has_get_bonus" is set. It is checked again on LoginEvent.
        if (getActivity().getSharedPreferences("com_selsavex_zixun", Context.MODE_PRIVATE).getBoolean("has_get_bonus", false)) {
            bonusIcon.setVisibility(View.GONE);
        } else {
            bonusIcon.setVisibility(View.VISIBLE);
        }

        // The icon's X and width are read after 500 ms because they are only known once layout has
        // run. Until then both animators stay null, and playBonusEnter and playBonusExit return
        // early.
        uiHandler.postDelayed(() -> {
            // The fragment may have been detached during the delay.
            if (getContext() == null) {
                return;
            }
            int pageWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            bonusIconX = (int) bonusIcon.getX();
            // The icon is moved right until its centre reaches the screen edge. For example, with
            // a 1080 px screen, icon X of 950 and width 100: 1080 - 950 - 50 = 80 px of
            // translation.
            bonusTranslateX = pageWidth - bonusIconX - bonusIcon.getWidth() / 2;
            // This is the absolute X the icon reaches after the enter translation. With the
            // numbers above it is 950 + 80 = 1030, the value bonusCheckTask compares against.
            bonusTargetX = bonusIconX + bonusTranslateX;
            buildBonusEnterAnimation();
            buildBonusExitAnimation();
        }, 500);
    }

    private void buildBonusEnterAnimation() {
        ObjectAnimator translate = ObjectAnimator.ofFloat(bonusIcon, "translationX", 0.0F, bonusTranslateX),
                scaleX = ObjectAnimator.ofFloat(bonusIcon, "scaleX", 1, 0.7f),
                scaleY = ObjectAnimator.ofFloat(bonusIcon, "scaleY", 1, 0.7f), rotate = ObjectAnimator.ofFloat(bonusIcon, "rotation", 0, -0.0f);
        bonusEnterAnimator = new AnimatorSet();
        bonusEnterAnimator.playTogether(translate, scaleX, scaleY, rotate);
        bonusEnterAnimator.setDuration(500L);
    }

    private void buildBonusExitAnimation() {
        ObjectAnimator translate = ObjectAnimator.ofFloat(bonusIcon, "translationX", bonusTranslateX, 0.0F),
                scaleX = ObjectAnimator.ofFloat(bonusIcon, "scaleX", 0.7f, 1),
                scaleY = ObjectAnimator.ofFloat(bonusIcon, "scaleY", 0.7f, 1), rotate = ObjectAnimator.ofFloat(bonusIcon, "rotation", -0.0f, 0);
        bonusExitAnimator = new AnimatorSet();
        bonusExitAnimator.playTogether(translate, scaleX, scaleY, rotate);
        bonusExitAnimator.setDuration(500L);
    }

    /**
     * Lifecycle calls on this fragment are forwarded to the currently selected channel page.
     */
    @Override
    public void onPageVisible() {
        super.onPageVisible();
        try {
            ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPageVisible();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        try {
            ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPageInvisible();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        try {
            ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPagePause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        try {
            ((LazyFragment) channelAdapter.getCachedFragment(currentPageIndex)).onPageResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<ChannelEntity> buildChannels() {
        List<ChannelEntity> channels = MyApp.getInstance().getChannels();
        String cityName = AppSettings.getCityCode();
        // The first channel's url is set to "/" plus the current city code, so the channel list
        // must never be empty.
        channels.get(0).setUrl("/" + cityName);
        return channels;
    }

    @Override
    protected void loadCityAndLocation() {
        cityName = AppSettings.getCityCode();
        presenter = new BannerPresenter(this);
        tvLocation.setText(AppSettings.getCityName());
        // Index 1 is the city channel. Its tab title follows the selected city name, so the list
        // needs at least two channels.
        channelAdapter.channels.get(1).setChannelName(AppSettings.getCityName());
        mTabLayout.getTitleView(1).setText(AppSettings.getCityName());
        loadHomeData();
    }

    // 切换 city 回调
    public void updateCity(CityInfo cityInfo) {
        cityName = AppSettings.getCityCode();
        tvLocation.setText(cityInfo.getCityName());
        channelAdapter.channels.get(1).setChannelName(cityInfo.getCityName());
        mTabLayout.getTitleView(1).setText(cityInfo.getCityName());
        loadHomeData();
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof SelectedCityEvent) {
            SelectedCityEvent sce = (SelectedCityEvent) event;
            if (sce != null && sce.getCity() != null) {
                updateCity(sce.getCity());
            }
        } else if (event instanceof ScrollEvent) {
            // 滚动时红包图标移到边上，停止滚动 500ms 后再移回
            if (bonusIcon != null && bonusIcon.getVisibility() == View.VISIBLE) {
                playBonusEnter();
                lastBonusClickTime = System.currentTimeMillis();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each scroll event restamps lastBonusClickTime, so only the callback
                        // posted by the last event in a burst sees 500 ms of quiet and moves the
                        // icon back; earlier callbacks find a newer stamp and do nothing.
                        if (System.currentTimeMillis() - lastBonusClickTime >= 500) {
                            playBonusExit();
                        }
                    }
                }, 500);
            }
        } else if (event instanceof LoginEvent) {
            if (bonusIcon != null) {
                if (getActivity().getSharedPreferences("com_selsavex_zixun", Context.MODE_PRIVATE).getBoolean("has_get_bonus", false)) {
                    bonusIcon.setVisibility(View.GONE);
                } else {
                    bonusIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void playBonusEnter() {
        if (bonusEnterAnimator == null) {
            return;
        }
        // Starts only while the icon sits within 5 px of its resting X and the enter set is not
        // already running, so repeated scroll events do not restart it from the middle.
        if (bonusIcon != null && Math.abs(bonusIcon.getX() - bonusIconX) <= 5 && !bonusEnterAnimator.isRunning()) {
            bonusEnterAnimator.start();
        }
    }

    private void playBonusExit() {
        if (bonusExitAnimator == null) {
            return;
        }
        // Removing before posting keeps at most one pending check, however many exit requests
        // arrive within 100 ms.
        uiHandler.removeCallbacks(bonusCheckTask);
        uiHandler.postDelayed(bonusCheckTask, 100);
    }

    Runnable bonusCheckTask = new Runnable() {
        @Override
        public void run() {
            // Plays back only once the icon is within 5 px of the edge target, so it never runs
            // from a half-finished enter position.
            if (bonusIcon != null && Math.abs(bonusIcon.getX() - bonusTargetX) <= 5 && !bonusExitAnimator.isRunning()) {
                bonusExitAnimator.start();
            }
        }
    };

    public void refreshCurrentChannel() {
        Fragment fragment = channelAdapter.getCurrentFragment(mViewPager);
        if (fragment != null && fragment instanceof PullRefreshRecyclerViewFragment) {
            ((PullRefreshRecyclerViewFragment) fragment).refresh();
        }
    }

    public void loadPage(int index, String url) {
        // This does nothing unless isAdded() holds. If no adapter exists yet, one is built first.
        if (!isAdded()) {
            return;
        }
        if (channelAdapter == null) {
            channelAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), buildChannels());
            mViewPager.setAdapter(channelAdapter);
            mTabLayout.notifyDataSetChanged();
        }
        Fragment fragment = channelAdapter.getCachedFragment(index);
        // If the requested page has not been created yet, it falls back to the page currently
        // shown.
        if (fragment == null) {
            fragment = channelAdapter.getCurrentFragment(mViewPager);
        }
        if (fragment instanceof WebViewFragment) {
            WebViewFragment wvf = (WebViewFragment) fragment;
            // Existing arguments are reused so other keys survive. Only "HttpUrl" is overwritten.
            Bundle args = wvf.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("HttpUrl", url);
            wvf.loadArguments(args);
        } else if (fragment instanceof BaseWebFragment) {
            BaseWebFragment baseWebFragment = (BaseWebFragment) fragment;
            Bundle bundle = new Bundle();
            bundle.putString("extra_url", url);
            baseWebFragment.reload(bundle);
        }
        // The page switch is delayed 300 ms after the reload request. A null check covers views
        // that have been released in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        }, 300);
    }

    /**
     * Rebuilds the adapter from a freshly built channel list, for example after a city change, and
     * then selects selectIndex.
     */
    public void resetChannels(int selectIndex) {
        if (channelAdapter != null) {
            channelAdapter = null;
            mViewPager.removeAllViews();
        }
        channelAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), buildChannels());
        mViewPager.setAdapter(channelAdapter);
        mTabLayout.notifyDataSetChanged();
        mViewPager.setCurrentItem(selectIndex);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {
        TextView titleView = mTabLayout.getTitleView(position);
        if (titleView != null) {
            // The search target depends on the tab title: the "问答" tab searches questions, and
            // every other tab searches Home.
            if ("问答".equals(titleView.getText().toString())) {
                currentTabTag = "Question";
            } else {
                currentTabTag = "Home";
            }
        }
    }

    private void initBanners() {
        View section1 = findView(R.id.section1);
        topBanner = (ConvenientBanner) section1.findViewById(R.id.banner);
        // 设置指示器位置（左、中、右）
        topBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        topBanner.setPointViewVisible(false);
        topBanner.startTurning(5000L);
        ViewGroup loPageTurningPoint = topBanner.getLoPageTurningPoint();
        if (loPageTurningPoint != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            params.rightMargin = ScreenUtils.dp2px(10.0F);
            loPageTurningPoint.setLayoutParams(params);
        }
        iconRecyclerView = (RecyclerView) section1.findViewById(R.id.recycler_view);
        iconRecyclerView.setHasFixedSize(true);
        iconRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on missing items or items of other types are ignored.
                if (adapter.getItem(position) == null || !(adapter.getItem(position) instanceof BannerAdEntity.BannerBean)) {
                    return;
                }
                BannerAdEntity.BannerBean bannerBean = (BannerAdEntity.BannerBean) adapter.getItem(position);
                if (tracker != null) {
                    ObjectInfo objectInfo = new ObjectInfo();
                    objectInfo.put("action_object_id", position);
                    tracker.trackEvent("icon_click", getStatName(), objectInfo);
                }
                if (!TextUtils.isEmpty(bannerBean.getAddress())) {
                    try {
                        // Icon addresses are URL-decoded as UTF-8 before routing. Service
                        // addresses further below are routed as they are.
                        String url = URLDecoder.decode(bannerBean.getAddress(), "UTF-8");
                        UrlRouter.openUrl(getContext(), url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        smallIcons.setHasFixedSize(true);
        smallIcons.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) == null || !(adapter.getItem(position) instanceof BannerAdEntity.BannerBean)) {
                    return;
                }
                BannerAdEntity.BannerBean bannerBean = (BannerAdEntity.BannerBean) adapter.getItem(position);
                if (tracker != null) {
                    ObjectInfo objectInfo = new ObjectInfo();
                    objectInfo.put("action_object_id", position);
                    tracker.trackEvent("icon_click", getStatName(), objectInfo);
                }
                if (!TextUtils.isEmpty(bannerBean.getAddress())) {
                    try {
                        String url = URLDecoder.decode(bannerBean.getAddress(), "UTF-8");
                        UrlRouter.openUrl(getContext(), url);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        serviceRecyclerView = (RecyclerView) section1.findViewById(R.id.recycler_view1);
        serviceRecyclerView.setHasFixedSize(true);
        serviceRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) == null || !(adapter.getItem(position) instanceof BannerAdEntity.BannerBean)) {
                    return;
                }
                BannerAdEntity.BannerBean bannerBean = (BannerAdEntity.BannerBean) adapter.getItem(position);
                if (tracker != null) {
                    ObjectInfo objectInfo = new ObjectInfo();
                    objectInfo.put("action_object_id", position);
                    tracker.trackEvent("service_click", getStatName(), objectInfo);
                }
                if (!TextUtils.isEmpty(bannerBean.getAddress())) {
                    UrlRouter.openUrl(getContext(), bannerBean.getAddress());
                }
            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            ValueAnimator va;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int value) {
                Log.e("ww", "value:" + value);
                // The combined height of the banner and title bar is the scroll range over which
                // the title bar slides left.
                float topH = topBanner.getMeasuredHeight() + titleBar.getMeasuredHeight();
                if (va == null) {
                    // The animator is built once, on the first offset callback, because the view
                    // sizes are only measured by then. It maps 0 to -titleBar width.
                    va = ValueAnimator.ofFloat(0, -titleBar.getMeasuredWidth());
                    // Duration equals topH in ms, so setting the play time to |offset| px turns
                    // scroll distance into animation progress. For example, with topH 600 and a
                    // scroll of 300 px, the bar is halfway out.
                    va.setDuration(Math.round(topH));
                    titleBar.setPivotX(0);
                }
                // The last offset is kept for checkCanDoRefresh.
                verticalOffset = value;
                if (iconRecyclerView.getVisibility() == View.VISIBLE) {
                    va.setCurrentPlayTime(Math.round(Math.abs(value)));
                    System.out.println((float) va.getAnimatedValue());
                    titleBar.setTranslationX((float) va.getAnimatedValue());
                    // Once scrolled past topH, the small icon strip fades in over the height of
                    // the icon grid. The alpha is capped at 1.
                    if (topH + value < 0) {
                        smallIconsArea.setVisibility(View.VISIBLE);
                        smallIconsArea.setAlpha(Math.min(1, Math.abs(topH + value) / iconRecyclerView.getMeasuredHeight()));
                    } else {
                        smallIconsArea.setVisibility(View.GONE);
                        smallIconsArea.setAlpha(0);
                    }
                } else {
                    smallIconsArea.setVisibility(View.GONE);
                    smallIconsArea.setAlpha(0);
                    titleBar.setTranslationX(0);
                }
                // The shadow shows once the bar has collapsed to within 44 dp of its full height.
                if (Math.abs(value) >= appbarLayout.getMeasuredHeight() - DensityUtil.dp2px(MyApp.getAppContext(), 44.0F)) {
                    shadowView.setVisibility(View.VISIBLE);
                } else {
                    shadowView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void loadHomeData() {
        ((BannerPresenter) presenter).loadBannerAds(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultSuccess(Object o) {
                handleSuccess((BannerAdEntity) o);
            }

            @Override
            public void onRemoteResultFail(Object o) {
                handleFailure((Error) o);
            }

            public void handleSuccess(BannerAdEntity bean) {
                // An ExitEvent is posted on each success until the home page is recorded as
                // loaded.
                if (!AppSettings.hasHomeLoaded()) {
                    EventBus.getInstance().post(new ExitEvent());
                }
                // An empty or missing banner list hides the banner instead of leaving stale pages.
                if (bean.getBannerList() == null || bean.getBannerList().isEmpty()) {
                    if (topBanner != null) {
                        topBanner.setVisibility(View.GONE);
                    }
                } else {
                    showTopBanner(bean.getBannerList());
                }
                if (bean.getIconList() == null || bean.getIconList().isEmpty()) {
                    if (iconRecyclerView != null) {
                        iconRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    List<BannerAdEntity.BannerBean> iconList = new ArrayList<>();
                    for (BannerAdEntity.BannerBean bd : bean.getIconList()) {
                        // A "{city}" placeholder in an icon address is replaced with the current
                        // city code before display. The items are changed in place.
                        if (bd.getAddress().contains("{city}")) {
                            bd.setAddress(bd.getAddress().replace("{city}", cityName));
                        }
                        iconList.add(bd);
                    }
                    showIconGrid(iconList);
                }
                if (bean.getServiceList() == null || bean.getServiceList().isEmpty()) {

                } else {
                    showServiceList(bean.getServiceList());
                }
            }

            public void handleFailure(Error error) {

            }
        });
    }

    private void showTopBanner(List<BannerAdEntity.BannerBean> list) {
        topBanner.setVisibility(View.VISIBLE);
        topBanner.setPages(() -> new BannerHolder(), list).setOnItemClickListener(position -> {
            BannerAdEntity.BannerBean bannerBean = list.get(position);
            UrlRouter.openUrl(getContext(), bannerBean.getAddress());
            if (tracker != null) {
                ObjectInfo objectInfo = new ObjectInfo();
                objectInfo.put("action_object_id", position);
                tracker.trackEvent("banner_click", getStatName(), objectInfo);
            }
        });
        // Looping, indicators and auto-turning are switched on only with more than one page. A
        // single banner stays still.
        if (list.size() > 1) {
            topBanner.setPointViewVisible(true);
            topBanner.setPageIndicator(new int[]{R.drawable.gray_indicator, R.drawable.dark_indicator});
            topBanner.startTurning(5000L);
            ViewGroup loPageTurningPoint = topBanner.getLoPageTurningPoint();
            // Indicator dots get 6 dp left spacing only when there are at least two.
            if (loPageTurningPoint.getChildCount() > 1) {
                for (int i = 0; i < loPageTurningPoint.getChildCount(); i++) {
                    loPageTurningPoint.getChildAt(i).setPadding(ScreenUtils.dp2px(6.0F), 0, 0, 0);
                }
            }
        } else {
            topBanner.setCanLoop(false);
            topBanner.setPointViewVisible(false);
            topBanner.setPointViewVisible(false);
        }
    }

    private void showIconGrid(List<BannerAdEntity.BannerBean> list) {
        iconRecyclerView.setVisibility(View.VISIBLE);
        // Adapters are created once, then their data is replaced, so scroll state and holders are
        // kept across reloads.
        if (iconRecyclerView.getAdapter() == null) {
            iconRecyclerView.setAdapter(new BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>
                    (R.layout.grid_row_icon_item_layout, list) {
                @Override
                protected void convert(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                    bindIconItem(helper, item);
                }

                protected void bindIconItem(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                    // Five icons per row across the screen width less 6 dp. For example, (1080 -
                    // 18) / 5 = 212 px on a 3x screen.
                    int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(6.0F)) / 5;
                    ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                    params.width = width;
                    helper.itemView.setLayoutParams(params);

                    JiaSimpleDraweeView iconView = helper.getView(R.id.row_icon);
                    iconView.setImageUrl(item.getImageUrl(), ScreenUtils.dp2px(53.0F), ScreenUtils.dp2px(53.0F));
                    helper.setText(R.id.row_name, item.getTitle());
                    JiaSimpleDraweeView superScriptIcon = helper.getView(R.id.super_script_icon);
                    if (TextUtils.isEmpty(item.getSuperscriptIconUrl())) {
                        superScriptIcon.setVisibility(View.GONE);
                    } else {
                        superScriptIcon.setVisibility(View.VISIBLE);
                        superScriptIcon.setImageUrl(item.getSuperscriptIconUrl(), ScreenUtils.dp2px(30.0F), ScreenUtils.dp2px(13.0F));
                    }

                }
            });
        } else {
            ((BaseQuickAdapter) iconRecyclerView.getAdapter()).replaceData(list);
        }
        // The small icon strip shows the same list as the full grid.
        if (smallIcons.getAdapter() == null) {
            smallIcons.setAdapter(new BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>
                    (R.layout.grid_row_small_icon_item_layout, list) {
                @Override
                protected void convert(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                    bindSmallIconItem(helper, item);
                }

                protected void bindSmallIconItem(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                    JiaSimpleDraweeView sdvView = helper.getView(R.id.row_icon);
                    sdvView.setImageUrl(item.getImageUrl());
                }
            });
        } else {
            ((BaseQuickAdapter) smallIcons.getAdapter()).replaceData(list);
        }
    }

    /**
     * A new adapter is set on every load.
     */
    private void showServiceList(List<BannerAdEntity.BannerBean> list) {
        serviceRecyclerView.setAdapter(new BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>
                (R.layout.list_row_service_item_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                bindServiceItem(helper, item);
            }

            protected void bindServiceItem(BaseViewHolder helper, BannerAdEntity.BannerBean item) {
                JiaSimpleDraweeView sdvView = helper.getView(R.id.row_image);
                sdvView.setImageUrl(item.getImageUrl(), ScreenUtils.dp2px(34.0F), ScreenUtils.dp2px(34.0F));
                helper.setText(R.id.row_name, item.getTitle());
                helper.setText(R.id.row_des, item.getDescription());
            }
        });
    }

    /**
     * This is implemented by channel pages that take part in pull-to-refresh.
     */
    public interface RefreshHandler {
        void attachRefresh(RefreshWrapper refresh);

        boolean canPullDown();
    }

    /**
     * It holds the layout weakly so that a page which keeps the wrapper after this fragment is
     * gone cannot keep the layout alive.
     */
    public static class RefreshWrapper {
        private WeakReference<PullToRefreshLayoutCommon> layoutRef;

        public RefreshWrapper(PullToRefreshLayoutCommon layout) {
            layoutRef = new WeakReference<>(layout);
        }

        /**
         * If the layout has already been collected, finishing is a no-op.
         */
        public void finishRefresh() {
            PullToRefreshLayoutCommon common = layoutRef.get();
            if (common != null) {
                common.refreshComplete();
            }
        }
    }

    /**
     * Fragments are cached weakly per position so this screen can reach live pages. Cleared
     * entries are dropped and rebuilt on demand.
     */
    static class ChannelPagerAdapter extends FragmentPagerAdapter {
        // 用弱引用缓存已创建的 Fragment
        final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();

        final FragmentManager fragmentManager;
        final Context context;
        final List<ChannelEntity> channels;

        public ChannelPagerAdapter(Context context, FragmentManager fragmentManager, List<ChannelEntity> channels) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.context = context;
            this.channels = channels;
        }

        @Override
        public Fragment getItem(int position) {
            // A cache hit returns the live fragment. A cleared reference is removed before a new
            // one is built.
            if (fragmentCache.get(position) != null) {
                Fragment fragment = fragmentCache.get(position).get();
                if (fragment != null) {
                    return fragment;
                }
                fragmentCache.remove(position);
            }

            Fragment fragment;
            ChannelEntity channel = channels.get(position);

            // Id 0 is the recommend page and id 1 is the city page. Other ids choose the native
            // list, fixed pages, or a web page.
            if (channel.getId() == 0) {
                fragment = RecommendFragment.newInstance();
            } else {
                if (1 == channel.getId()) {
                    fragment = CityFragment.newInstance2("http://news.m.homedeco.example" + channel.getUrl() + AppSettings.getCityCode(), channel.getChannelName());
                } else {
                    if (channel.isIsNative()) {
                        fragment = InformationListFragment.newInstance(channel);
                    } else if (3 == channel.getId()) {
                        fragment = QuavaVoHaoFragment.newInstance();
                    } else if (5 == channel.getId()) {
                        fragment = HomeTopicFragment.newInstance();
                    } else if (7 == channel.getId()) { // 首页视频
                        fragment = VideoListFragment.newInstance("index_video");
                    } else {
                        fragment = WebViewFragment.newInstance("http://news.m.homedeco.example" + channel.getUrl(), channel.getChannelName());
                    }
                }

                // Newly built pages other than id 0 start paused until onPageSelected resumes
                // them.
                if (fragment instanceof LazyFragment) {
                    ((LazyFragment) fragment).onPagePause();
                }
            }
            fragmentCache.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        /**
         * Item ids come from channel ids, so reordering channels keeps each page tied to its
         * channel.
         */
        @Override
        public long getItemId(int position) {
            return channels.get(position).getId();
        }

        @SuppressLint("RestrictedApi")
        public Fragment getCurrentFragment(ViewPager viewPager) {
            return getCachedFragment(viewPager.getCurrentItem());
        }

        /**
         * Returns null for positions never built or already collected. Callers that cast the
         * result rely on the surrounding try/catch.
         */
        public Fragment getCachedFragment(int position) {
            if (fragmentCache.get(position) != null) {
                Fragment fragment = fragmentCache.get(position).get();
                if (fragment == null) {
                    fragmentCache.remove(position);
                }
                return fragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getChannelName();
        }
    }

    static class BannerHolder implements Holder<BannerAdEntity.BannerBean> {
        private View coverView;

        @Override
        public View createView(Context context) {
            coverView = LayoutInflater.from(context).inflate(R.layout.layout_ad_corner_banner, null, false);
            return coverView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerAdEntity.BannerBean data) {
            if (data != null) {
                JiaSimpleDraweeView iconView = (JiaSimpleDraweeView) coverView.findViewById(R.id.cover_image);
                int height = ScreenUtils.dp2px(100.0F);
                // The banner keeps a 75:23 width-to-height ratio. For example, a 100 dp height
                // gives about 326 dp of width.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (height * 75.0f / 23.0f), height);
                iconView.setLayoutParams(params);
                iconView.setImageUrl(data.getImageUrl());
            }
        }
    }
}
