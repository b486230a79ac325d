/*
 * A dialog whose only state is the order type in its arguments. initViews picks the message from
 * that type and wires the close button.
 */
package com.selsavex.zixun

import android.os.Bundle
import android.widget.TextView
import com.quavavo.o2o.R

/** Tells the viewer that the order of this type (29 shop, 45 designer, 61 ad, 77 brand) was sent. */
class LiveOrderSuccessFragment : BaseDialogFragment5() {

    override fun getContentViewLayoutId() = R.layout.fragment_live_order_success

    override fun initViews() {
        // Missing arguments read as type 0. Every type except 45, including 0, gets the general
        // message.
        val type = arguments?.getInt("order_type") ?: 0
        view!!.findViewById<TextView>(R.id.tv_live_order_success).setText(
                if (type == 45) R.string.live_order_success_designer else R.string.live_order_success)
        // Dismissing with state loss allowed lets the close tap work even after the host has saved
        // its state.
        view!!.findViewById<android.view.View>(R.id.tv_live_order_success_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initData() {
    }

    companion object {
        fun newInstance(type: Int): LiveOrderSuccessFragment {
            val fragment = LiveOrderSuccessFragment()
            fragment.arguments = Bundle().apply { putInt("order_type", type) }
            return fragment
        }
    }
}
