package com.selsavex.zixun.ui.home.homepage

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.quavavo.o2o.R

class Meitu3DEmptyViewObserver(
    private val adapter: NCaseListAdapter,
    private val fragment: HomeMeitu3DFragment
) : RecyclerView.AdapterDataObserver() {

    /**
     * On every full data change, inflates a new empty page layout with no parent and sets it on
     * the adapter.
     */
    override fun onChanged() {
        adapter.setEmptyView(LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null))
    }
}
