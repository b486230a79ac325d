/*
 * Lists the questions a given user asked, each row with its title and answer count, and opens a
 * question's detail on tap. The user id is stored in the fragment arguments when the fragment is
 * created. loadData passes getParams() to the presenter along with an InfoPageCallback. That
 * callback only pulls the rows out of the result's list.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.qjaccount.InfoQuestionEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;
import com.quavavo.o2o.R;

import java.util.List;

/** The questions a user asked, in the Q&A tab of the profile; a tap opens the question. */
public class MyQuestionFragmentFactory extends BaseInfoFragment<InfoQuestionEntity> {

    public static MyQuestionFragmentFactory create(String userId) {
        MyQuestionFragmentFactory fragment = new MyQuestionFragmentFactory();
        Bundle args = new Bundle();
        // Fragment arguments survive the system re-creating the fragment, so the id is kept here
        // rather than in a field.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<InfoQuestionEntity, BaseViewHolder> questionAdapter = new BaseQuickAdapter<InfoQuestionEntity, BaseViewHolder>(R.layout.item_info_question_from_me) {
            @Override
            protected void convert(BaseViewHolder holder, InfoQuestionEntity item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_count, item.getAnswerCount() + " 回答");
            }
        };
        questionAdapter.setOnItemClickListener((a, view, position) ->
                startActivity(QADetailActivity.createIntent(getContext(), String.valueOf(questionAdapter.getItem(position).getId()))));
        return questionAdapter;
    }

    @Override
    public void loadData() {
        presenter.loadQuestions(getParams(), new InfoPageCallback<InfoQuestionResultEntity, InfoQuestionEntity>(this) {
            @Override
            protected List<InfoQuestionEntity> rows(InfoQuestionResultEntity result) {
                // Only the row list is taken out here; paging and display are left to
                // InfoPageCallback.
                return result.getList();
            }
        });
    }
}
