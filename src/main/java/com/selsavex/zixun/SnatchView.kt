/*
 * The id string SnatchPresenter sends as the order to take.
 */
package com.selsavex.zixun

/**
 * The snatch-order panel as [SnatchPresenter] needs it: the measuring order the foreman takes.
 */
interface SnatchView : BaseView2 {
    val params: String
}
