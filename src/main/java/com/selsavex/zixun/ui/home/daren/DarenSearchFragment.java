/*
 * Searches recommended users by keyword and shows the results paged, with matches tinted by the
 * adapter. onQueryChanged starts each new query: it resets paging, passes the keyword to the
 * adapter and requests page 0. Load-more then requests later pages with the same keyword.
 * Responses arrive through the ResultCallback methods, which replace the list on page 0, append on
 * other pages, and then advance pageIndex.
 */
package com.selsavex.zixun.ui.home.daren;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.fragment.search.SearchKeywordView;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseViewFragment;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DarenSearchFragment extends BaseViewFragment<DarenListPresenter> implements SearchKeywordView, TaskSource.ResultCallback<RecmdUserEntity, Error>, DarenContract.DarenListView {

    private int pageIndex = 0;
    DarenListAdapter adapter;
    private JiaLoadingView loadingView;
    private View emptyView;
    private RecyclerView recyclerView;
    List<RecmdUserBean> users = new ArrayList<>();
    /**
     * Null until a query arrives; initData requests only when it is set, so the screen waits for
     * onQueryChanged.
     */
    String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daren_list;
    }

    @Override
    protected void initViews() {
        emptyView = findView(R.id.empty_layout);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources()
                , R.color.color_white, R.dimen.dp40, LinearLayoutManager.VERTICAL));
        adapter = new DarenListAdapter(R.layout.layout_userinfo_item, users);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadUsersByKeyword(buildRequestParams(), DarenSearchFragment.this);
            }
        });
        // Picks up a keyword that onQueryChanged stored before the views existed, while the
        // adapter was still null.
        adapter.setKeyword(keyword);
        loadingView = (JiaLoadingView) findView(R.id.loading_view);
    }

    @Override
    protected void initData() {
        presenter = new DarenListPresenter(this);
        if (keyword != null) {
            presenter.loadUsersByKeyword(buildRequestParams(), this);
        }
    }

    /**
     * The keyword is always put, even when null. For the third page of "sofa", this sends
     * page_index 2, page_size 10 and keyword sofa.
     */
    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("keyword", keyword);
        return params;
    }

    public void onDataLoaded(RecmdUserEntity data) {
        adapter.loadMoreComplete();
        // Page 0 means a new query, so the old results are dropped and the whole list is redrawn
        // instead of an inserted range.
        if (pageIndex == 0)
            users.clear();
        loadingView.setVisibility(View.GONE);
        int startPosition = users.size();
        List<RecmdUserBean> fetchedMessages = data.getRecords();
        int itemCount = 0;
        if (fetchedMessages != null && !fetchedMessages.isEmpty()) {
            itemCount = fetchedMessages.size();
            users.addAll(fetchedMessages);
        } else {
            adapter.loadMoreEnd();
        }
        if (pageIndex == 0)
            adapter.notifyDataSetChanged();
        else if (itemCount > 0)
            adapter.notifyItemRangeInserted(startPosition, itemCount);

        if (users.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        pageIndex += 1;

    }

    /**
     * Unlike the list fragment, a failure leaves the empty view as it was.
     */
    public void onLoadError(Error e) {
        adapter.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onQueryChanged(String question) {
        // Resetting to 0 makes the next response replace the current results instead of appending
        // to them.
        pageIndex = 0;
        keyword = question;
        // These null checks cover a query that arrives before initViews or initData has run; the
        // stored keyword is used once they do.
        if (adapter != null) {
            adapter.setKeyword(question);
            // Redraws the rows already shown so their tinting follows the new keyword before the
            // new results arrive.
            adapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            loadingView.setVisibility(View.VISIBLE);
            presenter.loadUsersByKeyword(buildRequestParams(), this);
        }
    }

    @Override
    public void setKeywords(List<String> strings) {

    }

    @Override
    public List<String> getKeywords() {
        return null;
    }

    @Override
    public void onRemoteResultFail(Error outcome) {
        onLoadError(outcome);
    }

    @Override
    public void onRemoteResultSuccess(RecmdUserEntity outcome) {
        onDataLoaded(outcome);
    }
}
