package com.selsavex.zxpt.user.ui.fragment.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AssessmentDetailPresenter;
import com.selsavex.zixun.AssessmentDetailView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.assessment.AssessmentDetailModel;
import com.selsavex.zxpt.user.model.json.assessment.AssessmentItemModel;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.assessment.ItemAssessmentView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating screen for one assessment. With a single item it uses one rating bar; with several it
 * builds a row per item. It listens to both kinds so the commit button follows the scores.
 */
public class AssessmentDetailFragment extends PageNetworkFragment implements AssessmentDetailView
    , ItemAssessmentView.AssessmentRatingBarChangeListener, RatingBar.OnRatingBarChangeListener {

  @BindView(R.id.iv_to_icon)
  public ImageView mIvToIcon;

  @BindView(R.id.tv_to_name)
  public TextView mTvToName;

  @BindView(R.id.tv_to_title)
  public TextView mTvToTitle;

  @BindView(R.id.rating_bar)
  public RatingBar mRatingBarTo;

  @BindView(R.id.tv_rating_to)
  public TextView mTvRatingTo;

  @BindView(R.id.tv_assessment_name)
  public TextView mTvAssessmentName;

  @BindView(R.id.layout_tag)
  public TagFlowLayout mTagFlowLayout;

  @BindView(R.id.et_content)
  public EditText mEtContent;

  @BindView(R.id.tv_content)
  public TextView mTvContent;

  @BindView(R.id.ratingbar_assessment)
  public RatingBar mRatingBarAssessment;

  @BindView(R.id.btn_commit)
  public Button mBtnCommit;

  @BindView(R.id.layout_assessment)
  public LinearLayout mLayoutAssessment;

  private LayoutInflater mLayoutInflater;
  private TagAdapter<String> mTagAdapter;
  /**
   * Labels the user has tapped; sent with the commit and used to color tags on each redraw.
   */
  private ArrayList<String> mSelectedListData = new ArrayList<>();

  private List<AssessmentItemModel> mAssessmentItemList = new ArrayList<>();
  private List<ItemAssessmentView> mViewAssessmentList = new ArrayList<>();

  private AssessmentDetailPresenter mPresenter;
  private int mAssessmentId;

  /**
   * The id goes in the arguments bundle under the same key initData reads, so it survives fragment
   * re-creation.
   */
  public static AssessmentDetailFragment getInstance(int assessmentId) {
    AssessmentDetailFragment fragment = new AssessmentDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("intent.extra.ASSESSMENT_ID", assessmentId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Collects the scores in the same shape the detail was loaded in: one item from the single
   * rating bar, otherwise one per item row.
   */
  @OnClick(R.id.btn_commit)
  public void clickCommit() {
    ArrayList<AssessmentItemModel> itemModels = new ArrayList<>();
    if (mViewAssessmentList.isEmpty()) {
      // With no loaded items there is no single bar score to send.
      if (mAssessmentItemList != null && !mAssessmentItemList.isEmpty()
          && mAssessmentItemList.get(0) != null) {
        itemModels.add(new AssessmentItemModel(mAssessmentItemList.get(0).getTitle(),
            mRatingBarAssessment.getRating()));
      }
    } else {
      for (ItemAssessmentView view : mViewAssessmentList) {
        itemModels.add(new AssessmentItemModel(view.getTitle(), view.getScore()));
      }
    }
    mPresenter.commitAssessment(mAssessmentId, mSelectedListData, itemModels, mEtContent.getText().toString());
  }


  @Override
  public BasePresenter2 createPresenter() {
    // mAssessmentId must already be set here, so initData has to run before createPresenter.
    mPresenter = new AssessmentDetailPresenter();
    mPresenter.setAssessmentId(mAssessmentId);
    return mPresenter;
  }

  @Override
  public int getLayoutViewId() {
    return R.layout.fragment_assessment_detail;
  }

  @Override
  public void initData(Intent argumentsIntent) {
    super.initData(argumentsIntent);
    // A missing id reads as 0.
    mAssessmentId = argumentsIntent.getIntExtra("intent.extra.ASSESSMENT_ID", 0);
  }

  @Override
  public void initView(View view) {
    mLayoutInflater = LayoutInflater.from(getActivity());
  }

  @Override
  public void showPageView(Object object) {

  }

  @Override
  public void showAlreadyAssessed(final AssessmentDetailModel assessmentDetailModel) {
    mEtContent.setVisibility(View.GONE);
    // An empty or null comment hides the text view rather than showing a blank line.
    if (TextUtils.isEmpty(assessmentDetailModel.getContent())) {
      mTvContent.setVisibility(View.GONE);
    } else {
      mTvContent.setVisibility(View.VISIBLE);
      mTvContent.setText(assessmentDetailModel.getContent());
    }
    mBtnCommit.setVisibility(View.GONE);
    // Once assessed, the single rating bar shows the stored score and cannot be changed.
    mRatingBarAssessment.setIsIndicator(true);
  }

  @Override
  public void showNotAssessed(final AssessmentDetailModel assessmentDetailModel) {
    mTvContent.setVisibility(View.GONE);
    mEtContent.setVisibility(View.VISIBLE);
    mEtContent.setBackgroundResource(R.drawable.shape_r_white_gray_5);
    // The commit button's state is only driven by the single bar when the user can still rate;
    // item rows report through onRatingChanged(float) instead.
    mRatingBarAssessment.setOnRatingBarChangeListener(this);
  }

  @Override
  public void showNormalViews(final AssessmentDetailModel  assessmentDetailModel) {
    ImageLoader2.load(assessmentDetailModel.getToIcon(), mIvToIcon);
    // The list is replaced by the model's list, which may be null; then neither rating layout is
    // changed.
    mAssessmentItemList = assessmentDetailModel.getAssessmentItem();
    if (mAssessmentItemList != null) {
      if (mAssessmentItemList.size() == 1) {
        mLayoutAssessment.setVisibility(View.GONE);
        mRatingBarAssessment.setVisibility(View.VISIBLE);
        // The score is cast to int, so a fractional score such as 3.5 shows as 3 stars.
        mRatingBarAssessment.setRating((int) mAssessmentItemList.get(0).getScore());
      } else {
        mRatingBarAssessment.setVisibility(View.GONE);
        mLayoutAssessment.setVisibility(View.VISIBLE);

        // A fresh list so a reload does not keep rows from an earlier call; the rows added by an
        // earlier call are removed from mLayoutAssessment first.
        for (ItemAssessmentView oldView : mViewAssessmentList) {
          mLayoutAssessment.removeView(oldView);
        }
        mViewAssessmentList = new ArrayList<>();
        for (AssessmentItemModel assessmentItem: mAssessmentItemList) {
          ItemAssessmentView itemAssessmentView = new ItemAssessmentView(getActivity());
          itemAssessmentView.initData(assessmentItem.getTitle(), assessmentItem.getScore(), assessmentDetailModel.isAssessed());
          itemAssessmentView.setListener(this);
          mLayoutAssessment.addView(itemAssessmentView);
          mViewAssessmentList.add(itemAssessmentView);
        }
      }
    }

    mTvToName.setText(assessmentDetailModel.getToName());
    mTvToTitle.setText(assessmentDetailModel.getToTitle());
    mRatingBarTo.setRating(assessmentDetailModel.getToScore());
    mTvRatingTo.setText(String.valueOf(assessmentDetailModel.getToScore()));

    mTvAssessmentName.setText(assessmentDetailModel.getName());

    mTagAdapter = new TagAdapter<String>(assessmentDetailModel.getLabel()) {

      @Override
      public View getView(FlowLayout parent, int position, final String label) {
        TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_assessment, parent, false);

        // Assessed tags are all drawn as selected and get no click handler, so they cannot be
        // toggled.
        if (assessmentDetailModel.isAssessed()) {
          tv.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
          tv.setBackgroundResource(R.drawable.btn_white_bg_yellow_no_padding_border_shape);
        } else {
          if (mSelectedListData.contains(label)) {
            tv.setTextColor(ResourceUtils.getColor(R.color.yellow_FFAE00));
            tv.setBackgroundResource(R.drawable.btn_white_bg_yellow_no_padding_border_shape);
          } else {
            tv.setTextColor(ResourceUtils.getColor(R.color.gray_AAAAAA));
            tv.setBackgroundResource(R.drawable.btn_white_bg_gray_border_no_padding_shape);
          }
          // Tapping a label toggles its selection and redraws the tags
          tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              if (mSelectedListData.contains(label)) {
                mSelectedListData.remove(label);
              } else {
                mSelectedListData.add(label);
              }
              // Redraws every tag so the toggled one picks up its new colors from
              // mSelectedListData.
              notifyDataChanged();
            }
          });
        }

        tv.setText(label);
        return tv;
      }
    };
    mTagFlowLayout.setAdapter(mTagAdapter);
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
    // A zero rating means nothing chosen yet, so commit stays disabled until a star is set.
    if (v == 0) {
      mBtnCommit.setEnabled(false);
      mBtnCommit.setBackgroundResource(R.drawable.shape_bg_gray_corners_nor);
    } else {
      mBtnCommit.setEnabled(true);
      mBtnCommit.setBackgroundResource(R.drawable.sel_btn_yellow);
    }
  }

  /**
   * Commit is enabled only when every item row has a nonzero score; the first zero disables it and
   * stops. With no rows nothing changes.
   */
  @Override
  public void onRatingChanged(float v) {
    for (ItemAssessmentView view : mViewAssessmentList) {
      if (view.getScore() == 0) {
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.shape_bg_gray_corners_nor);
        return;
      } else {
        mBtnCommit.setEnabled(true);
        mBtnCommit.setBackgroundResource(R.drawable.sel_btn_yellow);
      }
    }
  }
}
