package com.selsavex.zixun.util

import com.selsavex.zixun.BaseDialogFragment4
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.PushType
import com.selsavex.zixun.UserManager

class PushDialogManager {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushDialogManager() }

        val instanceLazy get() = instance

        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    fun showDialog(manager: FragmentManager, dialog: BaseDialogFragment4) {
        // Tagged by the dialog's simple class name, so dialogs of the same class share a tag.
        val tag = dialog.javaClass.simpleName
        val transaction = manager.beginTransaction()
        transaction.add(dialog, tag)
        transaction.commit()
    }

    /**
     * Shows nothing when UserManager.canShowPush() is false.
     */
    fun showDialogByType(manager: FragmentManager, pushType: Int) {
        if (UserManager.canShowPush()) {
            showDialog(manager, PushType.getDialog(pushType))
        }
    }
}
