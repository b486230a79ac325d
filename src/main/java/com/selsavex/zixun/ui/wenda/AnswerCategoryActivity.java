/*
 * Pages through the answered questions of the label passed to createIntent. loadQuestions sends
 * the label, pageIndex and PAGE_SIZE through buildParams, and its success callback merges the page
 * into questions, the list the adapter shows. pageIndex moves forward only after a success.
 * Load-more stays off until a full page arrives; a pull resets pageIndex to 0, and a load-more
 * request fetches the current index.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.zixun.model.wenda.WendaEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The answered questions of one Q&A category (its label), a page at a time; pulling down reloads
 * the first page and a row opens its question.
 */
public class AnswerCategoryActivity extends BaseActivity<WendaListPresenter>
        implements AnswerCategoryContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page of exactly 10 rows keeps load-more on, and any shorter page ends it.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    private String label;
    /**
     * The adapter holds this same list, so changing it and notifying redraws the rows, and the
     * click handler indexes it by position.
     */
    private final List<WendaEntity> questions = new ArrayList<>();
    private BaseQuickAdapter<WendaEntity, BaseViewHolder> adapter;
    private int pageIndex;

    public static Intent createIntent(Context context, String label) {
        Intent intent = new Intent(context, AnswerCategoryActivity.class);
        intent.putExtra("extra_label", label);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_answer_category;
    }

    @Override
    public void initViews() {
        label = getIntent().getStringExtra("extra_label");
        setTitleText(label);
        setLeftClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<WendaEntity, BaseViewHolder>(R.layout.list_row_question_item_layout, questions) {
            @Override
            protected void convert(BaseViewHolder helper, WendaEntity item) {
                helper.setText(R.id.row_title, item.getQuestionTitle())
                        .setText(R.id.row_subtitle, item.getAnswerContent());
            }
        };
        // The loading view fills the empty list until the first result.
        adapter.setEmptyView(new JiaLoadingView(this));
        // No header is added, so the clicked position indexes questions directly.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(QuestionDetailActivity.createIntent(this, questions.get(position).getQuestionId())));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more stays off until a page proves full, so the empty list cannot ask for page 1
        // before page 0 arrives.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        pullToRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the index makes the callback clear the old rows; they stay visible
                // until the new page arrives.
                pageIndex = 0;
                loadQuestions();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new WendaListPresenter(this);
        loadQuestions();
    }

    private void loadQuestions() {
        presenter.loadWendaList(buildParams(), new TaskSource.ResultCallback<WendaListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(WendaListEntity result) {
                pullToRefreshLayout.refreshComplete();
                // A null question list counts as an empty page, which also ends the paging.
                List<WendaEntity> page = result.getQuestionList() == null ? new ArrayList<>() : result.getQuestionList();
                if (pageIndex == 0) {
                    questions.clear();
                }
                questions.addAll(page);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                // An empty first page replaces the loading view with a blank view, so the spinner
                // does not stay up.
                if (questions.isEmpty()) {
                    adapter.setEmptyView(new View(AnswerCategoryActivity.this));
                }
                // A worked case: a page of 10 sets the next page_index to 1 and keeps load-more
                // on; a page of 7 turns it off and loadMoreEnd shows the end of the list.
                pageIndex++;
                adapter.setEnableLoadMore(page.size() >= PAGE_SIZE);
                if (page.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // Both the pull and the load-more footer are ended on failure; pageIndex is
                // unchanged, so a retry asks for the same page.
                pullToRefreshLayout.refreshComplete();
                adapter.loadMoreFail();
            }
        });
    }

    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("label", label);
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        loadQuestions();
    }
}
