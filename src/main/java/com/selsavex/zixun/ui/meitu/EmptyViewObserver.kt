package com.selsavex.zixun.ui.meitu

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.o2o.R

/**
 * Puts in a fresh empty page on every full data change.
 */
internal class EmptyViewObserver(private val adapter: MeituListAdapter, private val fragment: MultiPicFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        adapter.setEmptyView(LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null))
    }
}
