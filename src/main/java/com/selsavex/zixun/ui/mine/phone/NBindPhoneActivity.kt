package com.selsavex.zixun.ui.mine.phone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.selsavex.zixun.AccountRefreshEvent
import com.selsavex.zixun.AppEventBus
import com.selsavex.zixun.BindPhoneCancelEvent
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NBindPhonePresenter
import com.selsavex.zixun.NBindPhoneView
import com.selsavex.zixun.PhoneBoundEvent
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ResourceHelper
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserInfoChangedEvent
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.account.MergeAccountEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class NBindPhoneActivity : BaseActivity<NBindPhonePresenter>(), NBindPhoneView {

    private var pCaptchaDialog: CaptchaDialog? = null
    private var bindSucceeded: Boolean = false //绑定成功
    /**
     * Counts down 60 seconds in 1-second ticks. At 59400 ms remaining the label reads "重新获取 59s",
     * because integer division truncates. The presenter's onCountdownFinish restores the button at
     * the end.
     */
    private var countDownTimer: CountDownTimer? = object : CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            val s = String.format("重新获取 %ss", seconds.toInt())
            findViewById<TextView>(R.id.tv_get_verification_code)?.text = s
        }

        override fun onFinish() {
            presenter.onCountdownFinish()
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun getPageId(): String {
        return "page_new_bind_mobile"
    }

    override fun initViews() {
        setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav))
        setLeftClickListener(View.OnClickListener {
            finishPage()
        })

        findViewById<EditText>(R.id.et_phone_number)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // charSequence 是新输入的文字
                presenter.onPhoneChanged(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // 验证码输入框
        findViewById<EditText>(R.id.et_verification_code)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // charSequence 是新输入的文字
                presenter.onCodeChanged(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // With no invitation code on MyApp, the input row and its divider are hidden and only the
        // tip shows. Tapping the tip reveals the row, as handled in onClickView. Otherwise the
        // stored code is prefilled.
        if (TextUtils.isEmpty(MyApp.getInstance().invitationCode)) {
            findViewById<LinearLayout>(R.id.layout_invitation).visibility = View.GONE
            findViewById<View>(R.id.divider3).visibility = View.GONE
            findViewById<TextView>(R.id.tv_invitation_tip).visibility = View.VISIBLE
        } else {
            val invitationCode = MyApp.getInstance().invitationCode
            findViewById<EditText>(R.id.et_invitation_code).setText(invitationCode)

            findViewById<LinearLayout>(R.id.layout_invitation).visibility = View.VISIBLE
            findViewById<View>(R.id.divider3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_invitation_tip).visibility = View.GONE
        }
    }

    override fun initData() {
        // The presenter is created here, so initViews' listeners must not fire before initData
        // runs.
        presenter = NBindPhonePresenter(this)
        presenter.loadData()
    }

    fun finishPage() {
        KeyboardUtils2.hideKeyboard(this)
        finish()
    }

    @OnClick(R.id.iv_clear_phone_number, R.id.btn_login, R.id.tv_get_verification_code, R.id.tv_invitation_tip)
    fun onClickView(view: View) {
        when(view.id) {
            R.id.iv_clear_phone_number -> {
                findViewById<EditText>(R.id.et_phone_number)?.setText("")

            }

            R.id.btn_login -> {
                submitBind()
            }

            R.id.tv_get_verification_code -> presenter?.requestCode()

            R.id.tv_invitation_tip -> {
                findViewById<LinearLayout>(R.id.layout_invitation).visibility = View.VISIBLE
                findViewById<View>(R.id.divider3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_invitation_tip).visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops the ticks, and calling onFinish by hand still lets the presenter reset
        // the get-code button the way a natural end would. The field is then nulled, so a late
        // call to startCountDown does nothing.
        countDownTimer?.apply {
            cancel()
            onFinish()
        }
        countDownTimer = null
        super.onDestroy()
        // Any exit without a bind result of 0 or 1 posts a cancel event, including back navigation
        // and leaving through the login dialog. Listeners can therefore tell an abandoned bind
        // apart from a completed one.
        if (!bindSucceeded) {
            AppEventBus.getInstance().post(BindPhoneCancelEvent())
        }
    }

    override fun showMessage(message: String, drawable: Drawable?) {
        ToastUtils3.showToastWithIcon(message, drawable)
    }

    override fun setClearIconVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.iv_clear_phone_number)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setGetCodeButton(text: String, enabled: Boolean) {
        val tV = findViewById<TextView>(R.id.tv_get_verification_code)
        tV?.text = text
        tV?.isEnabled = enabled
    }

    override fun setLoginButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.btn_login)?.isEnabled = enabled
    }

    override fun startCountDown() {
        // The button is disabled before the timer starts, so no second request can be made during
        // the countdown.
        if (findViewById<TextView>(R.id.tv_get_verification_code) != null) {
            findViewById<TextView>(R.id.tv_get_verification_code).isEnabled = false

            countDownTimer?.start()
        }
    }

    override fun showCaptchaDialog(bitmapStr: String, message: String) {
        // The dialog and its listener are built anew whenever it is not open. If it is already
        // open, a fresh captcha image and message replace the old ones in place, so no second
        // dialog stacks on top.
        if (pCaptchaDialog?.isVisible != true) {
            pCaptchaDialog = CaptchaDialog.newInstance(bitmapStr, message)

            pCaptchaDialog?.apply {
                setListener(object: CaptchaDialog.CaptchaListener{

                    // The entered captcha is stored on the presenter before the code is requested
                    // again, so the retry carries it.
                    override fun onSubmit(content: String) {
                        presenter.setCaptcha(content)
                        presenter.requestCode()
                    }

                    override fun onRefresh() {
                        presenter.onCaptchaCancel()
                    }

                })
            }
        }

        if (pCaptchaDialog?.isVisible == true) {
            pCaptchaDialog?.setCaptchaBitmap(bitmapStr)
            pCaptchaDialog?.setErrorMessage(message)
        } else {
            showDialog(pCaptchaDialog)
        }
    }

    override fun buildParams(): HashMap<*, *> {
        val map = HashMap<String, String>()
        map["mobile"] = findViewById<EditText>(R.id.et_phone_number)?.text.toString()
        map["code"] = findViewById<EditText>(R.id.et_verification_code)?.text.toString()
        val inviteCode = findViewById<EditText>(R.id.et_invitation_code)?.text?.toString()
        // invite_code is sent only when the field holds non-blank text, so an empty or whitespace
        // field is left out of the request. mobile and code are always present. If a view lookup
        // returns null, those two hold the string "null".
        if (inviteCode.isNullOrBlank().not()) {
            map["invite_code"] = findViewById<EditText>(R.id.et_invitation_code)?.text.toString()
        }
        return map
    }

    override fun dismissCaptchaDialog() {
        pCaptchaDialog?.dismissDialog()
    }

    fun submitBind() {
        showProgress()
        tracker?.trackEvent("new_bind_mobile_done_click", getPageId(), ObjectInfo())
        // The button stays unclickable until either callback restores it, which blocks duplicate
        // bind requests while one is in flight. A success with a null entity restores it too.
        findViewById<Button>(R.id.btn_login)?.isClickable = false
        KeyboardUtils2.hideKeyboard(this)
        presenter.bindPhone(object : RemoteRequest.RemoteCallback<MergeAccountEntity, Error>() {
            override fun onRemoteResultFail(err: Error?) {
                findViewById<Button>(R.id.btn_login)?.isClickable = true
            }

            override fun onRemoteResultSuccess(entity: MergeAccountEntity?) {
                findViewById<Button>(R.id.btn_login)?.isClickable = true
                if (entity != null){
                    if (entity.isSuccess){
                        // When an image is returned, its url is stored on MyApp for later use and
                        // the drainage message is skipped. The toast only shows when there is no
                        // image.
                        if (entity.img.isNullOrBlank().not()){
                            MyApp.getInstance().imgUrl = entity.img
                            MyApp.getInstance().url = entity.url
                        }else {
                            if (entity.drainageMsg.isNullOrBlank().not()) {
                                ToastUtils3.showToast(entity.drainageMsg)
                            }
                        }
                        // Only statuses 0 and 1 count as a bind. Status 3 means the number belongs
                        // to another account, and any other status falls through without any
                        // message.
                        when(entity.mergeStatus){
                            0, 1 -> {
                                ToastUtils3.showSuccessToast("绑定成功，前往领取星光币")
                                bindSucceeded = true
                                val userEntity = UserManager.getUserInfo()
                                userEntity.phone = findViewById<EditText>(R.id.et_phone_number)?.text.toString()
                                UserManager.saveUserInfo(userEntity)
                                AppEventBus.getInstance().post(PhoneBoundEvent())
                                AppEventBus.getInstance().post(UserInfoChangedEvent())
                                AppEventBus.getInstance().post(AccountRefreshEvent())
                                // The 700 ms delay keeps the success toast visible before the page
                                // closes. bindSucceeded is set first, so onDestroy will not post a
                                // cancel event.
                                findViewById<Button>(R.id.btn_login)?.postDelayed({
                                    finishPage()
                                }, 700)
                            }
                            3 -> {      // 该手机号已被其他账号绑定,去登录
                                showPhoneOccupiedDialog()
                            }
                        }
                    }else {
                        // The toast is offset 44dp + 49dp from centre, which places it below the
                        // middle of the screen. Nothing is shown when message is null.
                        entity.message?.let { ToastUtils3.showToastWithGravity(it, Gravity.CENTER, 0, DensityUtil.dp2px(44f) + DensityUtil.dp2px(49f)) }
                    }
                }
            }
        })
    }

    fun showPhoneOccupiedDialog() {
        getContext()
        DialogUtil.show(
                this, null,
                "该手机号码已被其他账号绑定占用建议您使用该手机号码直接登录。",
                "前往登录", "暂不登录",
                View.OnClickListener {
                    DialogUtil.getDialog().dismiss()
                    // The typed number is passed to the login page, and this page is then
                    // finished. Because bindSucceeded is still false, a cancel event will be
                    // posted.
                    startActivity(LoginByPhoneActivity.createPhoneIntent(this, false,findViewById<EditText>(R.id.et_phone_number)?.text.toString()))
                    finishPage()
                },
                View.OnClickListener {
                    DialogUtil.getDialog().dismiss()
                }, false
        )
        val dialog = DialogUtil.getDialog()
        // Styling is applied after show through DialogUtil.getDialog, so it changes the dialog
        // that show just created.
        dialog.closeBtn.visibility = View.GONE
        val tvTitle = DialogUtil.getDialog().tvTitle
        tvTitle.textSize = 13f
        getContext()
        tvTitle.setLineSpacing(0f, 1.2f)
        tvTitle.setTextColor(ResourceHelper.getColor(this, R.color.color_333333))
        val tvContent: TextView = DialogUtil.getDialog().tvContent
        tvContent.setTextColor(ResourceHelper.getColor(this, R.color.color_ee2d1b))
        val tvCancel = DialogUtil.getDialog().tvCancel
        tvCancel.setTextColor(ResourceHelper.getColor(this, R.color.color_333333))
    }


    /**
     * 错误信息弹窗
     */
    override fun onError(s: String) {
        super.showError(s)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, NBindPhoneActivity::class.java)
            return intent
        }
    }

}
