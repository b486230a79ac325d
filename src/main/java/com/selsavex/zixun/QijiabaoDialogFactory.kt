/*
 * Builds the dialog fragment for an application's audit status: the reject dialog when the status
 * is "2", otherwise the review notice. Both factory methods go through StatusDialog.create, which
 * puts status and comment into the fragment's arguments and the listener into a field;
 * onCreateDialog reads them back when the dialog is built.
 */
package com.selsavex.zixun

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavavo.o2o.R

/**
 * The dialogs of a Qijiabao application by its audit status: under review ("1") a notice, turned
 * down ("2") the audit's comment with applying again on confirm.
 */
object QijiabaoDialogFactory {

    /** Hears the user confirm applying again. */
    interface Listener {
        fun onConfirm()
    }

    /**
     * Passes no comment and no listener, so with status "2" the reject dialog shows no message and
     * its confirm button only closes it.
     */
    @JvmStatic
    fun createStatusDialog(status: String?): DialogFragment = StatusDialog.create(status, null, null)

    @JvmStatic
    fun createRejectDialog(status: String?, comment: String?, listener: Listener): DialogFragment =
            StatusDialog.create(status, comment, listener)

    class StatusDialog : DialogFragment() {
        // Not kept in the arguments bundle, so a StatusDialog the system recreates has a null
        // listener, and confirm then only closes the dialog.
        internal var listener: Listener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val builder = AlertDialog.Builder(requireContext())
            // Only the exact string "2" picks the reject dialog; null, "1" or any other value
            // falls to the review notice.
            if (args.getString("status") == "2") {
                builder.setTitle(R.string.txt_apply_refuse)
                        .setMessage(args.getString("comment"))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.txt_apply_again, DialogInterface.OnClickListener { _, _ -> listener?.onConfirm() })
            } else {
                builder.setTitle(R.string.txt_review)
                        .setMessage(R.string.txt_qjb_reviewing)
                        .setPositiveButton(R.string.zx_dialog_ok, null)
            }
            return builder.create()
        }

        companion object {
            fun create(status: String?, comment: String?, listener: Listener?) = StatusDialog().apply {
                arguments = Bundle().apply {
                    putString("status", status)
                    putString("comment", comment)
                }
                this.listener = listener
            }
        }
    }
}
