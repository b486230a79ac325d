package com.selsavex.zxpt.user.ui.fragment.complain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintEvaluationPresenter;
import com.selsavex.zixun.ComplaintEvaluationView;
import com.selsavex.zixun.EvaluationLabelModel;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Editable evaluation form; the rating, tag choice and comment are stored in the presenter and
 * sent on submit.
 */
public class ComplaintEvaluationFragment extends NetworkFragment implements ComplaintEvaluationView, RatingBar.OnRatingBarChangeListener {

    @BindView(4900)
    public RatingBar mRatingBar;

    @BindView(4612)
    public TagFlowLayout mTagFlowLayout;

    @BindView(4325)
    public EditText mEtContent;

    private ComplaintEvaluationPresenter mPresenter;

    private TagAdapter<EvaluationLabelModel> mTagAdapter;

    private int mComplaintId;

    /**
     * The key must match the one read back in initArgumentsData.
     */
    public static ComplaintEvaluationFragment getInstance(int complaintId) {
        ComplaintEvaluationFragment fragment = new ComplaintEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent.extra.COMPLAINT_ID", complaintId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_complaint_evaluation;
    }

    @Override
    public void initArgumentsData(Bundle bundle) {
        super.initArgumentsData(bundle);
        // A missing key yields 0.
        mComplaintId = bundle.getInt("intent.extra.COMPLAINT_ID");
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new ComplaintEvaluationPresenter();
        // Runs after initArgumentsData, so the id is already set.
        mPresenter.setComplaintId(mComplaintId);
        return mPresenter;
    }

    @Override
    public void initView(View view) {

        // The listener is set before loading the default ranking, so that default also reaches
        // selectRanking through onRatingChanged.
        mRatingBar.setOnRatingBarChangeListener(this);

        mPresenter.loadTags();
        mPresenter.loadDefaultRanking();

        // Runs after the tags and ranking are loaded so the selection is applied to a filled list.
        mPresenter.refreshTagSelection();

    }

    @Override
    public void refreshTagSelectedView() {

    }

    @OnClick(4065)
    public void clickBtn() {
        // Trimmed, so whitespace-only input is sent as an empty comment.
        mPresenter.submitEvaluation(mEtContent.getText().toString().trim());
    }

    @Override
    public void finishPage() {
        finishActivity();
    }

    @Override
    public void bindRankingView(int ranking) {
        mRatingBar.setRating(ranking);
    }

    @Override
    public void bindTagView(List<EvaluationLabelModel> tagList) {

        mTagAdapter = new TagAdapter<EvaluationLabelModel>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, final EvaluationLabelModel model) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The inflater is always a LayoutInflater, so inflation goes through the
                // instrumentation wrapper.
                TextView tv = (TextView) (!(inflater instanceof LayoutInflater)
                        ? inflater.inflate(R.layout.complaint_evaluation_tag_layout, parent, false)
                        : XMLParseInstrumentation.inflate(inflater, R.layout.complaint_evaluation_tag_layout, parent, false));

                if (model.isSelected()) {
                    tv.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
                    tv.setBackgroundResource(R.drawable.btn_white_bg_yellow_no_padding_border_shape);
                } else {
                    tv.setTextColor(ResourceUtils.getColor(R.color.gray_AAAAAA));
                    tv.setBackgroundResource(R.drawable.btn_white_bg_gray_border_no_padding_shape);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, ComplaintEvaluationFragment.class);
                        // The selection lives in the model; the presenter handles the redraw,
                        // since this view does not restyle the tag itself.
                        mPresenter.selectLabel(model);
                        MethodInfo.onClickEventEnd();
                    }
                });
                tv.setText(model.getName());
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Half stars are dropped by the cast, e.g. 3.5 becomes 3.
        mPresenter.selectRanking((int) rating);
    }

}
