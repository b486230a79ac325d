package com.selsavex.zixun.ui.coin.detail;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.coin.CoinDetailEntity;
import com.selsavex.zixun.model.coin.CoinDetailSvrEntity;
import com.selsavex.zixun.source.coindetail.CoinDetailDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CoinDetailPresenter extends BasePresenter<CoinDetailDataSource, CoinDetailContract.View2> {

    /**
     * Neither value is changed anywhere here, so every request sends page_index 0 and page_size
     * 1000.
     */
    private int pageIndex = 0;
    private int pageSize = 1000;

    public CoinDetailPresenter(CoinDetailDataSource mSource, CoinDetailContract.View2 mView) {
        super(mSource, mView);
    }

    /**
     * Requests coin records and routes the result to showTotal, followed by either showItems or
     * showEmpty.
     */
    public void doSubscription() {
        addDisposable(mSource.loadCoinDetail(buildParams()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(),true)
                .subscribe(new Consumer<CoinDetailSvrEntity>() {
                    @Override
                    public void accept(CoinDetailSvrEntity entity) throws Exception {
                        onLoaded(entity);
                    }

                    public void onLoaded(CoinDetailSvrEntity entity) throws Exception {
                        // If mView, entity or its detail entity is null, nothing is shown, not
                        // even showError.
                        if (mView != null && entity != null && entity.getCoinDetailEntity() != null) {
                            CoinDetailEntity detailEntity = entity.getCoinDetailEntity();
                            // Totals are shown first, whether or not the list has entries.
                            mView.showTotal(detailEntity.getTotal(), detailEntity.getTodayCoins());
                            // A null list and an empty list both lead to showEmpty.
                            if (detailEntity.getList() != null && detailEntity.getList().size() > 0) {
                                mView.showItems(detailEntity.getList());
                            } else {
                                mView.showEmpty();
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                }));

    }

    /**
     * Raw HashMap, so the int values are boxed to Integer.
     */
    private HashMap buildParams() {
        HashMap params = new HashMap();
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return params;
    }

}
