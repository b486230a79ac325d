package com.selsavex.zixun.ui.dialog.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

/**
 * Dialog collecting the four bank card fields; it hands them to a listener and does not submit
 * them itself.
 */
public class BindBankCardDialog extends BaseDialog {


    private BankCardListener cardListener;

    public void setBankCardListener(BankCardListener listener) {
        this.cardListener = listener;
    }

    public interface BankCardListener {

        void onBindRequested(String username, String cardNumber, String bankName, String branchBankName);

        void onCardNumberFilled(String number);

    }

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_bank_card_number)
    EditText mEtBankCardNumber;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_branch_bank_name)
    EditText mEtBranchBankName;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_bank_card_dialog;
    }

    @OnClick(R.id.layout_close)
    public void clickClose() {
        dismissDialog();
    }

    @OnClick(R.id.tv_bind)
    public void clickBind() {
        // With no listener set, tapping bind does nothing at all, not even the incomplete-info
        // toast.
        if (cardListener != null) {
            String username = "";
            String bankCardNumber = "";
            String bankName = "";
            String bankBranch = "";
            // Each field is trimmed, so input of only spaces ends up empty and fails the check
            // below.
            if (!TextUtils.isEmpty(mEtUserName.getText())) {
                username = mEtUserName.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(mEtBankCardNumber.getText())) {
                bankCardNumber = mEtBankCardNumber.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(mEtBankName.getText())) {
                bankName = mEtBankName.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(mEtBranchBankName.getText())) {
                bankBranch = mEtBranchBankName.getText().toString().trim();
            }

            // The listener is only called when all four trimmed values are non-empty; otherwise a
            // toast asks the user to check the card details.
            if (!TextUtils.isEmpty(username)
                    && !TextUtils.isEmpty(bankCardNumber)
                    && !TextUtils.isEmpty(bankName)
                    && !TextUtils.isEmpty(bankBranch)) {
                cardListener.onBindRequested(username, bankCardNumber, bankName, bankBranch);
            } else {
                ToastUtils.showToast("银行卡信息不全，请核对");
            }
        }
    }

    @Override
    protected void initView(View view) {
        // Back press and outside taps cannot close this dialog; only the close view dismisses it.
        setCancelable(false);
        // The card number is reported when its field loses focus, so a listener can react before
        // bind is pressed.
        mEtBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // An empty field is not reported, but a field of only spaces is, and arrives
                    // trimmed to an empty string.
                    if (cardListener != null && !TextUtils.isEmpty(mEtBankCardNumber.getText())) {
                        cardListener.onCardNumberFilled(mEtBankCardNumber.getText().toString().trim());
                    }
                }
            }
        });
    }

}
