package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.R
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ui.designer.list.FindDesignerListActivity

/**
 * City-mismatch dialog whose text and buttons depend on "show_TYPE": 2 hides the order button, 3
 * shows it.
 */
class OrderDesignerVerifyFragment : BaseDialogFragment<BasePresenter<*, *>>() {


    /**
     * Nullable Int; any value other than 2 or 3 leaves the title, margin and order button as the
     * layout defines them.
     */
    private val mType by lazy {
        arguments?.getInt("show_TYPE")
    }
    private var listener: OnOrderClickListener? = null

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.fragment_order_designer_verify_dialog
    }


    override fun initViews() {
        isCancelable = true
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val tvFind = requireView().findViewById<TextView>(R.id.tv_find)
        // The margin is changed on the live params object before layout, so the later text change
        // and relayout pick it up without reassigning.
        val params = tvFind.layoutParams as ConstraintLayout.LayoutParams
        requireView().findViewById<TextView>(R.id.tv_find).text = "去找${UserManager.getCityName()}设计师"
        if (mType == 2) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "当前预约的不是您的定位所在城市“${UserManager.getCityName()}”"
            params.topMargin = ScreenUtils2.dip2px(31f)
            requireView().findViewById<TextView>(R.id.tv_order).visibility = View.GONE
        } else if (mType == 3) {
            // Type 3 shows the order button, so the shorter 20dp gap keeps the longer text and
            // both buttons in view.
            requireView().findViewById<TextView>(R.id.tv_title).text = "当前预约的不是您的定位所在城市“${UserManager.getCityName()}”，只能进行线上服务，您也可以去看看其他${UserManager.getCityName()}设计师"
            params.topMargin = ScreenUtils2.dip2px(20f)
            requireView().findViewById<TextView>(R.id.tv_order).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_find).setOnClickListener {
            // Opens the designer list with argument 1 and then closes this dialog.
            startActivity(FindDesignerListActivity.createIntent(context!!, 1))
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_order).setOnClickListener {
            // Listener is optional; if setListener was never called, tapping only dismisses.
            listener?.onOrderClick()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        val lp = win?.attributes
        lp?.dimAmount = 0.6f
        lp?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        win?.attributes = lp
    }

    interface OnOrderClickListener {
        fun onOrderClick()
    }

    /**
     * The listener is a plain field, so it is lost if the fragment is recreated and must be set
     * again.
     */
    fun setListener(listener: OnOrderClickListener) {
        this.listener = listener
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(type: Int): OrderDesignerVerifyFragment {
            val args = Bundle()
            args.putInt("show_TYPE", type)
            val fragment = OrderDesignerVerifyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
