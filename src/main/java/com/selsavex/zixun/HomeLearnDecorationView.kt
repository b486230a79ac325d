/*
 * The presenter reads the ids and types here to build its requests, then calls the show and hide
 * methods with the results. Show methods that take a nullable list accept null. showTopics and
 * showIcons always get a list.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.home.decoration.VideoSpecialEntity
import com.selsavex.zixun.model.home.decoration.VideoTag
import com.selsavex.zixun.model.home.topic.TopicEntity
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.model.raiders.RaidersStageEntity
import com.selsavex.zixun.model.home.BannerAdEntity.BannerBean

/**
 * The learn-decoration tab as its presenter sees it: whether it is shown now, the city, style,
 * special, topic type and article type it asks for, and the rows it shows.
 */
interface HomeLearnDecorationView : BaseView2 {

    /** Whether the tab is shown now; results that arrive while it is not wait until it is. */
    val isActive: Boolean

    /**
     * The city the picture sections are asked for.
     */
    val cityId: String

    fun getStyleId(): String

    fun getSpecialId(): String

    fun getTopicType(): Int

    fun getType(): Int

    fun getAnimationType(): Int

    fun showHotWords(list: List<CHotWordBean>?)

    /** Cases, single pictures, 3D pictures or atlases; null when the request failed. */
    fun showPics(list: List<Any>?)

    /**
     * Decoration topics arrive as TopicEntity items, the same type the topic row shows.
     */
    fun showDecorationTopics(list: List<TopicEntity>?)

    fun showVideoSpecials(list: List<VideoSpecialEntity>?)

    fun showVideoTags(list: List<VideoTag>?)

    fun showTopics(list: List<TopicEntity>)

    fun showPlates(list: List<PlateItemBean>?)

    fun showIcons(list: List<BannerBean>)

    fun hideIcons()

    fun showBanners(list: List<BannerBean>?)

    fun hideBanners()

    fun showRaidersStages(list: List<RaidersStageEntity>?)

    fun showArticleList(list: List<ArticleEntity>?)
}
