package com.quavavo.o2o.ui.imgs.TuKu.view.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.controller.HTMLConst;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.init.LoadCollectTask;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.ui.common.WebBrowserFragment;
import com.quavavo.o2o.ui.common.WebBrowserInterface;
import com.quavavo.o2o.ui.imgs.TuKu.adapter.GalleryWaterfallsAdapter;
import com.quavavo.o2o.ui.imgs.TuKu.adapter.TypesAdapter;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IHandlerGallery;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.impl.GalleryHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.TuAd;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryActivity;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.util.HashMap;
import java.util.List;

/**
 * Waterfall gallery screen: two-column image grid, a category picker, empty and error overlays,
 * and an embedded web fragment for ad entries.
 */
public class GalleryActivity extends HeadActivity implements View.OnClickListener
    ,WebBrowserInterface
        ,IViewGalleryActivity {
    @LayoutView(R.id.images_type_layout)
    private View images_type_layout;

    @LayoutView(R.id.images_back)
    private View back;

    @LayoutView(R.id.swipeRefresh)
    private SwipeRefreshLayout swipeRefresh;
    @LayoutView(R.id.images_RecyclerView)
    private RecyclerView images_RecyclerView;
    private StaggeredGridLayoutManager gridLayoutManager;
    private GalleryWaterfallsAdapter galleayAdapter;

    @LayoutView(R.id.image_gotop)
    private ImageView gotop;

    @LayoutView(R.id.images_type_rv)
    private RecyclerView type_rv;
    private TypesAdapter typesAdapter;


    @LayoutView(R.id.include_loading)
    private View layout_loading;
    private AnimationDrawable animLoad;
    private View notNetView;


    private IHandlerGallery handler;

    private DataManager dataManager = DataManager.getInstance();
    @LayoutView(R.id.web_layout)
    private View web_layout;

    private Advertising ad;
    private ImageView img_ad_img;
    private FragmentManager fm;
    private WebBrowserFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mvp_gallery);
        LayoutViewHelper.initLayout(this);

        // Queues LoadCollectTask on the application context so the task does not hold this
        // activity.
        BackgroundTaskService.scheduleTask(getApplicationContext(),
                LoadCollectTask.class, null);

        initView();

        // Built after initView, so the handler sees views that are already bound.
        handler = new GalleryHandler(this, this);
        fm = getSupportFragmentManager();
    }

    private void initView() {
        web_layout.setOnClickListener(this);
        back.setOnClickListener(this);
        swipeRefresh.setCanRefresh(false);
        swipeRefresh.setPullEnable(true);

        findViewById(R.id.images_share).setVisibility(View.GONE);
        // Two vertical columns; the scroll listener below reads index 1 of the last-visible array,
        // so it depends on this span count.
        gridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        images_RecyclerView.setLayoutManager(gridLayoutManager);
        // Built with null data; rows come later through updataImg.
        galleayAdapter = new GalleryWaterfallsAdapter(activity, null);
        galleayAdapter.setOnChangeListener(new GalleryWaterfallsAdapter.onChangeListener() {
            @Override
            public void click(SimpleRecyclerAdapter.ViewHolder vh, GalleryEntity entity, int postion, IGalleryModel.GalleryType key) {

                // A holder with no entity is the ad header row added by initAdImg, so the click
                // goes to the stored ad link.
                if (vh.getEntity() == null) {
                    if (ad != null
                            && !TextUtils.isEmpty(ad.getLink())
                            && HandleUtil.handUri(activity, ad.getLink())) {
                        HashMap<String, String> extra = new HashMap<>();
                        // TT also reports "MT", so both types share one button id in tracking.
                        switch (entity.getGalleryType()) {
                            case MT:
                                extra.put("button_id","MT");
                                break;
                            case TT:
                                extra.put("button_id","MT");
                                break;
                            default:
                                extra.put("button_id","GZT");
                                break;
                        }
                        Tracker.trackUserAction("Image_promotion_click", extra);
                    }
                } else {
                    GalleryEntity galleryEntity = (GalleryEntity) vh.getEntity();
                        // Entries with state 3 open in the embedded web layer rather than going to
                        // the image browser.
                        if (galleryEntity.getImg_state() == 3) {
                            showAdFragment(galleryEntity);

                            if(!TextUtils.isEmpty(entity.getOthreTag())) {
                                Tracker.trackUserAction(entity.getOthreTag());
                            }
                        } else {
                            handler.clickImgJump(postion, galleryEntity);
                        }
                }
            }
        });
        // Must run before setAdapter, so the header view is already in the adapter when the list
        // first lays out.
        initAdImg();
        images_RecyclerView.setAdapter(galleayAdapter);
        images_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int[] lastVisibleItemPosition;
            int[] into = new int[2];

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reuses the two-element array to avoid allocating on every scroll event.
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPositions(into);
                int count = gridLayoutManager.getItemCount();
                // Go-to-top shows once the last visible index in column 1 is at or past the number
                // of attached children, roughly one screen down.
                gotop.setVisibility(lastVisibleItemPosition[1] >= gridLayoutManager.getChildCount() ? View.VISIBLE : View.GONE);

                // Prefetch point: with 40 items, index 16 gives 0.4 and triggers; above 60 items
                // it waits until 0.75 (90 of 120). Only downward scrolls count, so scrolling back
                // up never requests a page.
                float f = lastVisibleItemPosition[1] * 1.0f / count;
                if (f >= (count <= 60 ? 0.4f : 0.75f) && dy > 0) {
                    handler.reqNextPage();
                }
            }

        });

        gotop.setOnClickListener(this);

        //初始化分类数据
        typesAdapter = new TypesAdapter(activity, null);
        type_rv.setAdapter(typesAdapter);
        // Uses the wrap-height grid below, so the category list sizes itself to its rows.
        WCGridLayoutManager gridLayoutManager = new WCGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        type_rv.setLayoutManager(gridLayoutManager);

        //分类窗口的点击事件
        images_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images_type_layout.setVisibility(View.GONE);
                handler.cancelSelect();
            }
        });
        typesAdapter.setOnItemClickListener(new TypesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, SimpleRecyclerAdapter.ViewHolder<MenuItem> vh) {
                // Selection lives on the adapter's root MenuItem: clear the root, then mark only
                // the child whose id matches the tapped one.
                MenuItem menu = typesAdapter.getMenusTotal();
                menu.setSelected(false);
                MenuItem types = vh.getEntity();
                int sel = types.getId();
                List<MenuItem> childes = menu.getChildes();
                for (MenuItem m : childes) {
                    m.setSelected(sel == m.getId() ? true : false);
                }

                menu.setSelIndex(vh.getIndex());
                images_type_layout.setVisibility(View.GONE);
                handler.reqTypeUp();
            }
        });
    }

    /**
     * Any previous fragment is removed first, so at most one web fragment is ever attached. A null
     * entity only closes the layer.
     */
    private void showAdFragment(GalleryEntity galleryEntity) {
        if(fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }

        if(galleryEntity == null) {
            web_layout.setVisibility(View.GONE);
        } else {
            if(web_layout.getVisibility() != View.VISIBLE) {
                web_layout.setVisibility(View.VISIBLE);
            }

            fragment = new WebBrowserFragment();
            Bundle args = new Bundle();
            args.putString("quavavo_webview_url", galleryEntity.getUrl());
            args.putBoolean("html_title_enable", false);
            args.putBoolean(HTMLConst.EXTRAS.HTML_TITLE_BAR, true);
            args.putBoolean("JS_MEASURE_ENABLE", true);
            args.putBoolean("noPull", true);
            args.putBoolean("webViewTransparent", true);
            fragment.setArguments(args);
            fm.beginTransaction().replace(R.id.web_frame, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open ad layer before it leaves the screen.
        if(web_layout.getVisibility() == View.VISIBLE) {
            showAdFragment(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        switch (v.getId()) {
            //返回
            case R.id.images_back:
                finish();
                break;
            //重新加载图片
            case R.id.layout_not_data:
                handler.reqReLoad();
                break;
            //去顶部
            case R.id.image_gotop:
                // Smooth scrolling is used only for short lists (30 items or fewer); longer lists
                // jump, so the animation stays short.
                if (gridLayoutManager.getItemCount() <= 30) {
                    images_RecyclerView.smoothScrollToPosition(0);
                } else {
                    images_RecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.web_layout:
                showAdFragment(null);
                break;
            case R.id.layout_not_network:
                handler.reqReLoad();
                break;
            case R.id.layout_notefound:
                handler.reqReLoad();
                break;
            default:
                break;
        }
    }

    /**
     * Measured header height in pixels; 0 until the ad image has loaded.
     */
    private int adBitHeight = 0;
    private void initAdImg() {
        // The ad is cached per city under the city tag plus a fixed suffix. A blank value or bad
        // JSON leaves the list without a header.
        String cityTag_offimg = dataManager.readCityTag() + "-OtherBlock-1478";
        String img_adData = dataManager.readTempData(cityTag_offimg);
        if (!TextUtils.isEmpty(img_adData)) {
            try {
                ad = JSON.parseObject(img_adData, Advertising.class);
            } catch (Exception e) {
                return;
            }

            // The header is added only when both an image and a link exist, since a click needs
            // the link.
            if (ad != null && !TextUtils.isEmpty(ad.getImg()) && !TextUtils.isEmpty(ad.getLink())) {
                img_ad_img = new ImageView(this);
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                img_ad_img.setLayoutParams(lp);
                img_ad_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img_ad_img.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));

                galleayAdapter.addHeadView(img_ad_img);

                ImageLoader.loadImage(this, ad.getImg(), img_ad_img, R.drawable.ic_default, R.drawable.ic_default, new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageLoaded(boolean success, final Bitmap bitmap, int from) {
                        if (success) {
                            float dw = activity.getResources().getDisplayMetrics().widthPixels;
                            float w = bitmap.getWidth();
                            // Scales height to the screen width: a 540x270 image on a 1080-pixel
                            // screen becomes 540 pixels high.
                            final float v = dw * 1.0f / w * bitmap.getHeight();
                            // The load callback may come off the main thread, so the layout change
                            // is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams layoutParams = img_ad_img.getLayoutParams();
                                    layoutParams.height = Math.round(v);
                                    adBitHeight = layoutParams.height;

                                    img_ad_img.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showNotFountData(boolean isShow) {
        Log.d(TAG, "showNotFountData() called with: show = [" + isShow + "]");
        if (isShow) {
            // Clears every other overlay first, so only one message shows at a time.
            hideShowView();
            initNotDataView();
            // Both not-found and load-error share one stub view and change only the text.
            notFoundMassage.setText("没有找到相关图片");
            notDataView.setVisibility(View.VISIBLE);
        } else if (notDataView != null) {
            notDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetLoadError(boolean isShow) {
        Log.d(TAG, "showNetLoadError() called with: show = [" + isShow + "]");
        if (isShow) {
            hideShowView();
            initNotDataView();
            notFoundMassage.setText("小狸跑的太慢了，加载图片失败。\n点击加载图片");
            notDataView.setVisibility(View.VISIBLE);
        } else if (notDataView != null) {
            notDataView.setVisibility(View.GONE);
        }
    }

    private void hideShowView() {
        showNotFountData(false);
        showNetLoadError(false);
        showNotNet(false);
        showTypesWindow(false);
    }

    private View notDataView = null;
    private TextView notFoundMassage = null;

    /**
     * The stub is inflated once; the top margin is fixed on that first inflation, and only a
     * visible, measured ad header pushes it below the header.
     */
    private void initNotDataView() {

        if (notDataView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_not_data);
            notDataView = viewStub.inflate();
            notFoundMassage = (TextView) notDataView.findViewById(R.id.notFoundMassage);
            notFoundMassage.setGravity(Gravity.CENTER);
            View notFoundView = notDataView.findViewById(R.id.layout_notefound);
            notFoundView.setOnClickListener(this);
            notFoundView.setBackgroundResource(R.color.white);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) notDataView.getLayoutParams();

            if (img_ad_img != null  && img_ad_img.getVisibility() == View.VISIBLE && adBitHeight > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, adBitHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            }else {
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            }

            notDataView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showNotNet(boolean isShow) {
        Log.d(TAG, "showNotNet() called with: show = [" + isShow + "]");

        if (isShow) {
            if (notNetView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.vs_not_net);
                notNetView = viewStub.inflate();
                View notNetLayout = notNetView.findViewById(R.id.layout_not_network);
                notNetLayout.setOnClickListener(this);
                notNetLayout.setBackgroundResource(R.color.white);
            }
            notNetView.setVisibility(View.VISIBLE);
        } else if (notNetView != null) {
            notNetView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示分类窗口
     */
    @Override
    public void showTypesWindow(boolean isShow) {
        Log.d(TAG, "showTypesWindow() called with: show = [" + isShow + "]");
        images_type_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 正在加载……
     */
    @Override
    public void showLoding(boolean isShow) {
        // Ends the footer spinner and blocks pull-to-load while a load runs, so page requests
        // cannot overlap.
        if (!isShow) {
            swipeRefresh.onFooterRefreshComplete();
        }

        swipeRefresh.setCanLoading(!isShow);

        Log.d(TAG, "showLoding() called with: show = [" + isShow + "]");
        if (isShow) {
            if (animLoad == null) {
                // The animation is the background of the loading icon; it is looked up lazily the
                // first time loading is shown.
                animLoad = (AnimationDrawable) layout_loading.findViewById(R.id.loading_icon).getBackground();
            }
            layout_loading.setVisibility(View.VISIBLE);
            animLoad.start();
        } else {
            if (animLoad != null) {
                animLoad.stop();
            }

            if (layout_loading != null) {
                layout_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updataTypes(MenuItem typesList) {
        Log.d(TAG, "updataTypes() called with: item = [" + typesList + "]");
        typesAdapter.replaceData(typesList);
    }

    @Override
    public void updataImg(List<GalleryEntity> data, boolean clean) {
        Log.d(TAG, "updataImg() called with: data = [" + data + "], clean = [" + clean + "]");
        //显示数据
        galleayAdapter.replaceAll(data);
    }

    /**
     * 获取Activity
     */
    @Override
    public Activity getActivity() {
        return super.getActivity();
    }


    @Override
    public void lodingEnable(boolean b) {
        if(swipeRefresh != null) {
            swipeRefresh.setCanLoading(b);
        }
    }

    @Override
    public void back() {
        onBackPressed();
    }

    /**
     * An "enroll=true" query parameter turns off the inserted ad for later visits. A parse failure
     * is only logged, and back still runs.
     */
    @Override
    public void back(String url) {
        try {
            Uri uri = Uri.parse(url);
            String enrollParam = uri.getQueryParameter("enroll");
            if(TextUtils.equals(enrollParam, "true")) {
                //提交推广信息关闭推广启动广告
                TuAd.isInsertAd = false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        back();
    }

    @Override
    public boolean showBack() {
        // Hides the web fragment's own back button; this screen handles back itself.
        return false;
    }

    @Override
    public void backToUri(Uri url) {

    }

    /**
     * Grid manager that measures its full content height from the first child of each row, so a
     * wrap_content RecyclerView expands to show every row.
     */
    class WCGridLayoutManager extends GridLayoutManager {

        public WCGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);

            int itemCount = state.getItemCount();
            int itemCount3 = getItemCount();
            // Takes the smaller of the two counts, so it never asks the recycler for a position
            // beyond either.
            int itemCount2 = Math.min(itemCount, itemCount3);

            if (itemCount2 > 0) {

                // Ceiling division gives the row count: 9 items over 4 spans is 3 rows.
                int count = (itemCount2 + getSpanCount() - 1) / getSpanCount();
                int height = getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < count; i++) {

                    // Only the first cell of each row is measured, on the assumption that every
                    // cell in a row is the same height.
                    View child = recycler.getViewForPosition(i * getSpanCount());
                    if (child != null) {
                        measureChildWithMargins(child, 0, 0);
                        height += child.getMeasuredHeight();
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
