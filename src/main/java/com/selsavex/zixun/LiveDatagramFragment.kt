/*
 * newInstance packs the host's picture, name, icon, page id and role type into the arguments.
 * initViews reads them back by the same keys to fill the dialog. On the get button it tracks the
 * tap and posts IconLoadedEvent before closing.
 */
package com.selsavex.zixun

import android.os.Bundle
import android.widget.TextView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.model.live.LiveIconEntity

/**
 * The host's datagram (资料包) offered in the live room. Taking it tells the room (IconLoadedEvent),
 * whose incentive icon then turns to the lottery.
 */
class LiveDatagramFragment : BaseDialogFragment5() {

    override fun getContentViewLayoutId() = R.layout.fragment_live_datagram

    override fun initViews() {
        // Without arguments an empty Bundle is read, so the texts come out null and the role type
        // 0 rather than failing.
        val args = arguments ?: Bundle()
        view!!.findViewById<JiaSimpleDraweeView>(R.id.iv_datagram_head).setImageUrl(args.getString("head_img"))
        view!!.findViewById<TextView>(R.id.tv_datagram_name).text = args.getString("name")
        view!!.findViewById<android.view.View>(R.id.tv_datagram_get).setOnClickListener {
            // With a null tracker the ?. skips tracking. The role type is sent as its decimal
            // text.
            tracker?.trackEvent("live_datagram_click", args.getString("page_id"),
                    ObjectInfo().putEntity(args.getInt("role_type").toString()))
            EventBus2.getInstance().post(IconLoadedEvent())
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * The keys written here must match the ones initViews reads.
         */
        fun newInstance(headImg: String?, name: String?, icon: LiveIconEntity.LiveIconBean?, pageId: String?, roleType: Int): LiveDatagramFragment {
            val fragment = LiveDatagramFragment()
            fragment.arguments = Bundle().apply {
                putString("head_img", headImg)
                putString("name", name)
                putParcelable("icon", icon)
                putString("page_id", pageId)
                putInt("role_type", roleType)
            }
            return fragment
        }
    }
}
