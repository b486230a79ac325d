/*
 * The banner creates one Holder per page from item_supervisor_service, and the holder looks up its
 * four text views once. Each order is then bound into those views by copying its fields.
 */
package com.selsavex.zixun

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.o2o.R
import com.selsavex.zixun.model.usercenter.SupervisionService
import com.youth.banner.adapter.BannerAdapter

/**
 * The foreman's supervision orders as banner pages: the service, the order, its state and the date
 * it was applied for.
 */
class SupervisorServiceAdapter(list: List<SupervisionService>) :
        BannerAdapter<SupervisionService, SupervisorServiceAdapter.Holder>(list) {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_service_name)
        val status: TextView = itemView.findViewById(R.id.tv_order_status)
        val description: TextView = itemView.findViewById(R.id.tv_order_description)
        val applyDate: TextView = itemView.findViewById(R.id.tv_applyDate)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_supervisor_service, parent, false))
    }

    override fun onBindView(holder: Holder, data: SupervisionService, position: Int, size: Int) {
        holder.name.text = data.supervisorServiceName
        holder.status.text = data.orderStatus
        // Order type and description share one line with a space between them. A null one is
        // dropped, so type A with a null description gives "A", and both null give an empty text.
        holder.description.text = listOfNotNull(data.orderType, data.orderDescription).joinToString(" ")
        holder.applyDate.text = data.applyDate
    }
}
