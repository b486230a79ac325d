package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.R
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.designer.DesignerDetailEntity

/**
 * Dialog listing one or two service entries passed as "LIST_DATA"; a null, empty or longer list
 * leaves the layout's default text untouched.
 */
class OrderDecorationServiceFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Read lazily so arguments are only consulted after newInstance has set them; null when no
     * list was passed.
     */
    private val dataList by lazy {
        arguments?.getParcelableArrayList<DesignerDetailEntity.ServiceContent>("LIST_DATA")
    }

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.fragment_order_decoration_service_dialog
    }


    override fun initViews() {
        isCancelable = true
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
        if (!dataList.isNullOrEmpty()) {
            // With exactly one entry the second block is hidden and only tv1/tv2 are filled.
            if (dataList?.size == 1) {
                requireView().findViewById<Group>(R.id.group).visibility = View.GONE
                val service = dataList?.get(0)
                requireView().findViewById<TextView>(R.id.tv1).text = service?.title
                requireView().findViewById<TextView>(R.id.tv2).text = service?.description
            } else if (dataList?.size == 2) {
                requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
                val service = dataList?.get(0)
                if (service != null) {
                    requireView().findViewById<TextView>(R.id.tv1).text = service.title
                    requireView().findViewById<TextView>(R.id.tv2).text = service.description
                }
                val service2 = dataList?.get(1)
                if (service2 != null) {
                    requireView().findViewById<TextView>(R.id.tv7).text = service2.title
                    requireView().findViewById<TextView>(R.id.tv8).text = service2.description
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        val lp = win?.attributes
        lp?.dimAmount = 0.6f
        // Width is 288/360 of the screen width, e.g. 1080 px gives 864 px; multiplying before
        // dividing keeps integer precision.
        lp?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.attributes = lp
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * A null list is stored as is and reads back as null, so the dialog shows no entries.
         */
        fun newInstance(list: ArrayList<DesignerDetailEntity.ServiceContent>?): OrderDecorationServiceFragment {
            val args = Bundle()
            args.putParcelableArrayList("LIST_DATA", list)
            val fragment = OrderDecorationServiceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
