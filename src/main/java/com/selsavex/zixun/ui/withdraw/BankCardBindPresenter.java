package com.selsavex.zixun.ui.withdraw;

import android.text.TextUtils;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.bank.BankCardBindSvrEntity;
import com.selsavex.zixun.model.bank.BankSearchEntity;
import com.selsavex.zixun.model.bank.BankSearchSvrEntity;
import com.selsavex.zixun.source.withdraw.WithdrawDataSource;

import java.util.HashMap;

public class BankCardBindPresenter extends BasePresenter<WithdrawDataSource, BankBindContract.BankBindView> {

    BankCardBindPresenter(WithdrawDataSource withdrawDataSource, BankBindContract.BankBindView bankBindView) {
        super(withdrawDataSource, bankBindView);
    }

    /**
     * Looks up the bank for the entered card number and shows its name; an empty number sends no
     * request.
     */
    public void searchBank(final String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return;
        }
        if (mView != null) {
            mView.showProgress();
        }
        // The card number goes under the key "bank_id".
        addDisposable(mSource.searchBank(new HashMap<String, String>() {{
            put("bank_id", cardNumber);
        }}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<BankSearchSvrEntity>() {
            @Override
            public void accept(BankSearchSvrEntity bankSearchSvrEntity) throws Exception {
                // Progress is hidden before the null checks so it never stays visible on an empty
                // response.
                if (mView != null) {
                    mView.hideProgress();
                }
                if (bankSearchSvrEntity == null) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                if (bankSearchSvrEntity.isSuccess()) {
                    BankSearchEntity entity = bankSearchSvrEntity.getBankSearchEntity();
                    if (entity != null) {
                        // A successful response with no bank entry shows nothing.
                        mView.showBankName(entity.getBankName());
                    }

                } else {
                    mView.showMessage(bankSearchSvrEntity.getMessage());
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error error) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.showMessage(error.getMessage());
                }
            }
        }));
    }

    /**
     * Unlike searchBank, this calls mView without a null check at both the start and in the
     * success callback.
     */
    public void bindCard(String userName, String cardNumber, String bankName, String branchName) {
        mView.showProgress();
        addDisposable(mSource.bindBankCard(buildBindParams(userName, cardNumber, bankName, branchName)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<BankCardBindSvrEntity>() {
                    @Override
                    public void accept(BankCardBindSvrEntity bankCardBindSvrEntity) throws Exception {
                        mView.hideProgress();
                        if (bankCardBindSvrEntity != null && mView != null) {
                            mView.showMessage(bankCardBindSvrEntity.getMessage());
                            // The server message is shown for every response; the page closes only
                            // on status 200.
                            if (bankCardBindSvrEntity.getStatusCode() == 200) {
                                mView.finish();
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.showMessage(error.getMessage());
                        }
                    }
                }));
    }

    /**
     * Same keys as the withdraw request, minus "cash".
     */
    private HashMap buildBindParams(String userName, String cardNumber, String bankName, String branchName) {
        HashMap map = new HashMap();
        map.put("bank_id", cardNumber);
        map.put("bank_name", bankName);
        map.put("bank_user_name", userName);
        map.put("bank_branch", branchName);
        return map;
    }

    public void release() {

    }
}
