package com.selsavex.zixun.ui.city;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.city.CityDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CityListPresenter extends BasePresenter<CityDataSource,CityListContract.CityListView> {

    public CityListPresenter(CityDataSource cityDataSource, CityListContract.CityListView view) {
        super(cityDataSource,view);
    }

    /**
     * Refresh reads the bundled asset list, not the network.
     */
    public void refresh() {
        loadLocalCityList();
    }

    public void loadCityList() {
        mView.showProgress();
        // The load runs off the main thread and results are delivered on the main thread; the
        // disposable is tracked so it can be cancelled with the presenter.
        addDisposable(mSource.loadCityList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CityListEntity>() {
                    @Override
                    public void accept(CityListEntity cityListEntity) throws Exception {
                        // The view may be gone by the time the result arrives.
                        if(mView != null) {
                            mView.hideProgress();
                            if (cityListEntity != null)
                                mView.showCityList(cityListEntity);
                            else
                                mView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mView != null) {
                            mView.hideProgress();
                        }
                    }
                }));
    }

    public void loadLocalCityList() {
        mView.showProgress();
        addDisposable(mSource.loadCityListFromAsset()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CityListEntity>() {
                    @Override
                    public void accept(CityListEntity cityListEntity) throws Exception {
                        if(mView != null) {
                            mView.hideProgress();
                            // Unlike the remote load, a null result here leaves the screen
                            // unchanged with no empty state.
                            if (cityListEntity != null)
                                mView.showCityList(cityListEntity);
                        }
                    }
                }));
    }


}
