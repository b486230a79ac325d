package com.selsavex.zixun.ui.cases.fragment

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.quavavo.o2o.R

class EmptyViewObserver(private val adapter: NCaseListAdapter, private val fragment: NCaseListFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // Inflated with a null parent, so it gets default layout params and is not attached until
        // set as the empty view.
        val empty = LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null)
        adapter.setEmptyView(empty)
    }
}
