package com.selsavex.zixun.ui.meitu

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.quavavo.o2o.R

class MeituEmptyViewObserver(private val adapter: MeituListAdapter,
                             private val fragment: MeituFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // A new empty page is inflated and set on every data change.
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.layout_common_empty_page, null)
        adapter.setEmptyView(view)
    }
}
