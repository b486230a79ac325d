package com.selsavex.zixun.ui.login.mini

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.selsavex.zixun.ColorConstants
import com.selsavex.zixun.ColorResolver
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.LoginPresenter
import com.selsavex.zixun.LoginSessionManager
import com.selsavex.zixun.LoginTrackEvent
import com.selsavex.zixun.LoginView2
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.activity.base.HeadActivity
import com.selsavex.zixun.model.LoginEntity
import com.selsavex.zixun.ui.mine.password.ResetPasswordActivity
import com.selsavex.zixun.widget.jia.JiaBottomSheetDialog
import com.quavavo.o2o.R

/**
 * Bottom-sheet login by account and password; hands off to the phone-captcha sheet or to QQ/WeChat
 * login through an event.
 */
class MiniLoginByAccountFragment : BottomSheetDialogFragment(), LoginView2, View.OnClickListener {

    private var rootView: View? = null
    private var agreeCheckBox: CheckBox? = null
    private var accountEditText: EditText? = null
    private var passwordEditText: EditText? = null
    private var pwdToggleView: ImageView? = null
    private var loginButton: TextView? = null
    /**
     * Created on first use, so the presenter is only built once a login is submitted.
     */
    private val presenterLazy = lazy { LoginPresenter(this) }

    companion object {
        fun newInstance() = MiniLoginByAccountFragment()
    }

    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Never returns null: falls back to the application context once the fragment is detached, so
     * callers below skip null checks.
     */
    override fun getContext(): Context {
        return super.getContext() ?: MyApp.getContext()
    }

    /**
     * Hides the keyboard before the dialog goes away, while its window still has the focused view.
     */
    override fun dismiss() {
        val window = dialog
        KeyboardUtils2.hideKeyboard(window?.currentFocus)
        super.dismiss()
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.iv_close -> dismiss()
            R.id.tv_login_by_captcha -> {
                // The cast assumes the host context is an AppCompatActivity; the phone sheet is
                // shown first, then this one is dismissed.
                MiniLoginByPhoneFragment.newInstance().show((getContext() as AppCompatActivity).getSupportFragmentManager(), "mini_login_by_phone")
                dismiss()
            }
            R.id.iv_pwd_show_hide -> togglePasswordVisibility()
            R.id.tv_forget_pwd -> startActivity(ResetPasswordActivity.createIntent(
                getContext()
            ))
            R.id.tv_login -> submitLogin()
            R.id.ll_check -> agreeCheckBox?.let { it ->
                it.setChecked(!it.isChecked())
            }
            // The QQ and WeChat buttons only post a LoginTrackEvent (type 1 or 2) and close; the
            // actual login is left to whoever receives the event.
            R.id.iv_login_by_qq -> if (agreeCheckBox?.isChecked == true) {
                EventBus2.getDefault().post(LoginTrackEvent().apply {
                    type = 1
                    source = "mini_login_by_account"
                })
                dismiss()
            } else
                ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint))
            R.id.iv_login_by_wx -> if (agreeCheckBox?.isChecked == true) {
                EventBus2.getDefault().post(LoginTrackEvent().apply {
                    type = 2
                    source = "mini_login_by_account"
                })
                dismiss()
            } else
                ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built by hand so the content view is inflated here, with no parent, instead of in
        // onCreateView.
        val dialog = JiaBottomSheetDialog(getContext(), theme)
        // Expands the sheet fully as soon as it is shown.
        dialog.setOnShowListener(AccountSheetExpandListener)
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mini_login_by_account, null, false)
        dialog.setContentView(rootView!!)
        initViews()
        return dialog
    }

    override fun showProgress() {
        (activity as? HeadActivity)?.showProgress()
    }

    override fun dismissProgress() {
        (activity as? HeadActivity)?.dismissProgress()
    }

    override fun onLoginResult(data: LoginEntity?) {
        // Re-enabled on every result, since submitLogin disables it to block double submits.
        loginButton?.isEnabled = true
        if (data != null && data.isSuccess) {
            KeyboardUtils2.hideKeyboard(activity)
            LoginSessionManager.getInstance().saveLogin(data, "mini_login_by_account")
            dismiss()
        } else
            ToastUtils3.showToast(data?.message)
    }

    /**
     * Only restores the button; no message is shown for the error.
     */
    override fun onLoginError(e: Error) {
        loginButton?.isEnabled = true
    }

    private fun submitLogin() {
        if (!validateInput()) {
            return
        }
        // Stays disabled until onLoginResult or onLoginError runs.
        loginButton?.isEnabled = false
        presenter.login()
    }

    /**
     * Checks in order: account, password, then the agreement box; only the first failure is
     * toasted.
     */
    private fun validateInput(): Boolean {
        // A null EditText gives the string "null" here, which is not empty.
        if (TextUtils.isEmpty(accountEditText?.text.toString()))
            ToastUtils3.showToast(getString(R.string.txt_please_input_account))
        else if (TextUtils.isEmpty(passwordEditText?.text.toString()))
            ToastUtils3.showToast(getString(R.string.txt_please_input_password))
        else if (agreeCheckBox?.isChecked != true)
            ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint))
        else
            return true
        return false
    }

    /**
     * Adds the form fields to the base params; the account text is sent under the key "mobile".
     */
    override fun buildParams(): HashMap<String, Any> = super.buildParams().apply {
        put("mobile", accountEditText?.text.toString())
        put("password", passwordEditText?.text.toString())
        put("remember", 1)
    }

    private fun initViews() {
        val tvPolicy = rootView?.findViewById<TextView>(R.id.tv_policy)
        agreeCheckBox = rootView?.findViewById(R.id.cb_check)
        accountEditText = rootView?.findViewById(R.id.et_account)
        passwordEditText = rootView?.findViewById(R.id.et_password)
        pwdToggleView = rootView?.findViewById(R.id.iv_pwd_show_hide)
        loginButton = rootView?.findViewById(R.id.tv_login)
        val roundRadius = ScreenUtils2.dpToPx(5f)
        val background = GradientDrawable().apply {
            setColor(ColorConstants.BACKGROUND)
            cornerRadius = roundRadius.toFloat()
        }
        loginButton?.background = background
        // Seeds the tag as "show" so the toggle call below flips it to "hide" and masks the
        // password at start.
        pwdToggleView?.tag = R.drawable.login_pwd_show
        togglePasswordVisibility()
        val color = ColorResolver.getColor(getContext(), R.color.color_3971e1)
        SpanBuilder.create("已阅读并且同意")
            .clickable(object : View.OnClickListener {

                // Tapping the lead-in text toggles the agreement box, like the ll_check row.
                override fun onClick(v: View?) {
                    agreeCheckBox?.apply {
                        isChecked = !isChecked
                    }
                }

            }, false)
            .append("《示例用户协议》")
            .color(color)
            .clickable(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    Router.openUrl(
                        getContext(), "https://agreements.example/page/agreement.html?type=1")
                }

            }, false)
            .append("和")
            .append("《隐私政策》")
            .color(color)
            .clickable(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    Router.openUrl(
                        getContext(), "https://agreements.example/page/agreement.html?type=3")
                }

            }, false)
            .into(tvPolicy)

        rootView?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_login_by_captcha)?.setOnClickListener(this)
        pwdToggleView?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_forget_pwd)?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.ll_check)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.iv_login_by_qq)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.iv_login_by_wx)?.setOnClickListener(this)
    }

    // the tag records which icon the toggle currently shows
    private fun togglePasswordVisibility() {
        // Throws if the tag was never set, so initViews must set it before the first call.
        when (pwdToggleView?.tag as Int) {
            // The tag names the icon currently shown; the icon and the text transformation swap
            // together.
            R.drawable.login_pwd_show -> {
                pwdToggleView?.setImageResource(R.drawable.login_pwd_hide)
                pwdToggleView?.tag = R.drawable.login_pwd_hide
                passwordEditText?.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            R.drawable.login_pwd_hide -> {
                pwdToggleView?.setImageResource(R.drawable.login_pwd_show)
                pwdToggleView?.tag = R.drawable.login_pwd_show
                passwordEditText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }

    private val presenter: LoginPresenter
        get() = presenterLazy.value
}
