package com.selsavex.zixun.ui.meitu

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.quavavo.o2o.R

class Meitu3DEmptyViewObserver(private val adapter: NCaseListAdapter,
                               private val fragment: Meitu3DFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // Every data change inflates a fresh empty page and hands it to the adapter, so the empty
        // view is rebuilt on each notification.
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null)
        adapter.setEmptyView(view)
    }
}
