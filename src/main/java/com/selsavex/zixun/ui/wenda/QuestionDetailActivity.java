/*
 * Shows the question whose id arrives in the intent, then its answers. initData's detail request
 * fills the list header and only then starts the first loadAnswers, so answers are never requested
 * before the detail has arrived. Answer pages come from pageIndex through getListParams, and
 * onLoadMoreRequested asks for the next one. The bottom bar stays hidden until showQuestion runs.
 * Writing an answer needs the loaded detail for its title, and inviting repliers needs a signed-in
 * user.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.wenda.AnswerEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.wenda.adapter.AnswerListAdapter;
import com.selsavex.zixun.ui.wenda.adapter.ImageListAdapter;
import com.selsavex.zixun.ui.wenda.adapter.LabelListAdapter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A question (its pictures and labels; a label searches the questions under it) with its
 * answers, a page at a time. The bottom bar invites repliers (button1) and
 * writes an answer (button2); an answer row opens that answer's page.
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter>
        implements AnswerListContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page of exactly 10 answers keeps load-more on, and a shorter page ends it.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_bar)
    View mBottomBar;
    @BindView(R.id.button1)
    View mInviteBtn;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.to_answer)
    TextView tvAnswer;

    /**
     * The id is used by the detail request, the answer list parameters, the answer rows and both
     * bottom buttons.
     */
    private String questionId;
    /**
     * This field is null until the detail loads, and toWriteAnswerPage returns early while it is.
     */
    private QuestionDetailEntity questionDetail;
    private final List<AnswerEntity> answers = new ArrayList<>();
    private AnswerListAdapter adapter;
    private View headerView;
    private int pageIndex;

    public static Intent createIntent(Context context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("extra_id", questionId);
        return intent;
    }

    /**
     * Gives the same intent as createIntent.
     */
    public static Intent newIntent(Context context, String questionId) {
        return createIntent(context, questionId);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public String getPageId() {
        return "page_question_detail";
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.question_detail));
        setLeftClickListener(v -> finish());
        questionId = getIntent().getStringExtra("extra_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnswerListAdapter(this, answers);
        // Passing the recycler view as parent without attaching gives the header its layout
        // parameters; addHeaderView then places it above the answers.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_question_detail_header, mRecyclerView, false);
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only a tap on the row container opens the answer, and the position indexes answers.
            if (view.getId() == R.id.row_container) {
                startActivity(ReplyDetailActivity.createIntent(this, answers.get(position).getId(), questionId));
            }
        });
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays off until the first page shows whether there is more.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        // The bar is shown again at the end of showQuestion, once the detail has arrived.
        mBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        presenter = new QuestionDetailPresenter(this);
        presenter.loadQuestionDetail(questionId, new TaskSource.ResultCallback<QuestionDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionDetailEntity result) {
                mLoadingView.setVisibility(View.GONE);
                showQuestion(result);
                // Chaining the answers after the detail means a failed detail request leaves both
                // the header content and the answers unloaded.
                loadAnswers();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void showQuestion(QuestionDetailEntity detail) {
        questionDetail = detail;
        ((TextView) headerView.findViewById(R.id.row_title)).setText(detail.getTitle());
        TextView complement = headerView.findViewById(R.id.row_des);
        complement.setText(detail.getComplement());
        // An empty complement hides its line instead of leaving a blank gap.
        complement.setVisibility(TextUtils.isEmpty(detail.getComplement()) ? View.GONE : View.VISIBLE);
        ((TextView) headerView.findViewById(R.id.text_view)).setText(
                getString(R.string.question_counts_format, detail.getBrowseCount(), detail.getAnswerCount()));
        RecyclerView images = headerView.findViewById(R.id.recycle_view);
        images.setLayoutManager(new LinearLayoutManager(this));
        // A null image list or label list gives an empty adapter.
        images.setAdapter(new ImageListAdapter(this, detail.getImageList() == null ? new ArrayList<>() : detail.getImageList()));
        final List<String> labels = detail.getLabelList() == null ? new ArrayList<>() : detail.getLabelList();
        RecyclerView labelList = headerView.findViewById(R.id.recycle_view1);
        labelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        LabelListAdapter labelAdapter = new LabelListAdapter(labels);
        // A label tap opens the question search with that label as the keyword.
        labelAdapter.setOnItemClickListener((a, view, position) ->
                startActivity(QuestionSearchActivity.createIntentWithKeyword(this, labels.get(position))));
        labelList.setAdapter(labelAdapter);
        tvAnswer.setText(getString(R.string.write_answer));
        tvInvite.setText(getString(R.string.invite_answer));
        mBottomBar.setVisibility(View.VISIBLE);
    }

    /** Page 0 replaces the rows; a later page is appended, and a short page ends the paging. */
    private void loadAnswers() {
        presenter.loadAnswerList(new TaskSource.ResultCallback<AnswerListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AnswerListEntity result) {
                List<AnswerEntity> page = result.getAnswerList() == null ? new ArrayList<>() : result.getAnswerList();
                // Page 0 rewrites the shared list and redraws everything. A later page goes
                // through addData, which appends to the same list and notifies only the rows
                // inserted.
                if (pageIndex == 0) {
                    answers.clear();
                    answers.addAll(page);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(page);
                    adapter.loadMoreComplete();
                }
                // A worked case: 10 answers set the next page_index to 1 and keep load-more on; 4
                // answers turn it off and show the end.
                pageIndex++;
                adapter.setEnableLoadMore(page.size() >= PAGE_SIZE);
                if (page.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // pageIndex is unchanged on failure, so a retry asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadAnswers();
    }

    @Override
    public HashMap<String, Object> getListParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_id", questionId);
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        return params;
    }

    /** Inviting repliers needs a signed-in user. */
    @OnClick(R.id.button1)
    void toReplyPage() {
        // A user who is not signed in is sent to the phone login screen, and the invite screen
        // does not open.
        if (!AppSettings.isLoggedIn()) {
            startActivity(LoginByPhoneActivity.createIntent(this));
            return;
        }
        startActivity(InviteToReplyActivity.createIntent(this, questionId));
    }

    @OnClick(R.id.button2)
    void toWriteAnswerPage() {
        // A tap before the detail has loaded does nothing, since the title is not yet known.
        if (questionDetail == null) {
            return;
        }
        WriteReplyOpenParams params = new WriteReplyOpenParams();
        params.setQuestion_id(questionId);
        params.setQuestion_title(questionDetail.getTitle());
        // The open parameters are serialized to JSON and passed to the reply screen as a single
        // string.
        startActivity(WriteReplyActivity.getStartIntent(this, CommonUtils.toJson(params)));
    }
}
