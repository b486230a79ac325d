package com.selsavex.zxpt.user.ui.fragment.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintEvaluationViewPresenter;
import com.selsavex.zixun.ComplaintEvaluationViewView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only display of an existing evaluation built from arguments; nothing is sent back.
 */
public class ComplaintEvaluationViewFragment extends BaseFragment implements ComplaintEvaluationViewView {

    @BindView(4900)
    public RatingBar mRatingBar;

    @BindView(5349)
    public TextView mTvComment;

    private int mRanking;
    private String mComment;
    private List<String> mLabelList;

    private ComplaintEvaluationViewPresenter mPresenter;

    public static ComplaintEvaluationViewFragment getInstance(int ranking, String comment, List<String> labelList) {
        ComplaintEvaluationViewFragment fragment = new ComplaintEvaluationViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent.extra.COMPLAINT_EVALUATION_RANKING", ranking);
        bundle.putString("intent.extra.COMPLAINT_EVALUATION_COMMENT", comment);
        // The cast fails at run time unless the caller passes an ArrayList or null.
        bundle.putStringArrayList("intent.extra.COMPLAINT_EVALUATION_LABEL_LIST", (ArrayList<String>) labelList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_complaint_evaluation_view;
    }

    @Override
    public void initArgumentsData(Bundle bundle) {
        super.initArgumentsData(bundle);
        // A missing ranking shows as 0 stars; comment and labels may be null.
        mRanking = bundle.getInt("intent.extra.COMPLAINT_EVALUATION_RANKING", 0);
        mComment = bundle.getString("intent.extra.COMPLAINT_EVALUATION_COMMENT");
        mLabelList = bundle.getStringArrayList("intent.extra.COMPLAINT_EVALUATION_LABEL_LIST");
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new ComplaintEvaluationViewPresenter();
        return mPresenter;
    }

    @Override
    public void initView(View view) {

        // Indicator mode blocks user changes to the shown rating.
        mRatingBar.setIsIndicator(true);

        mPresenter.loadRanking(mRanking);
        mPresenter.loadComment(mComment);
        mPresenter.loadLabels(mLabelList);

    }

    @Override
    public void bindLabelListView(List<String> labelList) {

    }

    @Override
    public void bindCommentView(String comment) {
        mTvComment.setText(comment);
    }

    @Override
    public void bindRakingView(int ranking) {
        mRatingBar.setRating(ranking);
    }
}
