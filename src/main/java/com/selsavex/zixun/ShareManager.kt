package com.selsavex.zixun

import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.util.PushDialogManager

/**
 * What follows a finished share: the prompt to turn on notifications for the shared entity's
 * type (24 a case), shown when the user may still be asked.
 */
class ShareManager {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareManager() }
    }

    fun show(manager: FragmentManager, entityType: Int) {
        PushDialogManager.getInstance().showDialogByType(manager, entityType)
    }
}
