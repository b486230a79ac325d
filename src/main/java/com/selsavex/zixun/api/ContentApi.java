package com.selsavex.zixun.api;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.model.course.DecorationVideoEntity;
import com.selsavex.zixun.model.course.LessonDetailEntity;
import com.selsavex.zixun.model.decorationpedia.DecorationPediaEntity;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.article.BrandArticleDetailEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.zx.ZxCompanyNewListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdEntity;
import com.selsavex.zixun.model.special.SpecialDetailBean;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;

import java.util.HashMap;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * Endpoints of the content screens (articles, specials, decoration lists) that the zixun API
 * service does not declare.
 */
public interface ContentApi {

    /** The items recommended under an article (id, page_index, page_size). */
    @POST("article/recommend")
    Flowable<QuavaVoHaoRecmdEntity> getArticleRecommendations(@Body HashMap<String, Object> params);

    /** The ad shown under an article's content. */
    @GET("ad/article/banner")
    Flowable<BannerListEntity> getArticleBanners();

    /** The decoration encyclopedia: its cover and its categories with their entries. */
    @GET("cyclopedia/tier")
    Flowable<DecorationPediaEntity> getDecorationPedia();

    /** A lesson of the decoration course (the user's current one when no id is given). */
    @GET("lesson/detail")
    Flowable<LessonDetailEntity> getLessonDetail(@Query("lesson_id") String lessonId);

    /** A page of the course's videos found by a key (key, page_index, page_size). */
    @POST("lesson/video/list")
    Flowable<RecordsBaseEntity<DecorationVideoEntity>> getLessonVideos(@Body HashMap<String, Object> params);

    /** A special with its articles, cases, videos and posts, and the order of its sections. */
    @GET("special/detail")
    Flowable<SpecialDetailBean> getSpecialDetail(@Query("id") String specialId);

    /** The other specials shown under a special. */
    @GET("special/others")
    Flowable<RecordsBaseEntity<SpecialEntity>> getOtherSpecials(@Query("id") String specialId);

    /** A video album with its videos. */
    @GET("video/album/detail")
    Flowable<NVideoAlbumEntity> getVideoAlbum(@Query("id") Long albumId);

    /** The specials recommended under a video album. */
    @GET("special/recommend")
    Flowable<RecordsBaseEntity<SpecialEntity>> getRecommendSpecials();

    /** The specials that share a tag. */
    @GET("special/tag")
    Flowable<SpecailListEntity> getSpecialsByTag(@Query("tag") String tag);

    /** A page of decoration companies matching the list's filters (city, area, sort_type, tag, ...). */
    @POST("zx/company/list")
    Flowable<ZxCompanyNewListEntity> getCompanies(@Body HashMap params);


    /** A brand's article: the article and the brand (brand_id, article_id, brand_article_id). */
    @GET("brand/article/detail")
    Flowable<BrandArticleDetailEntity> getBrandArticleDetail(@QueryMap HashMap<String, String> params);

    /** A page of the comments on an entity (entity_id, entity_type, page_index, page_size). */
    @POST("comment/list")
    Flowable<ArticleDetailEntity> listComments(@Body HashMap params);

    /** Reports to an address (a promoted company's click report). */
    @GET
    Flowable<ResponseBody> reportUrl(@Url String url);
}
