/*
 * Builds one Flowable per section of the tab and leaves subscribing and threading to the caller.
 * Most lists go through the shared service, looked up on each use; only the plates go through a
 * UserCenterApi made from RetrofitHolder. The paged lists share firstPage, so every section asks
 * for page 0 with ten items.
 */
package com.selsavex.zixun

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.UserCenterApi
import com.selsavex.zixun.api.ZixunApiService
import com.selsavex.zixun.model.article.ArticleListEntity
import com.selsavex.zixun.model.cases.NMoreCaseEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.home.decoration.DecorationTopicListEntity
import com.selsavex.zixun.model.home.decoration.VideoSpecialEntity
import com.selsavex.zixun.model.home.decoration.VideoTag
import com.selsavex.zixun.model.home.topic.TopicListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity2
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity
import com.selsavex.zixun.model.raiders.RaidersStageListEntity
import io.reactivex.Flowable

/**
 * The learn-decoration tab's data, each row one request on the app's service: the first page of
 * each list, at the size the tab shows.
 */
class HomeLearnDecorationRepository {

    /**
     * A getter, so each call fetches the service from ApiProvider again rather than keeping one.
     */
    private val service: ZixunApiService
        get() = ApiProvider.getApiService()

    /**
     * Starts from page_index 0 and the given page_size, then adds the pairs; a pair with either
     * key overrides the default. For example, firstPage(10, "city_id" to "5") gives page_index 0,
     * page_size 10 and city_id 5.
     */
    private fun firstPage(size: Int, vararg pairs: Pair<String, Any>): HashMap<String, Any> =
            hashMapOf<String, Any>("page_index" to 0, "page_size" to size).apply { putAll(pairs) }

    /**
     * The hot words are keyed by the saved home index, not by a page.
     */
    fun getHotWords(): Flowable<TBaseListEntity<CHotWordBean>> =
            service.getHomeHotWords(UserManager.readAppIndex())

    fun getCases(cityId: String): Flowable<NMoreCaseEntity> =
            service.searchDesignCases(firstPage(PAGE_SIZE, "city_id" to cityId))

    fun getSinglePic(cityId: String): Flowable<MeituListEntity> =
            service.searchSingleMeitu(firstPage(PAGE_SIZE, "city_id" to cityId))

    fun get3DPics(cityId: String): Flowable<MeituListEntity> =
            service.search3DMeitu(firstPage(PAGE_SIZE, "city_id" to cityId))

    fun getMultiPics(cityId: String): Flowable<MeituListEntity2> =
            service.searchMultiMeitu2(firstPage(PAGE_SIZE, "city_id" to cityId))

    fun getDecorationTopics(styleId: String): Flowable<DecorationTopicListEntity> =
            service.getDecorationTopics(firstPage(PAGE_SIZE, "style_id" to styleId))

    fun getVideoSpecials(specialId: String): Flowable<RecordsBaseEntity<VideoSpecialEntity>> =
            service.getVideoSpecials(firstPage(PAGE_SIZE, "special_id" to specialId))

    fun getVideoTags(): Flowable<RecordsBaseEntity<VideoTag>> = service.getVideoTags()

    fun getTopics(topicType: Int): Flowable<TopicListEntity> =
            service.searchTopicList(firstPage(PAGE_SIZE, "type" to topicType))

    /**
     * The map is copied into a HashMap<Any, Any> because this API takes that type; only page_index
     * and page_size are sent.
     */
    fun getPlates(): Flowable<RecordsBaseEntity<PlateItemBean>> =
            RetrofitHolder.get().create(UserCenterApi::class.java)
                    .getPlates(HashMap<Any, Any>(firstPage(PAGE_SIZE)))

    /** The tab's icons and banners: the channel's ad slots (channel 2, the one its cache keeps). */
    fun getBannerAd(): Flowable<BannerAdEntity> = service.getChannelBanners(CHANNEL_TYPE)

    fun getRaidersStages(): Flowable<RaidersStageListEntity> = service.getStrategyCategories()

    /**
     * Not paged: only the type is sent.
     */
    fun getInteractUnread(type: Int): Flowable<InteractUnreadEntity> =
            service.getInteractUnread(hashMapOf<String, Any>("type" to type))

    /**
     * The animation type goes out under the key type, the same key the topic list uses.
     */
    fun getArticleList(animationType: Int): Flowable<ArticleListEntity> =
            service.listArticles(firstPage(PAGE_SIZE, "type" to animationType))

    companion object {
        // The one page size that every paged section asks for.
        const val PAGE_SIZE = 10
        const val CHANNEL_TYPE = 2
    }
}
