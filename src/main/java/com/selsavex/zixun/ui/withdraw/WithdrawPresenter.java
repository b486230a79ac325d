package com.selsavex.zixun.ui.withdraw;

import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageSvrEntity;
import com.selsavex.zixun.source.withdraw.WithdrawDataSource;

import java.util.HashMap;

public class WithdrawPresenter extends BasePresenter<WithdrawDataSource, WithdrawContract.WithdrawView> {

    /**
     * Holds the last successfully loaded page; withdraw, bindBankCard, unbindBankCard and refresh
     * do nothing while it is null.
     */
    private WithdrawPageEntity pageEntity;

    WithdrawPresenter(WithdrawDataSource withdrawDataSource, WithdrawContract.WithdrawView withdrawView) {
        super(withdrawDataSource, withdrawView);
    }

    public void doSubscription() {
        addDisposable(mSource.getWithdrawPage().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<WithdrawPageSvrEntity>() {
                    @Override
                    public void accept(WithdrawPageSvrEntity entity) throws Exception {
                        if (entity != null && mView != null) {
                            if (entity.getStatusCode() == 200) {
                                mView.clearError();
                                // Replaced only on status 200, so a failed reload keeps the
                                // previous page data.
                                pageEntity = entity.getDetailEntity();
                                if (pageEntity != null) {
                                    mView.showBalance(pageEntity.getCurrentMoney(), pageEntity.getUsableCoin(),pageEntity.getExchangeCash());
                                    mView.showPage(pageEntity);
                                    mView.showBankCardNumber(pageEntity.getBankCardShowNumber());
                                    mView.showNotices(pageEntity.getNoticeList());
                                }
                            } else {
                                mView.showLoadError();
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.showLoadError();
                        }
                    }
                }));
    }

    public void release() {

    }

    /**
     * Checks run in order: identity verification, bound card, non-empty amount, amount within
     * balance, balance at least the minimum, amount at least the minimum withdrawal. The first
     * failing check shows its message and stops.
     */
    public void withdraw(String money) {
        if (pageEntity != null) {
            if (pageEntity.isAuthNot()) {
                mView.showToast("请先完成实名认证");
                return;
            } else if (!pageEntity.isAuthPassed()) {
                mView.showToast("未完成实名认证");
                return;
            }
            if (TextUtils.isEmpty(pageEntity.getBankCardNumber())) {
                mView.showToast("请先绑定银行卡");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                mView.showToast("请输入提现金额");
                return;
            }
            // A non-numeric amount is rejected here with the same message as an empty amount.
            double d;
            try {
                d = Double.valueOf(money);
            } catch (NumberFormatException e) {
                mView.showToast("请输入提现金额");
                return;
            }
            if (d > pageEntity.getCurrentMoney()) {
                mView.showToast("提现金额不能超过当前余额!");
                return;
            }
            // Written with a negation so a NaN balance or minimum also fails this check.
            if(!(pageEntity.getCurrentMoney() >= pageEntity.getMinimumBalanceMoney())){
                mView.showMinimumBalance(pageEntity.getMinimumBalanceMoney());
                return;
            }
            // The first branch can never be taken, because amounts above the balance already
            // returned; this reduces to d below the minimum withdrawal. Example: minimum 10, input
            // "5" shows the message with 10.0 in it.
            if (d > pageEntity.getCurrentMoney() ? false : d < pageEntity.getMinimumWithdrawMoney()) {
                mView.showToast("提现金额不能低于" + pageEntity.getMinimumWithdrawMoney() + "元");
                return;
            }
            submitWithdraw(money);
        }
    }

    /**
     * Users who have not passed identity verification, or whose verification failed, go to the
     * verification screen; verifying and verified users stay.
     */
    public void checkAuthentication() {
        if (pageEntity != null && (pageEntity.isAuthNot() || pageEntity.isAuthFailed())) {
            mView.openAuthentication();
        }
    }

    /**
     * With no card bound, verified users go to the bind screen; with a card bound, the same action
     * opens the unbind screen.
     */
    public void bindBankCard() {
        if (pageEntity != null) {
            String bankCardNumber = pageEntity.getBankCardNumber();
            if (TextUtils.isEmpty(bankCardNumber)) {
                if (pageEntity.isAuthNot() || !pageEntity.isAuthPassed()) {
                    mView.showToast("您还未通过实名认证,暂时无法绑定银行卡");
                    return;
                }
                Intent intent = BankBindActivity.createIntent(mView.getContext());
                mView.getContext().startActivity(intent);
            } else {
                unbindBankCard();
            }
        }
    }

    /**
     * The card fields are checked again before sending because the amount checks in withdraw do
     * not cover them.
     */
    private void submitWithdraw(CharSequence word) {
        if (TextUtils.isEmpty(pageEntity.getBankCardNumber())
                || TextUtils.isEmpty(pageEntity.getBankName())
                || TextUtils.isEmpty(pageEntity.getBankUserName())
                || TextUtils.isEmpty(pageEntity.getBankBranchName())) {
            mView.showToast("银行卡信息不全, 请核对");
            return;
        }
        mView.showProgress();
        // The amount string is passed exactly as typed, not the parsed double.
        addDisposable(mSource.requestWithdraw(mView.isSignRequired() ?
                buildWithdrawParams(
                        pageEntity.getBankUserName(),
                        pageEntity.getBankCardNumber(),
                        pageEntity.getBankName(),
                        pageEntity.getBankBranchName(),
                        word.toString()) : noParams()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
                mView.hideProgress();
                if (baseEntity != null && mView != null) {
                    if (baseEntity.isSuccess()) {
                        // A successful withdrawal calls both view callbacks in this order.
                        mView.showUnbindSuccess();
                        mView.showWithdrawSuccess();
                    } else {
                        mView.showToast(baseEntity.getMessage());
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error error) {
                if (mView != null) {
                    mView.hideProgress();
                    mView.showToast(error.getMessage());
                }
            }
        }));
    }

    public void unbindBankCard() {
        if (pageEntity != null) {
            Intent intent = BankUnbindActivity.createIntent(mView.getContext(),pageEntity.getBankEntity());
            mView.getContext().startActivity(intent);
        }
    }

    private HashMap buildWithdrawParams(String userName, String cardNumber, String bankName, String branchName, String money) {
        HashMap map = new HashMap();
        map.put("bank_id", cardNumber);
        map.put("bank_name", bankName);
        map.put("bank_user_name", userName);
        map.put("bank_branch", branchName);
        map.put("cash", money);
        return map;
    }

    public void refresh() {
        if (pageEntity != null) {
            mView.showCardInfo();
        }
    }

    /**
     * Gives the null map sent when the view reports no signing is required.
     */
    private HashMap noParams() {
        return null;
    }
}
