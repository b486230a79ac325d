package com.selsavex.zixun.ui.cases;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.cases.CaseItemBean;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.cases.presenter.CaseFilterContract;
import com.selsavex.zixun.ui.cases.presenter.MyCaseListPresenter;
import com.selsavex.zixun.ui.component.CollectView;
import com.selsavex.zixun.ui.mine.EmptyCollectView;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.util.UrlUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CaseListFragment extends BaseRefreshListFragment<CaseItemBean, MyCaseListPresenter>
        implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, CaseFilterContract.CaseFilterView {

    /**
     * Stays true until the first refreshFromStart(), so the first visible refresh triggers the
     * refresh layout instead of requesting directly.
     */
    private boolean firstLoad = true;

    public static CaseListFragment newInstance() {
        CaseListFragment fragment = new CaseListFragment();
        return fragment;
    }


    @Override
    public void refreshFromStart() {
        firstLoad = false;
        // Page index 0 makes handleSuccess replace the list with setNewData instead of appending.
        mPageIndex = 0;
        requestCaseList();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(o()));

        LinearItemDecoration decoration = new LinearItemDecoration(ah_(), R.color.color_divider, R.dimen.dp1, R.dimen.dp13, 1);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CaseItemBean data = mAdapter.getItem(position);
                if (data != null) {
                    switch (view.getId()) {
                        case R.id.row_btn1:
                            // An empty designer id leaves the designer parameter blank; non-empty
                            // ids are URL-encoded before being appended.
                            UrlRouter.open(o(), "http://m.decor-portal.example/page/zxtt/sheji/?comp=&designer=" + (TextUtils.isEmpty(data.getDesignerId()) ? "" : UrlUtils.encode(data.getDesignerId())));
                            break;
                        case R.id.row_image:
                            a(CaseDetailActivity.createIntent(o(), String.valueOf(data.getDesignCaseId())));
                            break;

                    }
                }
            }
        });


        mAdapter = new BaseQuickAdapter(R.layout.list_row_favorite_case_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (CaseItemBean) item);
            }

            protected void bindItem(final BaseViewHolder viewHolder, final CaseItemBean item) {
                JiaPortraitView portraitView = viewHolder.getView(R.id.row_portrait);
                portraitView.setPortraitUrl(item.getDesignerPhotoUrl(), ScreenUtils.dp2px(24.0F), ScreenUtils.dp2px(24.0F));

                viewHolder.setText(R.id.row_name, item.getDesignerName());

                // Image width is the screen width minus 26dp, and height is width / 1.665; for
                // example, a 1080px width with 26dp = 78px gives 1002 x 601.
                int wh = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(26.0F);

                viewHolder.addOnClickListener(R.id.row_btn1);
                viewHolder.addOnClickListener(R.id.row_image);

                JiaSimpleDraweeView simpleDraweeView = viewHolder.getView(R.id.row_image);
                simpleDraweeView.setImageUrl(item.getImage().getUrl(),
                        wh, (int) (wh / 1.665f));

                viewHolder.setText(R.id.row_title, item.getTitle());

                List<String> tags = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getArea())) {
                    tags.add(item.getArea());
                }

                if (!TextUtils.isEmpty(item.getHouseType())) {
                    tags.add(item.getHouseType());
                }

                if (!TextUtils.isEmpty(item.getHouseStyle())) {
                    tags.add(item.getHouseStyle());
                }

                // row_des is only set when there is at least one tag; for example, area "90㎡" and
                // style "modern" give "90㎡ | modern".
                if (!tags.isEmpty()) {
                    viewHolder.setText(R.id.row_des, TextUtils.join(" | ", tags));
                }

                viewHolder.setText(R.id.row_count, CountFormat.abbreviate(item.getPageView()));
                final CollectView collectView = viewHolder.getView(R.id.row_btn2);
                collectView.setEntity(String.valueOf(item.getDesignCaseId()), 24);
                collectView.setCollectState(item.isHasCollected());
                // A zero collect count shows the literal label instead of "0".
                collectView.setText(item.getCollectCount() > 0 ? CountFormat.abbreviate(item.getCollectCount()) : "收藏");
                collectView.setOnCollectedStateListener(new CollectView.CollectStateListener() {
                    @Override
                    public void onCollected() {
                        item.setHasCollected(true);
                        item.setCollectCount(item.getCollectCount() + 1);
                        collectView.setText(CountFormat.abbreviate(item.getCollectCount()));
                    }

                    @Override
                    public void onCancelled() {
                        // Uncollecting removes the row from this list. The item's own flags are
                        // not updated, since the row is gone.
                        remove(viewHolder.getAdapterPosition());
                    }
                });
                viewHolder.setGone(R.id.row_icon1, item.isIs3d());
            }
        };
        mAdapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        mAdapter.setLoadMoreView(new CommonLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Only full onChanged notifications refresh the empty view; item-range inserts and
        // removals do not call updateEmptyView.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyCaseListPresenter(this);
    }

    @Override
    public void onVisibleRefresh() {
        super.onVisibleRefresh();
        // The first visible refresh goes through the refresh layout; later ones reset to page 0
        // and reload directly.
        if (firstLoad) {
            mRefreshLayout.e();
        } else {
            refreshFromStart();
        }
    }

    @Override
    public HashMap<String, Object> getFilterParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_index", mPageIndex);
        // Pages are fixed at 10 items, and page_index is read at request time, so it must be
        // current before loadMyCases runs.
        map.put("page_size", 10);
        return map;
    }

    @Override
    protected String getPageName() {
        return "page_my_collection_case";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_recyclerview;
    }

    private void requestCaseList() {
        ((MyCaseListPresenter) mPresenter).loadMyCases(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object obj) {
                handleFailure((Error) obj);
            }

            @Override
            public void onRemoteResultSuccess(Object obj) {
                handleSuccess((CaseListEntity) obj);
            }

            public void handleSuccess(CaseListEntity data) {
                // The refresh spinner is stopped on both success and failure, so a finished
                // request never leaves it running.
                if (mRefreshLayout.c()) {
                    mRefreshLayout.d();
                }
                if (data.getRecords() != null && !data.getRecords().isEmpty()) {
                    mAdapter.setEnableLoadMore(true);
                    // Page 0 replaces the data, while later pages append. mPageIndex only advances
                    // when records arrived, so an empty page retries the same index.
                    if (mPageIndex == 0) {
                        mAdapter.setNewData(data.getRecords());
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(data.getRecords());
                    }
                    mPageIndex++;
                } else {
                    // An empty result after page 0 marks the end of loading; an empty first page
                    // clears the list so the empty view can show.
                    if (mPageIndex > 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            public void handleFailure(Error error) {
                if (mRefreshLayout.c()) {
                    mRefreshLayout.d();
                }
                if (mAdapter != null) {
                    mAdapter.loadMoreComplete();
                    // After a failure load-more stays off until a later success turns it back on.
                    mAdapter.setEnableLoadMore(false);
                }
            }
        });
    }


    private void updateEmptyView() {
        // An empty list shows the "no collections" view. Otherwise the loading view is restored
        // for the next time the data is cleared.
        if (mAdapter.getData().size() < 1) {
            EmptyCollectView emptyView = new EmptyCollectView(q());
            emptyView.setType(1);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_btn:
                a(CaseListActivity.createIntent(o()));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadMoreRequested() {
        requestCaseList();
    }
}
