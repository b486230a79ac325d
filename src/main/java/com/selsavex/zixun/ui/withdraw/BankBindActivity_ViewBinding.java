package com.selsavex.zixun.ui.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links BankBindActivity to its layout. Each field and listener is kept here so unbind() can take
 * it off the same view it was added to.
 */
public class BankBindActivity_ViewBinding<T extends BankBindActivity> implements Unbinder {

    protected T target;

    private View userNameView;

    private TextWatcher userNameWatcher;

    private View bankCardNumberView;

    private TextWatcher bankCardNumberWatcher;

    private View bankNameView;

    private TextWatcher bankNameWatcher;

    private View branchBankNameView;

    private TextWatcher branchBankNameWatcher;

    private View bindView;

    private View toolbarBackView;

    public BankBindActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        // findRequiredView fails at once if the id is missing, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName' and method 'onInputTextChanged'");

        target.mEtUserName = Utils.castView(view, R.id.et_user_name, "field 'mEtUserName'", EditText.class);

        userNameView = view;

        // Only onTextChanged forwards to the activity. The other two callbacks are required by
        // TextWatcher and do nothing.
        userNameWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                // castParam checks that the CharSequence matches the parameter type of
                // onInputTextChanged before it is passed on.
                target.onInputTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onInputTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(userNameWatcher);

        // All four inputs send their changes to the same onInputTextChanged, so the activity
        // cannot tell from the call which field changed.
        view = Utils.findRequiredView(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber' and method 'onInputTextChanged'");

        target.mEtBankCardNumber = Utils.castView(view, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);

        bankCardNumberView = view;

        bankCardNumberWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                target.onInputTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onInputTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(bankCardNumberWatcher);

        view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'mEtBankName' and method 'onInputTextChanged'");

        target.mEtBankName = Utils.castView(view, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);

        bankNameView = view;

        bankNameWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                target.onInputTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onInputTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(bankNameWatcher);

        view = Utils.findRequiredView(source, R.id.et_branch_bank_name, "field 'mEtBranchBankName' and method 'onInputTextChanged'");

        target.mEtBranchBankName = Utils.castView(view, R.id.et_branch_bank_name, "field 'mEtBranchBankName'", EditText.class);

        branchBankNameView = view;

        branchBankNameWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                target.onInputTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onInputTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(branchBankNameWatcher);

        // The bind button keeps the plain View type, so no cast is needed. Its reference is also
        // stored in bindView so the listener can be cleared later.
        target.mBindBtn = Utils.findRequiredView(source, R.id.tv_bind, "field 'mBindBtn' and method 'clickBind'");

        bindView = target.mBindBtn;

        // DebouncingOnClickListener drops quick repeat taps, so a double tap calls clickBind once.
        target.mBindBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickBind();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");

        toolbarBackView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickToolbarBack();
            }
        });
    }

    @Override
    public void unbind() {

        T target = this.target;

        // A second call to unbind() fails instead of quietly doing nothing, because target is set
        // to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtUserName = null;

        target.mEtBankCardNumber = null;

        target.mEtBankName = null;

        target.mEtBranchBankName = null;

        target.mBindBtn = null;

        ((TextView) userNameView).removeTextChangedListener(userNameWatcher);

        userNameWatcher = null;

        userNameView = null;

        ((TextView) bankCardNumberView).removeTextChangedListener(bankCardNumberWatcher);

        bankCardNumberWatcher = null;

        bankCardNumberView = null;

        ((TextView) bankNameView).removeTextChangedListener(bankNameWatcher);

        bankNameWatcher = null;

        bankNameView = null;

        ((TextView) branchBankNameView).removeTextChangedListener(branchBankNameWatcher);

        branchBankNameWatcher = null;

        branchBankNameView = null;

        bindView.setOnClickListener(null);

        bindView = null;

        toolbarBackView.setOnClickListener(null);

        toolbarBackView = null;
        // Clearing target last keeps the guard above valid for every later call.
        this.target = null;
    }
}
