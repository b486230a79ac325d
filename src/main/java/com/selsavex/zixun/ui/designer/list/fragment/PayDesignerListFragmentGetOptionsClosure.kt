package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.designer.DesignerOptionsEntity

internal class PayDesignerListFragmentGetOptionsClosure(private val fragment: PayDesignerListFragment) : RemoteRequest.ResultCallback2<DesignerOptionsEntity, Error> {

    /**
     * Entries are matched to the price, style and designer filters by their order in the result,
     * so a reordered response binds titles and options to the wrong tabs. A null or empty result
     * leaves the filters untouched.
     */
    override fun onRemoteResultSuccess(data: DesignerOptionsEntity?) {
        val items = data?.result
        if (items != null && items.isNotEmpty()) {
            // Stored before the loop so the fragment keeps the full list even for entries beyond
            // the third, which get no tab.
            fragment.filterOptions = items
            items.forEachIndexed { i, optionBean ->
                when (i) {
                    0 -> {
                        fragment.priceTitle = optionBean.title
                        fragment.requireView().findViewById<CheckedTextView>(R.id.tv_price).text = optionBean.title
                        // Puts the fragment's current price option at the head of the list. This
                        // mutates the response list, so each call adds another head entry.
                        optionBean.optionItems?.add(0, fragment.priceOption)
                        fragment.bindFilterClick(fragment.requireView().findViewById<CheckedTextView>(R.id.tv_price)) {
                            fragment.populatePriceOrDesignerOptions(optionBean.optionItems, true)
                        }
                    }
                    1 -> {
                        fragment.styleTitle = optionBean.title
                        fragment.requireView().findViewById<CheckedTextView>(R.id.tv_style).text = optionBean.title
                        optionBean.optionItems?.add(0, fragment.styleOption)
                        fragment.bindFilterClick(fragment.requireView().findViewById<CheckedTextView>(R.id.tv_style)) {
                            fragment.populateStyleOptions(optionBean.optionItems)
                        }
                    }
                    2 -> {
                        fragment.designerTitle = optionBean.title
                        fragment.requireView().findViewById<CheckedTextView>(R.id.tv_designer).text = optionBean.title
                        optionBean.optionItems?.add(0, fragment.designerOption)
                        fragment.bindFilterClick(fragment.requireView().findViewById<CheckedTextView>(R.id.tv_designer)) {
                            fragment.populatePriceOrDesignerOptions(optionBean.optionItems, false)
                        }
                    }
                }
            }
        }

    }

    /**
     * A failed request leaves the filter tabs with their existing titles and click handlers.
     */
    override fun onRemoteResultFail(e: Error) {}
}
