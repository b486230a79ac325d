/*
 * Lets the user write a question's title and suggests existing questions while they type. Each
 * change to the title box calls loadRelevantQuestions, which asks the presenter for a question
 * list and refills relevantQuestions, the list the adapter shows. Tapping a row opens that
 * question. The title-bar button runs next(), which checks the title with the server and then
 * opens either the matching question or the content step, carrying the title and any invited
 * replier. Both requests take their parameters from getListParams and getExtraParams, which read
 * the title box afresh, trimmed.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.wenda.QuestionCheckEntity;
import com.selsavex.zixun.model.wenda.QuestionEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.wenda.adapter.QuestionListAdapter;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The first step of asking: the question's title. While it is typed, questions like it are listed
 * (a row opens that question). "Next" refuses an empty title; a title the server already holds as
 * a question opens that question instead of going on to the content step.
 */
public class WriteQuestionTitleActivity extends BaseActivity<QuestionPresenter> implements FilterContract.View2 {

    /**
     * Absent when the screen is opened through newIntent, so invitedUserId is null then and is
     * passed on to the content step as null.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.edit_text1)
    ClearEditText mTitleEditText;
    @BindView(R.id.recycle_view1)
    RecyclerView mRelevantListView;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * Shared with relevantAdapter: showRelevant changes this same list in place rather than
     * replacing it, and a row's click position indexes into it.
     */
    private final List<QuestionEntity> relevantQuestions = new ArrayList<>();
    private QuestionListAdapter relevantAdapter;
    private String invitedUserId;

    public static Intent newIntent(Context context) {
        return new Intent(context, WriteQuestionTitleActivity.class);
    }

    /** Asks the question of one replier, who is invited to answer it. */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_write_question_title;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ask_question));
        setLeftClickListener(v -> finish());
        setRightText(getString(R.string.next_step));
        setRightClickListener(v -> next());
        invitedUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mRelevantListView.setLayoutManager(new LinearLayoutManager(this));
        relevantAdapter = new QuestionListAdapter(R.layout.list_row_question_item_layout, relevantQuestions);
        // The position is read against relevantQuestions as it stands at click time, after any
        // refill.
        relevantAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(QuestionDetailActivity.createIntent(this, relevantQuestions.get(position).getId())));
        mRelevantListView.setAdapter(relevantAdapter);
        // Hidden until a refill brings at least one row; showRelevant keeps it in step afterwards.
        mDivider.setVisibility(View.GONE);
        mTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, clearing included; a blank title empties the list without
                // a request.
                loadRelevantQuestions();
            }
        });
    }

    @Override
    public void initData() {
        // The text watcher and next() both call presenter, which exists only from here on.
        presenter = new QuestionPresenter(this);
    }

    private String getQuestionTitle() {
        // Trimmed, so a title of only spaces counts as empty both here and in the request
        // parameters.
        return mTitleEditText.getText() == null ? "" : mTitleEditText.getText().toString().trim();
    }

    private void loadRelevantQuestions() {
        if (TextUtils.isEmpty(getQuestionTitle())) {
            showRelevant(new ArrayList<>());
            return;
        }
        presenter.getQuestionList(new TaskSource.ResultCallback<QuestionListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionListEntity result) {
                // A reply without records clears the list, the same as a blank title does.
                showRelevant(result.getRecords() == null ? new ArrayList<>() : result.getRecords());
            }

            // On failure the list keeps whatever it last showed.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    private void showRelevant(List<QuestionEntity> records) {
        // Cleared and refilled in place because the adapter holds this very list.
        relevantQuestions.clear();
        relevantQuestions.addAll(records);
        relevantAdapter.notifyDataSetChanged();
        // For example, 3 records show the divider and 0 records hide it.
        mDivider.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
    }

    final void next() {
        // Read once here and sent to the content step; the check request reads the title box again
        // through getExtraParams.
        final String title = getQuestionTitle();
        if (TextUtils.isEmpty(title)) {
            ToastUtils3.show(getString(R.string.question_title_empty));
            return;
        }
        presenter.getQuestionCheck(new TaskSource.ResultCallback<QuestionCheckEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionCheckEntity result) {
                // A non-empty related id means the server already has this question; this screen
                // is not finished, so back returns to it.
                if (!TextUtils.isEmpty(result.getRelatedQuestionId())) {
                    ToastUtils3.show(getString(R.string.question_already_asked));
                    startActivity(QuestionDetailActivity.createIntent(WriteQuestionTitleActivity.this, result.getRelatedQuestionId()));
                } else {
                    // invitedUserId is null unless createIntent opened this screen.
                    startActivity(WriteQuestionContentActivity.createIntent(WriteQuestionTitleActivity.this, title, invitedUserId));
                }
            }

            // On failure nothing happens; the user stays here and may press the button again.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** The similar questions' search: the title as the keyword, first page. */
    @Override
    public HashMap getListParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", getQuestionTitle());
        // Always asks for the first page of ten rows, whatever was typed.
        params.put("page_index", 0);
        params.put("page_size", 10);
        return params;
    }

    /** The check before asking: the title. */
    @Override
    public HashMap getExtraParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", getQuestionTitle());
        return params;
    }
}
