package com.selsavex.zixun.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.selsavex.zixun.R.id as zixunId
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.BaseDialogFragment7
import com.selsavex.zixun.dp2px
import com.selsavex.zixun.model.complaint.Shop
import com.selsavex.zixun.ui.dialog.adapter.ComplaintShopAdapter
import com.quavavo.o2o.R

import java.util.ArrayList

/**
 * Lists shops to complain about; picking one reports it to the listener and closes the dialog.
 */
class SelectComplaintObjectDFragment : BaseDialogFragment7<BasePresenter3<*, *>>() {

    override fun initViews() {
        setDialogWidth(390f.dp2px().toInt())
        val title = arguments?.getString("title")
        // Arguments come from newInstance; a missing or empty list closes the dialog.
        val beans = arguments?.getParcelableArrayList<Shop>("beans")
        val shopId = arguments?.getInt("shopId")
        if (beans == null || beans.isEmpty()) {
            // There is no return here, so the title and list are still set up after dismiss is
            // requested.
            dismiss()
        }
        requireView().findViewById<TextView>(zixunId.tv_title).text = "选择$title"
        requireView().findViewById<RecyclerView>(zixunId.rv_complaint_shop).let {
            it.adapter = mComplaintShopAdapter
            // shopId is -1 when newInstance got null, so no real shop id is expected to match it.
            mComplaintShopAdapter.selectedShopId = shopId
            mComplaintShopAdapter.setList(beans)
            mComplaintShopAdapter.setOnItemClickListener { _, _, position ->
                val shop = mComplaintShopAdapter.getItem(position)
                // The listener is called before dismiss so the choice is delivered even if nothing
                // else reacts.
                listener?.onShopSelected(shop)
                dismiss()
            }
        }
    }

    @OnClick(
        R.id.iv_close
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            else -> {}
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_select_complaint_object_d
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val mComplaintShopAdapter by lazy { ComplaintShopAdapter() }

    var listener: OnShopSelectedListener? = null

    interface OnShopSelectedListener {
        fun onShopSelected(shop: Shop)
    }

    companion object {
        fun newInstance(title: String?, list: List<Shop>?, shopId: Int?): SelectComplaintObjectDFragment {
            val fragment = SelectComplaintObjectDFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            // The list is copied into an ArrayList, and null is stored as null.
            bundle.putParcelableArrayList("beans", list?.let { ArrayList(it) })
            bundle.putInt("shopId", shopId ?: -1)
            fragment.arguments = bundle
            return fragment
        }

    }
}
