package com.quavavo.o2o.ui.imgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.ui.imgs.adapter.GalleryListAdapter;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 工装效果
 */
public class GalleryListActivity extends HeadActivity implements View.OnClickListener {

    public static final String TAG = GalleryListActivity.class.getSimpleName();

    // tag

    /**
     * 类型
     */
    public static final String TAG_GALLERY_TYPE = "tag.gallery.type";
    /**
     * 菜单数据
     */
    public static final String TAG_MENU_DATA = "tag.menu.type";

    private volatile int lastGalleryType = -1;

    /**
     * 工装图片 3 工中照片
     */
    public static final int FILTER_INDOOR_HANDLE = 3;

    volatile int galleryType = 3;

    private int selectedMenuIndex = -1;

    // views
    private View backButton;
    RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;
    private GalleryListAdapter adapter;
    private TextView titleView;
    private SwipeRefreshLayout swipeRefresh;
    private View loadingView;
    private View menuWindowLayout;
    private View menuLayout;
    private View menuItem1View;
    private View menuItem2View;
    private View menuItem3View;
    private View menuItem4View;
    private TextView menuTitle1;
    private TextView menuTitle2;
    private TextView menuTitle3;
    private TextView menuTitle4;
    private RecyclerView menuRecycler;
    private GalleryMenuAdapter menuAdapter;

    ImageView toTopButton;

    // data

    String[] selectedTitles = new String[4];

    List<MenuItem> menuItems;

    List<PicBean> items = new ArrayList<>();

    // controls
    private AnimationDrawable loadingAnimation;

    Advertising advertising;
    ImageView adImageView;

    int adHeight = 0;

    private String menuType  = null;

    // accessors for the listener classes of this package
    static void loadGalleryFor(GalleryListActivity activity, boolean isRefresh, long time) {
        activity.loadGallery(isRefresh, time);
    }

    static void showNotFoundViewFor(GalleryListActivity activity, int what) {
        activity.showNotFoundView(what);
    }

    static int resetPageNumber(GalleryListActivity activity) {
        // Resets paging so the next load starts from page 1, and always returns 0.
        activity.pageNumber = 0;
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        galleryType = getIntent().getIntExtra(TAG_GALLERY_TYPE, FILTER_INDOOR_HANDLE);
        Logger.debug(TAG, "gallery type: " + galleryType);
        menuType = getIntent().getStringExtra(TAG_MENU_DATA);
        Logger.debug(TAG,"show type: "+ menuType);
        // headbar
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("工装效果图");

        // menu
        menuWindowLayout = findViewById(R.id.menu_window_layout);
        menuLayout = findViewById(R.id.menu_layout);
        menuItem1View = findViewById(R.id.item_menu_1);
        menuItem2View = findViewById(R.id.item_menu_2);
        menuItem3View = findViewById(R.id.item_menu_3);
        menuItem4View = findViewById(R.id.item_menu_4);
        menuWindowLayout.setOnClickListener(this);
        menuItem1View.setOnClickListener(this);
        menuItem2View.setOnClickListener(this);
        menuItem3View.setOnClickListener(this);
        menuItem4View.setOnClickListener(this);
        menuTitle1 = (TextView) findViewById(R.id.tv_item_menu_1);
        menuTitle2 = (TextView) findViewById(R.id.tv_item_menu_2);
        menuTitle3 = (TextView) findViewById(R.id.tv_item_menu_3);
        menuTitle4 = (TextView) findViewById(R.id.tv_item_menu_4);
        menuRecycler = (RecyclerView) findViewById(R.id.menu_view);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setCanRefresh(false);
        swipeRefresh.setCanLoading(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.layout_loading);

        toTopButton = (ImageView) findViewById(R.id.btn_to_top);
        toTopButton.setOnClickListener(this);
        toTopButton.setVisibility(View.GONE);
        toTopButton.getDrawable().setAlpha(160);

        // adapter
        menuAdapter = new GalleryMenuAdapter(this, null);
        menuAdapter.setOnItemClickListener(new GalleryMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItem subMenuItem, int leftMenuIndex, int selectedPosition) {
                switch (galleryType) {
                case FILTER_INDOOR_HANDLE:
                    requestTime = System.currentTimeMillis();
                    startLoadingAnimation();
                    loadGallery(true, requestTime);
                    break;
                default:
                }
                closeMenu();
                // leftMenuIndex is 1-based, matching selectedMenuIndex and the position passed to
                // showSubMenu, hence the -1 for the array.
                selectedTitles[leftMenuIndex - 1] = subMenuItem.getTitle();
                updateMenuViews();
                recyclerView.smoothScrollToPosition(0);
            }
        });
        menuRecycler.setLayoutManager(new MeasuredGridLayoutManager(this));
        menuRecycler.setAdapter(menuAdapter);
        adapter = new GalleryListAdapter(this, null);
        adapter.setType(FILTER_INDOOR_HANDLE);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new GalleryListActivityClosure3(this));

        adapter.setOnChangeListener(new GalleryListActivityClosure4(this));

        // A banner header is added only when the cached JSON parses and has both an image and a
        // link. Parse errors are ignored, and then no header is added.
        String adstr = dataManager.readTempData(dataManager.readCityTag() + "-OtherBlock-1478");

        if (!TextUtils.isEmpty(adstr)) {

            try {
                advertising = JSON.parseObject(adstr, Advertising.class);
            } catch (Exception e) {
                // 忽略
            }
            if (advertising != null && !TextUtils.isEmpty(advertising.getImg()) && !TextUtils.isEmpty(advertising.getLink())) {

                adImageView = new ImageView(this);
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adImageView.setLayoutParams(params);
                adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adImageView.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
                adapter.addHeadView(adImageView);
                ImageLoader.load(this, advertising.getImg(), adImageView, R.drawable.ic_default, R.drawable.ic_default,
                    new ImageLoader.ImageLoadCallback() {

                        @Override
                        public void onLoaded(boolean succ, final Bitmap b) {
                            if (succ) {
                                // The banner is scaled to the full screen width while keeping its
                                // aspect ratio. For example, a 720×200 bitmap on a 1080 px wide
                                // screen gives a ratio of 1.5 and a height of 300.
                                final float ratio = 1.0f
                                    * getActivity().getResources().getDisplayMetrics().widthPixels / b.getWidth();
                                final float h = ratio * b.getHeight();
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();

                                        layoutParams.height = Math.round(h);

                                        // The banner height is kept so the not-found view can be
                                        // pushed below the header in showNotFoundView.
                                        adHeight = layoutParams.height;

                                        adImageView.setVisibility(View.VISIBLE);
                                    }

                                });

                            }

                        }
                    });

            }
        }

        updateMenuViews();

        switch (galleryType) {
        case FILTER_INDOOR_HANDLE:
            requestTime = System.currentTimeMillis();
            loadGallery(true, requestTime);
            break;
        default:
        }
    }

    final void updateMenuViews() {
        // The menu is rebuilt only when the gallery type changed or no items are loaded, so the
        // selections kept in menuItems survive repeated calls from clicks and back presses.
        if (lastGalleryType != galleryType || menuItems == null || menuItems.isEmpty()) {
            lastGalleryType = galleryType;
            switch (galleryType) {
            case FILTER_INDOOR_HANDLE:
                menuItems = MenuUtil.getGZTMenu(menuType);
                // menuType is consumed after first use, so a later rebuild of the menu does not
                // apply the intent's preset again.
                menuType = null;
                break;
            default:
                break;
            }
        }

        if (menuItems != null && !menuItems.isEmpty()) {
            menuLayout.setVisibility(View.VISIBLE);
            // At most four top-level menu slots exist. Sizes above 4 only log a warning, and the
            // loop below fills titles for the first four.
            switch (menuItems.size()) {
            case 0:
                menuItem1View.setVisibility(View.GONE);
                menuItem2View.setVisibility(View.GONE);
                menuItem3View.setVisibility(View.GONE);
                menuItem4View.setVisibility(View.GONE);
                break;
            case 1:
                menuItem1View.setVisibility(View.VISIBLE);
                menuItem2View.setVisibility(View.GONE);
                menuItem3View.setVisibility(View.GONE);
                menuItem4View.setVisibility(View.GONE);
                break;
            case 2:
                menuItem1View.setVisibility(View.VISIBLE);
                menuItem2View.setVisibility(View.VISIBLE);
                menuItem3View.setVisibility(View.GONE);
                menuItem4View.setVisibility(View.GONE);
                break;
            case 3:
                menuItem1View.setVisibility(View.VISIBLE);
                menuItem2View.setVisibility(View.VISIBLE);
                menuItem3View.setVisibility(View.VISIBLE);
                menuItem4View.setVisibility(View.GONE);
                break;
            case 4:
                menuItem1View.setVisibility(View.VISIBLE);
                menuItem2View.setVisibility(View.VISIBLE);
                menuItem3View.setVisibility(View.VISIBLE);
                menuItem4View.setVisibility(View.VISIBLE);
                break;
            default:
                Logger.warn(TAG, "initMenuData() switch IndexOutOf Cased: " + menuItems.size());
            }
            for (int i = 0; i < menuItems.size() && i < 4; i++) {
                switch (i) {
                case 0:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            // A selected child with id 0 shows the group's own title instead of
                            // the child's. This is used as the "no filter" entry.
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                menuTitle1.setText(menuItems.get(i).getTitle());
                            } else {
                                menuTitle1.setText(menuItems.get(i).getChildes().get(j).getTitle());
                            }
                            break;
                        }
                    }
                    menuTitle1.setTextColor(0xff000000);
                    menuTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 1:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                menuTitle2.setText(menuItems.get(i).getTitle());
                            } else {
                                menuTitle2.setText(menuItems.get(i).getChildes().get(j).getTitle());
                            }
                            break;
                        }
                    }
                    menuTitle2.setTextColor(0xff000000);
                    menuTitle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 2:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                menuTitle3.setText(menuItems.get(i).getTitle());
                            } else {
                                menuTitle3.setText(menuItems.get(i).getChildes().get(j).getTitle());
                            }
                            break;
                        }
                    }
                    menuTitle3.setTextColor(0xff000000);
                    menuTitle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 3:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                menuTitle4.setText(menuItems.get(i).getTitle());
                            } else {
                                menuTitle4.setText(menuItems.get(i).getChildes().get(j).getTitle());
                            }
                            break;
                        }
                    }
                    menuTitle4.setTextColor(0xff000000);
                    menuTitle4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                default:
                    Logger.warn(TAG, "initMenuData() switch IndexOutOf Cased: " + i);
                }
            }
        } else {
            menuLayout.setVisibility(View.GONE);
        }
    }

    volatile int totalCount;
    volatile int pageCount;
    long requestTime;

    int pageNumber = 0;

    View notFoundView = null;
    private View notNetworkView;

    private void loadGallery(boolean isRefresh, final long time) {
        hideNotFoundView();
        hideNotNetworkView();

        // A load-more with nothing loaded yet is promoted to a refresh, so it starts from page 1
        // and shows the loading animation.
        if (!isRefresh && (items == null || items.isEmpty())) isRefresh = true;
        if (isRefresh) {
            startLoadingAnimation();
            pageNumber = 0;
        }
        // pageNumber counts pages already requested, so a refresh resets it to 0 and this makes
        // the first request page 1. Every failure path below decrements it again, so 0 means
        // nothing is loaded.
        pageNumber++;

        // The menu list is captured at request time. The filter parameters are built from the
        // selections as they stand when the request is made.
        final List<MenuItem> menus = menuItems;
        final boolean refresh = isRefresh;
        ApiResultListener<String> listener = new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                // 隐藏加载动画
                stopLoadingAnimation();
                Logger.info("info",result.result);
                //防止加载到不同时间数据
                if (requestTime != time && refresh){
                    Logger.debug(TAG, "不同时间");
                    return;
                }
                String grids = result.result;
                Logger.info("info",grids);
                if (result.success() && !TextUtils.isEmpty(grids)) {
                    try {

                        JSONObject obj = JSON.parseObject(grids);

                        // 取totalCount
                        String v = obj.getString("total");

                        if (!TextUtils.isEmpty(v)) {
                            totalCount = Integer.valueOf(v);

                            // An empty total only clears the list when there is nothing shown yet
                            // or this is a refresh. A load-more that reports zero keeps the pages
                            // already on screen.
                            if (totalCount <= 0 && (items.isEmpty() || refresh)) {

                                pageNumber = 0;
                                adapter.removeAll();
                                showNotFoundView(MSG_NO_FOUND);
                                return;
                            }
                        }
                        if (totalCount > 0) {
                            // Ceiling division at 20 items per page, matching the "size" sent with
                            // the request. For example, 41 items give 2 full pages plus 1, so
                            // pageCount is 3, while exactly 40 gives 2.
                            pageCount = totalCount % 20 == 0 ? (totalCount / 20) : (totalCount / 20 + 1);
                        }

                        JSONArray listObj = obj.getJSONArray("list");
                        if (listObj == null) {
                            // A missing "list" is turned into a NullPointerException on purpose,
                            // so the catch below shows the "not found" message instead of the
                            // generic load error.
                            throw new NullPointerException("");
                        }
                        List<PicBean> vlist = JSON.parseArray(listObj.toJSONString(), PicBean.class);

                        if (vlist != null && vlist.size() > 0) {


                            if (refresh) {
                                items.clear();
                                items.addAll(vlist);
                                adapter.replaceAll(items);
                            } else {
                                items.addAll(vlist);
                                adapter.addAll(vlist);
                            }

                            onLoadFinished();
                        } else {
                            // An empty first page means the filter matched nothing, so the list is
                            // cleared and pageNumber falls back to 0. pageNumber must be 0 for
                            // showNotFoundView to display anything.
                            if (pageNumber == 1) {
                                items.clear();
                                pageNumber--;
                                adapter.removeAll();
                                onLoadFinished();
                                showNotFoundView(MSG_NO_FOUND);
                            } else {
                                // An empty later page undoes the increment, so the next load-more
                                // asks for the same page again.
                                pageNumber--;
                            }
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage(), e);

                        pageNumber--;

                        // Placeholder views are only shown when the failed page was the first one.
                        // Failures on later pages leave the existing items visible.
                        if (pageNumber == 0) {
                            onLoadFinished();
                            // 没有数据
                            if (e instanceof java.lang.NullPointerException) {
                                showNotFoundView(MSG_NO_FOUND);
                            } else {
                                showNotFoundView(MSG_ERROR);
                            }
                        }
                    }

                } else {
                    pageNumber--;
                    if (pageNumber == 0) {
                        onLoadFinished();
                        showNotFoundView(MSG_NO_FOUND);
                    }

                }

            }
        };

        boolean ret = NetUtil.checkNet(getActivity());

        if (!ret) {
            // The no-network placeholder is inflated lazily from its ViewStub on first use and
            // then reused. A ViewStub can only be inflated once.
            if (FILTER_INDOOR_HANDLE == galleryType) {
                if (notNetworkView == null) {
                    notNetworkView = ((ViewStub) findViewById(R.id.vs_not_net)).inflate();
                    View l = notNetworkView.findViewById(R.id.layout_not_network);
                    l.setOnClickListener(this);
                    l.setBackgroundResource(R.color.white);
                }
                notNetworkView.setVisibility(View.VISIBLE);
            }
            pageNumber--;
            onLoadFinished();

        } else {

            JSONObject obj = new JSONObject();

            if (menus != null) {

                // one selected child per menu group
                for (MenuItem item : menus) {
                    for (MenuItem child : item.getChildes()) {
                        if (child.isSelected() && !TextUtils.isEmpty(child.getsId())) {
                            if (item.getId() == 0) {
                                obj.put("type", child.getsId());
                            } else if (1 == item.getId()) {
                                obj.put("yusuan", child.getsId());
                            } else if (2 == item.getId()) {
                                obj.put("mianji", child.getsId());
                            }
                            break;
                        }
                    }
                }
            }

            obj.put("page", pageNumber);
            obj.put("size", 20);

            obj.put("m", "jia");
            obj.put("c", "shell_gongzhuang");
            obj.put("a", "list_api");

            ApiClient.request(getActivity(), "zx/gongzhuang", obj.toJSONString(), listener, String.class, false);
        }

    }

    // 展示错误信息提示
    protected static final int MSG_NO_FOUND = 2;
    protected static final int MSG_ERROR = 1;

    int notFoundTopMargin;

    // 统一完成页面的操作
    private void onLoadFinished() {
        swipeRefresh.onFooterRefreshComplete();
        stopLoadingAnimation();
    }

    private void hideNotFoundView() {
        if (notFoundView != null) {
            notFoundView.setVisibility(View.GONE);
        }
    }

    private void hideNotNetworkView() {
        if (notNetworkView != null) {
            notNetworkView.setVisibility(View.GONE);
        }
    }

    final void startLoadingAnimation() {
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) (loadingView.findViewById(R.id.loading_icon)).getBackground();
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    private void stopLoadingAnimation() {
        if (loadingAnimation != null) loadingAnimation.stop();
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    private void showNotFoundView(int what) {
        // 有数据不在展示
        if (pageNumber != 0 || FILTER_INDOOR_HANDLE != galleryType) return;
        String msg = "";
        switch (what) {
        case MSG_ERROR:
            msg = "小狸跑的太慢了，加载图片失败。\n点击加载图片";
            break;
        case MSG_NO_FOUND:
            msg = "没有找到相关图片";
            break;
        }

        if (notFoundView == null) {
            notFoundView = ((ViewStub) findViewById(R.id.vs_not_data)).inflate();
            TextView msgView = ((TextView) notFoundView.findViewById(R.id.notFoundMassage));

            msgView.setGravity(Gravity.CENTER);
            View l = notFoundView.findViewById(R.id.layout_notefound);
            l.setOnClickListener(this);
            l.setBackgroundResource(R.color.white);
            // The layout's original top margin is recorded once so the banner offset below is
            // added to it and never accumulates across calls.
            notFoundTopMargin = ((FrameLayout.LayoutParams) notFoundView.getLayoutParams()).topMargin;

        }
        ((TextView) notFoundView.findViewById(R.id.notFoundMassage)).setText(msg);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) notFoundView.getLayoutParams();
        if (adImageView != null && adImageView.getVisibility() == View.VISIBLE && adHeight > 0) {
            params.setMargins(params.leftMargin, notFoundTopMargin + adHeight, params.rightMargin, params.bottomMargin);
        } else {
            params.setMargins(params.leftMargin, notFoundTopMargin, params.rightMargin, params.bottomMargin);
        }
        notFoundView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu first and only leaves the activity when no menu is
        // showing.
        if (menuWindowLayout.getVisibility() == View.VISIBLE) {
            menuWindowLayout.setVisibility(View.GONE);
            updateMenuViews();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;
        case R.id.item_menu_1:
            updateMenuViews();
            // Tapping the already-open menu tab closes it, and tapping another tab switches to
            // that tab's submenu.
            if (selectedMenuIndex == 1) {
                closeMenu();
            } else {
                selectedMenuIndex = 1;
                menuTitle1.setTextColor(0xffff0000);
                menuTitle1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                switch (galleryType) {
                case FILTER_INDOOR_HANDLE:
                    break;
                default:
                }
                showSubMenu(menuItems.get(0), 1);
            }
            break;
        case R.id.item_menu_2:
            updateMenuViews();
            if (selectedMenuIndex == 2) {
                closeMenu();
            } else {
                selectedMenuIndex = 2;
                menuTitle2.setTextColor(0xffff0000);
                menuTitle2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                switch (galleryType) {
                case GalleryListActivity.FILTER_INDOOR_HANDLE:
                    break;
                default:
                }
                showSubMenu(menuItems.get(1), 2);
            }
            break;
        case R.id.item_menu_3:
            updateMenuViews();
            if (selectedMenuIndex == 3) {
                closeMenu();
            } else {
                selectedMenuIndex = 3;
                menuTitle3.setTextColor(0xffff0000);
                menuTitle3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                switch (galleryType) {
                case GalleryListActivity.FILTER_INDOOR_HANDLE:
                    break;
                default:
                }
                showSubMenu(menuItems.get(2), 3);
            }
            break;
        case R.id.item_menu_4:
            updateMenuViews();
            if (selectedMenuIndex == 4) {
                closeMenu();
            } else {
                selectedMenuIndex = 4;
                menuTitle4.setTextColor(0xffff0000);
                menuTitle4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                switch (galleryType) {
                case GalleryListActivity.FILTER_INDOOR_HANDLE:
                    break;
                default:
                }
                showSubMenu(menuItems.get(3), 4);
            }
            break;
        case R.id.btn_to_top:
            // Scrolls smoothly to the top when the layout manager reports 20 or less; a longer
            // list stops scrolling and jumps straight there.
            if (layoutManager.getItemCount() <= 20) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
            }
            break;
        case R.id.menu_window_layout:
            updateMenuViews();
            closeMenu();
            break;
        case R.id.layout_not_network:
            hideNotFoundView();
            hideNotNetworkView();
            startLoadingAnimation();
            requestTime = System.currentTimeMillis();
            // The retry from the no-network view passes false, but loadGallery promotes it to a
            // refresh when no items are loaded.
            loadGallery(false, requestTime);
            break;
        case R.id.layout_notefound:

            hideNotFoundView();
            hideNotNetworkView();
            startLoadingAnimation();
            requestTime = System.currentTimeMillis();
            loadGallery(true, requestTime);
            break;
        }
    }

    final void closeMenu() {
        selectedMenuIndex = -1;
        menuWindowLayout.setVisibility(View.GONE);
    }

    private void showSubMenu(MenuItem item, int leftMenuPosition) {
        menuWindowLayout.setVisibility(View.VISIBLE);
        menuAdapter.setPosition(leftMenuPosition);
        // The children are sorted by id in place, so the order stays changed in menuItems for
        // later title lookups and request building.
        Collections.sort(item.getChildes(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int id1 = ((MenuItem) o1).getId();
                int id2 = ((MenuItem) o2).getId();
                return id1 > id2 ? 1 : id1 < id2 ? -1 : 0;
            }
        });
        menuAdapter.replaceAll(item.getChildes());
    }

    /**
     * A 4-column grid whose height is measured from its rows, so the menu panel takes only the
     * space its items need.
     */
    final class MeasuredGridLayoutManager extends GridLayoutManager {

        public MeasuredGridLayoutManager(Context context) {
            super(context, 4, GridLayoutManager.VERTICAL, false);
        }

        // measures the grid to the height of its rows
        @Override
        public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);
            int count = Math.min(state.getItemCount(), getItemCount());
            if (count > 0) {
                View view;
                // Rows are counted by rounding up. For example, 6 items in 4 columns need 2 rows.
                int lines = (count + getSpanCount() - 1) / getSpanCount();
                int height = 0;
                height += getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < lines; i++) {
                    // Each row is measured from its first item only, so all cells in a row are
                    // taken to have that item's height.
                    view = recycler.getViewForPosition(i * getSpanCount());
                    if (view != null) {
                        measureChildWithMargins(view, 0, 0);
                        height += view.getMeasuredHeight() + getTopDecorationHeight(view) + getBottomDecorationHeight(view);
                    }
                }
                setMeasuredDimension(width, height);
            } else {

                setMeasuredDimension(width, 0);
            }
        }

    }

}
