package com.selsavex.zixun.ui.wenda.fragment;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.zixun.model.wenda.QuestionEntity;
import com.selsavex.zixun.ui.base.BaseDialogFragment;
import com.selsavex.zixun.ui.wenda.QuestionDetailActivity;
import com.selsavex.zixun.ui.wenda.adapter.QuestionListAdapter;
import com.selsavex.zixun.widget.recycler.DefaultItemDecoration;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Dialog that lists the questions passed in through setQuestions. Tapping a row opens that
 * question's detail screen and then dismisses the dialog.
 */
public class MoreReplyFragment extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @OnClick(R.id.close_icon)
    void close() {
        dismiss();
    }

    public static MoreReplyFragment newInstance() {
        return new MoreReplyFragment();
    }

    /**
     * Must be set through setQuestions before initViews runs. The adapter and the click handler
     * both read this list directly and never copy it.
     */
    private List<QuestionEntity> questions;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_reply;
    }


    @Override
    protected void initViews() {
        mRecyclerView.setHasFixedSize(true);
        // Divider colors and thickness come from resources, so the context must already be
        // attached when this runs.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.color_white),
                ContextCompat.getColor(getContext(), R.color.color_divider), getResources().getDimensionPixelSize(R.dimen.divider)));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list handed in, so it only matches the rows while the
                // adapter still wraps that same unchanged list.
                startActivity(QuestionDetailActivity.createIntent(getContext(), questions.get(position).getId()));
                dismiss();
            }
        });
        // The adapter is built over the same list reference that the click handler reads.
        mRecyclerView.setAdapter(new QuestionListAdapter(R.layout.list_row_question_item_layout, questions));

    }

    @Override
    protected void initData() {

    }


    /**
     * Call this before the views are initialized. A later call does not reach the adapter that
     * already exists.
     */
    public void setQuestions(List<QuestionEntity> questions) {
        this.questions = questions;
    }
}
