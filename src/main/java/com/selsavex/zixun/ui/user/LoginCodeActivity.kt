package com.selsavex.zixun.ui.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.selsavex.zixun.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ErrorCallback
import com.selsavex.zixun.IoScheduler
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.MyApp
import io.reactivex.functions.Consumer as RxConsumer
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.login.LoginCodeEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.widget.textview.CodeInputView
import com.quavavo.o2o.R

class LoginCodeActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * 上次点击时间
     */
    private var lastClickTime: Long = 0

    public override fun getPageId(): String {
        return "page_invitation_code"
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun initData() {

    }

    override fun initViews() {
        findViewById<RelativeLayout>(R.id.layout_toolbar_back)?.setOnClickListener { finish() }
        val confirmView = findViewById<TextView>(R.id.tv_sure)
        confirmView.isEnabled = false
        confirmView?.setOnClickListener { submitInviteCode() }
        val codeView = findViewById<CodeInputView>(R.id.code_view)
        codeView?.setCodeInputListener(object : CodeInputView.CodeInputListener {
            override fun onInputComplete(complete: Boolean) {
                findViewById<TextView>(R.id.tv_sure).isEnabled = complete
            }
        })
        // A cached code enables the confirm button at once, since the input listener only fires on
        // typing.
        if (!TextUtils.isEmpty(MyApp.getInstance().invitationCode)) {
            findViewById<CodeInputView>(R.id.code_view).setCacheString(MyApp.getInstance().invitationCode)
            findViewById<TextView>(R.id.tv_sure).isEnabled = true
        }

    }

    override fun onDestroy() {
        // Focus clearing and keyboard hiding are best effort; any exception is swallowed so
        // destruction always continues to the parent.
        try {

            findViewById<CodeInputView>(R.id.code_view)?.clearFocus()
            KeyboardUtils2.hideKeyboard(findViewById<CodeInputView>(R.id.code_view)?.currentEditText)
        } catch (ignore: Exception) {
        }

        super.onDestroy()
    }

    /**
     * 点击确认事件
     */
    @SuppressLint("CheckResult")
    private fun submitInviteCode() {
        val curClickTime = System.currentTimeMillis()
        // Taps within 800 ms of the previous one are ignored, and each ignored tap still resets
        // the timer, so steady rapid tapping never submits.
        if (curClickTime - lastClickTime < 800) {
            lastClickTime = curClickTime
            return
        }
        lastClickTime = curClickTime

        tracker?.trackEvent("invitation_code_confirm_click", pageId, null)

        val code = findViewById<CodeInputView>(R.id.code_view)?.verificationCode
        // Only a code of exactly four characters is sent; an empty or other-length code shows the
        // input error.
        if (TextUtils.isEmpty(code) || code!!.length != 4) {
            ToastUtils3.showErrorToast("邀请码输入有误")
        } else {
            val invitationCode = code
            ApiClient.getInstance().checkInviteCode(invitationCode)
                    .subscribeOn(IoScheduler.getInstance())
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(object : RxConsumer<LoginCodeEntity> {
                        override fun accept(t: LoginCodeEntity?) {
                            // A null or unsuccessful response shows nothing; only a successful
                            // response with a false result shows the input error.
                            if (null != t && t.isSuccess()) {
                                if (t.result == true) {
                                    ToastUtils3.showErrorToast("暗号已过关~请直接登录哦~")
                                    // A valid code is stored on the app instance so reopening this
                                    // screen prefills it and enables confirm.
                                    MyApp.getInstance().invitationCode = invitationCode
                                    finish()
                                } else {
                                    ToastUtils3.showErrorToast("邀请码输入有误")
                                }
                            }
                        }
                    }, InviteCodeErrorCallback())
        }
    }

    /**
     * Any request failure is reported to the user as a wrong code.
     */
    class InviteCodeErrorCallback : ErrorCallback() {

        override fun onError(error: Error) {
            ToastUtils3.showErrorToast("邀请码输入有误")
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginCodeActivity::class.java)
        }
    }
}
