package com.selsavex.zixun.ui.mine.myhome

import android.view.View
import com.selsavex.zixun.DialogUtil

/**
 * Stateless singleton that ignores the clicked view and always shows the error dialog.
 */
object Stage4To8ClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogUtil.getInstance().showErrorDialog()
    }

}
