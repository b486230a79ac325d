package com.selsavex.zixun.ui.designer.list.fragment

import android.widget.CheckedTextView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity

/**
 * Applies the option results to the fragment's header banner and to the sort and style filter
 * tabs.
 */
class OptionsResultCallback(val fragment: FreeDesignerListFragment) : RemoteRequest.ResultCallback2<DesignerFreeOptionEntity, Error> {

    override fun onRemoteResultFail(e: Error?) {

    }

    override fun onRemoteResultSuccess(entity: DesignerFreeOptionEntity?) {
        // The banner is set only when isSuccess is true, but the filter tabs below are bound
        // whenever a result is present.
        if (entity?.isSuccess == true) {
            val img = fragment.headerView?.findViewById<JiaSimpleDraweeView>(com.quavavo.o2o.R.id.img)
            img?.setImageUrl(entity.result?.imgUrlQJB)
            fragment.headerView?.setOnClickListener {
                fragment.tracker.track("qjb_desc_banner_click", fragment.pageName, null)
                fragment.addServiceFragment()
            }
        }

        entity?.result?.let { options ->
            if (!options.sortList.isNullOrEmpty()) {
                // requireView() throws if the fragment has no view, so this must run while its
                // view exists.
                fragment.requireView().findViewById<CheckedTextView>(R.id.tv_sort).apply {
                    // Falls back to a fixed label when the first sort entry or its name is null.
                    this.text = options.sortList?.get(0)?.name ?: "智能排序"
                }
                fragment.setClickHandler(fragment.requireView().findViewById<CheckedTextView>(R.id.tv_sort)) {
                    fragment.showSortOptions(ListUtils.toMutableList(options.sortList))
                }
            }
            if (!options.styleList.isNullOrEmpty()) {
                fragment.requireView().findViewById<CheckedTextView>(R.id.tv_style).apply {
                    this.text = "擅长风格"
                }
                // The style choices always begin with an "all" entry
                val styleOptions = mutableListOf<DesignerFreeOptionEntity.OptionEntity>().also {
                    // The label adapter checks this entry when the fragment's styleOption id is 0.
                    it.add(DesignerFreeOptionEntity.OptionEntity(0, "全部"))
                    it.addAll(options.styleList!!)
                }
                fragment.setClickHandler(fragment.requireView().findViewById<CheckedTextView>(R.id.tv_style)) {
                    fragment.showStyleOptions(styleOptions)
                }
            }
        }
    }
}
