package com.selsavex.zixun.ui.cases;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.GsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.CaseListPresenter;
import com.selsavex.zixun.CaseListView;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.util.CountFormat;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.cases.CaseAlbumBean;
import com.selsavex.zixun.model.cases.CaseAlbumResultEntity;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.selsavex.zixun.model.cases.CaseListCategoryLabelEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.model.cases.CaseListParamsBean;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.widget.cases.DesignerListLabelSelectView;
import com.selsavex.zixun.widget.cases.DesignerListSelectBar;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 案例列表
 */

@Instrumented
public class CaseListActivity extends BaseActivity<CaseListPresenter> implements DesignerListSelectBar.OnClickPositionListener
    , DesignerListLabelSelectView.OnLabelSelectListener, CaseListView {


    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.ibtn_back)
    public ImageButton ibtnBack;
    @BindView(R.id.ibtn_right)
    public ImageView ibtnRight;
    @BindView(R.id.topbar)
    public RelativeLayout topbar;
    @BindView(R.id.select_bar)
    public DesignerListSelectBar selectBar;
    @BindView(R.id.labels)
    public DesignerListLabelSelectView labelSelectView;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.refresh_layout)
    public JiaPullRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView caseListView;
    @BindView(R.id.banner_list)
    public RecyclerView bannerList;


    public List<CaseListParamsBean> selectedLabelParams = new ArrayList<>();
    public HashMap<Integer, CaseLabelBean> selectedLabels = new HashMap<>();

    public int verticalOffset;
    public int sortType;
    public int pageIndex;

    public BaseQuickAdapter bannerAdapter;

    public static void reloadCases(CaseListActivity activity) {
        activity.loadCaseList();
    }

    @Override
    public String getPageId() {
        return "page_design_case_list";
    }

    @Override
    public void initViews() {
        LocationHelper.getInstance().locateCity(info -> {
            if (info != null) {
                info.getCityName();
            }
        });

        presenter = new CaseListPresenter(this);
        selectBar.setDesignListLabelSelectView(labelSelectView);
        selectBar.setOnClickPositionListener(this);
        labelSelectView.setOnLabelSelectListener(this);

        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onAppBarOffsetChanged(layout, verticalOffset));

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The page index is reset before reloading, so the response is treated as page 0
                // and replaces the list rather than appending to it.
                pageIndex = 0;
                caseListView.smoothScrollToPosition(0);
                // Load-more is switched back on because an earlier loadMoreEnd leaves it disabled
                // once the last page has been reached.
                caseAdapter.getLoadMoreModule().setEnableLoadMore(true);
                reloadCases(CaseListActivity.this);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the inner content allows it and the app bar is
                // fully expanded, which means a vertical offset of 0.
                return super.checkCanDoRefresh(frame, content, header) && verticalOffset == 0;
            }
        });

        initAdapters();
    }

    @Override
    public void initData() {
        loadLabels();
        loadBanners();
        loadCaseList();
    }

    @Override
    public void labelSelectBarClose() {
        if (null != selectBar) {
            selectBar.initAnim(null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectBar = null;
        labelSelectView = null;
    }

    @Override
    public void onSelectValue(int index, CaseLabelBean labelBean) {
        selectBar.initAnim(null, null);
        selectBar.setIndexValue(index, labelBean.getLabelName());
        // Indexes 0 to 2 are label filters; any higher index is the sort selector, and its label
        // name picks sortType.
        if (index < 3) {
            // The request parameters are rebuilt from every stored selection, so a later filter
            // choice never drops an earlier one.
            selectedLabelParams.clear();
            selectedLabels.put(index, labelBean);
            for (Map.Entry<Integer, CaseLabelBean> entry : selectedLabels.entrySet()) {
                CaseLabelBean bean = entry.getValue();
                // An id of 0 is skipped, so it sends no filter for that category. An example is
                // the "全部" entry added in bindLabelCategories, which never gets an id set.
                if (bean.getId() == 0) continue;
                selectedLabelParams.add(new CaseListParamsBean(bean.getId() + "", bean.getCategoryId()));
            }
        } else {
            switch (labelBean.getLabelName()) {
                case "收藏最多":
                    // An unknown label name leaves sortType at its current value.
                    sortType = 6;
                    break;
                case "最近更新":
                    sortType = 7;
                    break;
                case "默认排序":
                    sortType = 0;
                    break;
                default:
                    break;
            }
        }
        // Refreshing runs onRefreshBegin, which resets pageIndex to 0 and reloads with the new
        // parameters.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onTopBar() {
        appbar.setExpanded(false);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_right:
                startActivity(UserManager.isLogin() ? MyCollectionActivity.newIntentWithTitle(this, "整屋案例") : LoginByPhoneActivity.createIntent(this));
                break;
            default:
                break;
        }
    }

    private void loadMoreCases() {
        loadCaseList();
    }

    /**
     * page_index starts at 0 and goes up by one after each non-empty successful page. The page
     * size is fixed at 10, and the same 10 is the threshold used for loadMoreEnd.
     */
    public HashMap<String, Object> getCaseListParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("sort", sortType);
        params.put("city", UserManager.getCity());
        // label_info_list is omitted entirely when no filter is selected.
        if (!selectedLabelParams.isEmpty()) {
            params.put("label_info_list", selectedLabelParams);
        }
        return params;
    }

    public final void loadCaseList() {
        ((CaseListPresenter) presenter).fetchCaseList(getCaseListParams(), new RemoteRequest.ResultCallback2<CaseListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CaseListEntity caseListEntity) {

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                // Both the refresh indicator and the load-more indicator are stopped before the
                // status is checked, so a non-success reply does not leave either one spinning.
                caseAdapter.getLoadMoreModule().loadMoreComplete();
                if ("success".equals(caseListEntity.getStatus())) {
                    if (null == caseListEntity.getRecords() || caseListEntity.getRecords().isEmpty()) {
                        // An empty first page clears stale rows from an earlier filter. An empty
                        // later page only marks the end of the list.
                        if (pageIndex == 0) {
                            caseAdapter.getData().clear();
                            caseAdapter.notifyDataSetChanged();
                        }
                        caseAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        if (pageIndex == 0) {
                            caseAdapter.replaceData(caseListEntity.getRecords());
                            // Fewer than 10 rows on a page means no further page exists. For
                            // example, 7 rows ends paging at once, while 10 rows allows another
                            // request.
                            if (caseAdapter.getData().size() < 10) {
                                caseAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            caseAdapter.addData(caseListEntity.getRecords());
                            if (caseListEntity.getRecords().size() < 10) {
                                caseAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                        // pageIndex only goes up when rows actually arrive, so a failed or empty
                        // response fetches the same page again next time.
                        pageIndex++;
                    }
                }
                // The empty page replaces the JiaLoadingView placeholder only when there is still
                // no data. This also covers a response whose status is not success.
                if (caseAdapter.getData().size() == 0) {
                    caseAdapter.setEmptyView(R.layout.layout_case_list_empty_page);
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                caseAdapter.getLoadMoreModule().loadMoreComplete();
                if (caseAdapter.getData().size() == 0) {
                    caseAdapter.setEmptyView(R.layout.layout_case_list_empty_page);
                }
            }

        });
    }

    public final void loadLabels() {
        ((CaseListPresenter) presenter).fetchLabels(new RemoteRequest.ResultCallback2<CaseListLabelEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CaseListLabelEntity caseListLabelEntity) {
                // selectBar is set to null in onDestroy, so a response that arrives after
                // destruction is dropped here.
                if (selectBar != null) {
                    bindLabelCategories(caseListLabelEntity.getLabelCategoryList());
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }


    public final void loadBanners() {
        ((CaseListPresenter) presenter).fetchBanners(new RemoteRequest.ResultCallback2<CaseAlbumResultEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CaseAlbumResultEntity data) {
                if ("success".equals(data.getStatus())) {
                    // Banners are appended and never replaced, because this method only runs from
                    // initData.
                    bannerAdapter.addData(data.getRecords());
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    public BaseQuickAdapter caseAdapter;

    public final void initAdapters() {
        bannerAdapter = new BaseQuickAdapter<CaseAlbumBean, BaseViewHolder>(R.layout.item_cases_list_banner) {

            @Override
            public void convert(BaseViewHolder helper, CaseAlbumBean item) {
                helper.setText(R.id.tv, item.getTitle() + "");
                // Color.parseColor throws IllegalArgumentException on a null or malformed font
                // colour.
                helper.setTextColor(R.id.tv, Color.parseColor(item.getFontColor()));
                ((JiaSimpleDraweeView) helper.getView(R.id.img_banner)).setImageUrl(item.getImage().getUrl());

            }
        };
        bannerList.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener((adapter, view, position) -> onBannerClick(adapter, view, position));


        caseAdapter = new CaseItemAdapter();
        caseListView.setAdapter(caseAdapter);
        // The loading view is the first empty view. It is swapped for the empty-page layout after
        // the first response that leaves the list empty.
        caseAdapter.setEmptyView(new JiaLoadingView(this));
        // Loading the next page starts when 5 items remain below the visible area.
        caseAdapter.getLoadMoreModule().setPreLoadNumber(5);
        caseAdapter.setOnItemClickListener((adapter, view, position) -> onCaseItemClick(adapter, view, position));
        caseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreCases());
    }

    /**
     * The adapter implements LoadMoreModule so that BaseQuickAdapter creates the load-more module
     * that getLoadMoreModule returns.
     */
    public class CaseItemAdapter extends BaseQuickAdapter<CaseItemBean, BaseViewHolder> implements LoadMoreModule {

        public CaseItemAdapter() {
            super(R.layout.list_row_case_item_layout);
        }

        @Override
        public void convert(BaseViewHolder helper, CaseItemBean item) {
            // The divider is hidden only on the first row. indexOf runs a linear search with
            // equals, so a duplicate item matches its first occurrence.
            helper.setVisible(R.id.v_line, getData().indexOf(item) != 0);
            ((JiaSimpleDraweeView) helper.getView(R.id.img_show)).setImageUrl(item.getCaseCoverImage());
            helper.setText(R.id.tv_title, item.getTitle());
            // Area, house type and style are joined with " | " and empty parts are skipped. For
            // example, an empty area with "3室" and "现代" gives " | 3室 | 现代".
            String label = new StringBuffer().append((TextUtils.isEmpty(item.getArea()) ? "" : item.getArea()))
                    .append(TextUtils.isEmpty(item.getHouseType()) ? "" : " | " + item.getHouseType())
                    .append((TextUtils.isEmpty(item.getHouseStyle()) ? "" : " | " + item.getHouseStyle())).toString();
            helper.setText(R.id.tv_label, label);
            helper.setText(R.id.tv_looks, CountFormat.abbreviate(item.getPageView()));
            JiaSimpleDraweeView userHeader = (JiaSimpleDraweeView) helper.getView(R.id.img_heard);
            CollectView collectView = (CollectView) helper.getView(R.id.v_collect);
            collectView.setCollectState(item.isHasCollected());
            // The collect key is paired with the fixed type value 24.
            collectView.setEntity(item.getDesignCaseId() + "", 24);
            collectView.setText(CountFormat.abbreviate(item.getCollectCount()));
            helper.getView(R.id.parent);
            // The listener is replaced on every bind, so a recycled view only updates the item it
            // is currently showing.
            collectView.setOnCollectedStateListener(new CollectView.CollectStateListener() {
                @Override
                public void onCollected() {
                    //收藏操作
                    item.setHasCollected(true);
                    // The count is changed locally by one in each direction, and the displayed
                    // text is refreshed straight away.
                    item.setCollectCount(item.getCollectCount() + 1);
                    collectView.setText(CountFormat.abbreviate(item.getCollectCount()));
                }

                @Override
                public void onUncollected() {
                    //取消收藏操作
                    item.setHasCollected(false);
                    item.setCollectCount(item.getCollectCount() - 1);
                    collectView.setText(CountFormat.abbreviate(item.getCollectCount()));
                }
            });

            ImageView img_type = helper.getView(R.id.img_type);
            // The view is reset on every bind so a recycled row does not keep an icon. When an
            // item is both new and 3D, the 3D icon wins because it is set last.
            img_type.setVisibility(View.INVISIBLE);
            if (item.isIsNewToday()) {
                img_type.setVisibility(View.VISIBLE);
                img_type.setBackgroundResource(R.drawable.icon_case_type_new);
            }
            if (item.isIs3d()) {
                img_type.setVisibility(View.VISIBLE);
                img_type.setBackgroundResource(R.drawable.icon_case_type_3d);
            }
            userHeader.setImageUrl(item.getDesignerPhotoUrl());
            helper.setText(R.id.tv_name, item.getDesignerName());
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }
    }

    private void onCaseItemClick(BaseQuickAdapter adapter, View view, int position) {
        CaseItemBean item = (CaseItemBean) caseAdapter.getItem(position);
        if (item == null) return;
        startActivity(NCaseDetailActivity.Companion.createIntent(this, item.getDesignCaseId()));
    }

    private void onBannerClick(BaseQuickAdapter adapter, View view, int position) {
        CaseAlbumBean item = (CaseAlbumBean) bannerAdapter.getItem(position);
        if (item == null) return;
        Router.open(this, item.getLink());
        if (tracker != null) {
            ObjectInfo info = new ObjectInfo();
            info.put("action_object_id", position);
            tracker.track("design_case_list_banner_click", getPageId(), info);
        }
    }

    /**
     * Each non-empty category gets a leading "全部" entry, and every label is tagged with its
     * category id. The list is then cached under "labels".
     */
    public void bindLabelCategories(List<CaseListCategoryLabelEntity> labelInfoList) {
        if (null != labelInfoList && !labelInfoList.isEmpty()) {
            for (int i = 0; i < labelInfoList.size(); i++) {
                CaseListCategoryLabelEntity bean = labelInfoList.get(i);
                List<CaseLabelBean> beans = bean.getLabelList();
                if (null != beans && !beans.isEmpty()) {
                    CaseLabelBean all = new CaseLabelBean();
                    all.setLabelName("全部");
                    // The entry is inserted into the list returned by getLabelList, so that list
                    // must allow add at index 0.
                    beans.add(0, all);
                    for (CaseLabelBean info : beans) {
                        info.setCategoryId(bean.getId());
                    }
                }
            }
            ImageFileUtils2.saveToCache(this, JsonUtils.toJson(labelInfoList), "labels");
        }
        // The label data always comes from the cache, so an empty or missing response falls back
        // to labels saved earlier, when there are any.
        String cache = ImageFileUtils2.readFromCache(this, "labels");
        if (!TextUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            List<CaseListCategoryLabelEntity> list = (List<CaseListCategoryLabelEntity>) GsonInstrumentation.fromJson(gson, cache, new TypeToken<List<CaseListCategoryLabelEntity>>() {
            }.getType());
            if (null != list && !list.isEmpty()) {
                selectBar.setLabelData(list);
            }
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_case_list;
    }
}
