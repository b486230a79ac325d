package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Picture gallery data; every method forwards to the service with no local state.
 */
public class MeituSource extends TaskSource {
    public Flowable<FreePlaceEntity> fetchFreePlace() {
        return getService().getFreePlaceNumber();
    }

    /**
     * 获取搜索标签
     */
    public Flowable<LabelListEntity> fetchLabelList() {
        return getService().getSingleMeituCategories(true);
    }

    public Flowable<LabelListEntity> fetchHotLabelList() {
        return getService().getMultiMeituCategories(true);
    }

    public Flowable<LabelListEntity> fetchRecommendLabelList() {
        return getService().get3DMeituCategories(true);
    }

    /**
     * 获取案例列表
     */
    public Flowable<MeituListEntity> fetchMeituList(HashMap params) {
        return getService().searchSingleMeitu(params);
    }

    public Flowable<MeituListEntity> fetchMeituListByTag(HashMap params) {
        return getService().searchMultiMeitu(params);
    }

    public Flowable<MeituListEntity> fetchMeituListLatest(HashMap params) {
        return getService().search3DMeitu(params);
    }

    /**
     * 获取案例详情
     */
    public Flowable<MeituDetailInfo> fetchMeituDetail(String gid) {
        return getService().getMeituDetail(gid);
    }

    /**
     * 获取收藏状态
     */
    public Flowable<CollectedStatusEntity> fetchCollectedStatus(HashMap map) {
        return getService().getCollectStatus(map);
    }

    /**
     * 获取灵感图集
     */
    public Flowable<InspirationAtlasEntity> fetchInspirationAtlas() {
        return getService().getAlbumList();
    }

    /**
     * 获取分页灵感图集
     */
    public Flowable<InspirationAtlasEntity> fetchInspirationAtlasPage(HashMap map) {
        return getService().searchAlbums(map);
    }

    /**
     * Returns SaveAtlasResult rather than BaseEntity, so callers can read the saved result.
     */
    public Flowable<SaveAtlasResult> saveAtlas(HashMap map) {
        return getService().saveAlbum(map);
    }

    /**
     * Needs only the atlas id; no entity_type is sent, unlike MeituRecommendSource.
     */
    public Flowable<BaseEntity> likeAtlas(String atlasId) {
        return getService().likeAtlas(atlasId);
    }

    /**
     * 获取灵感图集详情
     */
    public Flowable<InspirationDetailResult> fetchInspirationDetail(String atlasId) {
        return getService().getAlbumDetail(atlasId);
    }

    public Flowable<MeituListEntity> fetchMeituListByUser(HashMap params) {
        return getService().getAlbumDetailList(params);
    }

    public Flowable<BaseEntity> submitMeituFeedback(HashMap params) {
        return getService().submitMeituFeedback(params);
    }

    public Flowable<BaseEntity> submitMeituReport(HashMap params) {
        return getService().submitMeituReport(params);
    }

    public Flowable<PictureConfigEntity> fetchPictureConfig() {
        return getService().getPictureDetailConfig();
    }

    /**
     * 获取广告
     */
    public Flowable<BannerAdEntity> fetchBannerAd(int adPosition) {
        return getService().getChannelBanners(adPosition);
    }

    /** A request for the free design the picture pages offer (free-number gives the places left). */
    public Flowable<BaseEntity> submitMeituRequest(HashMap<String, Object> params) {
        return getService().applyFreePicture(params);
    }

    /** Collects the entity the params name. */
    public Flowable<BaseEntity> submitCollect(HashMap params) {
        return getService().collectItem(params);
    }
}
