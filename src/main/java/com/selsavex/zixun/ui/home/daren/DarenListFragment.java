/*
 * Shows a paged list of recommended users, narrowed to a category when the fragment arguments
 * carry one. initData reads the category and requests the first page, and the adapter's load-more
 * listener requests each later page. Results arrive through the ResultCallback methods. These
 * append to the users list the adapter was built over and advance pageIndex, so the next request
 * asks for the following page.
 */
package com.selsavex.zixun.ui.home.daren;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class DarenListFragment extends BaseViewFragment<DarenListPresenter> implements TaskSource.ResultCallback<RecmdUserEntity, Error>, DarenContract.DarenListView {

    /**
     * Index of the next page to request. It grows by one only after a successful response and is
     * never reset here, so after an error the same page is requested again.
     */
    private int pageIndex = 0;

    DarenListAdapter adapter;
    private JiaLoadingView loadingView;
    private View emptyView;
    private RecyclerView recyclerView;
    List<RecmdUserBean> users = new ArrayList<>();
    String categoryId;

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
        recyclerView.setHasFixedSize(true);
        // The adapter is built over users, so rows change only when that list is changed and a
        // notify call follows.
        adapter = new DarenListAdapter(R.layout.layout_userinfo_item_small, users);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadUsers(buildRequestParams(), DarenListFragment.this);
            }
        }, recyclerView);
        loadingView = (JiaLoadingView) findView(R.id.loading_view);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
        }
        presenter = new DarenListPresenter(this);
        presenter.loadUsers(buildRequestParams(), this);
    }

    /**
     * With pageIndex 2 and no category, this yields page_index 2 and page_size 10; category_id is
     * added only when it is non-empty.
     */
    public HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("category_id", categoryId);
        }
        return params;
    }

    public void onDataLoaded(RecmdUserEntity data) {
        adapter.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
        // pageIndex is never reset in this class, so the clear runs only on the first response.
        if (pageIndex == 0)
            users.clear();
        int startPosition = users.size();
        List<RecmdUserBean> fetchedMessages = data.getRecords();
        int itemCount = 0;
        if (fetchedMessages != null && !fetchedMessages.isEmpty()) {
            itemCount = fetchedMessages.size();
            users.addAll(fetchedMessages);
        } else {
            // A missing or empty page marks loading as finished in the adapter.
            adapter.loadMoreEnd();
        }
        // Example: with 10 users already shown and a page of 10 arriving, startPosition is 10 and
        // rows 10 to 19 are announced as inserted.
        if (itemCount > 0)
            adapter.notifyItemRangeInserted(startPosition, itemCount);
        if (users.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        pageIndex += 1;

    }

    public void onLoadError(Error e) {
        adapter.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
        // Existing rows stay; the empty view appears only if nothing has been loaded yet.
        if (users.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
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
