package com.selsavex.zixun.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager

import butterknife.OnClick

import com.selsavex.zixun.R.id as zixunId
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.ColorResolver
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.ui.complaints.activity.MyComplaintListActivity
import com.selsavex.zixun.widget.TimerTextView
import com.quavavo.o2o.R

/**
 * Success notice after a complaint is sent; it links to the user's complaint list and closes
 * itself after a countdown.
 */
class SubmitComplaintSuccessDFragment : BaseDialogFragment<BasePresenter3<*, *>>() {
    override fun initViews() {
        val builder = SpanBuilder.of("您可以在个人中心“")
        builder.append("我的投诉")
        builder.color(ColorResolver.getColor(context, R.color.color_528ef7))
        // The true flag and the click handler make only the "我的投诉" span clickable; it opens the
        // complaint list and closes this dialog.
        builder.setClickListener(View.OnClickListener {
            startActivity(MyComplaintListActivity.createIntent(context!!))
            dismiss()
        }, true)
        builder.append("”中查看")
        builder.into(requireView().findViewById(zixunId.tv_content))
        // The countdown runs 4 seconds; the label shows whole seconds left, e.g. 3999 ms gives
        // "3s".
        requireView().findViewById<TimerTextView>(zixunId.tv_timer).setTime(4 * 1000L)
        requireView().findViewById<TimerTextView>(zixunId.tv_timer).setListener(object : TimerTextView.ITimerTickListener {
            override fun onTickBefore(millis: Long) {
                // The label is drawn before the first tick, so the count is visible at once.
                this.onTick(millis)
            }

            override fun onTick(millis: Long) {
                requireView().findViewById<TimerTextView>(zixunId.tv_timer).text = "知道了(${millis / 1000}s)"
            }

            override fun onFinish() {
                // When the timer ends, the same dismiss path as the buttons runs, so the listener
                // fires.
                dismiss()
            }
        })
    }

    @OnClick(
        R.id.iv_close,
        R.id.tv_timer
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close, R.id.tv_timer -> dismiss()
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.6f
        // Same sizing as the other dialogs: 288/360 of the screen width.
        val width = ScreenUtils2.getScreenWidth() * 288 / 360//弹框宽度
        params?.width = width
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes = params
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_submit_complaint_success_d
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    var listener: OnDismissListener? = null

    override fun dismiss() {
        super.dismiss()
        // Every path that closes the dialog calls dismiss, so the listener runs after each close
        // done here.
        listener?.onDismiss()
    }

    companion object {
        fun newInstance(): SubmitComplaintSuccessDFragment {
            val fragment = SubmitComplaintSuccessDFragment()
            return fragment
        }

    }
}
