/*
 * A dialog fragment whose positive button starts LoginByPhoneActivity from the fragment, while the
 * negative button only closes the dialog. newInstance and create both return a fresh dialog that
 * carries no arguments.
 */
package com.selsavex.zixun

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quavavo.o2o.R
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity

/**
 * The quick login prompt of the home feeds: it asks the user to log in and opens the phone login
 * screen when they agree.
 */
class LoginDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setMessage(R.string.quick_login_message)
                    .setPositiveButton(R.string.login_logintext) { _, _ ->
                        startActivity(LoginByPhoneActivity.createIntent(requireContext()))
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .create()

    companion object {
        @JvmStatic
        fun newInstance(): LoginDialog = LoginDialog()

        // create is an alias of newInstance; both are @JvmStatic so Java callers can write
        // LoginDialog.create().
        @JvmStatic
        fun create(): LoginDialog = newInstance()
    }
}
