package com.selsavex.zixun.ui.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds CoinExchangeActivity. The exchange button and the "all" action both receive the clicked
 * view as an argument.
 */
public class CoinExchangeActivity_ViewBinding<T extends CoinExchangeActivity> implements Unbinder {

    protected T target;

    private View editTextView;

    private TextWatcher editTextWatcher;

    private View exchangeButtonView;

    private View exchangeAllView;

    private View toolbarBackView;

    public CoinExchangeActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        target.mExchangeRateText = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mExchangeRateText'", TextView.class);

        target.mCoinText = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mCoinText'", TextView.class);

        // The same view becomes mEditText and also gets the text watcher, so both depend on this
        // one lookup.
        view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'onUserInputChanged'");

        target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", EditText.class);

        editTextView = view;

        editTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

                // Every edit is forwarded to onUserInputChanged with the new text.
                target.onUserInputChanged(Utils.castParam(p0, "onTextChanged", 0, "onUserInputChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(editTextWatcher);

        target.mCashText = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'mCashText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.button, "field 'mExchangeButton' and method 'doExchange'");

        target.mExchangeButton = Utils.castView(view, R.id.button, "field 'mExchangeButton'", Button.class);

        exchangeButtonView = view;

        // doExchange receives the clicked view, unlike the toolbar back handler, which takes no
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.doExchange(p0);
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

        // text_view2 is not stored on the activity as a field. It only acts as the trigger for
        // exchangeAllCoin.
        view = Utils.findRequiredView(source, R.id.text_view2, "method 'exchangeAllCoin'");

        exchangeAllView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.exchangeAllCoin(p0);
            }
        });
    }

    @Override
    public void unbind() {

        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mExchangeRateText = null;

        target.mCoinText = null;

        target.mEditText = null;

        target.mCashText = null;

        target.mExchangeButton = null;

        ((TextView) editTextView).removeTextChangedListener(editTextWatcher);

        editTextWatcher = null;

        editTextView = null;

        exchangeButtonView.setOnClickListener(null);

        exchangeButtonView = null;

        toolbarBackView.setOnClickListener(null);

        toolbarBackView = null;

        exchangeAllView.setOnClickListener(null);

        exchangeAllView = null;
        // Clearing target last makes any later unbind call throw.
        this.target = null;
    }
}
