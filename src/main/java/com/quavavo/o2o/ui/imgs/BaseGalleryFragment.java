package com.quavavo.o2o.ui.imgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.o2o.imageloader.ImageLoader;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.ui.imgs.adapter.GalleryListAdapter;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;
import com.quavavo.o2o.util.Screen;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseGalleryFragment extends HeadFragment {

    public static final String TAG = BaseGalleryFragment.class.getSimpleName();

    public List<MenuItem> menuItems;
    public volatile boolean isReqStart = false;
    private volatile int mCurrentType = -1;
    public volatile int mGalleryType = 1, mTotal, mTotalPage;

    public int openedMenuPosition = -1;

    public String[] titles = new String[4];

    private View
            menu_window_layout, menu_layout,
            menu_1, menu_2, menu_3, menu_4;

    public View layout_loading;

    public ViewStub emptyView, networkView;

    private TextView tv_item_menu_1, tv_item_menu_2, tv_item_menu_3, tv_item_menu_4;
    private RecyclerView menu_view;

    private GalleryMenuAdapter menuAdapter;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    public ImageView goTop, imgAdView;

    public Advertising mAds;

    public int adBitHeight = 0;

    protected GalleryListAdapter mAdapter;
    protected StaggeredGridLayoutManager mLayoutManager;

    protected long startRequestTime;
    public String mMenuTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int mCurrentPage = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        initBaseView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the field keeps its initial type 1 and mMenuTypes stays null; with
        // arguments but no type key, the default is 3.
        if (getArguments() != null) {
            mGalleryType = getArguments().getInt("tag.gallery.type", 3);
            Log.d(TAG, "gallery type: " + mGalleryType);
            mMenuTypes = getArguments().getString("tag.menu.type", "");
            Log.d(TAG, "show type: " + mMenuTypes);
        }

        // set data
        initBaseData();

        initMenuData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated so mAdapter already exists when the ad header is added to it.
        initAdImg();
    }

    public void requestData(boolean refresh) {

        if (!NetUtil.checkNet(getActivity())) {
            hideLoading();
            isReqStart = false;
            showNotNetworkView(mGalleryType);
            hideAnimView();
        } else {
            hideNotNetworkView();
            hildeNotDataView();
            // A request already in flight is not duplicated unless this is a refresh; a refresh
            // resets paging and starts again even while isReqStart is true.
            if (isReqStart && !refresh) {
                hideLoading();
            } else {
                // Refresh restarts from page 1: the counter goes to 0 here and is incremented just
                // below, so the first request always asks for page 1.
                if (refresh) {
                    mCurrentPage = 0;
                }
                mCurrentPage++;
                isReqStart = true;
                // The same timestamp is passed to the type-specific request so its result can be
                // matched to the request that started it.
                startRequestTime = System.currentTimeMillis();

                // Types 1, 2 and 3 map to the three request hooks; any other value leaves
                // isReqStart set to true, so later non-refresh calls are ignored until something
                // clears it.
                switch (mGalleryType) {
                    case 1:
                        requestMTData(refresh, startRequestTime);
                        break;
                    case 2:
                        requestTTData(refresh, startRequestTime);
                        break;
                    case 3:
                        requestGZTData(refresh, startRequestTime);
                        break;
                    default:
                        hideLoading();
                        Log.e(TAG, "mGalleryType switch IndexOutOf Case: " + mGalleryType);
                        break;
                }
            }
        }
    }

    /**
     * Request hooks with empty bodies here; subclasses fill them in and are expected to clear
     * isReqStart when they finish.
     */
    public void requestGZTData(boolean refresh, long requestTime) {
    }

    public void requestTTData(boolean refresh, long requestTime) {
    }

    public void requestMTData(boolean refresh, long requestTime) {
    }

    private void initAdImg() {
        //****Advertising
        String adJson;

        // The cached ad is stored under a key made of the city tag plus a fixed block id; an empty
        // or missing entry means no ad header is added.
        adJson = dataManager.readTempData(dataManager.readCityTag() + "-OtherBlock-" + 1478);
        if (!TextUtils.isEmpty(adJson)) {
            try {
                mAds = JSON.parseObject(adJson, Advertising.class);
            } catch (Exception e) {
                // Malformed cached JSON is ignored quietly and no header is added.
                return;
            }

            // A header is added only when the ad has both an image and a link.
            if (mAds != null && !TextUtils.isEmpty(mAds.getImg()) && !TextUtils.isEmpty(mAds.getLink())) {
                imgAdView = new ImageView(getActivity());
                StaggeredGridLayoutManager.LayoutParams lay = new StaggeredGridLayoutManager.LayoutParams
                        (StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                imgAdView.setLayoutParams(lay);
                imgAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgAdView.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
                mAdapter.addHeadView(imgAdView);

                ImageLoader.loadImage(getActivity(), mAds.getImg(), imgAdView, R.drawable.ic_default, R.drawable.ic_default, new ImageLoader.ImageLoadListener() {

                    @Override
                    public void onImageLoaded(boolean loaded, Bitmap bit, int cacheType) {
                        try {
                            if (loaded && bit != null && bit.getWidth() > 0) {
                                // Scale the bitmap to full screen width while keeping its aspect
                                // ratio. Example: 1080 px screen and an 540x300 bitmap give factor
                                // 2.0 and height 600.
                                float aa = Screen.getInstance().widthPixels * 1.0f / bit.getWidth();
                                final float v = aa * bit.getHeight();
                                // The load callback may arrive off the main thread, so the layout
                                // height is changed on the UI thread. adBitHeight is later used to
                                // push the empty view below the header.
                                getActivity().runOnUiThread(new Runnable() {

                                    public void run() {
                                        ViewGroup.LayoutParams pp = imgAdView.getLayoutParams();
                                        pp.height = Math.round(v);
                                        adBitHeight = pp.height;
                                    }
                                });

                            }
                        } catch (Throwable t) {
                            // Any failure while sizing hides the header instead of leaving it at a
                            // wrong height.
                            if (imgAdView != null) {
                                imgAdView.setVisibility(View.GONE);
                            }
                        }

                    }
                });
            }
        }
    }

    protected void initBaseView(View root) {
        menu_window_layout = root.findViewById(R.id.menu_window_layout);
        menu_layout = root.findViewById(R.id.menu_layout);
        menu_1 = root.findViewById(R.id.item_menu_1);
        menu_2 = root.findViewById(R.id.item_menu_2);
        menu_3 = root.findViewById(R.id.item_menu_3);
        menu_4 = root.findViewById(R.id.item_menu_4);

        menu_window_layout.setOnClickListener(menuListener);
        menu_1.setOnClickListener(menuListener);
        menu_2.setOnClickListener(menuListener);
        menu_3.setOnClickListener(menuListener);
        menu_4.setOnClickListener(menuListener);

        tv_item_menu_1 = (TextView) root.findViewById(R.id.tv_item_menu_1);
        tv_item_menu_2 = (TextView) root.findViewById(R.id.tv_item_menu_2);
        tv_item_menu_3 = (TextView) root.findViewById(R.id.tv_item_menu_3);
        tv_item_menu_4 = (TextView) root.findViewById(R.id.tv_item_menu_4);

        menu_view = (RecyclerView) root.findViewById(R.id.menu_view);

        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setCanRefresh(false);
        mSwipeRefreshLayout.setCanLoading(false);

        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        layout_loading = root.findViewById(R.id.layout_loading);
        layout_loading.setVisibility(View.GONE);

        goTop = (ImageView) root.findViewById(R.id.btn_to_top);
        goTop.setOnClickListener(menuListener);
        goTop.setVisibility(View.GONE);
        // Makes the go-top icon partly transparent, at 160 out of 255.
        goTop.getDrawable().setAlpha(160);

        emptyView = (ViewStub) root.findViewById(R.id.vs_not_data);
        networkView = (ViewStub) root.findViewById(R.id.vs_not_net);
    }

    protected void initBaseData() {
        menuAdapter = new GalleryMenuAdapter(getActivity(), null);
        menuAdapter.setOnItemClickListener(new GalleryMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenuItem menuItem, int position, int itemPosition) {
                showLoading();
                requestData(true);
                hideMenuWindow();
                // itemPosition is the 1-based menu column (1 to 4) set in showMenuWindow, so the
                // titles index is 0 to 3.
                titles[itemPosition - 1] = menuItem.getTitle();
                initMenuData();
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // The filter grid uses four columns and measures its own full height so the drop-down
        // wraps its content.
        menu_view.setLayoutManager(new WCGridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        menu_view.setAdapter(menuAdapter);

        mAdapter = new GalleryListAdapter(getActivity(), null);
        mLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int[] lastVisibleItemPosition;
            int[] into = new int[2];

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getItemCount();

                // Returns one position per span; only index 1 (the second column) is read below,
                // so the array must hold at least two entries, which matches the two-span layout
                // manager.
                lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPositions(into);

                // The go-top button shows once the last visible position in the second column is
                // at or past the number of attached children, which is roughly when more than a
                // screenful has been scrolled.
                goTop.setVisibility(lastVisibleItemPosition[1] >= mLayoutManager.getChildCount() ? View.VISIBLE : View.GONE);
                // load the next page once the scroll passes a share of the loaded items
                if ((lastVisibleItemPosition[1] * 1.0f) / visibleItemCount >= (visibleItemCount <= 60 ? 0.4F : 0.75f) && dy > 0 && !isReqStart && mTotalPage >= mCurrentPage) {
                    requestData(false);
                }

            }
        });
    }

    /**
     * Rebuilds the menu list only when the gallery type has changed or the list is empty.
     * Otherwise it only refreshes labels and resets the highlight, which also undoes the red
     * pressed state after a menu closes.
     */
    protected void initMenuData() {

        if (mCurrentType != mGalleryType || menuItems == null || menuItems.isEmpty()) {
            mCurrentType = mGalleryType;
            switch (mGalleryType) {
                case 1:
                    menuItems = MenuUtil.getMTMenu(mMenuTypes);
                    break;
                case 2:
                    menuItems = MenuUtil.getTTMenu(mMenuTypes);
                    break;
                case 3:
                    menuItems = MenuUtil.getGZTMenu(mMenuTypes);
                    break;
                default:
                    Log.e(TAG, "mGalleryType switch IndexOutOf Case: " + mGalleryType);
                    break;
            }

            // mMenuTypes applies only to the first build; clearing it means a later rebuild for a
            // new type starts without the preset filter.
            mMenuTypes = null;
        }

        if (menuItems == null || menuItems.isEmpty()) {
            menu_layout.setVisibility(View.GONE);
            return;
        } else {
            menu_layout.setVisibility(View.VISIBLE);
        }


        // At most four menu columns exist. A list with more than four entries only logs an error,
        // leaves visibility as it was, and the label loop below still stops at four.
        switch (menuItems.size()) {
            case 0:
                menu_1.setVisibility(View.GONE);
                menu_2.setVisibility(View.GONE);
                menu_3.setVisibility(View.GONE);
                menu_4.setVisibility(View.GONE);
                break;
            case 1:
                menu_1.setVisibility(View.VISIBLE);
                menu_2.setVisibility(View.GONE);
                menu_3.setVisibility(View.GONE);
                menu_4.setVisibility(View.GONE);
                break;
            case 2:
                menu_1.setVisibility(View.VISIBLE);
                menu_2.setVisibility(View.VISIBLE);
                menu_3.setVisibility(View.GONE);
                menu_4.setVisibility(View.GONE);
                break;
            case 3:
                menu_1.setVisibility(View.VISIBLE);
                menu_2.setVisibility(View.VISIBLE);
                menu_3.setVisibility(View.VISIBLE);
                menu_4.setVisibility(View.GONE);
                break;
            case 4:
                menu_1.setVisibility(View.VISIBLE);
                menu_2.setVisibility(View.VISIBLE);
                menu_3.setVisibility(View.VISIBLE);
                menu_4.setVisibility(View.VISIBLE);
                break;
            default:
                Log.e(TAG, "initMenuData() switch IndexOutOf Case: " + menuItems.size());
                break;
        }

        for (int i = 0; i < menuItems.size() && i < 4; i++) {
            switch (i) {
                case 0:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            // A selected child with id 0 stands for the "all" entry, so the column
                            // shows the parent title; otherwise it shows the selected child's
                            // title. With no selected child the label keeps its previous text.
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                tv_item_menu_1.setText((menuItems.get(i).getTitle()));
                            } else {
                                tv_item_menu_1.setText((menuItems.get(i).getChildes().get(j).getTitle()));
                            }
                            break;
                        }
                    }
                    tv_item_menu_1.setTextColor(Color.BLACK);
                    tv_item_menu_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 1:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                tv_item_menu_2.setText((menuItems.get(i).getTitle()));
                            } else {
                                tv_item_menu_2.setText((menuItems.get(i).getChildes().get(j).getTitle()));
                            }
                            break;
                        }
                    }
                    tv_item_menu_2.setTextColor(Color.BLACK);
                    tv_item_menu_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 2:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                tv_item_menu_3.setText((menuItems.get(i).getTitle()));
                            } else {
                                tv_item_menu_3.setText((menuItems.get(i).getChildes().get(j).getTitle()));
                            }
                            break;
                        }
                    }
                    tv_item_menu_3.setTextColor(Color.BLACK);
                    tv_item_menu_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                case 3:
                    for (int j = 0; j < menuItems.get(i).getChildes().size(); j++) {
                        if (menuItems.get(i).getChildes().get(j).isSelected()) {
                            if (menuItems.get(i).getChildes().get(j).getId() == 0) {
                                tv_item_menu_4.setText((menuItems.get(i).getTitle()));
                            } else {
                                tv_item_menu_4.setText((menuItems.get(i).getChildes().get(j).getTitle()));
                            }
                            break;
                        }
                    }
                    tv_item_menu_4.setTextColor(Color.BLACK);
                    tv_item_menu_4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_30_normal, 0);
                    break;
                default:
                    Log.e(TAG, "initMenuData() switch IndexOutOf Cased: " + i);
                    break;
            }
        }
    }

    private void hideAnimView() {
        mSwipeRefreshLayout.onFooterRefreshComplete();
        hideLoading();
    }

    View notDataView = null;

    /**
     * The empty view appears only for the first page (mCurrentPage 0) of the current gallery type,
     * so results of a type that is no longer current are ignored. Type 1 is a load failure and
     * type 2 is no results.
     */
    public void showNotDataView(int requestType, int type) {
        if (mCurrentPage == 0 && requestType == mGalleryType) {
            String msg = "";
            switch (type) {
                case 1:
                    msg = "\u5c0f\u72f8\u8dd1\u7684\u592a\u6162\u4e86\uff0c\u52a0\u8f7d\u56fe\u7247\u5931\u8d25\u3002\n\u70b9\u51fb\u52a0\u8f7d\u56fe\u7247";
                    break;
                case 2:
                    msg = "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u56fe\u7247";
                    break;
            }
            // A ViewStub inflates only once, so the view is cached. The message text and the base
            // top margin are set on the first call only, so a later call with a different type
            // keeps the first message.
            if (notDataView == null) {
                notDataView = emptyView.inflate();
                TextView msgTv = (TextView) notDataView.findViewById(R.id.notFoundMassage);
                msgTv.setGravity(Gravity.CENTER);
                msgTv.setText(msg);
                View root = notDataView.findViewById(R.id.layout_notefound);
                root.setOnClickListener(menuListener);
                root.setBackgroundResource(R.color.white);
                FrameLayout.LayoutParams res1 = (FrameLayout.LayoutParams) notDataView.getLayoutParams();
                topMargin = res1.topMargin;
            }
            FrameLayout.LayoutParams res = (FrameLayout.LayoutParams) notDataView.getLayoutParams();
            // When the ad header is visible and measured, the empty view is pushed down by its
            // height so it does not cover the header.
            if (imgAdView != null && imgAdView.getVisibility() == View.VISIBLE && adBitHeight > 0) {
                res.setMargins(res.leftMargin, topMargin + adBitHeight, res.rightMargin, res.bottomMargin);
            } else {
                res.setMargins(res.leftMargin, topMargin, res.rightMargin, res.bottomMargin);
            }
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    int topMargin;


    public void hildeNotDataView() {
        if (notDataView != null) {
            notDataView.setVisibility(View.GONE);
        }
    }

    private View notNetView;

    public void showNotNetworkView(int requestType) {
        if (requestType == mGalleryType) {
            if (notNetView == null) {
                notNetView = networkView.inflate();
                View root = notNetView.findViewById(R.id.layout_not_network);
                root.setOnClickListener(menuListener);
                root.setBackgroundResource(R.color.white);
            }
            notNetView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNotNetworkView() {
        if (notNetView != null) {
            notNetView.setVisibility(View.GONE);
        }
    }

    private AnimationDrawable animLoad;

    public void showLoading() {
        if (animLoad == null) {
            animLoad = (AnimationDrawable) layout_loading.findViewById(R.id.loading_icon).getBackground();
        }
        layout_loading.setVisibility(View.VISIBLE);
        animLoad.start();
    }

    public void hideLoading() {
        if (animLoad != null) {
            animLoad.stop();
        }
        if (layout_loading != null) {
            layout_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when back closed the filter drop-down and the press was consumed here; true
     * lets the host handle back as usual.
     */
    public boolean onBackPressed() {
        if (menu_window_layout.getVisibility() == View.VISIBLE) {
            menu_window_layout.setVisibility(View.GONE);
            initMenuData();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initMenuData();
    }

    private void hideMenuWindow() {
        openedMenuPosition = -1;
        menu_window_layout.setVisibility(View.GONE);
    }

    private void showMenuWindow(final int type, final MenuItem item, int position) {
        menu_window_layout.setVisibility(View.VISIBLE);
        menuAdapter.setPosition(position);

        // Children are shown sorted by ascending id, so the id 0 entry, if present, comes first.
        // The sort changes the item's own child list in place.
        Collections.sort(item.getChildes(), new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem lhs, MenuItem rhs) {
                return lhs.getId() > rhs.getId() ? 1 : (lhs.getId() < rhs.getId() ? -1 : 0);
            }
        });

        menuAdapter.replaceAll(item.getChildes());
    }

    View.OnClickListener menuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_menu_1:
                    initMenuData();
                    // Tapping the column that is already open closes it; initMenuData before this
                    // restores every label to black with the normal arrow.
                    if (openedMenuPosition == 1) {
                        hideMenuWindow();
                        break;
                    }
                    openedMenuPosition = 1;
                    tv_item_menu_1.setTextColor(Color.RED);
                    tv_item_menu_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                    // Assumes at least one menu item; the column is only visible when it exists,
                    // but menuItems.get would throw otherwise.
                    showMenuWindow(mGalleryType, menuItems.get(0), 1);

                    break;
                case R.id.item_menu_2:
                    initMenuData();
                    if (openedMenuPosition == 2) {
                        hideMenuWindow();
                        break;
                    }
                    openedMenuPosition = 2;
                    tv_item_menu_2.setTextColor(Color.RED);
                    tv_item_menu_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                    showMenuWindow(mGalleryType, menuItems.get(1), 2);
                    break;
                case R.id.item_menu_3:
                    initMenuData();
                    if (openedMenuPosition == 3) {
                        hideMenuWindow();
                        break;
                    }
                    openedMenuPosition = 3;
                    tv_item_menu_3.setTextColor(Color.RED);
                    tv_item_menu_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                    showMenuWindow(mGalleryType, menuItems.get(2), 3);
                    break;
                case R.id.item_menu_4:
                    initMenuData();
                    if (openedMenuPosition == 4) {
                        hideMenuWindow();
                        break;
                    }
                    openedMenuPosition = 4;
                    tv_item_menu_4.setTextColor(Color.RED);
                    tv_item_menu_4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arroe_30_pressed, 0);
                    showMenuWindow(mGalleryType, menuItems.get(3), 4);
                    break;
                case R.id.btn_to_top:
                    // Up to 20 items scroll smoothly to the top; longer lists jump there at once
                    // to avoid a long animation.
                    if (mLayoutManager.getItemCount() <= 20) {
                        mRecyclerView.smoothScrollToPosition(0);
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                    break;
                case R.id.menu_window_layout:
                    initMenuData();
                    hideMenuWindow();
                    break;
                // Retry after no network: clears the in-flight flag first, otherwise
                // requestData(false) would be ignored. The not-found retry instead refreshes from
                // page 1.
                case R.id.layout_not_network:
                    isReqStart = false;
                    hildeNotDataView();
                    hideNotNetworkView();
                    showLoading();
                    requestData(false);
                    break;
                case R.id.layout_notefound:
                    isReqStart = false;
                    hildeNotDataView();
                    hideNotNetworkView();
                    showLoading();
                    requestData(true);
                    break;
            }

        }
    };

    /**
     * Grid layout manager that sizes itself to the full height of all rows, letting the drop-down
     * fit its content.
     */
    class WCGridLayoutManager extends GridLayoutManager {

        public WCGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);

            int width = View.MeasureSpec.getSize(widthSpec);

            if (getItemCount() > 0) {
                // Ceiling division: 9 items over 4 columns gives 3 rows.
                int rows = (getItemCount() + getSpanCount() - 1) / getSpanCount();

                int height = 0;
                int verticalPadding = getPaddingTop() + getPaddingBottom();
                height += verticalPadding;
                for (int i = 0; i < rows; i++) {
                    // Only the first item of each row is measured, so every row is assumed to be
                    // as tall as that item.
                    View child = recycler.getViewForPosition(getSpanCount() * i);
                    if (child != null) {
                        measureChildWithMargins(child, 0, 0);
                        int childHeight = child.getMeasuredHeight();
                        height += childHeight;
                        height += getTopDecorationHeight(child);
                        height += getBottomDecorationHeight(child);
                    }
                }
                setMeasuredDimension(width, height);
            } else {
                setMeasuredDimension(width, 0);
            }
        }
    }
}
