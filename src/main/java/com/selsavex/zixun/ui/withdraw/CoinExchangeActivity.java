package com.selsavex.zixun.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.withdraw.CoinExchangePageEntity;
import com.selsavex.zixun.source.withdraw.CoinDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.util.Locale;

/**
 * Screen for converting 齐家币 to cash at the rate in the page entity, where the cash amount equals
 * coins divided by the rate.
 */
public class CoinExchangeActivity extends BaseActivity<CoinExchangePresenter> implements CoinExchangeContract.CoinExchangeView {

    @BindView(R.id.text_view3)
    public TextView mCashText;
    @BindView(R.id.text_view1)
    public TextView mCoinText;
    @BindView(R.id.edit_text)
    public EditText mEditText;
    @BindView(R.id.button)
    public Button mExchangeButton;
    @BindView(R.id.text_view)
    public TextView mExchangeRateText;

    public CoinExchangePageEntity pageEntity;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CoinExchangeActivity.class);
        return intent;
    }

    @Override
    public void initData() {
        presenter = new CoinExchangePresenter(CoinDataSource.getInstance(), this);
        presenter.doSubscription();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_coin_exchange;
    }

    @Override
    public void initViews() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field exits early, so an empty field is never rewritten or capped.
                if (s.length() == 0) {
                    return;
                }
                synchronized (this) {
                    // The watcher is detached while it rewrites the text so that its own setText
                    // calls do not re-enter it, and it is attached again at the end.
                    mEditText.removeTextChangedListener(this);
                    // A lone "0" is cleared so the field cannot start with a leading zero.
                    if (TextUtils.equals(s, "0")) {
                        mEditText.setText("");
                    } else {
                        float f = 0;
                        try {
                            // Text that cannot be parsed leaves f at 0, which skips the balance
                            // cap.
                            f = Float.parseFloat(s.toString());
                        } catch (Exception e) {
                        }
                        // Input above the available balance is replaced by the balance; for
                        // example, with 500 available, typing 800 resets the field to "500".
                        if (pageEntity != null && f > pageEntity.getDalderixCoins()) {
                            showMessage("齐家币数量不足");
                            mEditText.setText(String.valueOf(pageEntity.getDalderixCoins()));
                        }
                    }
                    // Rewriting the text moves the cursor, so it is put back at the end.
                    mEditText.setSelection(mEditText.getText().length());
                    mEditText.requestFocus();
                    mEditText.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();

        if (presenter != null) {
            // The page data is reloaded on every resume, so the balance and rate stay current
            // after returning from other screens.
            presenter.loadExchangePage();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @OnClick(R.id.button)
    public void doExchange(View v) {
        try {
            float nCoin = Float.parseFloat(mEditText.getText().toString());
            // The cash amount is computed on the client and sent together with the coin count; for
            // example, 500 coins at a rate of 100 gives 5.0. A parse failure or a null pageEntity
            // ends up in the empty catch, so nothing is sent.
            float nCash = nCoin / pageEntity.getExchangeRate();

            presenter.exchangeCoin(nCoin, nCash);
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.text_view2)
    public void exchangeAllCoin(View v) {
        if (pageEntity != null) {
            if (pageEntity.getDalderixCoins() > 0) {
                mEditText.setText(String.valueOf(pageEntity.getDalderixCoins()));
            } else {
                showMessage("当前没有可用齐家币");
            }
        }
    }

    @OnTextChanged(R.id.edit_text)
    public void onUserInputChanged(Editable s) {
        if (pageEntity == null) {
            return;
        }

        float nCoin = 0;
        try {
            nCoin = Float.parseFloat(s.toString());
        } catch (Exception e) {
        }

        // Until the page data has loaded, the method returns early and the button keeps its
        // current enabled state.
        mExchangeButton.setEnabled(nCoin > 0);

        // The cash preview is shown with two decimals; for example, 250 coins at a rate of 100
        // shows 2.50.
        mCashText.setText(String.format(Locale.getDefault(), "%.2f", (nCoin / pageEntity.getExchangeRate())));
    }

    @OnClick(R.id.layout_toolbar_back)
    public void clickToolbarBack() {
        finish();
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
    public void onExchangeSuccess() {
        mEditText.setText("");
    }

    @Override
    public void showDetail(CoinExchangePageEntity entity) {
        pageEntity = entity;

        // The rate is shown with no decimals, so a fractional rate appears rounded in the label.
        mExchangeRateText.setText(String.format(Locale.getDefault(), "%.0f齐家币= 1元", entity.getExchangeRate()));
        mCoinText.setText(String.format(Locale.getDefault(), "可用齐家币%d个,", entity.getDalderixCoins()));
    }
}
