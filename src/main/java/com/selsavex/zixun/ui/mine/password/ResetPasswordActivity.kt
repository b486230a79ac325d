package com.selsavex.zixun.ui.mine.password

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.selsavex.zixun.BindPhonePresenter
import com.selsavex.zixun.BindPhoneView
import com.selsavex.zixun.ResourceHelper
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.R
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog
import com.quavavo.o2o.R as AppR

/**
 * Screen for the reset-password flow: phone, verification code, then a new password typed twice.
 * Decisions go to BindPhonePresenter; this class only reads and updates views.
 */
class ResetPasswordActivity : BaseActivity<BindPhonePresenter>(), BindPhoneView {

    /**
     * One-minute countdown ticking each second. When it ends, the presenter decides how the code
     * button is restored.
     */
    private var countDownTimer: CountDownTimer? = object : CountDownTimer(1000 * 60.toLong(), 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, e.g. 59400 ms becomes 59, so the
            // label reads "重新获取 59s".
            val second = millisUntilFinished / 1000
            val leftSecondText = String.format("重新获取 %ss", second.toInt())
            (getCachedView(R.id.tv_get_verification_code) as? TextView)?.text = leftSecondText
        }

        override fun onFinish() {
            presenter.onCountdownFinished()
        }
    }

    private var captchaDialog: CaptchaDialog? = null

    /**
     * Callers build the launch intent here rather than assembling it themselves.
     */
    companion object Starter {
        fun createIntent(context: Context) = Intent(context, ResetPasswordActivity::class.java)
    }

    override fun initData() {
        presenter = BindPhonePresenter(this)
        presenter?.start()
    }

    override fun initViews() {
        setLeftIcon(ResourceHelper.getDrawable(this, AppR.drawable.ic_back_nav))
        setLeftClickListener { finishPage() }
        (getCachedView(R.id.et_phone_number) as? EditText)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Each keystroke goes to the presenter, which decides whether the clear icon
                    // and the next button are shown or enabled.
                    presenter.onPhoneChanged(charSequence)
                }
            })
        }

        (getCachedView(R.id.et_verification_code) as? EditText)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    presenter.onCodeChanged(charSequence)
                }
            })
        }

        (getCachedView(R.id.et_new_password) as? EditText)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Either password field changing re-evaluates the reset button, which needs
                    // both fields to be non-empty.
                    refreshResetButton()
                }
            })
        }

        (getCachedView(R.id.et_new_password_again) as EditText).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshResetButton()
                }
            })
        }
        // The reset button starts disabled because both password fields are empty at this point.
        setResetButtonEnabled(false)


    }

    @OnClick(AppR.id.btn_next, AppR.id.btn_reset, AppR.id.tv_get_verification_code, AppR.id.iv_clear_phone_number)
    fun onClickView(view: View) {
        when (view.id) {
            AppR.id.btn_next -> presenter?.onNextClicked()
            AppR.id.iv_clear_phone_number -> (getCachedView(R.id.et_phone_number) as? EditText)?.setText("")
            AppR.id.tv_get_verification_code -> presenter?.requestVerificationCode()
            AppR.id.btn_reset -> {
                // Length and match are checked only on tap, and a failure shows a toast instead of
                // calling the presenter. Because the two texts must be equal, the second field's
                // value stands for both.
                if (isPasswordValid())
                presenter?.onResetConfirmed((getCachedView(R.id.et_new_password_again) as EditText).text.toString())
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Calling onFinish by hand after cancel makes the presenter run its countdown-finished
        // step even when the page closes mid-count. cancel alone would skip it.
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        // Clearing the reference makes a later startCountdown a no-op.
        countDownTimer = null
        super.onDestroy()
    }

    override fun showMessage(message: String, icon: Drawable?) {
        ToastUtils3.showWithIcon(message, icon)
    }

    override fun setVerificationButton(text: String, enabled: Boolean) {
        (getCachedView(R.id.tv_get_verification_code) as? TextView)?.text = text
        (getCachedView(R.id.tv_get_verification_code) as? TextView)?.isEnabled = enabled
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        (getCachedView(R.id.btn_next) as? Button)?.isEnabled = enabled
    }

    /**
     * Only sets the result; closing the page is left to closePage.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
    }

    override fun showCaptcha(bitmapStr: String, message: String) {
        // The dialog and its listener are created once and reused, so later calls only refresh the
        // image and message.
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(bitmapStr, message)
            captchaDialog?.setListener(object: CaptchaDialog.CaptchaListener {
                override fun onSubmit(content: String) {
                    // The captcha text is handed over before the code request, so the request can
                    // include it.
                    presenter.onCaptchaInput(content)
                    // 点击确定直接触发验证码的获取
                    presenter.requestVerificationCode()
                }

                override fun onRefresh() {
                    presenter.onCaptchaCancelled()
                }
            })
        }
        // If the dialog is already open, its content is swapped in place rather than stacking a
        // second dialog.
        if (captchaDialog?.isVisible == true) {
            captchaDialog?.setCaptchaBitmap(bitmapStr)
            captchaDialog?.setErrorMessage(message)
        } else {
            showDialog(captchaDialog)
        }
    }

    override fun buildParams(): HashMap<*, *> = HashMap<Any, Any>()

    override fun closePage() {
        finishPage()
    }

    fun finishPage() {
        KeyboardUtils2.hideKeyboard(this)
        finish()
    }

    override fun getPageTitle(): String? {
        return "获取初始密码"
    }

    override fun getContentViewLayoutId(): Int {
        return AppR.layout.activity_reset_password
    }

    override fun showErrorMessage(s: String) {
        super.showError(s)
    }

    override fun setClearPhoneVisible(visible: Boolean) {
        (getCachedView(R.id.iv_clear_phone_number) as? ImageView)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun startCountdown() {
        // The timer is started only when the code button exists, so the countdown always has a
        // label to update.
        if ((getCachedView(R.id.tv_get_verification_code)) != null) {
            (getCachedView(R.id.tv_get_verification_code) as TextView).isEnabled = false
            countDownTimer?.start()
        }
    }

    override fun showResetForm() {
        (getCachedView(R.id.ll_get_origin) as LinearLayout).visibility = View.GONE
        (getCachedView(R.id.ll_reset) as LinearLayout).visibility = View.VISIBLE
        (getCachedView(R.id.tv1) as TextView).text = "设置新密码"
        (getCachedView(R.id.tv2) as TextView).text = "密码需由6-16位字母和数字组合而成"
    }

    override fun dismissCaptcha() {
        captchaDialog?.dismissDialog()
    }


    /**
     * Both entries must be 6 to 16 characters and identical. A length failure is reported before a
     * mismatch.
     */
    fun isPasswordValid():Boolean {
        val newPassword = getCachedView(R.id.et_new_password) as EditText
        val newPasswordAgain = getCachedView(R.id.et_new_password_again) as EditText
        val element1 = newPassword.text != null && (newPassword.text.length >= 6) &&
            (newPassword.text.length <= 16)
        val element2 = newPasswordAgain.text != null && (newPasswordAgain.text.length >= 6) &&
            (newPasswordAgain.text.length <= 16)
        if (element1 && element2) {
            if (newPasswordAgain.text != null &&
                newPasswordAgain.text.toString() == newPassword.text.toString()
            ) {
                return true
            }
            showMessage("请确保输入的密码一致", null)
        } else {
            showMessage(resources.getString(AppR.string.reset_password_error), null)
        }
        return false
    }

    fun refreshResetButton() {
        // Enabled only when both password fields hold text. Full validation waits for the tap.
        if (isPasswordInputNotEmpty()) {
            setResetButtonEnabled(true)
        } else {
            setResetButtonEnabled(false)
        }
    }

    private fun isPasswordInputNotEmpty() =
        !TextUtils.isEmpty((getCachedView(R.id.et_new_password) as EditText).text) &&
            !TextUtils.isEmpty((getCachedView(R.id.et_new_password_again) as EditText).text)

    fun setResetButtonEnabled(enabled: Boolean) {
        (getCachedView(R.id.btn_reset) as Button).isEnabled = enabled
    }

    /**
     * Maps view ids to views so repeated lookups skip findViewById. The map is created on first
     * use.
     */
    private var viewCache:HashMap<Int, View?>? = null
    fun getCachedView(id:Int):View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A null result is cached too, but because the map returns null for it, a missing view is
        // searched for again on every call.
        if (view == null) {
            view = findViewById<View?>(id)
            viewCache?.put(id,view)
        }
        return view
    }
}
