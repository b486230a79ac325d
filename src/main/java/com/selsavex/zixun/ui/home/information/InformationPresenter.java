package com.selsavex.zixun.ui.home.information;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.InformationListEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the banner and the paged information list, and delivers results to the view on the Android
 * main thread.
 */
public class InformationPresenter extends BasePresenter<HomeExtraDataSource,InformationContract.InformationView> implements InformationContract.InformationListener {

    public InformationPresenter(HomeExtraDataSource model, InformationContract.InformationView mView) {
        super(model, mView);
    }

    /**
     * Shows the loading view, then starts the banner and list requests independently. clear=true
     * makes the list start over.
     */
    public void reload() {
        mView.showLoading();

        loadBanner();

        loadList(true);
    }

    /**
     * Both error callbacks are empty, so a failed banner load leaves the view as it was.
     */
    public void loadBanner() {
        addDisposable(mSource.loadBannerAd(mView.getAdPosition())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnError(new ErrorCallback() {
                    @Override
                    public void onError(Error throwable) {
                    }
                })
                .subscribe(new Consumer<BannerAdEntity>() {
                       @Override
                       public void accept(BannerAdEntity bannerAdEntity) throws Exception {
                           handleBanner(bannerAdEntity);
                       }

                       private void handleBanner(BannerAdEntity entity) throws Exception {
                           // Nothing is shown if the view is gone, the entity is null, or the
                           // status is anything other than "success".
                           if(mView == null || entity == null || !entity.getStatus().equals("success")) return;

                           ((InformationContract.InformationView) mView).showBanner(entity);
                       }
                   }
                        , new ErrorCallback() {
                            @Override
                            public void onError(Error error) {
                            }
                        }
                ));
    }

    /**
     * clear is passed both to the data source and to showList. The channel code and page index are
     * read from the view when the call is made.
     */
    public void loadList(final boolean clear) {
        addDisposable(mSource.loadInformationList(clear, mView.getChannelCode(),mView.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<InformationListEntity>() {
                       @Override
                       public void accept(InformationListEntity listEntity) throws Exception {
                           handleList(listEntity);
                       }

                       private void handleList(InformationListEntity entity) throws Exception {
                           if (mView == null) return;
                           ((InformationContract.InformationView) mView).hideLoading();
                           if(entity == null || entity  == null) return;

                           ((InformationContract.InformationView) mView).showList(entity,clear);
                       }
                   }
                        , new ErrorCallback() {
                    // On failure, progress and refresh are stopped and the error view is shown.
                    // Nothing happens once the view is gone.
                    @Override
                    public void onError(Error error) {
                        if (mView == null) return;
                        ((InformationContract.InformationView) mView).dismissProgress();
                        ((InformationContract.InformationView) mView).stopRefresh();
                        ((InformationContract.InformationView) mView).showError();
                    }
                }
                ));

    }

    /**
     * A pull-to-refresh is handed back to the view, which decides what to reload.
     */
    @Override
    public void onRefresh() {
        mView.loadData();
    }

    /**
     * Sends the view's UnInterestModel. Both the result and any error are ignored.
     */
    public void loadUnInterest() {
        addDisposable(mSource.submitUnInterest(mView.getUnInterestModel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                       @Override
                       public void accept(BaseEntity baseEntity) throws Exception {
                           handleUnInterest(baseEntity);
                       }

                       private void handleUnInterest(BaseEntity entity) throws Exception {
                       }
                   }
                        , new ErrorCallback() {
                            @Override
                            public void onError(Error error) {
                            }
                        }
                ));
    }


}
