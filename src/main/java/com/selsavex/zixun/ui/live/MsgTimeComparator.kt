package com.selsavex.zixun.ui.live

import com.selsavex.zixun.LongCompareUtils
import com.selsavex.zixun.model.live.LiveHistoryMsgBean
import java.util.Comparator

/**
 * Orders messages by ms ascending; any element that is not a LiveHistoryMsgBean throws
 * ClassCastException.
 */
class MsgTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return LongCompareUtils.compare((o1 as LiveHistoryMsgBean).ms, (o2 as LiveHistoryMsgBean).ms)
    }
}
