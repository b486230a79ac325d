package com.selsavex.zixun.ui.home.homepage

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.ui.meitu.MeituListAdapter
import com.quavavo.o2o.R

class MeituEmptyViewObserver(
    private val adapter: MeituListAdapter,
    private val fragment: HomeMeituFragment
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // On every full data change, inflates a new empty page layout with no parent and sets it
        // on the adapter.
        adapter.setEmptyView(LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null))
    }
}
