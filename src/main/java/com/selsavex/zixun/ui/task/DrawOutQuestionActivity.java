package com.selsavex.zixun.ui.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.DrawOutQuestionPresenter;
import com.selsavex.zixun.DrawOutQuestionView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.task_center.DrawOutQuestionEntity;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists question-and-answer pairs from the server and links to a fixed post.
 */
public class DrawOutQuestionActivity extends BaseActivity<DrawOutQuestionPresenter> implements View.OnClickListener, DrawOutQuestionView {

    public RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so adding to it and notifying is enough to refresh the
     * rows.
     */
    public List<DrawOutQuestionEntity> questions = new ArrayList<>();

    public BaseQuickAdapter adapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_draw_out_question;
    }

    @Override
    public void initViews() {
        presenter = new DrawOutQuestionPresenter(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.ly_go).setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached before the request so results can be appended once they arrive.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        presenter.requestQuestions(new RemoteRequest.ResultCallback2<DrawOutQuestionResult, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error response) {
                dismissProgress();
            }

            @Override
            public void onRemoteResultSuccess(DrawOutQuestionResult drawOutQuestionResult) {
                // The progress is dismissed on both success and failure so it never stays up.
                dismissProgress();
                // Only a successful result is appended; results are added, not replaced, so a
                // repeated call would duplicate rows.
                if (drawOutQuestionResult.isSuccess()) {
                    questions.addAll(drawOutQuestionResult.getResult());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls bracket every click so the two always pair up, whatever branch
        // is taken.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ly_go:
                startActivity(PostDetailActivity.createIntent(this, "213275"));
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    public final BaseQuickAdapter createAdapter() {

        // Assigns the field as well as returning it, so both references point to the same adapter.
        adapter = new BaseQuickAdapter<DrawOutQuestionEntity, BaseViewHolder>(R.layout.item_draw_out, questions) {
            @Override
            public void convert(BaseViewHolder helper, DrawOutQuestionEntity item) {
                helper.setText(R.id.tv1, item.getQuestion());
                helper.setText(R.id.tv2, item.getAnswer());
            }
        };
        return adapter;
    }
}
