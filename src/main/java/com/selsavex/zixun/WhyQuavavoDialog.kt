/*
 * A DialogFragment wrapping a plain AlertDialog, so the dialog is rebuilt from the same strings
 * after a configuration change.
 */
package com.selsavex.zixun

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavavo.o2o.R

/** Tells the user why the measuring companies are chosen through the platform. */
class WhyQuavavoDialog : DialogFragment() {

    /**
     * The positive button has no listener; AlertDialog dismisses on a button press, and that is
     * all the button does.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.txt_why_quavavo_title)
                    .setMessage(R.string.txt_why_quavavo)
                    .setPositiveButton(R.string.zx_dialog_ok, null)
                    .create()

    companion object {
        // @JvmStatic lets Java call WhyQuavavoDialog.create() without going through Companion.
        @JvmStatic
        fun create() = WhyQuavavoDialog()
    }
}
