package com.selsavex.zixun.ui.mine

import android.view.View
import com.selsavex.zixun.DialogUtil

/**
 * Stateless singleton, so one listener can serve every view; each click shows the shared
 * DialogUtil instance.
 */
object NMeFragmentClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtil.getInstance().show()
    }
}
