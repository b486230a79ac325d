package com.selsavex.zixun.ui.diary

import android.view.View

/**
 * Reports false to the callback, meaning the user cancelled.
 */
class OnCancelClickListener(private val valueCallback: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        valueCallback(false)
    }
}
