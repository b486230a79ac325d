package com.selsavex.zixun.ui.withdraw;

import com.selsavex.zixun.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.withdraw.CoinExchangePageSvrEntity;
import com.selsavex.zixun.source.withdraw.CoinDataSource;

import java.util.HashMap;

public class CoinExchangePresenter extends BasePresenter<CoinDataSource, CoinExchangeContract.CoinExchangeView> {
    CoinExchangePresenter(CoinDataSource coinDataSource, CoinExchangeContract.CoinExchangeView coinExchangeView) {
        super(coinDataSource, coinExchangeView);
    }

    public void loadExchangePage(){
        mView.showProgress();
        addDisposable(mSource.getCoinExchangePage().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<CoinExchangePageSvrEntity>() {
                    @Override
                    public void accept(CoinExchangePageSvrEntity entity) throws Exception {
                        if (mView!=null) {
                            mView.hideProgress();
                            if (entity != null) {
                                // Only status 200 counts as success; other codes show the server
                                // message.
                                if(entity.getStatusCode() == 200){
                                    mView.showDetail(entity.getDetailEntity());
                                }else {
                                    mView.showMessage(entity.getMessage());
                                }
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error e) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.showMessage(e.getMessage());
                        }
                    }
                }));
    }

    public void release() {

    }

    /**
     * Amounts are sent as floats under "dalderix_coins" and "cash"; no range check is done here.
     */
    public void exchangeCoin(final float dalderixCoin, final float cash) {
        mView.showProgress();
        addDisposable(mSource.exchangeCoin(new HashMap(){{
            put("dalderix_coins",dalderixCoin);
            put("cash",cash);
        }}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new io.reactivex.functions.Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {
                if (mView != null) {
                    mView.hideProgress();
                    if (baseEntity != null) {
                        if(baseEntity.getStatusCode() == 200){
                            mView.showMessage("兑换成功");
                            mView.onExchangeSuccess();
                            // After a successful exchange the page data is reloaded so the shown
                            // balances match the server.
                            loadExchangePage();
                        }else {
                            mView.showMessage(baseEntity.getMessage());
                        }
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Error error) {
                if (mView!=null){
                    mView.hideProgress();
                    mView.showMessage(error.getMessage());
                }
            }
        }));
    }
}
