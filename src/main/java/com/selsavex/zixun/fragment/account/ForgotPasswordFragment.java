package com.selsavex.zixun.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.fragment.base.SmsCodeBaseFragment;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.KeyboardUtils;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import org.json.JSONObject;

@NBSInstrumented
public class ForgotPasswordFragment extends SmsCodeBaseFragment {
    private ClearEditText mobileInput;
    private ClearEditText codeInput;
    private Button submitButton;
    private TextView getCodeButton;
    private int countdown = 60;

    @Override
    protected void initViews(View view) {

        titleView.setText("忘记密码");

        submitButton = (Button) view.findViewById(R.id.submit_btn);
        submitButton.setText(R.string.login_next);
        submitButton.setOnClickListener(this);

        view.findViewById(R.id.layout_get_msg_num).setVisibility(View.VISIBLE);


        mobileInput = (ClearEditText) view.findViewById(R.id.register_mobile);
        codeInput = (ClearEditText) view.findViewById(R.id.register_text);
        codeInput.setHint("请输入重置密码");
        getCodeButton = (TextView) view.findViewById(R.id.register_getpwbtn);
        getCodeButton.setText("获得重置密码");
        getCodeButton.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String mobile = bundle.getString("mobile");
            if (!TextUtils.isEmpty(mobile)) {
                mobileInput.setText(mobile);
                mobileInput.setSelection(mobile.length());
            }
        }

        mobileInput.setOnCleanTextListent(new ClearEditText.OnCleanTextListener() {
            @Override
            public void onCleanText(String currentText) {
                // Clearing the phone number stops the countdown and restores the button so a code
                // can be requested for the new number at once.
                resetCountdown();
            }
        });

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int befer, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                updateSubmitState();
            }
        };

        mobileInput.addTextChangedListener(textWatcher);
        codeInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            // Hiding the keyboard is best effort; a failure must not block the click handling
            // below.
            KeyboardUtils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (v.getId()) {
            case R.id.register_getpwbtn:
                String mobile = mobileInput.getText().toString();
                if (isValidPhone(mobile)) {
                    sendSmsCode(mobile);
                } else {
                    ToastUtils.show("请输入正确的手机号码");
                }
                break;
            case R.id.submit_btn:
                // Only emptiness is checked here; the button state already requires a valid phone
                // and a code longer than three characters.
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.show("验证码不能为空");
                    // Every return path must call onClickEventExit to pair with the enter call
                    // above.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                verifyCode(mobileInput.getText().toString(), codeInput.getText().toString());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void releaseResources() {

    }

    private void verifyCode(final String mobile, final String code) {
        ApiClient.UserApi.initPassword(mobile, code, new ApiClient.Callback2<String>() {
            @Override
            public void onResult(QOpenResult result) {
                if (!result.isSuccess()) {
                    return;
                }
                // String.valueOf turns a null result into "null", which is not empty, so this
                // check only stops an empty string.
                if (TextUtils.isEmpty(String.valueOf(result.result))) {
                    return;
                }
                // A transport success can still carry a business failure; any code other than 200
                // is reported with its number and nothing is saved.
                if (result.businessResult.statusCode != 200) {
                    ToastUtils.show("初始密码输入错误 (" + result.businessResult.statusCode + ")");
                    return;
                }

                UserEntity user = JSON.parseObject(String.valueOf(result.result), UserEntity.class);
                // User info and session are stored and the login broadcast sent before moving on,
                // so other screens see a logged-in user while the new password is being set.
                AppSettings.saveUserInfo(user);
                AppSettings.setSessionId(result.authInfo.sessionId);
                Intent intent = new Intent("com.selsavex.zixiu.user_login");
                intent.putExtra("exit", false);
                LocalBroadcastManager.getInstance(MyApp.getInstance()).sendBroadcast(intent);

                Bundle bundle = NewPasswordFragment.newInstance(user.getId(), code, "1");

                UserActivity activity = (UserActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.switchPage(UserActivity.SingType.NEW_PWD, bundle);
            }
        });
    }

    private void sendSmsCode(String mobile) {
        // Drops taps while a request is outstanding, so at most one SMS request runs at a time.
        if (this.busy) {
            return;
        }

        this.busy = true;
        ApiClient.UserApi.requestPasswordByMobile(mobile, 2, new ApiClient.Callback2<String>() {
            @Override
            public void onResult(QOpenResult result) {
                // busy is cleared before parsing so that a malformed response, which falls into
                // the catch, still allows another request.
                busy = false;
                try {
                    // Status and message are read from the raw "msg_encrypted" object rather than
                    // the business result; a missing key or non-JSON body throws and ends in the
                    // -100 toast.
                    final JSONObject encrypted = result.rawJsonObject.getJSONObject("msg_encrypted");
                    int code = encrypted.getInt("statusCode");
                    if (code != 200) {
                        String msg = encrypted.getString("msg");
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show("获取短信验证码失败 (" + code + ")", false);
                        } else {
                            ToastUtils.show(msg);
                        }
                    } else {
                        ToastUtils.show(R.string.register_dialog_message);
                        // Any running countdown is cancelled first so a second successful request
                        // restarts it instead of queueing a second chain that would count down
                        // twice as fast.
                        handler.removeCallbacks(countdownRunnable);
                        handler.postDelayed(countdownRunnable, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("获取初始密码失败 (-100)", false);
                }
            }
        });
    }

    private void resetCountdown() {
        handler.removeCallbacks(countdownRunnable);
        getCodeButton.setText(R.string.register_defaultpasswrod);
        countdown = 60;
    }

    public void updateSubmitState() {
        String mobile = mobileInput.getText().toString();
        String code = codeInput.getText().toString();
        // The submit button is enabled only for a valid phone and a code of at least four
        // characters; "123" keeps it disabled.
        if (!isValidPhone(mobile) || TextUtils.isEmpty(code) || code.length() <= 3) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    // Ticks once per second until the code button text is restored
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable shows the previous value minus one, so starting from 60 the button
            // reads 59, 58 … 1, and the tick that finds 1 puts back the default text and resets to
            // 60 without rescheduling, which ends the loop.
            if (countdown == 1) {
                getCodeButton.setText(R.string.register_defaultpasswrod);
                countdown = 60;
            } else {
                getCodeButton.setText(String.format("%d", --countdown));
                // Removing before posting keeps exactly one pending tick, even if the runnable was
                // queued again from elsewhere.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }
    };

}
