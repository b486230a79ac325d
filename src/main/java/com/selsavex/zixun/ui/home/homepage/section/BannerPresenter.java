package com.selsavex.zixun.ui.home.homepage.section;

import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.cases.HomeCaseListEntity;
import com.selsavex.zixun.model.home.meitu.HomePictureListEntity;
import com.selsavex.zixun.model.home.video.HomeVideoListEntity;
import com.selsavex.zixun.model.home.vr.HomeVrListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.home.HomeDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the banner and media sections; it loads from HomeDataSource and adds no state of
 * its own.
 */
public class BannerPresenter extends BasePresenter<HomeDataSource, BannerContract.BannerView> {

    public BannerPresenter(BannerContract.BannerView view) {
        super(view);
    }

    /**
     * Each loader maps to one HomeDataSource call, and the results go straight to the callback.
     */
    public void loadBannerAds(TaskSource.ResultCallback<BannerAdEntity, Error> callback) {
        executeRequest(repository.loadBannerAds(), callback);
    }

    public void loadBannerList(TaskSource.ResultCallback<BannerListEntity, Error> callback) {
        executeRequest(repository.loadBanners(), callback);
    }

    public void loadCaseLists(TaskSource.ResultCallback<HomeCaseListEntity, Error> callback) {
        executeRequest(repository.loadHomeCases(), callback);
    }

    public void loadVideoLists(TaskSource.ResultCallback<HomeVideoListEntity, Error> callback) {
        executeRequest(repository.loadHomeVideos(), callback);
    }

    public void loadPictureLists(TaskSource.ResultCallback<HomePictureListEntity, Error> callback) {
        executeRequest(repository.loadHomePictures(), callback);
    }

    public void loadVrLists(TaskSource.ResultCallback<HomeVrListEntity, Error> callback) {
        executeRequest(repository.loadHomeVrList(), callback);
    }
}
