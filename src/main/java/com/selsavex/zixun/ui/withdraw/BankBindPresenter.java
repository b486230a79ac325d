package com.selsavex.zixun.ui.withdraw;

import android.text.TextUtils;

import com.selsavex.zixun.ui.withdraw.BankBindContract.BankBindView;
import com.selsavex.zixun.source.withdraw.WithdrawDataSource;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ErrorCallback;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.model.bank.BankCardBindSvrEntity;
import com.selsavex.zixun.model.bank.BankSearchEntity;
import com.selsavex.zixun.model.bank.BankSearchSvrEntity;

import java.util.HashMap;

/**
 * Presenter for binding a bank card and for looking up the bank that a card number belongs to.
 */
public class BankBindPresenter extends BasePresenter<WithdrawDataSource, BankBindView> {
    public BankBindPresenter(WithdrawDataSource repository, BankBindView view) {
        super(repository, view);
    }

    @Override
    public void doSubscription() {
        // do nothing
    }

    /**
     * The card number is sent under the key "bank_id", and the same key is used for the lookup
     * request, so both requests must keep this mapping.
     */
    public final HashMap buildBindParams(String userName, String bankCardNumber, String bankName, String branch) {
        HashMap params = new HashMap();
        params.put("bank_id", bankCardNumber);
        params.put("bank_name", bankName);
        params.put("bank_user_name", userName);
        params.put("bank_branch", branch);

        return params;
    }

    /**
     * 通过银行卡号查询所属银行
     */
    public void searchBankByCardNumber(final String cardNumber) {
        // An empty card number returns before the progress indicator is shown, so no progress call
        // is left without a matching dismiss.
        if (TextUtils.isEmpty(cardNumber)) {
            return;
        }

        if (mView != null) {
            mView.showProgress();
        }

        // The network call runs on the IO scheduler, and results are delivered on the main thread
        // so the view can be updated directly.
        register(mSource.searchBank(new HashMap<String, String>(){{put("bank_id", cardNumber);}}).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BankSearchSvrEntity>() {
                    @Override
                    public void accept(BankSearchSvrEntity svrEntity) throws Exception {
                        // Progress is dismissed before the response is checked, so even a null or
                        // failed result clears the indicator.
                        if (mView != null) {
                            mView.dismissProgress();
                        }

                        if (svrEntity != null && mView != null) {
                            if (svrEntity.isSuccess()) {
                                BankSearchEntity entity = svrEntity.getBankSearchEntity();
                                // If the response succeeds but has no bank entity, nothing is
                                // filled in and no message is shown.
                                if (entity != null) {
                                    mView.showBankName(entity.getBankName());
                                }
                            } else {
                                mView.showMessage(svrEntity.getMessage());
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.dismissProgress();
                            mView.showMessage(error.getMessage());
                        }
                    }
                }));
    }

    public void bindBankCard(String userName, String bankCardNumber, String bankName, String branchBankName) {
        // Unlike the lookup, this path calls mView without a null check, so the view must still be
        // attached when a bind starts.
        mView.showProgress();
        register(mSource.bindBankCard(buildBindParams(userName, bankCardNumber, bankName, branchBankName))
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BankCardBindSvrEntity>() {
                    @Override
                    public void accept(BankCardBindSvrEntity svrEntity) throws Exception {
                        mView.dismissProgress();
                        if (svrEntity != null && mView != null) {
                            mView.showMessage(svrEntity.getMessage());
                            // The page closes only when the status code is 200; any other code
                            // shows the server message and leaves the form open so the user can
                            // correct it.
                            if (svrEntity.getStatusCode() == 200) {
                                // bound successfully, close this page
                                mView.finish();
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.dismissProgress();
                            mView.showMessage(error.getMessage());
                        }
                    }
                }));
    }
}
