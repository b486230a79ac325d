package com.selsavex.zixun.ui.login.mini

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.activity.base.HeadActivity
import com.selsavex.zixun.ColorConstants
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.LoginTrackEvent
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.LoginSessionManager
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.PhoneHasher
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.LoginEntity
import com.selsavex.zixun.model.account.VerifyCodeEntity
import com.selsavex.zixun.ui.dialog.NCaptchaDialog
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.RequestParamsProvider
import com.selsavex.zixun.widget.jia.JiaBottomSheetDialog
import com.selsavex.zixun.Router
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.LoginPresenter2
import com.quavavo.o2o.R

class MiniLoginByPhoneFragment : BottomSheetDialogFragment(), RequestParamsProvider, View.OnClickListener {

    private var rootView: View? = null
    private var containerView: View? = null
    private var checkBox: CheckBox? = null
    private var phoneEdit: EditText? = null
    private var captchaEdit: EditText? = null
    private var sendCaptchaButton: TextView? = null
    private var loginButton: TextView? = null
    private var captchaDialog: NCaptchaDialog? = null

    private var captchaId: String? = ""
    private var captcha: String? = ""
    private var countDownTimer: CountDownTimer? = null

    private val mPresenter by lazy { LoginPresenter2(this) }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getContext(): Context {
        // getContext falls back to the application context, so the views and strings can still be
        // built before attach or after detach.
        return super.getContext() ?: MyApp.getContext()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = JiaBottomSheetDialog(context, theme)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as JiaBottomSheetDialog

            // The sheet is opened fully with collapsing skipped, so a swipe down dismisses it and
            // never leaves it half shown.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        // The layout is inflated here, not in onCreateView, because the bottom sheet dialog hosts
        // the content; initViews must run after setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mini_login_by_phone, null, false)
        dialog.setContentView(rootView!!)
        initViews()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer holds references to this fragment's views, so it is cancelled here to stop
        // ticks after the fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun dismiss() {
        // The keyboard is hidden while the dialog still has its focused view; after
        // super.dismiss() there is none to hide it from.
        KeyboardUtils2.hideSoftKeyBoard(dialog?.currentFocus)
        super.dismiss()
    }

    override fun showProgress() {
        (activity as? HeadActivity)?.showProgress()
    }

    override fun dismissProgress() {
        (activity as? HeadActivity)?.dismissProgress()
    }

    override fun getCaptchaParams(): HashMap<String, Any> {
        val params = super<RequestParamsProvider>.getCaptchaParams()
        // The phone number is sent hashed, never as typed, in both the captcha and the login
        // params.
        params["mobile"] = PhoneHasher.hash(phoneEdit?.text.toString())
        if (!captchaId.isNullOrEmpty()) {
            params["captcha_id"] = captchaId!!
        }
        if (!captcha.isNullOrEmpty()) {
            params["captcha"] = captcha!!
        }
        return params
    }

    override fun getLoginParams(): HashMap<String, Any> {
        val params = super<RequestParamsProvider>.getLoginParams()
        params["td_type"] = "ZXTT"
        params["mobile"] = PhoneHasher.hash(phoneEdit?.text.toString())
        params["verification_code"] = captchaEdit?.text.toString()
        return params
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_login_by_account -> {
                MiniLoginByAccountFragment.newInstance().show((context as AppCompatActivity).supportFragmentManager, "mini_login_by_account")
                dismiss()
            }
            R.id.tv_send_captcha -> {
                sendCaptchaIfValid()
            }
            R.id.tv_login -> {
                validateAndLogin()
            }
            R.id.ll_check -> {
                checkBox?.run {
                    isChecked = !isChecked
                }
            }
            R.id.iv_login_by_qq -> {
                // Third-party login needs the agreement box checked, the same rule as phone login;
                // the event is posted and the sheet closes without waiting for the result.
                if (checkBox?.isChecked == true) {
                    EventBus2.getInstance().post(LoginTrackEvent().apply {
                        type = 1
                        source = "mini_login_by_phone"
                    })
                    dismiss()
                } else {
                    ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint))
                }
            }
            R.id.iv_login_by_wx -> {
                if (checkBox?.isChecked == true) {
                    EventBus2.getInstance().post(LoginTrackEvent().apply {
                        type = 2
                        source = "mini_login_by_phone"
                    })
                    dismiss()
                } else {
                    ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint))
                }
            }
        }
    }

    private fun initViews() {
        val tvProtocol: TextView? = rootView?.findViewById(R.id.tv_policy)
        checkBox = rootView?.findViewById(R.id.cb_check)
        phoneEdit = rootView?.findViewById(R.id.et_phone)
        captchaEdit = rootView?.findViewById(R.id.et_captcha)
        sendCaptchaButton = rootView?.findViewById(R.id.tv_send_captcha)
        loginButton = rootView?.findViewById(R.id.tv_login)
        containerView = rootView?.findViewById(R.id.ll_container)
        val radius = ScreenUtils2.dp2px(5f)
        val drawable = GradientDrawable()
        drawable.setColor(ColorConstants.WHITE)
        drawable.cornerRadius = radius.toFloat()
        loginButton?.background = drawable
        val color = ContextCompat.getColor(context, R.color.color_3971e1)
        val builder = SpanBuilder.create("已阅读并且同意")
        builder.addClick(View.OnClickListener {
            checkBox?.let {
                // Tapping the lead-in text of the agreement line toggles the same box as the row
                // next to it.
                it.isChecked = !(checkBox?.isChecked ?: false)
            }
        }, false)
        builder.append("《优居用户协议》")
        builder.setColor(color)
        builder.addClick(View.OnClickListener {
            Router.openUrl(context, "https://h5.example/page/agreement.html?type=1")
        }, false)
        builder.append("和")
        builder.append("《隐私政策》")
        builder.setColor(color)
        builder.addClick(View.OnClickListener {
            Router.openUrl(context, "https://h5.example/page/agreement.html?type=3")
        }, false)
        builder.applyTo(tvProtocol)
        rootView?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_login_by_account)?.setOnClickListener(this)
        sendCaptchaButton?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.ll_check)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.iv_login_by_qq)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.iv_login_by_wx)?.setOnClickListener(this)
    }

    private fun validateAndLogin() {
        if (!JsonUtils.isValidPhone(phoneEdit?.text.toString())) {
            ToastUtils3.show(getString(R.string.input_corrected_mobile))
            return
        }
        if (!JsonUtils.isValidCaptcha(captchaEdit?.text.toString())) {
            ToastUtils3.show(getString(R.string.wrong_captcha))
            return
        }
        // Checks run in the order phone, code, agreement, so each toast names the first thing that
        // is wrong.
        if (checkBox?.isChecked != true) {
            ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint))
            return
        }

        showProgress()
        // The button is disabled to block a second login request; the success branch does not
        // enable it, because the sheet closes instead.
        loginButton?.isEnabled = false
        requestLogin()
    }

    private fun requestLogin() {
        mPresenter.login(object : RemoteRequest.ResultCallback2<LoginEntity, Error> {
            override fun onRemoteResultFail(error: Error) {
                loginButton?.isEnabled = true
            }

            override fun onRemoteResultSuccess(result: LoginEntity?) {
                // A response with no body, or one that is not a success, counts as a failure: the
                // button is enabled again and the server message is shown.
                if (result != null && result.isSuccess) {
                    KeyboardUtils2.hideSoftKeyBoardFromActivity(activity)
                    LoginSessionManager.getInstance().saveLogin(result, "mini_login_by_phone")
                    dismiss()
                } else {
                    loginButton?.isEnabled = true
                    ToastUtils3.show(result?.message)
                }
            }
        })
    }

    private fun sendCaptchaIfValid() {
        if (!JsonUtils.isValidPhone(phoneEdit?.text.toString())) {
            ToastUtils3.show(getString(R.string.input_corrected_mobile))
        } else {
            // The button is disabled before the request goes out, so a double tap cannot send two
            // code requests; every non-success path enables it again.
            sendCaptchaButton?.isEnabled = false
            requestVerifyCode()
        }
    }

    private fun requestVerifyCode() {
        showProgress()
        mPresenter.sendVerifyCode(object : RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> {
            override fun onRemoteResultFail(error: Error) {
                sendCaptchaButton?.isEnabled = true
            }

            override fun onRemoteResultSuccess(result: VerifyCodeEntity?) {
                if (result != null && result.isSuccess) {
                    // Clearing both fields after success keeps a used captcha_id and captcha out
                    // of the next send request; getCaptchaParams skips empty values.
                    captchaId = ""
                    captcha = ""
                    ToastUtils3.show(result.message)
                    startCountdown()
                } else if (result?.statusCode in 700..703) {
                    // These status codes come with a captcha that has to be solved first
                    if (result?.captchaResult?.captcha.isNullOrEmpty() || result?.captchaResult?.captchaId.isNullOrEmpty()) {
                        // Without both the image and its id the dialog cannot be shown, so the
                        // stale pair is cleared and the send button is enabled again.
                        captchaId = ""
                        captcha = ""
                        sendCaptchaButton?.isEnabled = true
                        ToastUtils3.show(result?.message)
                    } else {
                        sendCaptchaButton?.isEnabled = true
                        // Only the id is kept here; the captcha image goes to the dialog, and the
                        // captcha field is filled once the user submits.
                        captchaId = result?.captchaResult?.captchaId
                        showCaptchaDialog(result?.captchaResult?.captcha, result?.message)
                        ToastUtils3.show(result?.message)
                    }
                } else {
                    captchaId = ""
                    captcha = ""
                    sendCaptchaButton?.isEnabled = true
                    ToastUtils3.show(result?.message)
                }
            }
        })
    }

    private fun requestCaptchaAgain() {
        showProgress()
        mPresenter.resendVerifyCode(object : RemoteRequest.ResultCallback2<VerifyCodeEntity, Error> {
            override fun onRemoteResultFail(error: Error) {
                dismissProgress()
            }

            override fun onRemoteResultSuccess(result: VerifyCodeEntity?) {
                dismissProgress()
                if (result != null) {
                    // A refresh counts only when it succeeds and brings a new captcha id;
                    // otherwise the server message is shown and the current dialog stays as it is.
                    if (result.isSuccess && result.captchaResult?.captchaId.isNullOrEmpty().not()) {
                        captchaId = result.captchaResult?.captchaId
                        showCaptchaDialog(result.captchaResult?.captcha, result.message)
                    } else {
                        ToastUtils3.show(result.message)
                    }
                }
            }
        })
    }

    private fun startCountdown() {
        // The button stays disabled for the whole countdown; only onFinish or a failed request
        // enables it again.
        sendCaptchaButton?.isEnabled = false
        // Sixty seconds at one-second ticks; onTick shows whole seconds left, e.g. 59500 ms shows
        // as 59s.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                this.cancel()
                sendCaptchaButton?.setTextColor(ContextCompat.getColor(context, R.color.color_2676cf))
                sendCaptchaButton?.text = getString(R.string.send_again)
                sendCaptchaButton?.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                sendCaptchaButton?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                sendCaptchaButton?.text = "${millisUntilFinished / 1000}s后重新获取"
            }
        }
        countDownTimer?.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showCaptchaDialog(captcha: String?, message: String?) {
        // The dialog and its listener are created once and reused, so later captcha rounds only
        // change its contents and never stack a second listener.
        if (captchaDialog == null) {
            captchaDialog = NCaptchaDialog.newInstance(captcha, message)
            captchaDialog?.run {
                setListener(object : NCaptchaDialog.CaptchaListener {
                    override fun onDismiss() {
                        val animator = ObjectAnimator.ofFloat(containerView, "alpha", 0f, 1f)
                        animator?.duration = 500
                        animator?.start()
                    }

                    override fun onSubmit(captchaCode: String) {
                        // Storing the solved code before calling requestVerifyCode matters,
                        // because getCaptchaParams reads this field when it builds the retry
                        // request.
                        this@MiniLoginByPhoneFragment.captcha = captchaCode
                        requestVerifyCode()
                    }

                    override fun onRefresh() {
                        requestCaptchaAgain()
                    }
                })
            }

        }
        // isVisible is false both before the first show and after the user closes it, so a later
        // round shows the same instance again.
        if (captchaDialog?.isVisible == false) {
            captchaDialog?.show(childFragmentManager, "captcha")
        }
        captchaDialog?.run {
            setCaptchaCode(captcha)
            onCaptchaUpdate(message)
        }

        // The sheet fades out only from full opacity, so repeated captcha rounds do not restart
        // the fade; onDismiss fades it back to 1.
        if (containerView != null && containerView!!.alpha == 1f) {
            val animator = ObjectAnimator.ofFloat(containerView, "alpha", 1f, 0.5f, 0f)
            animator?.duration = 1200
            animator?.start()
        }
    }

    companion object {
        fun newInstance(): MiniLoginByPhoneFragment {
            return MiniLoginByPhoneFragment()
        }
    }


}
