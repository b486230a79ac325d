package com.selsavex.zixun.ui.city;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.source.city.CityDataSource;

import io.reactivex.functions.Consumer;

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
        view.showProgress();
        // The load runs off the main thread and results are delivered on the main thread; the
        // disposable is tracked so it can be cancelled with the presenter.
        addDisposable(dataSource.loadCityList()
                .b(io.reactivex.e.a_2.b()).a(io.reactivex.a.b.a_2.a()).c(new Consumer<CityListEntity>() {
                    @Override
                    public void accept(CityListEntity cityListEntity) throws Exception {
                        // The view may be gone by the time the result arrives.
                        if(view != null) {
                            view.hideProgress();
                            if (cityListEntity != null)
                                view.showCityList(cityListEntity);
                            else
                                view.showEmpty();
                        }
                    }
                }));
    }

    public void loadLocalCityList() {
        view.showProgress();
        addDisposable(dataSource.loadCityListFromAsset()
                .b(io.reactivex.e.a_2.b()).a(io.reactivex.a.b.a_2.a()).c(new Consumer<CityListEntity>() {
                    @Override
                    public void accept(CityListEntity cityListEntity) throws Exception {
                        if(view != null) {
                            view.hideProgress();
                            // Unlike the remote load, a null result here leaves the screen
                            // unchanged with no empty state.
                            if (cityListEntity != null)
                                view.showCityList(cityListEntity);
                        }
                    }
                }));
    }


}
