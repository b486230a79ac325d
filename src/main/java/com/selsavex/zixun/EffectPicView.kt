/*
 * Declares what the rendering detail screen gives its presenter and what it is told back. The get
 * methods supply the request params, position, ids and origin. The show and on methods receive the
 * recommended live room and the like and collect results. Both result methods are handed the state
 * from before the request, so the screen flips that state to show the new one.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity
import com.selsavex.zixun.model.task_center.CoinEntity

/**
 * The rendering (effect picture) detail screen as its presenter sees it: the params of its page
 * and of its like and collect requests, and the results it shows.
 */
interface EffectPicView {

    /** entity_id and entity_type of the page shown, for the recommended live room. */
    fun getPageParams(): HashMap<Any, Any>?

    /** entity_id and entity_type of the page shown, for like and collect. */
    fun getEventParams(): HashMap<Any, Any>?

    /** The live room recommended beside the picture; null when there is none. */
    fun showRecommend(entity: DetailRecommendLiveEntity?)

    /** A like or its cancel went through; isSupported is the state before it. */
    fun onSupportResult(coinEntity: CoinEntity?, isSupported: Boolean)

    /** A collect or its cancel went through; isCollected is the state before it. */
    fun onCollectResult(baseEntiry: BaseEntity?, isCollected: Boolean)

    fun showPushDialog()

    fun getEntityTitle(): String

    /** The pager position of the page shown. */
    fun getCurrentPosition(): Int

    /** The id of the rendering the screen was opened with. */
    fun getEffectId(): String

    /** 1 when the screen was opened from the user's collection. */
    fun getFromCollection(): Int
}
