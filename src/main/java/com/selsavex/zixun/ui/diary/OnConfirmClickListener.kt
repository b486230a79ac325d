package com.selsavex.zixun.ui.diary

import android.view.View

/**
 * Reports true to the callback, meaning the user confirmed.
 */
class OnConfirmClickListener(private val valueCallback: (Boolean) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        valueCallback(true)
    }
}
