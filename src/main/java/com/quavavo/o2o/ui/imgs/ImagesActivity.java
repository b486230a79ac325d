package com.quavavo.o2o.ui.imgs;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.ui.imgs.adapter.ImageItemListener;
import com.quavavo.o2o.ui.imgs.adapter.TypeFilterAdapter;
import com.quavavo.o2o.ui.imgs.entity.ImageEntity;
import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//图库列表
public class ImagesActivity extends HeadActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.a {
    @LayoutView(R.id.images_type_layout)
    View imagesTypeLayout;
    ImageItemListener adapter;
    private TypeFilterAdapter typeAdapter;
    StaggeredGridLayoutManager staggeredLayoutManager;

    private View notNetView;
    @LayoutView(R.id.include_loading)
    private View loadingView;
    volatile int totalCount; //总记录数
    volatile int totalDatas;
    private AppConfig appConfig;
    Advertising advertising;
    private int notFoundTopMargin;
    boolean isLoadingTab2;               //是否正在加载tab2
    boolean isLoadingTab1;               //是否正在加载tab1
    private AnimationDrawable loadingAnimation;//loading动画
    @LayoutView(R.id.image_gotop)
    ImageView gotopView;
    ImageView adView;

    @LayoutView(R.id.images_bt)
    private RadioGroup tabGroup;
    @LayoutView(R.id.left_bt)
    private RadioButton leftButton;
    @LayoutView(R.id.right_bt)
    private RadioButton rightButton;
    @LayoutView(R.id.images_back)
    private View backView;
    @LayoutView(R.id.images_share)
    private View shareView;

    @LayoutView(R.id.type_1)
    private View type1Layout;
    @LayoutView(R.id.type_1_iv)
    private ImageView type1Icon;
    @LayoutView(R.id.type_1_tv)
    private TextView type1Text;

    @LayoutView(R.id.type_2)
    private View type2Layout;
    @LayoutView(R.id.type_2_iv)
    private ImageView type2Icon;
    @LayoutView(R.id.type_2_tv)
    private TextView type2Text;

    @LayoutView(R.id.type_3)
    private View type3Layout;
    @LayoutView(R.id.type_3_iv)
    private ImageView type3Icon;
    @LayoutView(R.id.type_3_tv)
    private TextView type3Text;

    @LayoutView(R.id.type_4)
    private View type4Layout;
    @LayoutView(R.id.type_4_iv)
    private ImageView type4Icon;
    @LayoutView(R.id.type_4_tv)
    private TextView type4Text;

    @LayoutView(R.id.images_RecyclerView)
    RecyclerView imagesRecyclerView;
    @LayoutView(R.id.images_type_rv)
    private RecyclerView imagesTypeRv;
    @LayoutView(R.id.swipeRefresh)
    private SwipeRefreshLayout swipeRefresh;

    private final String tag = "ImagesActivity";

    int adHeight = 0;

    volatile int tabType = 1;    // 1或2
    /**
     * Slots 0-3 hold the filter tags sent for tab 1 and slots 4-7 those for tab 2. Slot i-1 pairs
     * with filter id i, as used by resetFilterViews and showFilterPopup.
     */
    String[] requestTags = new String[8];  // 1-4位置为tab1的，5-8位置为tab2的
    String[] selectedTags = new String[8];
    /**
     * Each load captures one of these timestamps. A response is applied only while its timestamp
     * still matches, so a newer refresh silently discards older replies.
     */
    long lastTab1RequestTime = 0;
    long lastTab2RequestTime = 0;

    /**
     * The page counters are incremented before a request and decremented when it fails or returns
     * nothing, so the next load asks for the same page again. A value of 0 means the tab has no
     * loaded page, which gates the not-found view.
     */
    int page2 = 0;
    int page1 = 0;
    List<ImageEntity> tab1Data = new ArrayList<>();
    List<ImageEntity> tab2Data = new ArrayList<>();

    /**
     * Values 1-4 name the header column whose filter popup is open, the same for both tabs. The
     * popup id adds 4 on tab 2, so column 1 is popup 1 or 5.
     */
    int openedFilterType = 0;   //0未打开或空   1/5位置  2/6位置  3/7位置    4/8位置
    View notFoundView = null;

    /**
     * Static helpers that let the closure classes reach private state. Each setter resets one
     * field and returns the value it just stored (0 or false).
     */
    static void access$6000(ImagesActivity activity, int type, int reason) {
        activity.showNotFound(type, reason);
    }

    static int access$8400(ImagesActivity activity) {
        activity.openedFilterType = 0;
        return 0;
    }

    static int access$8700(ImagesActivity activity) {
        activity.page1 = 0;
        return 0;
    }

    static boolean access$8800(ImagesActivity activity) {
        activity.isLoadingTab1 = false;
        return false;
    }

    static int access$8900(ImagesActivity activity) {
        activity.page2 = 0;
        return 0;
    }

    static boolean access$9000(ImagesActivity activity) {
        activity.isLoadingTab2 = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        LayoutViewHelper.initLayout(this);
        this.activity = this;

        shareView.setVisibility(View.GONE);

        resetFilterViews();

        tabGroup.setOnCheckedChangeListener(this);
        gotopView.setOnClickListener(this);
        gotopView.setVisibility(View.GONE);
        gotopView.getDrawable().setAlpha(160);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type3Layout.setOnClickListener(this);
        type4Layout.setOnClickListener(this);
        backView.setOnClickListener(this);
        swipeRefresh.setOnFooterListener(this);
        swipeRefresh.setCanRefresh(false);
        swipeRefresh.setCanLoading(true);  //只需要加载  暂时不需要下啦刷新

        appConfig = AppConfig.getInstance();
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        imagesRecyclerView.setLayoutManager(staggeredLayoutManager);
        adapter = new ImageItemListener(activity);

        // The cached advertisement is optional. A missing entry, unparsable JSON, or an empty
        // image or link all leave adView null, and no header is added.
        String cache = appConfig.getString(appConfig.getKeyPrefix() + "-OtherBlock-" + String.valueOf(1478));
        if (!TextUtils.isEmpty(cache)) {
            try {
                advertising = JSON.parseObject(cache, Advertising.class);
            } catch (Exception e) {
                // 解析失败时不显示广告
            }
            if (advertising != null && !TextUtils.isEmpty(advertising.getImg()) && !TextUtils.isEmpty(advertising.getLink())) {
                adView = new ImageView(ImagesActivity.this);
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(layoutParams);
                adView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adView.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
                // The header is added before the adapter is attached to the RecyclerView below.
                adapter.addHeaderView(adView);

                ImageLoader.load(ImagesActivity.this, advertising.getImg(), adView, R.drawable.ic_default,
                        R.drawable.ic_default, new ImagesActivityClosure5(this));
            }
        }
        imagesRecyclerView.setAdapter(adapter);

        typeAdapter = new TypeFilterAdapter(activity);
        imagesTypeRv.setAdapter(typeAdapter);
        imagesTypeRv.setLayoutManager(new WrapContentGridLayoutManager(activity));

        imagesRecyclerView.a(new ImagesActivityClosure(this));

        adapter.setOnItemClickListener(new ImagesActivityClosure2(this));

        typeAdapter.setOnItemClickListener(new ImagesActivityClosure3(this));

        imagesTypeLayout.setOnClickListener(new ImagesActivityClosure4(this));

        // Integer.valueOf throws NumberFormatException on a non-numeric extra, which would abort
        // onCreate. Any value other than 1 is treated as tab 2 below.
        String intentType = getIntent().getStringExtra("tab_type");
        if (!TextUtils.isEmpty(intentType)) {
            tabType = Integer.valueOf(intentType);
        }

        // This only shows the offline view. Checking the button below fires onCheckedChanged,
        // which starts the first load, and requestList shows the offline view again if there is
        // still no network.
        if (!NetUtil.checkNet(activity)) {
            showNotNet(1);
        }
        if (tabType == 1) {
            leftButton.setChecked(true);
        } else {
            rightButton.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching tabs clears every overlay of the previous tab. The filter popup is closed, but
        // openedFilterType is left unchanged.
        stopRefresh();
        hideNotFound();
        hideNotNet();
        imagesTypeLayout.setVisibility(View.GONE);
        imagesRecyclerView.a();
        HashMap<String, String> hashMap = new HashMap<>();
        switch (checkedId) {
            case R.id.left_bt:
                hashMap.put("button_id", "MT");
                Tracker.trackUserAction("Images_title_click", hashMap);
                tabType = 1;
                // Data already loaded for a tab is reused without a request. Only an empty tab
                // gets a fresh timestamp, which invalidates any reply still pending for it.
                if (tab1Data.size() > 0) {
                    adapter.setType(tabType);
                    adapter.setData(tab1Data);
                } else {
                    adapter.clear();
                    lastTab1RequestTime = System.currentTimeMillis();
                    showLoading();
                    loadTab1(true, lastTab1RequestTime);
                }
                break;

            case R.id.right_bt:
                hashMap.put("button_id", "MT");
                Tracker.trackUserAction("Images_title_click", hashMap);
                tabType = 2;

                if (tab2Data.size() > 0) {
                    adapter.setType(tabType);
                    adapter.setData(tab2Data);
                } else {
                    adapter.clear();
                    lastTab2RequestTime = System.currentTimeMillis();
                    showLoading();
                    loadTab2(true, lastTab2RequestTime);
                }
                break;
        }

        resetFilterViews();
    }

    /**
     * Restores the header labels for the current tab. A column shows its selected tag or a default
     * name, and the fourth default differs by tab. All columns return to unhighlighted colour and
     * arrow, so at most one is marked after a click.
     */
    final void resetFilterViews() {
        int start, end;
        if (tabType == 1) {
            start = 1;
            end = 4;
        } else {
            start = 5;
            end = 8;
        }

        for (int i = start; i <= end; i++) {
            String tag = selectedTags[i - 1];
            switch (i) {
                case 1:
                case 5:
                    type1Text.setText(TextUtils.isEmpty(tag) ? "空间" : tag);
                    break;
                case 2:
                case 6:
                    type2Text.setText(TextUtils.isEmpty(tag) ? "局部" : tag);
                    break;
                case 3:
                case 7:
                    type3Text.setText(TextUtils.isEmpty(tag) ? "风格" : tag);
                    break;
                case 4:
                case 8:
                    type4Text.setText(TextUtils.isEmpty(tag) ? (tabType == 1 ? "颜色" : "户型") : tag);
                    break;
            }
        }

        type1Text.setTextColor(0xFF000000);
        type2Text.setTextColor(0xFF000000);
        type3Text.setTextColor(0xFF000000);
        type4Text.setTextColor(0xFF000000);

        type1Icon.setImageResource(R.drawable.arrow_30_normal);
        type2Icon.setImageResource(R.drawable.arrow_30_normal);
        type3Icon.setImageResource(R.drawable.arrow_30_normal);
        type4Icon.setImageResource(R.drawable.arrow_30_normal);
    }

    final void loadTab1(final boolean isRefresh, final long requestTime) {
        // Only one tab-1 request may be in flight. The flag is cleared in the callback, or in
        // requestList when it returns early with no network.
        if (isLoadingTab1) {
            return;
        }
        isLoadingTab1 = true;

        if (isRefresh) {
            page1 = 0;
        }
        page1++;
        requestList(1, requestTags, new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                hideLoading();
                isLoadingTab1 = false;

                Logger.debug("info", result.result);

                // A reply older than the latest refresh is dropped. isLoadingTab1 has already been
                // cleared above, so a new load can start.
                if (lastTab1RequestTime != requestTime) {
                    Logger.info(tag, "不同时间");
                    return;
                }

                String data = result.result;

                // With page1 back at 0, nothing was ever shown for this tab, so the failure is
                // shown in full. On later pages the data already on screen stays and the user can
                // retry by scrolling.
                if (!result.success() || TextUtils.isEmpty(data)) {
                    page1--;
                    if (page1 == 0) {
                        stopRefresh();
                        showNotFound(1, 2);
                    }
                    return;
                }

                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String count = jsonObject.getString("count");
                    // A count of "0" means no matches. page1 is reset only when nothing is cached,
                    // so showNotFound can show the message. A non-numeric count throws into the
                    // catch below.
                    if (!TextUtils.isEmpty(count)) {
                        Integer total = Integer.valueOf(count);
                        if (total != null && total == 0) {
                            if (tab1Data.size() == 0) {
                                page1 = 0;
                            }
                            showNotFound(1, 2);
                            return;
                        } else {
                            totalCount = total;
                        }
                    }
                    List<ImageEntity> list = JSON.parseArray(jsonObject.getString("list"), ImageEntity.class);

                    // An empty first page clears stale rows and shows not-found, but only if tab 1
                    // is still visible. An empty later page just rolls the counter back.
                    if (list == null || list.size() <= 0) {
                        if (page1 == 1) {
                            tab1Data.clear();
                            page1--;
                            if (ImagesActivity.this.tabType == 1) {
                                adapter.notifyDataSetChanged();
                                stopRefresh();
                                showNotFound(1, 2);
                            }
                        } else {
                            page1--;
                        }
                    } else {
                        // A refresh replaces the cached list, and paging appends to it. The
                        // adapter is updated only while this tab is visible, and otherwise it
                        // picks tab1Data up on the next tab switch.
                        if (isRefresh) {
                            tab1Data.clear();
                        }
                        tab1Data.addAll(list);
                        if (ImagesActivity.this.tabType == 1) {
                            adapter.setType(tabType);
                            if (isRefresh) {
                                adapter.setData(tab1Data);
                            } else {
                                adapter.addData(list);
                            }
                            stopRefresh();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors count as a failed page. Reason 1 is the "load failed, tap to
                    // retry" text.
                    page1--;
                    Logger.error(tag, e.getMessage(), e);

                    if (page1 == 0) {
                        stopRefresh();
                        showNotFound(1, 1);
                    }
                }
            }
        });
    }

    final void loadTab2(final boolean isRefresh, final long requestTime) {
        if (isLoadingTab2) {
            return;
        }
        if (isRefresh) {
            page2 = 0;
        }
        page2++;
        isLoadingTab2 = true;
        requestList(2, requestTags, new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                // Unlike tab 1, the loading animation is not hidden here before the staleness
                // check. It is hidden through stopRefresh on the paths below.
                isLoadingTab2 = false;

                if (lastTab2RequestTime != requestTime) {
                    return;
                }

                String data = result.result;

                Logger.debug("info", data);

                if (!result.success() || TextUtils.isEmpty(data)) {
                    page2--;
                    if (page2 == 0) {
                        stopRefresh();
                        showNotFound(2, 1);
                    }
                    return;
                }

                try {
                    JSONObject jsonObject = JSON.parseObject(data);

                    // "total" is optional, and a non-numeric value throws into the catch below.
                    String total = jsonObject.getString("total");
                    if (!TextUtils.isEmpty(total)) {
                        totalDatas = Integer.valueOf(total);
                    }
                    List<ImageEntity> list = JSON.parseArray(jsonObject.getString("datas"), ImageEntity.class);

                    if (list == null || list.size() <= 0) {
                        if (page2 == 1) {
                            tab2Data.clear();
                            page2--;
                            // tabType != 1 means tab 2 is the one on screen, so the shared adapter
                            // and overlays may be touched.
                            if (ImagesActivity.this.tabType != 1) {
                                adapter.notifyDataSetChanged();
                                stopRefresh();

                                if (page2 == 0) {
                                    showNotFound(2, 1);
                                }
                            }
                        } else {
                            page2--;
                        }
                    } else {
                        if (isRefresh) {
                            tab2Data.clear();
                        }
                        tab2Data.addAll(list);
                        if (ImagesActivity.this.tabType != 1) {
                            stopRefresh();
                            adapter.setType(tabType);
                            if (isRefresh) {
                                adapter.setData(tab2Data);
                            } else {
                                adapter.addData(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(tag, e.getMessage(), e);
                    page2--;
                    if (page2 == 0) {
                        stopRefresh();
                        showNotFound(2, 1);
                    }
                }
            }
        });
    }

    /**
     * 显示没有找到相关图片或加载数据失败
     *
     * @param type   1或2，所属tab
     * @param reason 1-加载失败  2-没有找到相关图片
     */
    private void showNotFound(int type, int reason) {
        // Shown only for the visible tab, and only while one of the two tabs has no loaded page.
        if ((page1 == 0 || page2 == 0) && type == tabType) {
            String mgs;
            switch (reason) {
                case 1:
                    mgs = "小狸跑的太慢了，加载图片失败。\n点击加载图片";
                    break;
                case 2:
                    mgs = "没有找到相关图片";
                    break;
                default:
                    mgs = "";
                    break;
            }

            if (notFoundView == null) {
                // The stub can inflate only once, so the view is kept and reused afterwards.
                notFoundView = ((ViewStub) findViewById(R.id.vs_not_data)).inflate();
                TextView notFoundMassage = (TextView) notFoundView.findViewById(R.id.notFoundMassage);
                notFoundMassage.setGravity(Gravity.CENTER);

                View notFoundLayout = notFoundView.findViewById(R.id.layout_notefound);
                notFoundLayout.setOnClickListener(ImagesActivity.this);
                notFoundLayout.setBackgroundResource(R.color.white);
                // The base top margin is read once from the layout. Later calls add adHeight to
                // this saved value, so the offset never accumulates across calls.
                notFoundTopMargin = ((RelativeLayout.LayoutParams) notFoundView.getLayoutParams()).topMargin;
            }
            ((TextView) notFoundView.findViewById(R.id.notFoundMassage)).setText(mgs);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) notFoundView.getLayoutParams();
            // Pushes the message below a visible ad header. For example, a 20px base margin with a
            // 300px ad gives 320px.
            if (adView != null && adView.getVisibility() == View.VISIBLE && adHeight > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, notFoundTopMargin + adHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, notFoundTopMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }

            notFoundView.setVisibility(View.VISIBLE);
        }
    }

    final void stopRefresh() {
        swipeRefresh.d();
        hideLoading();
    }

    private void requestList(int what, String[] tags, ApiResultListener<String> listener) {
        // With no network, the request is not sent. The loading flag cleared is the one for the
        // tab on screen, and the spinner is stopped.
        if (!NetUtil.checkNet(activity)) {
            showNotNet(what);
            if (tabType == 1) {
                isLoadingTab1 = false;
            } else {
                isLoadingTab2 = false;
            }
            stopRefresh();
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Builds a comma list from the four slots of the tab's group, index to index+3. For example,
        // slots {"A", null, "B", null} give ",A,B," and dropping the leading comma leaves "A,B,". With
        // all slots empty the result is "".
        if (tags != null) {
            sb.append(",");
            int index = 0;
            if (what != 1) index = 4;
            int r = index + 4;
            for (int i = index; i < r; i++) {
                String tag = tags[i];
                if (!TextUtils.isEmpty(tag)) {
                    sb.append(tag).append(",");
                }
            }
            sb.deleteCharAt(0);
        }

        JSONObject params = new JSONObject();
        params.put("m", "jia");
        params.put("c", "piclist_new_tags");
        boolean isShowDialog = false;
        switch (what) {
            case 1:
                params.put("a", "single_pic_api");
                params.put("tags", sb);
                params.put("size", 100);
                params.put("page", page1);
                // The full-screen spinner appears only for the first page of a visible, still
                // empty tab. Paging relies on the swipe footer instead.
                isShowDialog = (tabType == 1 && page1 == 1 && tab1Data.size() == 0);
                break;
            case 2:
                params.put("a", "find_list_by_tags_pinyin");
                params.put("tags", sb);
                params.put("page", page2);
                params.put("num", 20);
                isShowDialog = (tabType != 1 && page2 == 1 && tab2Data.size() == 0);
                break;
        }

        if (isShowDialog) {
            showLoading();
        } else {
            hideLoading();
        }

        // The StringBuilder is put into params as-is and serialised with toJSONString.
        ApiClient.request(activity, "zx/v2/tuku", params.toJSONString(), listener, String.class, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_gotop://返回顶部
                if (staggeredLayoutManager.v() <= 20) {
                    imagesRecyclerView.a(0);
                } else {
                    imagesRecyclerView.a();
                }
                break;
            case R.id.layout_not_network:
                // Both retry paths force a refresh. They clear the in-flight flag and set a new
                // timestamp so any pending reply is ignored.
                hideNotFound();
                hideNotNet();
                if (tabType == 1) {
                    isLoadingTab1 = false;
                    lastTab1RequestTime = System.currentTimeMillis();
                    loadTab1(true, lastTab1RequestTime);
                } else {
                    isLoadingTab2 = false;
                    lastTab2RequestTime = System.currentTimeMillis();
                    loadTab2(true, lastTab2RequestTime);
                }
                break;

            case R.id.layout_notefound:
                hideNotFound();
                hideNotNet();
                if (tabType == 1) {
                    isLoadingTab1 = false;
                    lastTab1RequestTime = System.currentTimeMillis();
                    loadTab1(true, lastTab1RequestTime);
                } else {
                    isLoadingTab2 = false;
                    lastTab2RequestTime = System.currentTimeMillis();
                    loadTab2(true, lastTab2RequestTime);
                }
                break;
            case R.id.type_1:
                // Tapping the open column again closes the popup. Tapping another column switches
                // the popup over to it.
                resetFilterViews();
                if (openedFilterType == 1) {
                    openedFilterType = 0;
                    imagesTypeLayout.setVisibility(View.GONE);
                } else {
                    type1Icon.setImageResource(R.drawable.arroe_30_pressed);
                    type1Text.setTextColor(0xffff0000);

                    showFilterPopup(tabType == 1 ? 1 : 5);
                    openedFilterType = 1;
                }
                break;
            case R.id.type_2:
                resetFilterViews();
                if (openedFilterType == 2) {
                    openedFilterType = 0;
                    imagesTypeLayout.setVisibility(View.GONE);
                } else {
                    type2Icon.setImageResource(R.drawable.arroe_30_pressed);
                    type2Text.setTextColor(0xffff0000);

                    showFilterPopup(tabType == 1 ? 2 : 6);
                    openedFilterType = 2;
                }
                break;
            case R.id.type_3:
                resetFilterViews();
                if (openedFilterType == 3) {
                    openedFilterType = 0;
                    imagesTypeLayout.setVisibility(View.GONE);
                } else {
                    type3Icon.setImageResource(R.drawable.arroe_30_pressed);
                    type3Text.setTextColor(0xffff0000);

                    showFilterPopup(tabType == 1 ? 3 : 7);
                    openedFilterType = 3;
                }
                break;
            case R.id.type_4:
                resetFilterViews();
                if (openedFilterType == 4) {
                    openedFilterType = 0;
                    imagesTypeLayout.setVisibility(View.GONE);
                } else {
                    type4Icon.setImageResource(R.drawable.arroe_30_pressed);
                    type4Text.setTextColor(0xffff0000);

                    showFilterPopup(tabType == 1 ? 4 : 8);
                    openedFilterType = 4;
                }
                break;
            case R.id.images_back:
                finish();
                break;
        }
    }

    private void showFilterPopup(int id) {
        List<String> datas = new ArrayList<>();
        // "不限" is always the first choice, and it is also what the adapter marks as selected when
        // no tag is stored.
        datas.add(0, "不限");
        typeAdapter.setType(id);

        String selected = "";
        switch (id) {
            case 1:
                datas.addAll(ImageTags.tab1Spaces.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 2:
                datas.addAll(ImageTags.tab1Parts.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 3:
                datas.addAll(ImageTags.tab1Styles.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 4:
                datas.addAll(ImageTags.tab1Colors.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 5:
                datas.addAll(ImageTags.tab2Spaces.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 6:
                datas.addAll(ImageTags.tab2Parts.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 7:
                datas.addAll(ImageTags.tab2Styles.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            case 8:
                datas.addAll(ImageTags.tab2Layouts.keySet());
                if (!TextUtils.isEmpty(selectedTags[id - 1])) {
                    selected = selectedTags[id - 1];
                }
                break;
            // For an unknown id, even "不限" is removed and the popup opens empty.
            default:
                datas.clear();
                break;
        }

        imagesTypeLayout.setVisibility(View.VISIBLE);
        typeAdapter.setSelected(TextUtils.isEmpty(selected) ? "不限" : selected);
        typeAdapter.setData(datas);
    }

    @Override
    public final void a() {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup first, and only then leaves the activity.
        if (imagesTypeLayout.getVisibility() == View.VISIBLE) {
            imagesTypeLayout.setVisibility(View.GONE);
            resetFilterViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏没有找到相关图片加载数据失败
     */
    final void hideNotFound() {
        if (notFoundView != null) {
            notFoundView.setVisibility(View.GONE);
        }
    }

    private void showNotNet(int what) {
        if (what == tabType) {
            if (notNetView == null) {
                notNetView = ((ViewStub) findViewById(R.id.vs_not_net)).inflate();
                View notLayout = notNetView.findViewById(R.id.layout_not_network);
                notLayout.setOnClickListener(this);
                notLayout.setBackgroundResource(R.color.white);
            }
            notNetView.setVisibility(View.VISIBLE);
        }
    }

    final void hideNotNet() {
        if (notNetView != null) {
            notNetView.setVisibility(View.GONE);
        }
    }

    /**
     * loading动画
     */
    private void showLoading() {
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) loadingView.findViewById(R.id.loading_icon).getBackground();
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    /**
     * loading动画
     */
    private void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Grid of 4 columns that measures its height from the laid-out rows, so the filter list wraps
     * its content.
     */
    final class WrapContentGridLayoutManager extends GridLayoutManager {
        public WrapContentGridLayoutManager(Context context) {
            super(context, 4, VERTICAL, false);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                              int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            // 获取宽度值
            int widthSize = View.MeasureSpec.getSize(widthSpec);

            int itemCount = Math.min(state.e(), v());
            if (itemCount > 0) {
                // Ceiling division by the span count. For example, 9 items in 4 columns give 3
                // rows.
                int rowCount = (itemCount + c() - 1) / c();
                int height = s() + u();
                // 按行累加每行第一个子项的高度
                for (int row = 0; row < rowCount; row++) {
                    // Only the first child of each row is measured, so every cell in a row is
                    // assumed to share that height.
                    View view = recycler.c(c() * row);
                    if (view != null) {
                        g(view);
                        height = height + view.getMeasuredHeight() + n(view) + o(view);
                    }
                }
                // 将计算结果传递回去并起作用
                g(widthSize, height);
            } else {
                g(widthSize, 0);
            }
        }
    }

}
