package com.selsavex.zixun.ui.login.mini

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavavo.o2o.R

/**
 * Same behaviour as AccountSheetExpandListener: expands the sheet to its full measured height when
 * shown.
 */
object PhoneSheetExpandListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // Throws if the dialog is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.peekHeight = it.measuredHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
