/*
 * create makes the fragment with the user's id in its arguments; the base info fragment then asks
 * it for an adapter and for loading. The adapter fills rows of the question item layout, and
 * loadData sends the presenter's answer request with getParams() and hands each page's list to the
 * base class through InfoPageCallback.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.qjaccount.InfoAnswerEntity;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.ui.qa.AnswerDetailActivity;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;
import com.quavavo.o2o.R;

import java.util.List;

/** The answers of a user's Q&A tab: the question and the answer's text; a tap opens the answer. */
public class AnswerFragmentFactory extends BaseInfoFragment<InfoAnswerEntity> {

    public static AnswerFragmentFactory create(String userId) {
        AnswerFragmentFactory fragment = new AnswerFragmentFactory();
        Bundle args = new Bundle();
        // Stored under user_id in the arguments Bundle, which is kept when the fragment is
        // recreated.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<InfoAnswerEntity, BaseViewHolder> answerAdapter = new BaseQuickAdapter<InfoAnswerEntity, BaseViewHolder>(R.layout.item_info_question) {
            @Override
            protected void convert(BaseViewHolder holder, InfoAnswerEntity item) {
                holder.setText(R.id.tv_title, item.getQuestionTitle());
                holder.setText(R.id.tv_sub_title, item.getContent());
                // The count is followed by the word for answers, so a count of 5 shows as "5 回答".
                holder.setText(R.id.tv_answer_count, item.getAnswerCount() + " 回答");
            }
        };
        answerAdapter.setOnItemClickListener((a, view, position) -> {
            InfoAnswerEntity answer = answerAdapter.getItem(position);
            // Opens the answer detail with the answer's id first and its question's id second.
            startActivity(AnswerDetailActivity.createIntent(getContext(), answer.getId(), answer.getQuestionId()));
        });
        return answerAdapter;
    }

    @Override
    public void loadData() {
        presenter.loadAnswers(getParams(), new InfoPageCallback<InfoAnswerResultEntity, InfoAnswerEntity>(this) {
            @Override
            protected List<InfoAnswerEntity> rows(InfoAnswerResultEntity result) {
                // Only the list is taken from the page result; the base class's callback does the
                // paging and binding.
                return result.getList();
            }
        });
    }
}
