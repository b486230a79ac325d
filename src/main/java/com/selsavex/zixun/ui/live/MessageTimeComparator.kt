package com.selsavex.zixun.ui.live

import com.selsavex.zixun.model.live.LiveHistoryMsgBean

internal class MessageTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Orders by ms ascending; any element that is not a LiveHistoryMsgBean throws
        // ClassCastException.
        return compareValues((o1 as LiveHistoryMsgBean).ms, (o2 as LiveHistoryMsgBean).ms)
    }

}
