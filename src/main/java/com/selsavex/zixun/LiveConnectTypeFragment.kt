/*
 * Either button posts a ConnectHintEvent with its type on EventBus2 and closes the dialog. The
 * choice is not kept here.
 */
package com.selsavex.zixun

import android.view.View
import com.quavavo.o2o.R

/** Asks how the viewer co-hosts with the host: video (1) or voice only (2), told to the room. */
class LiveConnectTypeFragment : BaseDialogFragment5() {

    override fun getContentViewLayoutId() = R.layout.fragment_live_connect_type

    override fun initViews() {
        view!!.findViewById<View>(R.id.tv_connect_video).setOnClickListener { choose(1) }
        view!!.findViewById<View>(R.id.tv_connect_audio).setOnClickListener { choose(2) }
    }

    private fun choose(type: Int) {
        EventBus2.getInstance().post(ConnectHintEvent(type))
        // dismissAllowingStateLoss does not throw when the tap comes after the host saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun initData() {
    }
}
