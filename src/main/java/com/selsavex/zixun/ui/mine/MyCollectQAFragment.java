package com.selsavex.zixun.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.model.mine.CollectQAListEntity;
import com.selsavex.zixun.model.qa.QAItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.mine.contract.CollectParamsProvider;
import com.selsavex.zixun.ui.mine.contract.CollectPresenter;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Collected Q&A list; same paging as the video list, with pageIndex as the next page to fetch.
 */
public class MyCollectQAFragment extends BaseRefreshListFragment<QAItemBean, CollectPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, CollectParamsProvider {

    protected int pageIndex = 0;
    protected int pageSize = 10;
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_fragment1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final LinearItemDecoration itemDecoration = new LinearItemDecoration(getResources(), R.color.color_divider, R.dimen.dp1, R.dimen.dp13, 1);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Presenter must exist before initAdapter wires load-more, which calls requestData.
        presenter = new CollectPresenter(this);
        initAdapter();
    }

    void initAdapter() {
        adapter = new BaseQuickAdapter(R.layout.item_my_collect_wenda) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (QAItemBean) item);
            }

            protected void bindItem(BaseViewHolder helper, QAItemBean qaItemBean) {

                SimpleDraweeView img = helper.getView(R.id.img);
                // Cover image is hidden when absent so the row collapses; views are recycled, so
                // both branches must set visibility.
                if (!TextUtils.isEmpty(qaItemBean.getAnswerCover())) {
                    img.setImageURI(qaItemBean.getAnswerCover());
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }

                helper.<SimpleDraweeView>getView(R.id.img_head).setImageURI(qaItemBean.getAnswerUserAvatar());
                helper.<TextView>getView(R.id.tv_title).setText(qaItemBean.getTitle());
                TextView tv_info = helper.getView(R.id.tv_info);
                helper.<TextView>getView(R.id.tv_name).setText(qaItemBean.getAnswerUserName());
                helper.<TextView>getView(R.id.tv_sub_title).setText(qaItemBean.getUserTags());
                ImageView imgDesign = helper.getView(R.id.img_design);
                // Answer text is shown trimmed to 3 lines, and hidden when empty, so a recycled
                // row never keeps an earlier answer.
                if (!TextUtils.isEmpty(qaItemBean.getAnswerContent())) {
                    tv_info.setVisibility(View.VISIBLE);
                    tv_info.setText(qaItemBean.getAnswerContent());
                    TextViewUtils.ellipsizeLines(tv_info, 3);
                } else {
                    tv_info.setVisibility(View.GONE);
                }
                // The designer badge depends only on a non-null designer id; an empty id still
                // shows it.
                if (qaItemBean.getDesignerId() != null) {
                    imgDesign.setVisibility(View.VISIBLE);
                    imgDesign.setBackgroundResource(R.drawable.icon_ifl_designer);
                } else {
                    imgDesign.setVisibility(View.GONE);
                }
            }
        };
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Switch between the empty page and the loading view whenever the data changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field so position maps to the shown data list.
                QAItemBean item = ((QAItemBean) MyCollectQAFragment.this.adapter.getData().get(position));
                startActivity(QADetailActivity.createIntent(getActivity(), item.getId()));
            }
        });
    }

    private void updateEmptyView() {
        if (adapter.getData().size() < 1) {
            final EmptyCollectView emptyCollectView = new EmptyCollectView(getActivity());
            emptyCollectView.setType(5);
            adapter.setEmptyView(emptyCollectView);
        } else {
            adapter.setEmptyView(new JiaLoadingView(mRecyclerView.getContext()));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads from the first page every time the page becomes visible.
        refreshData();
    }

    @Override
    protected void setUpListeners() {

    }


    public void requestData() {
        presenter.loadQuestions(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object data) {
                handleFailure((Error) data);
            }

            @Override
            public void onRemoteResultSuccess(Object data) {
                handleSuccess((CollectQAListEntity) data);
            }

            public void handleSuccess(CollectQAListEntity data) {
                // Stop the refresh spinner if it is still showing.
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                // Null or empty records: past page 0 this ends load-more; on page 0 it clears the
                // list so the empty view appears.
                if (data.getRecords() == null || data.getRecords().isEmpty()) {
                    if (pageIndex > 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Re-enable load-more, which a previous failure switched off.
                    adapter.setEnableLoadMore(true);
                    if (pageIndex == 0)
                        adapter.setNewData(data.getRecords());
                    else {
                        adapter.loadMoreComplete();
                        adapter.addData(data.getRecords());
                    }
                    // Page only advances on a non-empty result, so a failed or empty page is
                    // retried with the same index.
                    pageIndex++;
                }
            }

            // Failure leaves loaded data in place but disables load-more until a refresh or
            // success.
            public void handleFailure(Error error) {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.refreshComplete();
                if (adapter != null) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        return map;
    }

    @Override
    public void refreshData() {
        // pageIndex must be 0 before the request so the result replaces rather than appends.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    @Override
    public String getPageName() {
        return "page_my_collection_wenda";
    }
}
