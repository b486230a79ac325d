package com.selsavex.zixun.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.live.ConnectBean
import com.quavavo.o2o.R

class ConnectAdapter : BaseQuickAdapter<ConnectBean, BaseViewHolder>(R.layout.rvitem_live_connect) {
    init {
        // Only these two buttons reach the item-child click listener, which tells them apart by
        // view id.
        addChildClickViewIds(R.id.tv_refuse,R.id.tv_accept)
    }

    override fun convert(holder: BaseViewHolder, item: ConnectBean) {
        // A missing remoteInvitation passes null into the format string, so the message shows the
        // text "null" instead of failing.
        holder.setText(R.id.tv_message, context.getString(R.string.live_connect_micro_hint2, item.remoteInvitation?.content))
    }
}
