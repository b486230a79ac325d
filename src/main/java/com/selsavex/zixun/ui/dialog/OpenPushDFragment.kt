package com.selsavex.zixun.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DismissListener
import com.selsavex.zixun.PushLoginHelper
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.UserManager
import com.quavavo.o2o.R

/**
 * 开启推送授权
 */
class OpenPushDFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    override fun getContentViewLayoutId(): Int = R.layout.fragment_open_push_d

    override fun initData() {
        // The show time is recorded whenever data loads, so it counts as shown even if the user
        // closes it right away.
        UserManager.setOpenPushShowTime(System.currentTimeMillis())
    }

    override fun initViews() {
        isCancelable = true
    }

    @OnClick(R.id.iv_close, R.id.tv_open_now)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // Only the close action is tracked; the open action is not.
                tracker.trackClick("push_popup_close_click")
                dismiss()
            }

            R.id.tv_open_now -> {
                // 1005 is the request code passed to the settings screen so the activity can
                // recognise the result.
                PushLoginHelper.Companion.openPushSetting(activity, 1005)
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host is told about every dismissal, whether from a button, back or an outside touch.
        dismissListener?.onDialogDismiss(this)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.4f
        // Width is 288/360 of the screen, e.g. 720 px gives 576 px; height follows the content.
        val width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.width = width
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var dismissListener: DismissListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only set when the host context implements DismissListener.
        dismissListener = context as? DismissListener
    }

    override fun getPageName(): String {
        return "page_push_pop_up"

    }

    companion object {

        fun newInstance(): OpenPushDFragment {

            return OpenPushDFragment()
        }
    }
}
