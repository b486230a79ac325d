/*
 * Loads pages of waiting questions into a BaseQuickAdapter list with load-more paging. pageIndex
 * and filterIndex are shared state: getListParams sends them, a successful load advances
 * pageIndex, and a filter choice resets it. A page of zero triggers a clear before appending. Row
 * buttons open the answer editor or the question, or send an ignore request that removes the row
 * once it succeeds.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.wenda.WaitAnswerEntity;
import com.selsavex.zixun.model.wenda.WaitAnswerListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.adapter.WaitAnswerListAdapter;
import com.selsavex.zixun.ui.wenda.filter.FilterPopupWindow;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Questions waiting for the user's answer, a page at a time. The filter in the title bar picks all
 * of them or only those the user was invited to; a choice reloads the list from its first page.
 * A row answers the question, opens it, or ignores it (it then leaves the list).
 */
public class WaitAnswerActivity extends BaseActivity<WaitAnswerPresenter> implements WendaParamsContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private final List<WaitAnswerEntity> questions = new ArrayList<>();
    private WaitAnswerListAdapter adapter;
    private FilterPopupWindow filterPopup;
    /**
     * The filter's chosen index, sent as "type". It starts at 0.
     */
    private int filterIndex;
    /**
     * The page to ask for next. It is 0 before the first load and after each filter choice, and
     * goes up by one after each successful load.
     */
    private int pageIndex;

    public static Intent newIntent(Context context) {
        return new Intent(context, WaitAnswerActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_wait_answer;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.wait_answer));
        setLeftClickListener(v -> finish());
        setRightText(getString(R.string.filter));
        filterPopup = new FilterPopupWindow(this);
        filterPopup.setOnSelectListener(index -> {
            filterIndex = index;
            pageIndex = 0;
            loadQuestions();
        });
        setRightClickListener(v -> filterPopup.showAsDropDown(getTitleBar()));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WaitAnswerListAdapter(questions);
        // The loading view doubles as the empty view, so an empty result keeps showing it.
        adapter.setEmptyView(new JiaLoadingView(this));
        adapter.setOnItemChildClickListener((a, view, position) -> onRowClick(view.getId(), position));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more stays off until the first page returns full, so scrolling cannot ask for a
        // second page before the first has arrived.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter = new WaitAnswerPresenter(this);
        loadQuestions();
    }

    private void loadQuestions() {
        presenter.getWaitAnswerList(new TaskSource.ResultCallback<WaitAnswerListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(WaitAnswerListEntity result) {
                List<WaitAnswerEntity> page = result.getRecords() == null ? new ArrayList<>() : result.getRecords();
                // A zero pageIndex marks a fresh list, either the first load or a new filter, so
                // old rows are dropped here rather than when the filter is picked. The old rows
                // stay visible until the new page arrives.
                if (pageIndex == 0) {
                    questions.clear();
                }
                questions.addAll(page);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                pageIndex++;
                // Example: a full page of 10 rows keeps load-more on, with pageIndex now one
                // higher. A page of 7 turns it off and marks the end. A null record list counts as
                // an empty page.
                adapter.setEnableLoadMore(page.size() >= PAGE_SIZE);
                if (page.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // pageIndex is not advanced on failure, so a retry asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    private void onRowClick(int viewId, final int position) {
        // The position comes from the adapter's click and indexes questions directly. That holds
        // because the adapter was built on this same list.
        final WaitAnswerEntity question = questions.get(position);
        if (viewId == R.id.row_btn) {
            WriteReplyOpenParams params = new WriteReplyOpenParams();
            params.setQuestion_id(question.getId());
            params.setQuestion_title(question.getTitle());
            startActivity(WriteReplyActivity.getStartIntent(this, CommonUtils.toJson(params)));
        } else if (viewId == R.id.linear_layout1) {
            startActivity(QuestionDetailActivity.createIntent(this, question.getId()));
        } else if (viewId == R.id.text_view2) {
            presenter.loadDetail(question.getId(), new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    // The row is found again by identity when the reply arrives, because a reload
                    // or another removal may have moved or dropped it in the meantime. A missing
                    // row (-1) is skipped.
                    int index = questions.indexOf(question);
                    if (result.isSuccess() && index >= 0) {
                        // BaseQuickAdapter.remove takes the row out of the list it holds, which is
                        // questions, and notifies the view.
                        adapter.remove(index);
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadQuestions();
    }

    /** The page, and the filter's choice: 0 all questions, 1 those the user was invited to. */
    @Override
    public HashMap<String, Object> getListParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        params.put("type", filterIndex);
        return params;
    }
}
