package com.selsavex.zixun.ui.mine

import com.selsavex.zixun.widget.ZXWebView

/**
 * Singleton LogoutInterface whose closeActivity takes no action when called.
 */
object LogoutCallback : ZXWebView.LogoutInterface {
    override fun closeActivity() {
    }
}
