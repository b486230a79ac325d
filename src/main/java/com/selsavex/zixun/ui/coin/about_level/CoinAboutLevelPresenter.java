package com.selsavex.zixun.ui.coin.about_level;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.coin.CoinAboutLevelEntity;
import com.selsavex.zixun.model.coin.CoinAboutLevelSvrEntity;
import com.selsavex.zixun.source.coinlevel.CoinLevelDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CoinAboutLevelPresenter extends BasePresenter<CoinLevelDataSource,CoinAboutLevelContract.View2> {

    public CoinAboutLevelPresenter(CoinLevelDataSource mSource, CoinAboutLevelContract.View2 mView) {
        super(mSource, mView);
    }

    /**
     * Loads the level list and rules once and hands them to the view. The subscription goes
     * through addDisposable.
     */
    public void doSubscription() {
        addDisposable(mSource.loadCoinLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoinAboutLevelSvrEntity>() {
                    @Override
                    public void accept(CoinAboutLevelSvrEntity entity) throws Exception {
                        onLoaded(entity);
                    }

                    public void onLoaded(CoinAboutLevelSvrEntity entity) throws Exception {
                        // A null entity or mView ends the call with no view update, so showError
                        // is not called either.
                        if (mView != null && entity != null) {
                            CoinAboutLevelEntity coinAboutLevelEntity = entity.getCoinAboutLevelEntity();
                            // Both lists are passed on as received, including when null or empty.
                            mView.showLevels(coinAboutLevelEntity.getLevelList(), coinAboutLevelEntity.getRuleList());
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        // Errors are dropped when mView is null.
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                }));

    }
}
