package com.selsavex.zixun.ui.live

import com.selsavex.zixun.model.live.TipBean

/**
 * Factory that gives a new, empty mutable list on each call.
 */
object LiveRoomActivityMAudienceJoinListClosure2 : Function0<MutableList<TipBean>> {
    override fun invoke(): MutableList<TipBean> {
        return mutableListOf()
    }
}
