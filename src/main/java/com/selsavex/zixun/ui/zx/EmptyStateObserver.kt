package com.selsavex.zixun.ui.zx

import androidx.recyclerview.widget.RecyclerView

class EmptyStateObserver constructor(
    private val adapter: ZxTabFragment.ZxTabCompanyAdapter,
    private val fragment: ZxTabFragment
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // Skips the empty-state update while the empty layout is tagged "no_company".
        if ("no_company" == adapter.emptyLayout?.tag.toString()) return
        fragment.updateEmptyState()
    }
}
