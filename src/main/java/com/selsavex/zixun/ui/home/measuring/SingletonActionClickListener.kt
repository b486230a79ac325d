package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.selsavex.zixun.DialogUtil

object SingletonActionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // One shared instance; every click shows the shared DialogUtil dialog.
        DialogUtil.getInstance().show()
    }
}
