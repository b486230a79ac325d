package com.selsavex.zixun.ui.dialog

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.ToastUtils3
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.dialog_captcha_new.*

class NCaptchaDialog : BaseDialogFragment5() {

    internal var listener: CaptchaListener? = null
    // Holds the encoded image passed to JsonUtils.stringToBitmap; it is replaced on every refresh
    // through setCaptchaCode.
    private var captchaCode: String? = ""

    override fun initData() {
        iv_captcha.setImageBitmap(JsonUtils.stringToBitmap(captchaCode))
    }

    override fun initViews() {
        // The user can leave only through the close icon or a submit, so onDismiss is always
        // reported to the listener.
        isCancelable = false
        // captchaCode is read here, so initData must run after initViews or it draws the initial
        // empty value.
        captchaCode = arguments?.getString(ARG_CAPTCHA)
        arguments?.getString(ARG_MSG)
        ic_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MethodInfo.onClickEventEnter(view, NCaptchaDialog::class.java)
                listener?.onDismiss()
                dismissAllowingStateLoss()
                MethodInfo.onClickEventEnd()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on resume so the image matches the latest captchaCode, including one set while
        // the view was absent.
        iv_captcha?.setImageBitmap(JsonUtils.stringToBitmap(captchaCode))
    }


    override fun getContentViewLayoutId(): Int = R.layout.dialog_captcha_new

    @OnClick(R.id.iv_captcha)
    fun clickRefresh() {
        listener?.onRefresh()
    }

    fun setCaptchaCode(captcha: String?) {
        captchaCode = captcha
        // Safe-call because this may be invoked before the view exists; the stored code is then
        // drawn in onResume.
        iv_captcha?.setImageBitmap(JsonUtils.stringToBitmap(captchaCode))

    }

    fun setListener(listener: CaptchaListener?) {
        this.listener = listener
    }

    fun onCaptchaUpdate(captcha: String?) {

    }

    @OnClick(R.id.btn_submit)
    fun clickSubmit() {

        val input = et_code?.text.toString()
        // Empty input shows a toast and keeps the dialog open; whitespace-only input is still
        // submitted.
        if (input.isEmpty()) {


            ToastUtils3.showToast("请输入验证码")
            return
        }
        // Without a listener, submit does nothing and the dialog stays open.
        listener?.let {
            it.onSubmit(et_code?.text.toString())
            listener?.onDismiss()
            dismissAllowingStateLoss()

        }
    }

    interface CaptchaListener {
        fun onSubmit(inputCode: String)
        fun onRefresh()
        fun onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CAPTCHA = "captcha_str"
        private const val ARG_MSG = "msg_str"

        fun newInstance(captchaStr: String?, msgStr: String?): NCaptchaDialog {
            val args = Bundle()
            args.putString(ARG_CAPTCHA, captchaStr)
            args.putString(ARG_MSG, msgStr)
            val fragment = NCaptchaDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
