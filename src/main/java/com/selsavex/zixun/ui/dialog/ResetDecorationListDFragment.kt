package com.selsavex.zixun.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.selsavex.zixun.R.id as zixunId
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ScreenUtils2
import com.quavavo.o2o.R

/**
 * Confirmation dialog for resetting the decoration list; the reset only goes through once the
 * checkbox is ticked.
 */
class ResetDecorationListDFragment :
    BaseDialogFragment<BasePresenter<*, *>>() {

    override fun initViews() {
        isCancelable = true
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_reset_decoration_list_d
    }

    override fun initData() {

    }

    @OnCheckedChanged(R.id.cb_check)
    fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        when (v) {
            requireView().findViewById<CheckBox>(zixunId.cb_check) -> {
                // The reset button is enabled only while the checkbox is checked, so a confirm
                // needs an explicit tick.
                requireView().findViewById<TextView>(zixunId.tv_reset).isEnabled = isChecked
            }
        }
    }

    @OnClick(R.id.ic_close, R.id.tv_cancel, R.id.tv_reset)
    fun onClick(v: View) {
        when (v) {
            requireView().findViewById<ImageView>(zixunId.ic_close), requireView().findViewById<TextView>(zixunId.tv_cancel) -> {
                dismiss()
            }

            requireView().findViewById<TextView>(zixunId.tv_reset) -> {
                // The checkbox is checked again here, so a click while unchecked does nothing and
                // leaves the dialog open.
                val checked = requireView().findViewById<CheckBox>(zixunId.cb_check).isChecked
                if (checked) {
                    // The listener is told before dismiss; with no listener set the dialog still
                    // closes.
                    this.listener?.onConfirm()
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.7f
        // Width is 288/360 of the screen width, e.g. 270 on a 360-wide screen and 960 on 1200.
        val width = ScreenUtils2.getScreenWidth() * 288 / 360//弹框宽度
        params?.width = width
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    var listener: OnResetConfirmListener? = null

    interface OnResetConfirmListener {
        fun onConfirm()
    }

    companion object {
        fun newInstance(): ResetDecorationListDFragment {
            val fragment = ResetDecorationListDFragment()
            return fragment
        }

    }
}
