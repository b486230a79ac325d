package com.selsavex.zixun.event

/**
 * Carries one Action so a single event type can report clicked, shown or hidden state of the tab
 * cover.
 */
class TabCoverEvent(val action: Action) {
    enum class Action {
        Clicked, Show, Hide
    }
}
