package com.selsavex.zixun.ui.home.homepage.fragment;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.CheckDecorationEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.home.homepage.DecorationProgressActivity;
import com.selsavex.zixun.ui.home.homepage.HomePageAdapter;
import com.selsavex.zixun.ui.home.homepage.HomePageContract;
import com.selsavex.zixun.ui.home.homepage.HomePagePresenter;
import com.selsavex.zixun.ui.home.parent.PullRefreshFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaNetWorkErrorView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home feed. Header rows are built from HomePageEntity, and headerCount counts them so scrolling
 * can tell headers from feed items.
 */
public class HomePageFragment extends PullRefreshFragment<HomePagePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener,
        HomePageContract.HomePageView {
    @BindView(R.id.pull_to_refresh_view)
    protected PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.image_view1)
    protected ImageView fabView;
    private JiaLoadingView loadingView;
    private JiaNetWorkErrorView errorView;
    private HomePageAdapter adapter;
    private boolean needsRefresh;
    private boolean hasMore;
    /**
     * Set to 1 when a tap on the coins row needs login first. openPendingCoins reads it and resets
     * it to -1 after login.
     */
    private int pendingAction;
    private Runnable loadMoreTask;
    private ArrayList<InformationEntity> items = new ArrayList<>();
    /**
     * Number of header rows at the top of items. The FAB stays hidden while the last visible row
     * is still a header.
     */
    private int headerCount;
    /**
     * checkDecoration runs after a home page load only while this is true.
     */
    private boolean checkDecorationPending;
    private HomePageEntity homePage;
    /**
     * The last stage in the list that has isIsSelected set. It supplies next_stage when the next
     * stage is posted.
     */
    private HomePageEntity.StageListBean selectedStage;

    @Override
    protected int getLayoutId() {
        return R.layout.home_page_fragment;
    }

    @OnClick(R.id.image_view1)
    void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPullRefresh() {
        loadHomePage();
    }

    @Override
    protected PullToRefreshLayout getRefreshLayout() {
        return pullToRefreshLayout;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadingView = new JiaLoadingView(getContext());
    }

    @Override
    protected void initData() {
        presenter = new HomePagePresenter(this);
        adapter = new HomePageAdapter(items);
        adapter.setOnLoadMoreListener(this);
        // The home page has no further page (hasMore stays false), so a load more ends at once
        // and gives pull to refresh back.
        loadMoreTask = new Runnable() {
            @Override
            public void run() {
                adapter.loadMoreEnd();
                pullToRefreshLayout.setEnabled(true);
            }
        };
        adapter.setEmptyView(loadingView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's data list, so it has to match the
                // header rows added in handleHomePage.
                InformationEntity informationEntity = HomePageFragment.this.adapter.getData().get(position);
                int itemType = informationEntity.getItemType();
                switch (itemType) {
                    // Item types 1 to 4 are feed entries. They are marked read and redrawn before
                    // the article or web page opens.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        informationEntity.setHasRead(true);
                        HomePageFragment.this.adapter.notifyItemChanged(position);
                        // Only entity type 1 with a modal type other than 2 opens the native
                        // article screen. Everything else opens the link in WebActivity.
                        if (informationEntity.getEntityType() == 1 && informationEntity.getModalType() != 2) {
                            HomePageFragment.this.o().startActivity(ArticleDetailActivity.createIntent(HomePageFragment.this.o(),
                                    informationEntity.getId(), informationEntity.getLink()));
                        } else {
                            WebActivity.start(HomePageFragment.this.o(), informationEntity.getLink());
                        }
                        break;
                    case 28:
                        HomePageAdapter.HomePageMutipleItem mutipleItem28 = (HomePageAdapter.HomePageMutipleItem) informationEntity;
                        // Request code 102 makes onActivityResult refresh the page, whatever the
                        // result code.
                        UrlRouter.openUrlForResult(getActivity(), null, mutipleItem28.getPageEntity().getUserMessage().getLink(), 102, HomePageFragment.this);
                        break;
                    case 25:
                        HomePageAdapter.HomePageMutipleItem homePageMutipleItem = (HomePageAdapter.HomePageMutipleItem) informationEntity;
                        UrlRouter.openUrl(getActivity(), homePageMutipleItem.getPageEntity().getCircle().getLink());
                        break;
                    case 26:
                        HomePageAdapter.HomePageMutipleItem pageMutipleItem = (HomePageAdapter.HomePageMutipleItem) informationEntity;
                        if (pageMutipleItem.getPageEntity().isHasLogin()) {
                            UrlRouter.openUrl(getActivity(), pageMutipleItem.getPageEntity().getCoins().getLink());
                        } else {
                            startActivity(LoginByPhoneActivity.createIntent(getContext()));
                            // open the coins page once the login succeeds
                            pendingAction = 1;
                        }
                        break;
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                InformationEntity informationEntity = HomePageFragment.this.adapter.getData().get(position);
                int itemType = informationEntity.getItemType();
                switch (itemType) {
                    case 25:
                        if (view.getId() == R.id.text_view5) {
                            HomePageAdapter.HomePageMutipleItem pageMutipleItem = (HomePageAdapter.HomePageMutipleItem) informationEntity;
                        }
                        break;
                    case 27:
                        int id = view.getId();
                        if (id == R.id.linear_layout || id == R.id.relative_layout1) {
                            // Request code 12 refreshes the page only when the result is
                            // RESULT_OK.
                            startActivityForResult(DecorationProgressActivity.createIntent(getActivity(), null), 12);
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the adapter position of the last child on screen. If the list has no
                // children, getChildAt gets -1.
                int position = recyclerView.getLayoutManager().getPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                // Example: with 3 headers, the FAB shows once the last visible position is 3 or
                // more.
                fabView.setVisibility(position < headerCount ? View.GONE : View.VISIBLE);
            }
        });
        recyclerView.setAdapter(adapter);
        loadHomePage();
    }

    @Override
    protected void onEvent(Object o) {
        if (o instanceof SwitchEvent) {
            boolean enable = ((SwitchEvent) o).getEnabled();
            // A refresh is needed when no page has loaded yet, or when the login state in the
            // event differs from what the loaded page assumed.
            needsRefresh = homePage == null || (enable ^ homePage.isHasLogin());
            if (enable) {
                openPendingCoins();
            }
        }
    }

    private void openPendingCoins() {
        if (pendingAction == 1 && homePage != null) {
            UrlRouter.openUrl(getActivity(), homePage.getCoins().getLink());
        }
        // Reset every time, so a stale request cannot open the coins page after a later login.
        pendingAction = -1;
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        // Refreshing in onResume, not from the event, means an update that arrives while the
        // fragment is hidden runs once it is shown again.
        if (needsRefresh) {
            refreshHomePage();
            needsRefresh = false;
        }
    }

    private void refreshHomePage() {
        recyclerView.scrollToPosition(0);
        // Posted so autoRefresh runs after the scroll and layout pass.
        pullToRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull to refresh stays off while more items are loading, so a refresh cannot clear the
        // list during the load.
        pullToRefreshLayout.setEnabled(false);
        // removeCallbacks drops a pending copy and returns true whether or not one was queued, so
        // the task is posted once.
        if (recyclerView.removeCallbacks(loadMoreTask)) {
            recyclerView.post(loadMoreTask);
        }
    }

    public void loadHomePage() {
        // Load more stays off until the header rows are rebuilt, so it cannot fire against the old
        // list.
        adapter.setEnableLoadMore(false);
        presenter.loadHomePage(new TaskSource.ResultCallback<HomePageEntity, Error>() {

            @Override
            public void onRemoteResultSuccess(HomePageEntity model) {
                handleHomePage(model);
            }

            public void handleHomePage(HomePageEntity result) {
                homePage = result;
                pullToRefreshLayout.refreshComplete();
                hasMore = false;
                headerCount = 0;
                // items is cleared and passed back to setNewData, so the adapter and the fragment
                // keep sharing one list.
                items.clear();
                adapter.setNewData(items);
                adapter.setEnableLoadMore(true);
                adapter.resetBoundFlags();
                if (result.getStageList() != null) {
                    for (HomePageEntity.StageListBean stageListBean : result.getStageList()) {
                        // No break, so if several stages are selected, the last one wins. If none
                        // is selected, the stage from an earlier load stays.
                        if (stageListBean.isIsSelected()) {
                            selectedStage = stageListBean;
                        }
                    }
                }
                // A tips string or a non-empty stage list adds the stage header, type 27.
                if (!TextUtils.isEmpty(result.getTips()) || (result.getStageList() != null && result.getStageList().size() > 0) ||
                        (result.getStageList() != null && result.getStageList().size() > 0)) {
                    // Header order: stage 27, banner 29, circle 25, user message 28, coins 26. The
                    // click handlers use these types.
                    headerCount++;
                    HomePageAdapter.HomePageMutipleItem mutipleItem = new HomePageAdapter.HomePageMutipleItem();
                    mutipleItem.setImgStyle(27);
                    mutipleItem.setPageEntity(result);
                    adapter.addData(mutipleItem);
                }
                if (result.getBannerList() != null && result.getBannerList().size() > 0) {
                    headerCount++;
                    HomePageAdapter.HomePageMutipleItem mutipleItem = new HomePageAdapter.HomePageMutipleItem();
                    mutipleItem.setImgStyle(29);
                    mutipleItem.setPageEntity(result);
                    adapter.addData(mutipleItem);
                }
                if (result.getCircle() != null) {
                    headerCount++;
                    HomePageAdapter.HomePageMutipleItem mutipleItem = new HomePageAdapter.HomePageMutipleItem();
                    mutipleItem.setImgStyle(25);
                    mutipleItem.setPageEntity(result);
                    adapter.addData(mutipleItem);
                }
                if (result.getUserMessage() != null) {
                    headerCount++;
                    HomePageAdapter.HomePageMutipleItem mutipleItem = new HomePageAdapter.HomePageMutipleItem();
                    mutipleItem.setImgStyle(28);
                    mutipleItem.setPageEntity(result);
                    adapter.addData(mutipleItem);
                }
                if (result.getCoins() != null) {
                    headerCount++;
                    HomePageAdapter.HomePageMutipleItem mutipleItem = new HomePageAdapter.HomePageMutipleItem();
                    mutipleItem.setImgStyle(26);
                    mutipleItem.setPageEntity(result);
                    adapter.addData(mutipleItem);
                }
                // The decoration check runs after the headers are built, so selectedStage is
                // current when the dialog asks to post the next stage.
                if (checkDecorationPending) {
                    checkDecoration();
                }
            }


            @Override
            public void onRemoteResultFail(Error error) {
                handleHomePageError(error);
            }

            public void handleHomePageError(Error error) {
                pullToRefreshLayout.refreshComplete();
                // The error view is created and set only once. Later failures reuse the view
                // already set.
                if (errorView == null) {
                    errorView = new JiaNetWorkErrorView(getContext());
                    errorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
                        @Override
                        public void refreshClick() {
                            refreshHomePage();
                        }
                    });
                    adapter.setEmptyView(errorView);
                }
            }
        });
    }

    private void checkDecoration() {
        presenter.checkDecoration(new TaskSource.ResultCallback<CheckDecorationEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CheckDecorationEntity model) {
                handleDecorationCheck(model);
            }

            public void handleDecorationCheck(CheckDecorationEntity result) {
                checkDecorationPending = false;
                // Only status code 500 prompts the user. Other codes do nothing and still clear
                // the pending flag.
                if (result.getStatusCode() == 500) {
                    AlertDialogHelper.showTwoButtonDialog(getActivity(), a(R.string.note), result.getMessage(),
                            a(R.string.yes), a(R.string.wait), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    submitNextStage();
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    AlertDialogHelper.getDialog().dismiss();
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }, false);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleDecorationError(error);
            }

            public void handleDecorationError(Error error) {

            }
        });
    }

    private void submitNextStage() {
        presenter.postNextStage(buildNextStageParams(), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity model) {
                handleNextStageSuccess(model);
            }

            public void handleNextStageSuccess(BaseEntity result) {
                // Reloading shows the new stage and runs checkDecoration again while the flag is
                // still set.
                refreshHomePage();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                handleNextStageError(error);
            }

            public void handleNextStageError(Error error) {

            }
        });
    }

    HashMap<String, Object> buildNextStageParams() {
        HashMap<String, Object> benchParams = new HashMap<>();
        if (selectedStage != null) {
            // If no stage is selected, the map is sent empty, with no next_stage.
            benchParams.put("next_stage", selectedStage.getNextStage());
        }
        return benchParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            refreshHomePage();
        }
        if (requestCode == 102) {
            refreshHomePage();
        }
    }
}
