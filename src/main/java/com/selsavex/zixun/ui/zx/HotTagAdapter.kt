package com.selsavex.zixun.ui.zx

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ZxTagEntity.MixBean
import com.quavavo.o2o.R

class HotTagAdapter(private val provider: ZxTabFragmentHotTagAdapterClosure2, layoutResId: Int, data: MutableList<MixBean>?) : BaseQuickAdapter<MixBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Every bind rereads selection from the fragment, so stale rows correct themselves on rebind.
     */
    override fun convert(helper: BaseViewHolder, item: MixBean) {
        val view = helper.getView<TextView>(R.id.tv_name)
        view.text = when (item.type) {
            "hotList" -> {
                item.filter?.tagName
            }
            "hotSort" -> {
                item.hotSort?.sortName
            }
            else -> {
                item.showName
            }
        }
        // The expanded tab gets the white top-rounded background and an up arrow; all others stay
        // transparent.
        if (provider.zxTabFragment.selectedPosition == helper.adapterPosition) {
            helper.setBackgroundResource(R.id.root, R.drawable.shape_white_corner12_top)
            ViewUtils.setDrawableRes(view, R.drawable.bg_case_filter_label_up)
        } else {
            helper.setBackgroundResource(R.id.root, R.drawable.bg_trans)
            ViewUtils.setDrawableRes(view, R.drawable.bg_case_filter_label)
        }
        // Hot list and hot sort entries are plain toggles: no arrow, wider text, and selected when
        // their position is a key in the fragment's selected-tags map.
        if (item.type == "hotList" || item.type == "hotSort") {
            ViewUtils.setDrawableRes(view, 0)
            view.maxEms = 10
            if (provider.zxTabFragment.selectHotArray.get(helper.adapterPosition) != null) {
                ViewUtils.setSelectedState(helper, R.id.tv_name, true)
            } else {
                ViewUtils.setSelectedState(helper, R.id.tv_name, false)
            }
        } else {
            ViewUtils.setSelectedState(helper, R.id.tv_name, item.checked == true)
            view.maxEms = 6
        }
        // Red text for the expanded tab or any selected entry, dark grey otherwise.
        helper.setTextColorRes(R.id.tv_name, if (provider.zxTabFragment.selectedPosition == helper.adapterPosition) R.color.color_F23A30 else if (view.isSelected) R.color.color_F23A30 else R.color.color_333333)
    }

    /**
     * Flips membership of position in the selected-tags map; a visible row is updated directly, an
     * offscreen one is rebound instead.
     */
    fun toggleSelection(position: Int) {
        val view = getViewByPosition(position, R.id.tv_name) as? TextView
        // A negative index means the key is absent, so this call selects rather than deselects.
        val index = provider.zxTabFragment.selectHotArray.indexOfKey(position)
        if (index < 0) {
            provider.zxTabFragment.selectHotArray.put(position, getItem(position))
            if (view != null) {
                view.isSelected = true
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_F23A30))
            } else {
                notifyItemChanged(position)
            }
        } else {
            provider.zxTabFragment.selectHotArray.removeAt(index)
            if (view != null) {
                view.isSelected = false
                view.setTextColor(ContextCompat.getColor(view.context, if (provider.zxTabFragment.selectedPosition == position) R.color.color_F23A30 else R.color.color_333333))
            } else {
                notifyItemChanged(position)
            }
        }
    }
}
