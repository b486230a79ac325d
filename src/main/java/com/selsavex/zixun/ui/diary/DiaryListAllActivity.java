package com.selsavex.zixun.ui.diary;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.zixun.adapter.CheckInDiaryListAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ActivityCallbacks;
import com.selsavex.zixun.AccountManager;
import com.selsavex.zixun.model.diary.LabelFilterParams;
import com.selsavex.zixun.model.diary.ZMDiaryListBean;
import com.selsavex.zixun.model.diary.ZMDiaryListResultEntity;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.model.meitu.LabelCategoryBean;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.InviteContract;
import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.GridItemDecoration;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class DiaryListAllActivity extends BaseActivity<DiaryPresenter> implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        PtrHandler, ActivityCallbacks.ActivityReadyListener,
        FilterCellLayout.TrianglesLayoutClickListener, InviteContract.View2 {

    private RecyclerView recyclerView;
    private CheckInDiaryListAdapter adapter;
    private FilterCellLayout filterLayout;
    private BackEnableNavigationDrawer drawer;
    private RecyclerView filterList;
    private BaseQuickAdapter filterAdapter;
    private List<LabelCategoryBean> categories;
    private PullToRefreshLayout refreshLayout;
    private List<LabelBean> currentLabels;
    private List<ZMDiaryListBean> diaryList = new ArrayList<>();
    private final HashMap<String, Object> requestParams = new HashMap<>();
    private int pageIndex = 0;
    protected int selectedTab;
    protected SparseArray<LabelBean> selectedLabels;
    OnItemClickListener tabItemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_all_list);
        initViews();
        initPresenter();
        // Called before initRecyclerView; the adapter is made before the request's answer comes
        // back on the main thread.
        loadDiaryList();
        initRecyclerView();
        initListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_all_list;
    }

    @Override
    public String getPageName() {
        return "page_diary_list";
    }

    public void initPresenter() {
        presenter = new DiaryPresenter(this);

        ((DiaryPresenter) presenter).loadLabels(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object object) {
                handleError((Error) object);
            }

            @Override
            public void onRemoteResultSuccess(Object object) {
                handleCategories((LabelListEntity) object);
            }

            public void handleError(Error error) {
            }

            public void handleCategories(LabelListEntity result) {
                categories = result.getCategories();
                setupFilterTabs(categories);
            }
        });
    }


    private void collectFilterParams() {
        List<LabelFilterParams> labelList = new ArrayList<>();
        // Throws if the labels request has not finished, because selectedLabels is only created in
        // setupFilterTabs.
        if (selectedLabels.size() > 0) {
            for (int i = 0; i < selectedLabels.size(); i++) {
                int index = selectedLabels.keyAt(i);
                // Tab index 1 is sent as the "area" string set in selectFilterLabel, not as a
                // label id, so it is left out of label_list.
                if (index == 1) {
                    continue;
                }
                LabelBean label = selectedLabels.get(index);
                // The SparseArray key is a tab position, which matches the index into categories
                // because setupFilterTabs adds one tab per category in order.
                LabelCategoryBean labelCategory = categories.get(index);
                LabelFilterParams params = new LabelFilterParams();
                params.setLabel_id(label.getLabelId());
                params.setCategory_id(labelCategory.getId());
                labelList.add(params);
            }
        }

        // Picking the first entry of tab 1 stores its name "全部" as the area; that value means no
        // area filter, so the key is dropped instead of sent.
        if (requestParams.get("area") != null && "全部".equals(requestParams.get("area"))) {
            requestParams.remove("area");
        }

        // Removing label_list when nothing is selected stops filters from an earlier request
        // staying in the shared map.
        if (labelList.size() > 0) {
            requestParams.put("label_list", labelList);
        } else {
            requestParams.remove("label_list");
        }
    }

    /**
     * Sends the shared requestParams, so any filters that collectFilterParams left in the map go
     * out with every page.
     */
    private void loadDiaryList() {
        requestParams.put("page_index", pageIndex);
        requestParams.put("page_size", 10);
        requestParams.put("user_id", AccountManager.getUserId());

        ((DiaryPresenter) presenter).loadDiaryList(requestParams, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object object) {
                handleError((Error) object);
            }

            @Override
            public void onRemoteResultSuccess(Object object) {
                handleDiaryList((ZMDiaryListResultEntity) object);
            }

            public void handleError(Error error) {
                hideLoading();
                adapter.loadMoreFail();
                refreshLayout.refreshComplete();
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_common_empty_page);
                }
            }

            public void handleDiaryList(ZMDiaryListResultEntity result) {
                hideLoading();
                adapter.loadMoreComplete();
                refreshLayout.refreshComplete();
                if (result.isSuccess()) {
                    // Page 0 replaces the list (first load or pull to refresh); later pages are
                    // appended so existing rows keep their positions.
                    if (pageIndex == 0) {
                        diaryList.clear();
                        diaryList.addAll(result.getRecords());
                        adapter.notifyDataSetChanged();
                        // Fewer than page_size (10) records means the server has no more pages, so
                        // load more is turned off.
                        if (result.getRecords().size() < 10) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // Notify only the appended range, from the old size to the new size, so
                        // earlier rows are not rebound.
                        int s = diaryList.size();
                        diaryList.addAll(result.getRecords());
                        int e = diaryList.size();
                        adapter.notifyItemRangeInserted(s, e - s);
                        if (result.getRecords().size() < 10) {
                            adapter.loadMoreEnd();
                        }
                    }
                }

                // Checked on success and on failure, so an empty result swaps the loading view for
                // the empty page.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_common_empty_page);
                }
            }
        });
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        filterList = (RecyclerView) findViewById(R.id.filter_list);
        findViewById(R.id.linear_layout1).setOnClickListener(this);
        findViewById(R.id.linear_layout2).setOnClickListener(this);
        filterList.setHasFixedSize(false);
        filterList.setLayoutManager(new GridLayoutManager(this, 4));
        filterLayout = (FilterCellLayout) findViewById(R.id.trianglesLayout);
        filterLayout.setEnabled(true);
        drawer = (BackEnableNavigationDrawer) findViewById(R.id.id_drawer_layout);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        filterList.addItemDecoration(new GridItemDecoration(getResources(), 4, R.dimen.dp14, true));
    }

    private void initRecyclerView() {
        this.adapter = new CheckInDiaryListAdapter(diaryList);
        adapter.setEmptyView(new JiaLoadingView(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) == null) {
                    return;
                }

                if (adapter.getItem(position) instanceof ZMDiaryListBean) {
                    ZMDiaryListBean entity = (ZMDiaryListBean) adapter.getItem(position);
                    startActivity(DiaryDetailActivity.createIntent(getContext(), entity.getId()));
                }
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    protected void setupFilterTabs(List<LabelCategoryBean> labelCategories) {
        filterLayout.addTabs(labelCategories.size());
        selectedLabels = new SparseArray<>(labelCategories.size());

        for (int i = 0; i < labelCategories.size(); i++) {
            LabelCategoryBean category = labelCategories.get(i);
            LabelBean allLabel = new LabelBean();
            allLabel.setLabelId("");
            allLabel.setLabelName("全部");
            // The "全部" entry is inserted at position 0 only for non-empty categories;
            // selectFilterLabel treats position 0 as clearing the tab's selection.
            if (!category.getLabelList().isEmpty()) {
                // This changes the category's own label list, so calling this method twice would
                // add a second "全部" entry.
                category.getLabelList().add(0, allLabel);
            }

            ((FilterCellLayout.Tab) filterLayout.getTabs().get(i)).setIcon(new FilterCellDrawable(getResources().getDimensionPixelSize(R.dimen.dp8), getResources().getDimensionPixelSize(R.dimen.dp4))).setText(category.getName());
        }
        filterLayout.setDrawerLayout(drawer);
        // The drawer stays locked closed so it opens only through the filter tabs, not by a swipe.
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.drawer.setDrawerListener(filterLayout);
        filterLayout.resetTabState();
    }

    private void initListeners() {
        filterLayout.setTrianglesLayoutClickListener(this);
        findViewById(R.id.ibtn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        refreshLayout.setPtrHandler(ptrHandler);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the refresh layout, adapter, drawer and filter tabs keep no
        // reference to this destroyed activity.
        if (null != refreshLayout) {
            refreshLayout.setPtrHandler(null);
        }
        if (null != adapter) {
            adapter.setOnLoadMoreListener(null, null);
            recyclerView.setAdapter(null);
            adapter = null;
        }
        refreshLayout = null;
        if (null != drawer) {
            drawer.setDrawerListener(null);
        }
        if (null != filterLayout) {
            filterLayout.setTrianglesLayoutClickListener(null);
        }
    }

    /**
     * This is the handler attached to refreshLayout; the activity's own PtrHandler methods below
     * are not the ones registered.
     */
    PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull to refresh resets paging so the response replaces the list instead of adding
            // to it.
            pageIndex = 0;
            if (null != recyclerView) {
                recyclerView.scrollToPosition(0);
            }
            loadDiaryList();
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Completes at once without loading; the registered refresh path is ptrHandler.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is raised before the request; a failed request rolls it back.
        pageIndex = pageIndex + 1;
        loadDiaryList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onActivityReady() {
    }

    @Override
    public void onTrianglesTabViewClickToOpen(FilterCellLayout.TrianglesTabView trianglesTabView) {
        // The tab position is saved before the null check so later taps use the current tab.
        selectedTab = trianglesTabView.getTab().getPosition();

        // Labels have not loaded yet, so there is nothing to show in the drawer.
        if (categories == null) {
            return;
        }

        currentLabels = new ArrayList<>();
        currentLabels.addAll(categories.get(selectedTab).getLabelList());

        // Grid rows for 4 columns, rounded up: 9 labels give 3 rows, 8 labels give 2.
        int lineCount = (currentLabels.size() % 4 == 0) ? currentLabels.size() / 4 : currentLabels.size() / 4 + 1;
        //设置滑动选择菜单高度
        ViewGroup.LayoutParams lp = filterList.getLayoutParams();
        // Height is 32dp per row, 15dp gap above, between and below rows, plus 15dp more; 3 rows
        // give 32*3 + 15*4 + 15 = 171dp before conversion to pixels.
        lp.height = (ScreenUtils2.dp2px(32.0F) * lineCount) + (ScreenUtils2.dp2px(15.0F) * (lineCount + 1)) + ScreenUtils2.dp2px(15.0F);
        filterList.setLayoutParams(lp);

        // Removes the listener from the previous opening so one tap does not run the handler more
        // than once.
        filterList.removeOnItemTouchListener(tabItemClickListener);
        tabItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilterLabel(position);
                collectFilterParams();
                drawer.closeDrawer(Gravity.TOP);
                // autoRefresh goes through ptrHandler, which resets pageIndex to 0 and loads with
                // the new filters.
                refreshLayout.autoRefresh();
            }
        };
        filterList.addOnItemTouchListener(tabItemClickListener);

        filterAdapter = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.grid_row_meitu_filter_item_layout, categories.get(selectedTab).getLabelList()) {
            @Override
            public void convert(BaseViewHolder helper, LabelBean item) {
                bindLabel(helper, item);
            }

            protected void bindLabel(BaseViewHolder helper, LabelBean labelBean) {
                helper.setText(R.id.row_name, labelBean.getLabelName());
                // A saved choice marks the matching label; with none, the "全部" row at position 0
                // is marked as the default.
                if (selectedLabels.get(selectedTab) != null) {
                    helper.itemView.setSelected(selectedLabels.get(selectedTab).equals(labelBean));
                } else {
                    if (helper.getLayoutPosition() == 0) {
                        helper.itemView.setSelected(true);
                    }
                }
            }
        };
        filterList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }


    protected void selectFilterLabel(int position) {
        // Tab 1 sends its choice by name under "area", including "全部", which collectFilterParams
        // then removes.
        if (selectedTab == 1) {
            requestParams.put("area", currentLabels.get(position).getLabelName());
        }
        // Position 0 clears this tab's choice and puts the category name back on the tab.
        if (position == 0) {
            selectedLabels.delete(selectedTab);
            ((FilterCellLayout.Tab) filterLayout.getTabs().get(selectedTab)).setText(categories.get(selectedTab).getName());
        } else {
            selectedLabels.put(selectedTab, currentLabels.get(position));
            ((FilterCellLayout.Tab) filterLayout.getTabs().get(selectedTab)).setText(currentLabels.get(position).getLabelName());
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.linear_layout1:
                tracker.trackEvent("diary_list_sheji", getPageName(), null);
                UrlRouter.openUrl(getContext(), "https://h5.m.example/page/zxtt/sheji/");
                break;
            case R.id.linear_layout2:
                tracker.trackEvent("diary_list_baojia", getPageName(), null);
                UrlRouter.openUrl(getContext(), "https://h5.m.example/page/zxtt/baojia/");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
