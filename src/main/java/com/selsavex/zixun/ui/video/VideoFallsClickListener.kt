package com.selsavex.zixun.ui.video

import android.view.View
import com.selsavex.zixun.DialogUtil

object VideoFallsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Every click shows the shared DialogUtil instance.
        DialogUtil.getInstance().show()
    }
}
