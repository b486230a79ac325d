package com.selsavex.zixun.source.home;

import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.article.HomeArticleListEntity;
import com.selsavex.zixun.model.home.article.HomeSpecialListEntity;
import com.selsavex.zixun.model.home.cases.HomeCaseListEntity;
import com.selsavex.zixun.model.home.company.WomCompanyListEntity;
import com.selsavex.zixun.model.home.meitu.HomePictureListEntity;
import com.selsavex.zixun.model.home.meitu.MeituGuideListEntity;
import com.selsavex.zixun.model.home.qa.HomeQAListEntity;
import com.selsavex.zixun.model.home.video.HomeVideoListEntity;
import com.selsavex.zixun.model.home.vr.HomeVrListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

/**
 * New instance per caller; every home section is its own request, so callers decide which to load
 * and in what order.
 */
public class HomeDataSource extends TaskSource {

    public HomeDataSource() {
    }

    /**
     * The banner ad request always passes true.
     */
    public Flowable<BannerAdEntity> loadBannerAds() {
        return getService().getBannerAdsWithCache(true);
    }

    /**
     * Longitude and latitude are read from LocationHelper when this is called, not when the
     * Flowable is subscribed, so a later location update needs a new call.
     */
    public Flowable<WomCompanyListEntity> loadWomCompanies() {
        return getService().getHomeCompanies(LocationHelper.getInstance().getLongitude(), LocationHelper.getInstance().getLatitude());
    }

    /**
     * Banners, cases, pictures, videos and VR lists take no parameters and return their own entity
     * types.
     */
    public Flowable<BannerListEntity> loadBanners() {
        return getService().getHomeBanners();
    }

    public Flowable<HomeCaseListEntity> loadHomeCases() {
        return getService().getHomeCases();
    }

    public Flowable<HomePictureListEntity> loadHomePictures() {
        return getService().getHomePictures();
    }

    public Flowable<HomeVideoListEntity> loadHomeVideos() {
        return getService().getHomeVideos();
    }

    public Flowable<HomeVrListEntity> loadHomeVrList() {
        return getService().getHomeVrList();
    }

    /**
     * Specials and articles use separate endpoints and separate entity types.
     */
    public Flowable<HomeSpecialListEntity> loadHomeSpecials() {
        return getService().getHomeSpecials();
    }

    public Flowable<HomeArticleListEntity> loadHomeArticles() {
        return getService().getHomeArticles();
    }

    public Flowable<MeituGuideListEntity> loadMeituGuides() {
        return getService().getMeituGuide();
    }

    /**
     * Takes no parameters.
     */
    public Flowable<HomeQAListEntity> loadHomeQAs() {

        return getService().getHomeQuestions();
    }
}
