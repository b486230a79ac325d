package com.selsavex.zixun.ui.diary.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ListUtils
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_grid_select.*

class GridSelectFragment<T> : BaseMvpFragment<BasePresenter<*, *>>() {
    override fun getContentViewLayoutId() = R.layout.fragment_grid_select

    private lateinit var mTitle: String
    private lateinit var mData: List<T>
    private lateinit var mCallback: (Boolean, T?) -> Unit
    private var selectedItem: T? = null
    private var showCancel = false
    companion object {
        /**
         * Build only through this factory: the lateinit fields have no other setter, so a directly
         * constructed instance throws in initData or initViews.
         */
        fun <T> newInstance(title: String, items: List<T>, cb: (Boolean, T?) -> Unit, selectedItem: T? = null, showCancel: Boolean = false): GridSelectFragment<T> {
            return GridSelectFragment<T>().apply {
                this.mTitle = title
                this.mData = items
                this.selectedItem = selectedItem
                this.mCallback = cb
                this.showCancel = showCancel
            }
        }
    }

    override fun initData() {
        // An empty list is handed to the adapter as null, not as the list itself.
        val myAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_grid_select, if (ListUtils.isNotEmpty(mData)) mData else null) {
            override fun convert(helper: BaseViewHolder, item: T) {
                val textView = helper.getView<TextView>(R.id.textView)
                textView.text = item.toString()
                // Highlight uses equals, so every item equal to the chosen one shows as selected.
                textView.isSelected = selectedItem == item
            }
        }
        recycle_view?.adapter = myAdapter
        myAdapter.setOnItemClickListener { _, _, position ->
            println(mData[position].toString())
            selectedItem = mData[position]
            // A full refresh also redraws the previously highlighted cell as unselected.
            myAdapter.notifyDataSetChanged()
        }
    }

    override fun initViews() {
        cancel_btn?.visibility = if (showCancel) View.VISIBLE else View.GONE
        text_title?.text = mTitle
        recycle_view?.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        recycle_view?.addItemDecoration(GridSpacingDecoration())
        confirm_btn?.setOnClickListener {
            // Reports null if nothing was tapped and no item was preselected.
            mCallback.invoke(true, selectedItem)

        }
        cancel_btn?.setOnClickListener {
            mCallback.invoke(false, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
