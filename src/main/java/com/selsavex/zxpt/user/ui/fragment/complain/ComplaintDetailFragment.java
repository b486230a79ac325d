package com.selsavex.zxpt.user.ui.fragment.complain;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BottomInputDialogFragment;
import com.selsavex.zixun.ComplaintDetailPresenter;
import com.selsavex.zixun.ComplaintDetailView;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.jiaview.dialog.menu.BottomInputView;
import com.selsavex.zxpt.user.model.json.my.ComplaintEvaluateModel;
import com.selsavex.zxpt.user.model.json.my.MyComplaintModel;
import com.selsavex.zxpt.user.ui.adapter.complaint.ComplaintDetailAdapter;
import com.selsavex.zxpt.user.ui.adapter.complaint.MyComplaintAdapter;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.selsavex.zxpt.user.ui.widget.list.FixListView;

import java.util.List;

/**
 * Detail screen for one complaint; its action buttons depend on the status text shown in
 * mTvStatus, so the status strings compared below must match what the server sends exactly.
 */
public class ComplaintDetailFragment extends SwipeRefreshFragment implements ComplaintDetailView {

    @BindView(5419)
    public TextView mTvName;
    @BindView(5476)
    public TextView mTvStatus;
    @BindView(5349)
    public TextView mTvContent;
    @BindView(4596)
    public ImageGridLayout mImageGridLayout;
    @BindView(5353)
    public TextView mTvDate;
    @BindView(4648)
    public FixListView mListView;

    @BindView(4046)
    public TextView mBtnComplaint;

    @BindView(5390)
    public TextView tvHouseAddress;

    private BottomInputDialogFragment mBottomInputDialogFragment;

    private MyComplaintModel mMyComplaintModel;

    @BindView(4061)
    public TextView mBtnRecord;

    @BindView(4049)
    public TextView mBtnEvaluation;

    private ComplaintDetailAdapter mComplaintDetailAdapter;

    private ComplaintDetailPresenter mComplainDetailPresenter;

    private int mId;

    private String mComplaintNumber;

    @BindView(4591)
    public View mLayoutDispose;

    @BindView(4633)
    public View mLine;

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Missing id falls back to 0; the presenter is then built with 0, and the evaluation
        // screen is opened with that same id.
        mId = intent.getIntExtra("intent.extra.COMPLAINT_ID", 0);
        mComplaintNumber = intent.getStringExtra("intent.extra.COMPLAINT_NO");
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_complaint_detail;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Needs initData to have run first, since mId and mComplaintNumber are read here and fixed
        // for the presenter's lifetime.
        mComplainDetailPresenter = new ComplaintDetailPresenter(mId, mComplaintNumber);
        return mComplainDetailPresenter;
    }

    @Override
    public void initView(View view) {

    }

    @OnClick(4046)
    public void disponse() {

        String title = null;
        // Dialog title comes from the displayed status; a status not listed leaves title null and
        // the dialog still shows.
        switch (mTvStatus.getText().toString()) {
            case "\u5df2\u6574\u6539":
                title = ResourceUtils.getString(R.string.complaint_dialog_title);
                break;
            case "\u5904\u7406\u4e2d":
            case "\u5f85\u5904\u7406":
            case "\u5f85\u5ba1\u6838":
            case "\u672a\u5904\u7406":
            case "\u91cd\u590d\u6295\u8bc9":
                title = ResourceUtils.getString(R.string.complaint_dialog_title1);
                break;

        }
        ConfirmCancelDialog dialog = ConfirmCancelDialog.newInstance(title, ResourceUtils.getString(R.string.dialog_confirm),
                ResourceUtils.getString(R.string.dialog_cancel));
        dialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onClickDialogConfirm() {
                // open complaints get closed, rectified ones get accepted
                switch (mTvStatus.getText().toString()) {
                    case "\u5904\u7406\u4e2d":
                    case "\u5f85\u5904\u7406":
                    case "\u5f85\u5ba1\u6838":
                    case "\u672a\u5904\u7406":
                    case "\u91cd\u590d\u6295\u8bc9":
                        // Needs showPageView to have set mMyComplaintModel; a click before data
                        // loads would dereference null.
                        mComplainDetailPresenter.changeStatus(mTvStatus.getText().toString(), "\u5173\u95ed",
                                mMyComplaintModel.getCustomer_id(), mMyComplaintModel.getComplaint_no());
                        break;
                    case "\u5df2\u6574\u6539":
                        mComplainDetailPresenter.changeStatus(mTvStatus.getText().toString(), "\u5df2\u9a8c\u6536",
                                mMyComplaintModel.getCustomer_id(), mMyComplaintModel.getComplaint_no());
                        break;
                }
            }

            @Override
            public void onClickDialogCancel() {

            }
        });
        showDialog(dialog);

    }

    @Override
    public void showPageView(Object object) {
        mMyComplaintModel = (MyComplaintModel) object;

        // The server object wraps the real model, so the outer one is replaced by its inner model
        // before any field is read.
        mMyComplaintModel = mMyComplaintModel.getMyComplaintModel();

        // The record list and divider are shown only when records exist; with none, the adapter is
        // never set and mLine keeps its layout visibility.
        if (mMyComplaintModel.getRecordList() != null && !mMyComplaintModel.getRecordList().isEmpty()) {
            mLine.setVisibility(View.VISIBLE);
            mComplaintDetailAdapter = new ComplaintDetailAdapter(getActivity(), mMyComplaintModel.getRecordList());
            mListView.setAdapter(mComplaintDetailAdapter);
        }
        tvHouseAddress.setText(mMyComplaintModel.getHouse_address());
        mTvName.setText(mMyComplaintModel.getNodeName());
        mTvContent.setText(mMyComplaintModel.getContent());
        mTvStatus.setText(mMyComplaintModel.getStatus());

        // The contract lookup and binding go to the presenter after the text fields are filled, so
        // the view already shows the basics.
        mComplainDetailPresenter.requestContractInfo(mMyComplaintModel.getContract_number());

        mComplainDetailPresenter.bindComplaint(mMyComplaintModel);

        // Restyles mTvStatus after its text was set above; the confirm handler still compares that
        // text, so setStatus must not rewrite it.
        MyComplaintAdapter.setStatus(mTvStatus, mMyComplaintModel.getStatus());

        if (mMyComplaintModel.getImageList() != null && mMyComplaintModel.getImageList().size() > 0) {
            mImageGridLayout.setColumnCount(3);
            // 100 only caps how many images are shown; the adder is hidden, so this grid is
            // read-only.
            mImageGridLayout.setMaxCount(100);
            mImageGridLayout.setShowAdderView(false);
            mImageGridLayout.setVisibility(View.VISIBLE);
            // Old items are cleared before binding, so a refresh does not pile up duplicate
            // images.
            mImageGridLayout.clearAllViews();
            mImageGridLayout.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                @Override
                public void onClickRemovePickedImage(String file) {

                }

                @Override
                public void onClickPickImage() {

                }

                @Override
                public ImageGridItemView getItemView() {
                    // Items come without a close button, so images cannot be removed from this
                    // view.
                    ImageGridItemView constImageGridItemView = new ConstrImageGridItemView(getActivity());
                    constImageGridItemView.setShowCloseView(false);
                    return constImageGridItemView;
                }


                @Override
                public boolean onClickImageGridItemViewReview(ImageFileModel fileModel) {
                    return false;
                }

                @Override
                public ImageFileModel getAdderImageFileModel() {
                    return null;
                }

                @Override
                public ImageFileModel getExampleImageFileModel() {
                    return null;
                }
            });
            mImageGridLayout.bindView(mMyComplaintModel.getImageList());

        } else {
            mImageGridLayout.setVisibility(View.GONE);
        }

        MyComplaintAdapter.setBtnStatus(mBtnComplaint, mMyComplaintModel.getStatus());

        mTvDate.setText(mMyComplaintModel.getDate());

        // Completed-type statuses hide the whole action area; accepted shows evaluation in place
        // of record; open statuses show record. Any other status leaves visibility unchanged.
        switch (mMyComplaintModel.getStatus()) {
            case "\u5df2\u9a8c\u6536":
                mBtnEvaluation.setVisibility(View.VISIBLE);
                mBtnRecord.setVisibility(View.GONE);
                break;
            case "\u5173\u95ed":
            case "\u5df2\u53d6\u6d88":
            case "\u5df2\u5173\u95ed":
            case "\u5df2\u5b8c\u6210":
            case "\u5df2\u7ed3\u6848":
                mLayoutDispose.setVisibility(View.GONE);
                break;
            case "\u5904\u7406\u4e2d":
            case "\u5df2\u6574\u6539":
            case "\u5f85\u5904\u7406":
            case "\u5f85\u5ba1\u6838":
            case "\u672a\u5904\u7406":
            case "\u91cd\u590d\u6295\u8bc9":
                mBtnRecord.setVisibility(View.VISIBLE);
                mBtnEvaluation.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), true);
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        // The input dialog exists only after record() has been clicked once.
        if (mBottomInputDialogFragment != null)
            mBottomInputDialogFragment.dismissDialog();
    }

    @OnClick(4061)
    public void record() {

        // A new dialog is made on each click; the field keeps only the latest one for
        // dismissDialog().
        mBottomInputDialogFragment = BottomInputDialogFragment.newInstance();
        mBottomInputDialogFragment.setOnSubmitListener(new BottomInputView.OnSubmitListener() {
            @Override
            public void onClickSubmit(String content, List<String> files) {
                mComplainDetailPresenter.addRecord(content, files);
            }
        });
        showDialog(mBottomInputDialogFragment);

    }

    @OnClick(4049)
    public void navToEvaluation() {

        // An existing evaluation opens read-only with score, comment and labels; without one, the
        // editable form opens for mId.
        ComplaintEvaluateModel complaintEvaluateModel = mMyComplaintModel.getEvaluateModel();

        if (complaintEvaluateModel != null) {
            ComplaintEvaluationNavigator.getInstance().openEvaluationView(getActivity(), complaintEvaluateModel.getScore(),
                    complaintEvaluateModel.getComment(), complaintEvaluateModel.getLabels());
        } else {
            ComplaintEvaluationNavigator.getInstance().openEvaluation(getActivity(), mId);
        }

    }
}
