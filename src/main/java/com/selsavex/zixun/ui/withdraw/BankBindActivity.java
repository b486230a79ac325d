package com.selsavex.zixun.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selsavex.zixun.source.withdraw.WithdrawDataSource;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/**
 * Screen for entering bank card details; the bind button is enabled only while all four fields are
 * non-blank after trimming.
 */
public class BankBindActivity extends BaseActivity<BankBindPresenter> implements BankBindContract.BankBindView {
    @BindView(R.id.et_user_name)
    public EditText mEtUserName;
    @BindView(R.id.et_bank_card_number)
    public EditText mEtBankCardNumber;
    @BindView(R.id.et_bank_name)
    public EditText mEtBankName;
    @BindView(R.id.et_branch_bank_name)
    public EditText mEtBranchBankName;
    @BindView(R.id.tv_bind)
    public View mBindBtn;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BankBindActivity.class);
        return intent;
    }

    @OnClick(R.id.tv_bind)
    public void clickBind() {
        // Each field is trimmed, so input made only of spaces counts as empty and blocks the bind
        // request.
        String userName = TextUtils.isEmpty(mEtUserName.getText()) ? "" : mEtUserName.getText().toString().trim();
        String bankCardNumber = TextUtils.isEmpty(mEtBankCardNumber.getText()) ? "" : mEtBankCardNumber.getText().toString().trim();
        String bankName = TextUtils.isEmpty(mEtBankName.getText()) ? "" : mEtBankName.getText().toString().trim();
        String branchBankName = TextUtils.isEmpty(mEtBranchBankName.getText()) ? "" : mEtBranchBankName.getText().toString().trim();

        // This repeats the check in updateBindButtonState, so a click that arrives while the
        // button state is stale still cannot send partial data.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(bankCardNumber) || TextUtils.isEmpty(bankName)|| TextUtils.isEmpty(branchBankName)){
            ToastUtils3.showToast("银行卡信息不全，请核对");
        } else {
            presenter.bindBankCard(userName, bankCardNumber, bankName, branchBankName);
        }
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
    }

    @Override
    public void initData() {
        // The presenter is created here, so callbacks that use it, such as the focus listener,
        // must not fire before initData has run.
        presenter = new BankBindPresenter(WithdrawDataSource.getInstance(), this);
        presenter.doSubscription();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_bank_bind;
    }

    @Override
    public void initViews() {
        mEtBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when the card field loses focus and holds non-blank text,
                // not on every keystroke.
                if (!hasFocus) {
                    String cardNumber = (TextUtils.isEmpty(mEtBankCardNumber.getText()) ? "" : mEtBankCardNumber.getText().toString().trim());
                    if (!TextUtils.isEmpty(cardNumber)) {
                        // 失去焦点时，查询银行卡对应银行信息
                        presenter.searchBankByCardNumber(cardNumber);
                    }
                }
            }
        });
    }

    /**
     * One handler covers all four fields, so editing any of them re-evaluates the button state.
     */
    @OnTextChanged({R.id.et_user_name, R.id.et_bank_card_number, R.id.et_bank_name, R.id.et_branch_bank_name})
    public void onInputTextChanged(Editable s) {
        updateBindButtonState();
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils3.showToast(msg);
    }

    @Override
    public void showBankName(String bankName) {
        // Filling the bank name goes through setText, which fires the text-changed binding, so the
        // button state is refreshed after an automatic lookup as well.
        mEtBankName.setText(bankName);
    }

    /**
     * Enables the bind button only when user name, card number, bank name and branch are all
     * non-blank after trimming.
     */
    public final void updateBindButtonState() {
        String userName = TextUtils.isEmpty(mEtUserName.getText()) ? "" : mEtUserName.getText().toString().trim();
        String bankCardNumber = TextUtils.isEmpty(mEtBankCardNumber.getText()) ? "" : mEtBankCardNumber.getText().toString().trim();
        String bankName = TextUtils.isEmpty(mEtBankName.getText()) ? "" : mEtBankName.getText().toString().trim();
        String branchBankName = TextUtils.isEmpty(mEtBranchBankName.getText()) ? "" : mEtBranchBankName.getText().toString().trim();

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(bankCardNumber) || TextUtils.isEmpty(bankName)|| TextUtils.isEmpty(branchBankName)){
            mBindBtn.setEnabled(false);
        } else {
            mBindBtn.setEnabled(true);
        }
    }
}
