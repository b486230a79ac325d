package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.GridLayout;

import butterknife.BindView;

import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.EvaluationDetailPresenter;
import com.selsavex.zixun.EvaluationDetailView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateDetailModel;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.view.EvaluationItemView;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.dialog.EvaluationEditDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.image.EvaluationGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

public class EvaluationDetailFragment extends PageNetworkFragment implements EvaluationDetailView {
    private EvaluationDetailPresenter mPresenter;
    private String mEevaluateId;
    private int mDivider, perWidth;
    private ParameterModel mParameterModel;
    private EvaluateDetailModel model;
    private View mCompanyView;

    @BindView(R.id.tv_detail_title)
    public TextView tvTitle;

    @BindView(R.id.tv_evaluation)
    public TextView mTvEvaluation;

    @BindView(R.id.view_evaluation)
    public View mViewEvaluation;

    @BindView(R.id.tv_detail_time)
    public TextView mTvDetailTime;

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @BindView(R.id.layout_image_grid)
    public ImageGridLayout mLayoutImageGrid;

    @BindView(R.id.layout_evaluation_score)
    public LinearLayout mRoleScoreContainer;

    @BindView(R.id.view_stub_company)
    public ViewStub viewStub;

    public static EvaluationDetailFragment getInstance() {
        return new EvaluationDetailFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new EvaluationDetailPresenter();
        mPresenter.setEvaluateId(mEevaluateId);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_evaluation_detail;
    }

    /**
     * Must run before createPresenter, which passes mEevaluateId to the presenter.
     */
    @Override public void initData(Intent intent) {
        super.initData(intent);
        mEevaluateId = intent.getStringExtra("id-evaluate");
        mParameterModel = (ParameterModel) intent.getSerializableExtra("parameter");
    }

    @Override
    public void initView(View contentView) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mDivider = DensityUtil.dip2px(7.0F);
        // Four square columns across the screen, after 14dp padding on each side and three 7dp
        // gaps. For example, on 1080px at density 3: (1080 - 84 - 63) / 4 = 233px.
        perWidth = (screenWidth - DensityUtil.dip2px(14.0F) * 2 - mDivider * 3) / 4;
    }

    private void setImageGridLayout(ImageGridLayout imageGridLayout, List<String> imageList) {
        // Each item view that this grid creates gets its own copy of these LayoutParams.
        final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.rightMargin = mDivider;
        layoutParams.bottomMargin = mDivider;
        layoutParams.width = perWidth;
        layoutParams.height = perWidth;

        // Margins come only from the explicit right and bottom divider, so each row keeps the
        // width calculated in initView.
        imageGridLayout.setUserDefaultMargins(false);
        imageGridLayout.setColumnCount(4);
        imageGridLayout.setMaxCount(100);
        // The grid is read-only: no adder view, no close buttons, and the pick and remove
        // callbacks do nothing.
        imageGridLayout.setShowAdderView(false);
        imageGridLayout.setVisibility(View.VISIBLE);
        imageGridLayout.clearAllViews();
        imageGridLayout.setOnClickPickImageListener(new ImageGridLayout.
                OnClickPickImageListener() {
            @Override
            public ImageGridItemView getItemView() {
                EvaluationGirdItemView view = new EvaluationGirdItemView(getActivity());
                view.setShowCloseView(false);
                view.setLayoutParams(new GridLayout.LayoutParams(layoutParams));
                return view;
            }

            @Override
            public void onClickPickImage() {
            }

            @Override
            public void onClickRemovePickedImage(String removeUri) {
            }

            @Override
            public boolean onClickImageGridItemViewReview(ImageFileModel fileModel) {
                return false;
            }

            @Override
            public ImageFileModel getExampleImageFileModel() {
                return null;
            }

            @Override
            public ImageFileModel getAdderImageFileModel() {
                return null;
            }
        });

        imageGridLayout.bindView(imageList);
    }

    @Override public void showPageView(Object data) {
        model = (EvaluateDetailModel) data;
        tvTitle.setText(model.getEvaluateTitle());
        mTvEvaluation.setText(model.getGeneralEvaluate());
        // The general evaluation is matched against localized strings to choose an icon. Any other
        // value keeps the view's existing background.
        if (ResourceUtils.getString(R.string.add_evaluation_t9).equals(model.getGeneralEvaluate())) {
            mViewEvaluation.setBackgroundResource(R.drawable.good_check);
        } else if (ResourceUtils.getString(R.string.add_evaluation_t10).equals(model.
                getGeneralEvaluate())) {
            mViewEvaluation.setBackgroundResource(R.drawable.middle_check);
        } else if (ResourceUtils.getString(R.string.add_evaluation_t11).equals(model.
                getGeneralEvaluate())) {
            mViewEvaluation.setBackgroundResource(R.drawable.bad_check);

        }
        mTvDetailTime.setText(model.getEvaluateDate());
        mTvContent.setText(model.getEvaluateContent());
        // The presence check uses getEvaluatePhotos, but the grid is filled from getImageList.
        if (model.getEvaluatePhotos() != null && model.getEvaluatePhotos().size() > 0) {
            setImageGridLayout(mLayoutImageGrid, model.getImageList());
        } else {
            mLayoutImageGrid.setVisibility(View.GONE);
        }

        // Clearing first keeps role rows from piling up if the page data is shown more than once.
        mRoleScoreContainer.removeAllViews();
        for (RoleScroeModel roleScroe : model.getRoleScoreList()) {
            EvaluationItemView evaluationItemView = new EvaluationItemView(getActivity());
            evaluationItemView.bindData(roleScroe);
            mRoleScoreContainer.addView(evaluationItemView);
        }

        if (!TextUtils.isEmpty(model.getCompanyReplyContent()) || (model.getCompanyReplyPhotos() !=
                null && !model.getCompanyReplyPhotos().isEmpty())) {
            // A ViewStub can only be inflated once. After inflation it no longer has a parent, so
            // a later reload with a reply reuses the view inflated before.
            if (viewStub != null) {
                if (viewStub.getParent() != null) {
                    viewStub.setLayoutResource(R.layout.layout_evaluation_detail_company);
                    mCompanyView = viewStub.inflate();
                }
                View view = mCompanyView;
                final TextView reply_title = (TextView) view.findViewById(R.id.tv_detail_reply_title);
                final TextView reply_time = (TextView) view.findViewById(R.id.tv_reply_time);
                final TextView reply = (TextView) view.findViewById(R.id.tv_reply);
                final ImageGridLayout mGrid = (ImageGridLayout) view.findViewById(R.id.reply_image_grid);
                reply_title.setText(model.getCompanyReplyTitle());
                reply_time.setText(model.getCompanyReplyDate());
                reply.setText(model.getCompanyReplyContent());
                if (model.getCompanyReplyPhotos() != null && !model.getCompanyReplyPhotos().isEmpty()) {
                    setImageGridLayout(mGrid, model.getCompanyImageList());
                } else {
                    mGrid.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void finishPage() {
        finishActivity();
    }

    public void showEditDialog() {
        // Editing or deleting is only offered once the detail has loaded; before that the toolbar
        // button does nothing.
        if (model == null) return;
        EvaluationEditDialog dialog = EvaluationEditDialog.newInstance(model.isCan_modify());
        dialog.setOnViewClickListener(new EvaluationEditDialog.OnViewClickListener() {
            @Override
            public void onEdit() {
                // Editing reopens the add page with the same parameters and closes this detail
                // page.
                AddStageEvaluationActivity.open(getActivity(), mParameterModel);
                finishActivity();
            }

            @Override
            public void onDelete() {
                showWarningDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "evaluation_edit");
    }

    private void showWarningDialog() {
        ConfirmCancelDialog dialog = ConfirmCancelDialog.newInstance("温馨提示",
                "删除评论后，将失去再次评价及修改机会", "确定", "取消");
        dialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogCancel() {
            }

            @Override
            public void onClickDialogConfirm() {
                // Deletion is keyed by customer and stage, not by the evaluation id.
                if (mPresenter != null) {
                    mPresenter.deleteEvaluation(mParameterModel.getCustomerId(),
                            mParameterModel.getStageId());
                }
            }
        });
        showDialog(dialog);
    }
}
