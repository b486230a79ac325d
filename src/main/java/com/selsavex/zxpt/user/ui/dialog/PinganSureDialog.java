package com.selsavex.zxpt.user.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zxpt.user.R;

/**
 * Shows the name, phone and address passed to newInstance; confirmBtnText is stored but never read
 * here.
 */
public class PinganSureDialog extends MyBaseDialogFragment {

    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    private Bundle mArgs;

    public static PinganSureDialog newInstance(String desc, String confirmPhone, String confirmBtnText, String cancelBtnText) {
        PinganSureDialog fragment = new PinganSureDialog();
        Bundle args = new Bundle();
        args.putString("intent.extra.DIALOG_MESSAGE", desc);
        args.putString("intent.extra.DIALOG_CONFIRM_BTN", confirmBtnText);
        args.putString("intent.extra.DIALOG_CANCEL_BTN", cancelBtnText);
        // This key must match the one read in initView; both are local literals, so changing one
        // alone breaks the phone field.
        String KEY_PHONE = "key-phone";
        args.putString(KEY_PHONE, confirmPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_ping_an_sure;
    }

    /**
     * The base class passes the bundle in as savedInstanceState; initView reads every field from
     * it.
     */
    @Override
    public void initArgumentsData(Bundle savedInstanceState) {
        mArgs = savedInstanceState;
    }

    @Override
    public void initView(View contentView) {
        String KEY_PHONE = "key-phone";
        mTvName.setText(mArgs.getString("intent.extra.DIALOG_MESSAGE"));
        // The address line shows the value stored under the cancel-button key, i.e. the
        // cancelBtnText argument.
        mTvAddress.setText(mArgs.getString("intent.extra.DIALOG_CANCEL_BTN"));
        mTvPhone.setText(mArgs.getString(KEY_PHONE));
    }

    /**
     * Both buttons dismiss first and then notify the listener, which may be null.
     */
    @OnClick(R.id.btn_cancel)
    public void onClickDialogCancel() {
        dismiss();

        if (mListener != null)
            mListener.onClickDialogCancel();
    }

    @OnClick(R.id.btn_confirm)
    public void onClickDialogConfirm() {
        dismiss();

        if (mListener != null)
            mListener.onClickDialogConfirm();
    }

    private OnConfirmCancelClickListener mListener;

    public PinganSureDialog setListener(OnConfirmCancelClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnConfirmCancelClickListener {
        void onClickDialogCancel();

        void onClickDialogConfirm();
    }
}
