package com.selsavex.zixun.ui.cases.fragment

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.coroutines.launch

class NCaseDetailFragmentInitViewsClosure2(val fragment: NCaseDetailFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.apply {
            launch {
                try {
                    val entity = presenter.loadMoreCases()
                    // Ends the adapter's loading state before binding so the footer can accept the
                    // next scroll; checked first because completing when not loading is not
                    // needed.
                    if (mNCaseDetailAdapter.loadMoreModule.isLoading) {
                        mNCaseDetailAdapter.loadMoreModule.loadMoreComplete()
                    }
                    bindMoreCases(entity)
                    addMoreCases(entity?.records)
                } catch (e: Exception) {
                    // A failed page still clears the loading state, otherwise the list would stay
                    // stuck in its loading footer.
                    if (mNCaseDetailAdapter.loadMoreModule.isLoading) {
                        mNCaseDetailAdapter.loadMoreModule.loadMoreComplete()
                    }
                    e.printStackTrace()
                }
            }
        }
    }
}
