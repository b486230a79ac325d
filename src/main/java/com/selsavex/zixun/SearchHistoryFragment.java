/*
 * Searches users by keyword through DarenListPresenter and fills a UserCardListAdapter with the
 * records. The presenter is made in initData, and the keyword arrives through onKeywordSubmitted.
 * The search runs only once both exist, so whichever comes second starts it. Each keyword fetches
 * page 0 with 10 entries and replaces the list, and the label then reports whether anything was
 * found.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.adapter.UserCardListAdapter;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseViewFragment;
import com.selsavex.zixun.ui.home.daren.DarenContract;
import com.selsavex.zixun.ui.home.daren.DarenListPresenter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The users found for the keyword of the expert search, one page of 10 each time a keyword
 * comes in.
 */
public class SearchHistoryFragment extends BaseViewFragment<DarenListPresenter> implements KeywordReceiver,
        TaskSource.ResultCallback<RecmdUserEntity, Error>, DarenContract.DarenListView {

    private final List<RecmdUserBean> users = new ArrayList<>();
    private UserCardListAdapter adapter;
    private TextView label;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mostpoprlar_daren;
    }

    @Override
    protected void initViews() {
        label = (TextView) findView(R.id.tv_label);
        // The label and the more link start hidden; the label appears only after the first answer.
        label.setVisibility(View.GONE);
        findView(R.id.tv_more).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp10, 0));
        adapter = new UserCardListAdapter(R.layout.layout_userinfo_card, users);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        presenter = new DarenListPresenter(this);
        search();
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        this.keyword = keyword;
        search();
    }

    private void search() {
        // A keyword stored before the presenter exists is searched later, from initData; with no
        // keyword, nothing is requested.
        if (presenter == null || keyword == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Always the first page with no further paging, so at most 10 users show.
        params.put("page_index", 0);
        params.put("page_size", 10);
        params.put("keyword", keyword);
        presenter.loadUsersByKeyword(params, this);
    }

    @Override
    public void onRemoteResultSuccess(RecmdUserEntity result) {
        // A new answer replaces the previous list. A null entity or null records leave it empty,
        // and the label shows the empty text.
        users.clear();
        if (result != null && result.getRecords() != null) {
            users.addAll(result.getRecords());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (label != null) {
            label.setText(users.isEmpty() ? R.string.search_daren_empty : R.string.search_daren_found);
            label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteResultFail(Error error) {
    }
}
