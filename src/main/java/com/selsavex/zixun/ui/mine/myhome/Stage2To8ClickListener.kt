package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import com.selsavex.zixun.DialogUtil

/**
 * Every click shows the same error dialog regardless of which view was clicked.
 */
object Stage2To8ClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogUtil.getInstance().showErrorDialog()
    }
}
