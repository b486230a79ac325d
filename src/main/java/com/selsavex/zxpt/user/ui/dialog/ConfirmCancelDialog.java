package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

/**
 * Two-button dialog; the title row is shown only when a title is given, and a listener, if set,
 * gets the choice.
 */
public class ConfirmCancelDialog extends MyBaseDialogFragment {

    @BindView(R.id.tv_alert_content)
    public TextView mTvContent;

    @BindView(R.id.tv_alter_title)
    public TextView mTvTile;

    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;

    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;

    private String mContent;
    private String mTitle;

    /**
     * Default button labels, kept when the matching argument is null or empty.
     */
    private String mCancelText = ResourceUtils.getString(R.string.dialog_cancel);
    private String mConfirmText = ResourceUtils.getString(R.string.dialog_confirm);
    /**
     * Content size in sp used only when there is no title; with a title it is fixed at 16.
     */
    private int mContentDpSize = 18;

    public interface OnConfirmCancelClickListener {
        void onClickDialogConfirm();

        void onClickDialogCancel();
    }

    private OnConfirmCancelClickListener mOnConfirmCancelClickListener;


    /**
     * Without a title the title row is hidden and the content uses mContentDpSize.
     */
    public static ConfirmCancelDialog newInstance(String alertContent, String confirmBtnText, String cancelBtnText) {
        ConfirmCancelDialog confirmDialogFragment = new ConfirmCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.DIALOG_MESSAGE", alertContent);
        bundle.putString("intent.extra.DIALOG_CONFIRM_BTN", confirmBtnText);
        bundle.putString("intent.extra.DIALOG_CANCEL_BTN", cancelBtnText);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }


    public static ConfirmCancelDialog newInstance(String alertTitle, String alertContent, String confirmBtnText, String cancelBtnText) {
        ConfirmCancelDialog confirmDialogFragment = new ConfirmCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.DIALOG_TITLE", alertTitle);
        bundle.putString("intent.extra.DIALOG_MESSAGE", alertContent);
        bundle.putString("intent.extra.DIALOG_CONFIRM_BTN", confirmBtnText);
        bundle.putString("intent.extra.DIALOG_CANCEL_BTN", cancelBtnText);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }


    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_confirm_cancel;
    }

    /**
     * An empty or missing button text keeps the default label instead of blanking the button.
     */
    @Override
    public void initArgumentsData(Bundle arguments) {
        mTitle = arguments.getString("intent.extra.DIALOG_TITLE");
        mContent = arguments.getString("intent.extra.DIALOG_MESSAGE");
        String cancelBtnText = arguments.getString("intent.extra.DIALOG_CANCEL_BTN");

        if (!TextUtils.isEmpty(cancelBtnText)) {
            mCancelText = cancelBtnText;
        }

        String confirmBtnText = arguments.getString("intent.extra.DIALOG_CONFIRM_BTN");
        if (!TextUtils.isEmpty(confirmBtnText)) {
            mConfirmText = confirmBtnText;
        }

    }

    @Override
    public void initView(View view) {

        if (TextUtils.isEmpty(mTitle)) {
            mTvTile.setVisibility(View.GONE);
            // The content size is read here, so setContentTextSize must be called before the view
            // is built to take effect.
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,mContentDpSize);
        } else {
            mTvTile.setText(mTitle);
            mTvTile.setVisibility(View.VISIBLE);
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }


        // Content is parsed as HTML, so markup in it is rendered rather than shown as text.
        mTvContent.setText(Html.fromHtml(mContent));
        mBtnCancel.setText(mCancelText);
        mBtnConfirm.setText(mConfirmText);
    }


    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        // Dismissed before the listener is called, so the listener runs with the dialog already
        // closing.
        dismissDialog();
        if (mOnConfirmCancelClickListener != null) {
            mOnConfirmCancelClickListener.onClickDialogCancel();
        }
    }

    /**
     * 设置字体大小 单位sp
     */
    public void setContentTextSize(int contentDpSize){
        mContentDpSize = contentDpSize;
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        dismissDialog();
        if (mOnConfirmCancelClickListener != null) {
            mOnConfirmCancelClickListener.onClickDialogConfirm();
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ConfirmCancelDialog setOnConfirmCancelClickListener(OnConfirmCancelClickListener onConfirmCancelClickListener) {
        mOnConfirmCancelClickListener = onConfirmCancelClickListener;
        return this;
    }
}
