package com.selsavex.zixun.ui.live

import com.selsavex.zixun.model.live.TipBean

/**
 * Supplies a new, empty mutable list of TipBean per call.
 */
internal object ALiveRoomActivityMAudienceJoinListClosure2 : () -> MutableList<TipBean> {
    override fun invoke(): MutableList<TipBean> = mutableListOf()
}
