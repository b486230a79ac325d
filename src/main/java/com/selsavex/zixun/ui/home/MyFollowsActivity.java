package com.selsavex.zixun.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.AccountCategoryPresenter;
import com.selsavex.zixun.AccountCategoryView;
import com.selsavex.zixun.ColorDividerDecoration;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.daren.DarenListAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through followed users; pageIndex is the next page to request and only advances after a
 * page that returned at least one record.
 */
public class MyFollowsActivity extends BaseActivity<AccountCategoryPresenter> implements AccountCategoryView, RemoteRequest.ResultCallback2<RecmdUserEntity, Error> {

    @BindView(R.id.loading_view)
    public JiaLoadingView loadingView;

    @BindView(R.id.empty_layout)
    public View emptyView;

    @BindView(R.id.more_daren)
    public View moreDarenView;

    public RecyclerView recyclerView;

    public DarenListAdapter adapter;

    /**
     * Reset to 0 before a full reload so the next success clears the list instead of appending.
     */
    public int pageIndex = 0;

    public List<RecmdUserBean> recmdUserList = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onToAttentionClick(View view) {
        pageIndex = 0;
        // Request code 1000 is what onActivityResult matches to trigger the reload from page 0.
        startActivityForResult(DarenCategoryActivity.newIntent(getContext()), 1000);
    }

    @OnClick(R.id.more_daren)
    public void toMoreDaren() {
        startActivityForResult(DarenCategoryActivity.newIntent(getContext()), 1000);
    }

    /**
     * Built fresh per call so each request carries the current pageIndex; page_size stays 10.
     */
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put("page_index", pageIndex);
            put("page_size", 10);
        }};
        return params;
    }

    @Override
    public void initData() {
        presenter = new AccountCategoryPresenter(this);
        presenter.requestRecmdUsers(getRequestParams(), this);
    }

    @Override
    public void initViews() {
        setTitleBarBackground(R.color.color_white);
        setTitleTextColor(R.color.color_text_black);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(this::onBackClick);
        setTitle("我的关注");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ColorDividerDecoration(getResources(), R.color.color_white, R.dimen.dp40, 1));
        adapter = new DarenListAdapter(R.layout.layout_userinfo_item, recmdUserList);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        findViewById(R.id.to_attention_btn).setOnClickListener(this::onToAttentionClick);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_follows;
    }

    /**
     * Load-more callback; requests whatever page pageIndex currently points at.
     */
    private void loadData() {
        presenter.requestRecmdUsers(getRequestParams(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the category picker: reload the list from the first page
        if (requestCode == 1000) {
            pageIndex = 0;
            // Scroll to the top before refetching, since the first-page result replaces the whole
            // list.
            recyclerView.scrollToPosition(0);
            presenter.requestRecmdUsers(getRequestParams(), this);
        }
        // Runs for every request code, after the reload has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRemoteResultFail(Error error) {
        // Clears the load-more spinner so the user can retry; pageIndex is left unchanged.
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onRemoteResultSuccess(RecmdUserEntity result) {
        // Ends the load-more state before the list changes, on every success.
        adapter.getLoadMoreModule().loadMoreComplete();
        // The first page replaces the list, so old entries are dropped before the new ones are
        // added.
        if (pageIndex == 0) {
            recmdUserList.clear();
            loadingView.setVisibility(View.GONE);
        }
        // positionStart is taken before adding; e.g. 10 items plus a page of 10 inserts at 10,
        // count 10.
        int positionStart = recmdUserList.size(), itemCount = 0;
        List<RecmdUserBean> records = result.getRecords();
        if (records != null && !records.isEmpty()) {
            itemCount = records.size();
            recmdUserList.addAll(records);
        } else {
            // A null or empty page means no more data, so load-more stops.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        if (pageIndex == 0) {
            // The first page may shrink or replace the list, so a full refresh is used instead of
            // a range insert.
            adapter.notifyDataSetChanged();
        } else {
            if (itemCount > 0) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }
        // Not advancing on an empty page keeps a later retry on the same page index.
        if (itemCount > 0) {
            pageIndex++;
        }

        // The empty view depends on the total list, not on this page alone.
        if (recmdUserList.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            moreDarenView.setVisibility(View.VISIBLE);
        }
    }

    // sweep: how the account pages open this list.
    public static Intent newIntent(android.content.Context context) {
        return new Intent(context, MyFollowsActivity.class);
    }
}
