package com.selsavex.zixun.ui.withdraw;

import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.event.hover.HoverEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.bank.BankEntity;
import com.selsavex.zixun.source.withdraw.BankCardDataSource;

import java.util.HashMap;

/**
 * Unbinding is started through doSubscription(), and only after setBankEntity has supplied a card.
 */
public class BankUnbindPresenter extends BasePresenter<BankCardDataSource, BankUnbindContract.BankUnbindView> {

    private BankEntity bankEntity;

    public BankUnbindPresenter(BankCardDataSource dataSource,BankUnbindContract.BankUnbindView unbindView){
        super(dataSource,unbindView);
    }

    // Sends the unbind request for the current bank card
    public void doSubscription(){
        // With no card set, release sends nothing.
        if (bankEntity == null){
            return;
        }
        mView.showProgress();
        addDisposable(mSource.unbindBankCard(buildUnbindParams(bankEntity.getCardNumber())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        mView.hideProgress();
                        if (baseEntity != null && mView != null) {
                            if (baseEntity.isSuccess()) {
                                // On success an event is posted first, then the message is shown
                                // and the page closed, so listeners get the event before the page
                                // goes.
                                EventBus.getInstance().post(new HoverEvent());
                                mView.showSuccessMessage(baseEntity.getMessage());
                                mView.closePage();
                            } else {
                                mView.showMessage(baseEntity.getMessage());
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
     * The card number travels under the key "bank_id".
     */
    private HashMap buildUnbindParams(String cardNumber){
        HashMap map = new HashMap();
        map.put("bank_id",cardNumber);
        return map;
    }

    public void setBankEntity(BankEntity entity){
        this.bankEntity = entity;
    }
}
