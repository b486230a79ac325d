package com.selsavex.zixun.ui.label

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.activity_label_list.*

class EmptyStateObserver(private val adapter: LabelListAdapter, private val activity: LabelListActivity) : RecyclerView.AdapterDataObserver() {

    // On any full data change that leaves the list empty, replaces the current empty view with the
    // empty-page layout.
    override fun onChanged() {
        if (adapter.data.isNullOrEmpty()) {
            // Clears the padding renderList added so the empty page fills the list.
            activity.recycler_view.setPadding(0, 0, 0, 0)
            val root = activity.layoutInflater.inflate(R.layout.layout_common_empty_page, activity.recycler_view, false)
            root.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.color_f5f6f9))
            root.findViewById<TextView>(R.id.text_view).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_lable_list_empty, 0, 0)
            adapter.setEmptyView(root)
        }
    }
}
