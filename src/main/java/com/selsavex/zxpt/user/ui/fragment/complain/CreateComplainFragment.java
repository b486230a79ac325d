package com.selsavex.zxpt.user.ui.fragment.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintSubmittedEvent;
import com.selsavex.zixun.CreateComplainPresenter;
import com.selsavex.zixun.CreateComplainView;
import com.selsavex.zixun.EventBusUtils;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.CreateComplaintGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Complaint form for one node: text, up to 9 images in a 5-column grid, and a node/stage title
 * line; the presenter does the submit and image work.
 */
public class CreateComplainFragment extends NetworkFragment implements CreateComplainView, ImageGridLayout.OnClickPickImageListener {
    @BindView(R.id.tv_feedback_input)
    public CleanableTextView mCleanableTextView;

    @BindView(R.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;

    @BindView(R.id.tv_node_name)
    public TextView mTvNodeName;

    private CreateComplainPresenter mPresenter;

    public static final int IMAGE_MAX_COUNT = 9;
    private static final int COLUMN_COUNT = 5;
    private int mNodeId;
    private String mNodeName;
    private String mStageName;
    private String mCustomerId;

    /**
     * Arguments go through the Bundle so they survive fragment re-creation; initArgumentsData
     * reads them back under the same keys.
     */
    public static CreateComplainFragment getInstance(int nodeId, String nodeName, String stageName, String customerId) {
        CreateComplainFragment fragment = new CreateComplainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent.extra.NODE_ID", nodeId);
        bundle.putString("intent.extra.NODE_NAME", nodeName);
        bundle.putString("intent.extra.STAGE_NAME", stageName);
        bundle.putString("intent.extra.CUSTOMER_ID", customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        // The text goes as is; any empty or length check is left to the presenter.
        mPresenter.submitComplaint(mCleanableTextView.getText());
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Reads mNodeId and the other fields, so it gives the right values only if
        // initArgumentsData has already run.
        mPresenter = new CreateComplainPresenter();
        mPresenter.setNodeId(mNodeId);
        mPresenter.setNodeName(mNodeName);
        mPresenter.setStageName(mStageName);
        mPresenter.setCustomerId(mCustomerId);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_create_complain;
    }

    @Override
    public void initArgumentsData(Bundle argumentsData) {
        super.initArgumentsData(argumentsData);

        // getInt returns 0 when the key is absent, so a missing node id reaches the presenter as
        // 0.
        mNodeId = argumentsData.getInt("intent.extra.NODE_ID");
        mNodeName = argumentsData.getString("intent.extra.NODE_NAME");
        mStageName = argumentsData.getString("intent.extra.STAGE_NAME");
        mCustomerId = argumentsData.getString("intent.extra.CUSTOMER_ID");
    }

    public void initData(Intent arguments) {
        super.initData(arguments);
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    public void initView(View view) {
        mCleanableTextView.setHint(R.string.hint_create_complain);
        mCleanableTextView.showClearButton(true);
        mImageGridLayout.setColumnCount(COLUMN_COUNT);
        // With 9 images in 5 columns the grid fills two rows, the second holding 4.
        mImageGridLayout.setMaxCount(IMAGE_MAX_COUNT);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();

        // Started last, after the grid and its listener are set up, so any images the presenter
        // shows have a configured grid to land in.
        mPresenter.start();
    }

    public void onClickPickImage() {
        mPresenter.pickImage();
    }

    public void onClickRemovePickedImage(String imageUrl) {
        mPresenter.removePickedImage(imageUrl);
    }

    /**
     * The event is posted before the activity finishes so listeners, such as a complaint list, can
     * refresh.
     */
    public void finishPage() {
        EventBusUtils.post(new ComplaintSubmittedEvent());
        finishActivity();
    }

    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    public ImageFilePicker getImageFilePicker() {
        ImageFilePicker picker = new ImageFilePicker(getActivity());
        // The presenter is given the same picker so it receives the picked files.
        mPresenter.attachImageFilePicker(picker);
        return picker;
    }

    @Override
    public void showAddPickImageView(List<String> imageUrls) {
        mImageGridLayout.bindView(imageUrls);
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
        ImageFileModel model = new ImageFileModel();
        model.setAdderResId(R.drawable.cp_add_picture);
        return model;
    }

    @Override
    public ImageFileModel getExampleImageFileModel() {
        ImageFileModel model = new ImageFileModel();
        model.setExampleResId(R.drawable.add_pic_icon);
        return model;
    }

    @Override
    public boolean onClickImageGridItemViewReview(ImageFileModel model) {
        // False leaves the tap on an image to the grid's default handling.
        return false;
    }

    @Override
    public void hideNodeNameView() {
        mTvNodeName.setVisibility(View.GONE);
    }

    @Override
    public void showNodeNameView(CharSequence nodeName, CharSequence stageName) {
        // Node and stage names fill the placeholders of create_complaint_title.
        mTvNodeName.setText(ResourceUtils.getString(R.string.create_complaint_title, nodeName, stageName));
        mTvNodeName.setVisibility(View.VISIBLE);
    }
}
