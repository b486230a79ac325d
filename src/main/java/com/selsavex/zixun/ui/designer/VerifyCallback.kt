package com.selsavex.zixun.ui.designer

import com.google.android.material.appbar.AppBarLayout
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.designer.DesignerVerifyEntity
import com.selsavex.zixun.ui.dialog.OrderDesignerVerifyFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerAllDialogFragment

/**
 * Handles the designer verify response and also reacts to the order button in the result-3 dialog.
 */
class VerifyCallback(private val activity: DesignerPageActivity, private val showNewDialog: Boolean) : RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error>, OrderDesignerVerifyFragment.OnOrderClickListener {
    override fun onOrderClick() {
        activity.findViewById<AppBarLayout>(R.id.appbar_layout)?.apply {
            // The dialog is posted onto the app bar's message queue, so it opens after the current
            // click has been handled.
            post { activity.showReservationNewDialog(showNewDialog, true) }
        }
    }

    override fun onRemoteResultSuccess(data: DesignerVerifyEntity?) {
        data?.apply {
            // Nothing happens unless statusCode is 200. Any result other than 0 to 3, a null
            // response, or a failure shows nothing.
            if (200 == statusCode) {
                when (result) {
                    0 -> {
                        activity.showDialog(ReservationDesignerAllDialogFragment.newInstance(activity.packageName))
                    }
                    1 -> {
                        activity.showReservationNewDialog(showNewDialog)
                    }
                    2 -> {
                        val designerVerifyFragment = OrderDesignerVerifyFragment.newInstance(2)
                        activity.showDialog(designerVerifyFragment)
                    }
                    3 -> {
                        // Only result 3 sets this callback as the order listener, so only that
                        // dialog can trigger onOrderClick.
                        OrderDesignerVerifyFragment.newInstance(3).let {
                            activity.showDialog(it)
                            it.setListener(this@VerifyCallback)
                        }

                    }
                }
            }
        }
    }

    override fun onRemoteResultFail(error: Error?) {
    }

}
