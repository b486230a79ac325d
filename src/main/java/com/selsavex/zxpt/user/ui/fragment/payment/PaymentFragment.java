package com.selsavex.zxpt.user.ui.fragment.payment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.PaymentPresenter;
import com.selsavex.zixun.PaymentView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.RxBus;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.CreateComplaintGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Collects a payment note and up to 12 images. The ids come from the host activity's intent.
 */
public class PaymentFragment extends NetworkFragment implements PaymentView, ImageGridLayout.OnClickPickImageListener {

    private static final int COLUMN_COUNT = 5;
    /**
     * 12 images in 5 columns fill 3 rows.
     */
    public static final int IMAGE_MAX_COUNT = 12;

    @BindView(R2.id.tv_feedback_input)
    public CleanableTextView mCleanableTextView;
    @BindView(R2.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;

    private String mCustomerId;
    private String mStageId;
    private String mPayablePhase;
    private PaymentPresenter mPresenter;

    public static PaymentFragment getInstance() {
        PaymentFragment fragment = new PaymentFragment();
        return fragment;
    }

    @OnClick(R2.id.btn_submit)
    public void clickSubmit() {
        mPresenter.submit(mCleanableTextView.getText());
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Uses the ids read in initData. If created before that, the presenter gets nulls.
        mPresenter = new PaymentPresenter();
        mPresenter.setCustomerId(mCustomerId);
        mPresenter.setPayablePhase(mPayablePhase);
        return mPresenter;
    }

    @Override
    public void finishPage() {
        // Posted before the activity finishes, so listeners receive the customer and stage ids.
        // mStageId is used only here.
        RxBus.getInstance().post(new EvaluationSuccessEvent(mCustomerId, mStageId));
        finishActivity();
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
    public ImageFilePicker getImageFilePicker() {
        // A new picker is made on each call and replaces the one the presenter holds, so both use
        // the same instance.
        ImageFilePicker imageFilePicker = new ImageFilePicker(getActivity());
        mPresenter.setImageFilePicker(imageFilePicker);
        return imageFilePicker;
    }

    @Override
    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_payment;
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        mStageId = intent.getStringExtra("intent.extra.STAGE_ID");
        mPayablePhase = intent.getStringExtra("intent.extra.PAYABLE_PHASE");
    }

    @Override
    public void initView(View view) {
        mCleanableTextView.setHint(R.string.payment_t2);
        mCleanableTextView.showClearButton(true);
        mImageGridLayout.setColumnCount(COLUMN_COUNT);
        mImageGridLayout.setMaxCount(IMAGE_MAX_COUNT);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override
    public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {
        return false;
    }

    @Override
    public void onClickPickImage() {
        mPresenter.pickImage();
    }

    @Override
    public void onClickRemovePickedImage(String path) {
        mPresenter.removePickedImage(path);
    }

    @Override
    public void showAddPickImageView(List<String> files) {
        mImageGridLayout.bindView(files);
    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), false);
    }
}
