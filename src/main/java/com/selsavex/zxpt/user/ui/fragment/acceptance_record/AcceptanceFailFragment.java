package com.selsavex.zxpt.user.ui.fragment.acceptance_record;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AcceptanceFailPresenter;
import com.selsavex.zixun.AcceptanceFailView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.ResetHoseStageEvent;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.CreateComplaintGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Screen for reporting a failed acceptance: free-text feedback plus up to nine pictures, submitted
 * through the presenter.
 */
public class AcceptanceFailFragment extends NetworkFragment implements AcceptanceFailView, ImageGridLayout.OnClickPickImageListener {
    /**
     * At most nine pictures, shown five to a row, so a full grid is two rows.
     */
    public static final int IMAGE_MAX_COUNT = 9;
    private final static int COLUMN_COUNT = 5;
    private AcceptanceFailPresenter mPresenter;
    @BindView(R2.id.tv_feedback_input)
    public CleanableTextView mCleanableTextView;
    @BindView(R2.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;
    private String mCustomerId;
    private String mStageId;

    public static AcceptanceFailFragment getInstance() {
        return new AcceptanceFailFragment();
    }

    @OnClick(R2.id.btn_submit)
    public void clickSubmit() {
        // The text goes to the presenter as typed; any empty-input check happens there.
        mPresenter.submit(mCleanableTextView.getText());
    }

    /**
     * Returns the presenter made in initData; before initData runs this is null.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_acceptance_fail;
    }

    @Override
    public void initView(View parentView) {
        mCleanableTextView.setHint(R.string.acceptance_fail_t0);
        mCleanableTextView.showClearButton(true);
        mImageGridLayout.setColumnCount(COLUMN_COUNT);
        mImageGridLayout.setMaxCount(IMAGE_MAX_COUNT);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The presenter is created here, not in createPresenter, so initData has to run before
        // createPresenter and before any click handler.
        mPresenter = new AcceptanceFailPresenter();
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        mStageId = intent.getStringExtra("intent.extra.STAGE_ID");
        mPresenter.setCustomerId(mCustomerId);
        mPresenter.setStageId(mStageId);
        mPresenter.setStageName(intent.getStringExtra("intent.extra.STAGE_NAME"));
        mPresenter.setPayablePhase(intent.getStringExtra("intent.extra.PAYABLE_PHASE"));
        mPresenter.setUserPayablePhase(intent.getStringExtra("intent.extra.USER_PAYABLE_PHASE"));
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    /**
     * A new picker is made on each call and also handed to the presenter, so both share the latest
     * one.
     */
    @Override
    public ImageFilePicker getImageFilePicker() {
        ImageFilePicker imageFilePicker = new ImageFilePicker(getActivity());
        mPresenter.setImageFilePicker(imageFilePicker);
        return imageFilePicker;
    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), false);
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public ImageFileModel getAdderImageFileModel() {
        ImageFileModel imageFileModel = new ImageFileModel();
        imageFileModel.setAdderResId(R.drawable.cp_add_picture);
        return imageFileModel;
    }

    @Override
    public ImageFileModel getExampleImageFileModel() {
        ImageFileModel imageFileModel = new ImageFileModel();
        imageFileModel.setExampleResId(R.drawable.add_pic_icon);
        return imageFileModel;
    }

    @Override
    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    /**
     * Returning false means a tap on a picked picture gets no special review handling here.
     */
    @Override
    public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {
        return false;
    }

    /**
     * Both buses are told before the activity closes, so listeners can refresh the stage for this
     * customer and stage id.
     */
    @Override
    public void finishPage() {
        EventBus.post(new EvaluationSuccessEvent(mCustomerId, mStageId));
        EventBus2.getInstance().post(new ResetHoseStageEvent());
        finishActivity();
    }

    @Override
    public void onClickPickImage() {
        mPresenter.onPickImage();

    }

    @Override
    public void onClickRemovePickedImage(String absolutePath) {
        mPresenter.onRemovePickedImage(absolutePath);

    }

    @Override
    public void showAddPickImageView(List<String> imagePickModelList) {
        // The grid is rebuilt from the full path list each time, not added to one by one.
        mImageGridLayout.bindView(imagePickModelList);

    }
}
