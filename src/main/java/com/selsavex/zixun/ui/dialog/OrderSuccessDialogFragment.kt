package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.R
import com.selsavex.zixun.ScreenUtils2

/**
 * Shown after a booking; the OK button logs a click event and dials the stored phone number.
 */
class OrderSuccessDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Missing arguments become empty strings, so dialPhone returns early instead of calling with
     * null.
     */
    private val mPhone by lazy {
        arguments?.getString("PHONE") ?: ""
    }
    private val mPageId by lazy {
        arguments?.getString("PAGE") ?: ""
    }

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.fragment_order_success_dialog
    }


    override fun initViews() {
        isCancelable = true
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Tracking happens before dialing and even when the number is blank.
            MyApp.getInstance().analytics.track("new_designer_appoint_phone_click", mPageId, null)
            dialPhone(mPhone)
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

    /**
     * Blank numbers are ignored; hyphens are stripped, so "400-123-4567" is dialed as
     * "4001234567".
     */
    fun dialPhone(phone: String?) {
        if (phone == null || phone.isBlank()) return
        JsonUtils.callPhone(phone.replace("-", ""), context)
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(mobile: String, mPageId: String): OrderSuccessDialogFragment {
            val fragment = OrderSuccessDialogFragment()
            val args = Bundle()
            args.putString("PHONE", mobile)
            args.putString("PAGE", mPageId)
            fragment.arguments = args
            return fragment
        }
    }
}
