package com.selsavex.zixun.ui.zx

import android.util.SparseIntArray
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.ZxFilterMultiEntity
import com.selsavex.zixun.model.zx.ZxTagEntity
import com.quavavo.o2o.R

class FilterAdapter constructor(
    private val owner: ZxTabFragmentFilterAdapterClosure2,
    layoutResId: Int,
    data: MutableList<ZxFilterMultiEntity<*>>?
) : BaseSectionQuickAdapter<ZxFilterMultiEntity<*>, BaseViewHolder>(layoutResId, data) {
    /**
     * Maps each filter key (item type 1–4) to the adapter position of its checked row, so each key
     * has at most one checked row.
     */
    val checkArray by lazy { SparseIntArray(4) }

    /**
     * All four types share one layout. Separate types keep the keys apart in checkArray and in the
     * temp selections.
     */
    init {
        addItemType(1,
                R.layout.item_zx_filter_area_item
        )
        addItemType(2,
                R.layout.item_zx_filter_area_item
        )
        addItemType(3,
                R.layout.item_zx_filter_area_item
        )
        addItemType(4,
                R.layout.item_zx_filter_area_item
        )
        // Title clicks go to the child click listener.
        addChildClickViewIds(R.id.title)
    }

    override fun convert(helper: BaseViewHolder, item: ZxFilterMultiEntity<*>) {
        when (item.itemType) {
            1, 2 -> {
                // target and selectedItem are the same bean. A tagId match with this type's temp
                // selection checks the row and records its position.
                val target = item.t as? ZxTagEntity.FilterBean
                val selectedItem = item.t as? ZxTagEntity.FilterBean
                helper.setText(R.id.title, selectedItem?.tagName)

                val entity = owner.zxTabFragment.tempFilterSelectedArray.get(item.itemType) as ZxFilterMultiEntity<*>?

                if (entity != null) {
                    if ((entity.t as? ZxTagEntity.FilterBean)?.tagId == target?.tagId) {
                        checkArray.put(item.itemType, helper.adapterPosition)
                        ViewUtils.setChecked(helper, R.id.title, true)
                    } else {
                        ViewUtils.setChecked(helper, R.id.title, false)
                    }
                } else {
                    ViewUtils.setChecked(helper, R.id.title, false)
                }
            }
            // Types 3 and 4 hold plain strings, compared with the temp selection by equality.
            3, 4 -> {
                val label = item.t as? String
                helper.setText(R.id.title, label)
                val entity = owner.zxTabFragment.tempFilterSelectedArray.get(item.itemType) as ZxFilterMultiEntity<*>?
                if (entity != null) {
                    if (entity.t as? String == label) {

                        checkArray.put(item.itemType, helper.adapterPosition)
                        ViewUtils.setChecked(helper, R.id.title, true)
                    } else {
                        ViewUtils.setChecked(helper, R.id.title, false)
                    }
                } else {
                    ViewUtils.setChecked(helper, R.id.title, false)
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: ZxFilterMultiEntity<*>) {
        // The first header gets 14dp top padding and later ones 24dp to separate the sections.
        // Bottom padding is always 10dp.
        helper.itemView.setPadding(0,
                ViewUtils.dpToPx(if (helper.adapterPosition == 0) 14 else 24).toInt(), 0, ViewUtils.dpToPx(10).toInt())
        helper.setText(R.id.row_title, item.header)
    }

    fun toggleChecked(key: Int, position: Int) {
        // SparseIntArray.get returns 0 for a key that is absent, so when nothing is checked for
        // the key, previousPosition is 0.
        val previousPosition = checkArray.get(key)
        // Clicking the checked row again unchecks it and drops the key's temp selection.
        if (previousPosition == position) {
            checkArray.delete(key)
            owner.zxTabFragment.tempFilterSelectedArray.remove(key)
            getViewByPosition(position, R.id.title).let {
                if (it is CheckedTextView) {
                    it.isChecked = false
                } else {
                    notifyItemChanged(position)
                }
            }
        } else {
            // Otherwise the new row is checked first, and then the previous row for the same key
            // is cleared.
            markChecked(key, position)
            getViewByPosition(previousPosition, R.id.title).let {
                if (it is CheckedTextView) {
                    it.isChecked = false
                } else {
                    notifyItemChanged(previousPosition)
                }
            }
        }
    }

    fun markChecked(key: Int, position: Int) {
        checkArray.put(key, position)
        // Stores the whole entity at this position, which convert later compares against.
        owner.zxTabFragment.tempFilterSelectedArray.put(key, getItem(position))
        getViewByPosition(position, R.id.title).let {
            if (it is CheckedTextView) {
                it.isChecked = true
            } else {
                notifyItemChanged(position)
            }
        }
    }

}
