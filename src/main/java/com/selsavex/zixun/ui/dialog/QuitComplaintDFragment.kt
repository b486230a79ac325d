package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import butterknife.OnClick

import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.ScreenUtils2
import com.quavavo.o2o.R

/**
 * 退出投诉确认弹窗
 */
class QuitComplaintDFragment : BaseDialogFragment<BasePresenter3<*, *>>() {

    override fun initViews() {

    }

    override fun initData() {

    }


    override fun getContentViewLayoutId(): Int = R.layout.fragment_quit_complaint_d

    /**
     * Receives the source passed to newInstance when the user confirms.
     */
    interface ConfirmListener{
        fun onConfirm(source: String?)
    }

    val mSource: String? by lazy {
        arguments?.getString(SOURCE)
    }

    /**
     * Listener lives only in this instance, not in arguments, so a recreated dialog has none and
     * confirming then only dismisses.
     */
    private var listener: ConfirmListener? = null

    companion object Factory {
        /**
         * @param source 投诉入口来源
         */
        fun newInstance(source: String?): QuitComplaintDFragment {
            val fragment = QuitComplaintDFragment()
            val bundle = Bundle()
            bundle.putString(SOURCE, source)
            fragment.arguments = bundle
            return fragment
        }

        const val SOURCE = "source"
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.6f
        // 259/360 of screen width, e.g. 1080 px gives 777 px.
        val width = ScreenUtils2.getScreenWidth() * 259 / 360
        params?.width = width
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.tv_cancel, R.id.tv_sure)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()

            // Listener runs before dismiss, while the fragment is still attached.
            R.id.tv_sure -> {
                listener?.onConfirm(mSource)
                dismiss()
            }
        }
    }

    fun setListener(listener: ConfirmListener?){
        this.listener = listener
    }


}
