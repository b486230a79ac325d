package com.quavavo.o2o.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.Captcha;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.plugin.auth.AuthHandler;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.CaptchaCodeInputDialog;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.LoginInfo;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.HttpUtil;
import com.quavavo.o2o.util.KeyboardUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen with two modes, password login and mobile-code quick login, plus WeChat and QQ
 * sign-in. Every successful path ends by sending the local "exitLogin" broadcast, which this
 * activity itself receives to close.
 */
public class SignInActivity extends HeadActivity {
    private View line;
    private TextView loginText;
    private TextView quickLoginText;
    private TextView quickLoginYanzhengma;
    private LinearLayout loginLayout;
    private LinearLayout quickLoginLayout;
    private int animationMoveDistance;
    private EditText quickLoginMobile;
    private EditText userNameEditText;
    private EditText passEditText;
    private EditText quickLoginYZM;
    private boolean toQuickLogin = false;
    /**
     * Tracks which tab the underline currently sits under, so animate() runs only when the line
     * really has to move and never slides it twice in the same direction.
     */
    private boolean isLineInQuick = false;

    private BroadcastReceiver receiver;
    private Timer timer;
    private Boolean runing = false;
    /**
     * Seconds the user must wait before asking for another SMS code.
     */
    private final int RE_TIME = 60;//设置再次发送验证码时间
    /**
     * Countdown value; 0 or less means a new code may be requested. The timer thread decreases it
     * and the UI thread reads it.
     */
    private int runTime = 0;
    /**
     * Starts true, so the screen opens on the quick-login tab unless something switches it.
     */
    private boolean isQuickLogin = true;
    private String urlTarget = null;
    private ImageView wx_sign_in, qq_sign_in;
    private Tencent mTencent;

    @Override
    protected void onCreate() {
        setContentView(R.layout.login);
        initBar();
        initOtherSign();
        titleBar.setText(R.string.login_logintext);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        line = findViewById(R.id.line);
        loginText = (TextView) findViewById(R.id.login_text);
        quickLoginText = (TextView) findViewById(R.id.quick_login_text);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        quickLoginLayout = (LinearLayout) findViewById(R.id.quick_login_layout);
        loginText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                swLoginUI();
            }
        });
        quickLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swQuickLoginUI();

            }
        });

        quickLoginYanzhengma = (TextView) findViewById(R.id.quick_login_yanzhengma);
        quickLoginYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYanZhengMa();
            }
        });
        quickLoginMobile = (EditText) findViewById(R.id.quick_login_mobile);
        quickLoginYZM = (EditText) findViewById(R.id.quick_login_yzm);
        userNameEditText = (EditText) findViewById(R.id.login_username);
        passEditText = (EditText) findViewById(R.id.login_password);

        // Any successful login path sends "exitLogin". If the login was started with a "target"
        // query parameter, that uri is opened first, then the screen finishes with RESULT_OK.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("LoginActivity", "exitLogin");
                try {
                    if (!TextUtils.isEmpty(urlTarget)) {
                        HandleUtil.handUri(SignInActivity.this, Uri.decode(urlTarget));
                    }
                } catch (Exception ex) {
                    Log.e("LoginActivity", ex.getMessage(), ex);
                }
                SignInActivity.this.setResult(RESULT_OK);
                finish();
            }
        };
        // Registered here and unregistered in onDestroy; the receiver must exist before initData
        // runs, because login callbacks may fire at any time after this.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("exitLogin"));

        // Runs after every view is bound, because initData fills the edit texts and places the
        // underline.
        initData(getIntent());
    }

    /**
     * 快速登录ui设置
     */
    private void swQuickLoginUI() {
        isQuickLogin = true;
        toQuickLogin = true;
        // The underline is moved only if it is not already under the quick tab, so a repeated tap
        // does not replay the slide.
        if (!isLineInQuick) {
            animate();
        }
        loginLayout.setVisibility(View.GONE);
        quickLoginLayout.setVisibility(View.VISIBLE);
        setLoginEditTextRequestFocus(quickLoginMobile, quickLoginYZM);
    }

    /**
     * 登录界面设置
     */
    private void swLoginUI() {
        isQuickLogin = false;
        toQuickLogin = false;
        if (isLineInQuick) {
            animate();
        }
        loginLayout.setVisibility(View.VISIBLE);
        quickLoginLayout.setVisibility(View.GONE);
        setLoginEditTextRequestFocus(userNameEditText, passEditText);
    }

    /**
     * Focuses the second field when the first already holds non-blank text, otherwise the first
     * field.
     */
    private void setLoginEditTextRequestFocus(EditText uEditText, EditText pEditText) {
        if (uEditText.getText().toString().trim().length() > 0) {
            pEditText.requestFocus();
        } else {
            uEditText.requestFocus();
        }
    }

    /**
     * 初始化line位置
     */
    private void initLineView() {
        // Sets the visible layout and focus first. The pixel maths has to wait for layout, so it
        // is posted to the line view.
        if (isQuickLogin) {
            swQuickLoginUI();
        } else {
            swLoginUI();
        }
        // View widths and screen positions are 0 until layout has happened; running this later,
        // through post, gives real values.
        line.post(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                int screenWidth = wm.getDefaultDisplay().getWidth();
                int text1Width = loginText.getWidth(), // text1的宽度
                        text1LeftMinus2Width, // text1的边到边框的距离
                        linewidth; // line的宽度
                int[] left1Location = new int[2]; // text1的位置
                loginText.getLocationOnScreen(left1Location);
                int[] rightText = new int[2]; // quickLoginText的位置
                quickLoginText.getLocationOnScreen(rightText);

                // Worked example: screen 1080 and text width 200 give a half-screen margin of (540
                // - 200) / 2 = 170; the line, 400 wide, is shifted by 170 - 100 = 70.
                text1LeftMinus2Width = (screenWidth / 2 - text1Width) / 2;
                linewidth = (int) (loginText.getWidth() * 2);
                int text1LeftMinusWidth = (int) (loginText.getWidth() * 0.5);
                // Horizontal distance between the two tab labels; both the initial placement and
                // the later 500 ms slides use it.
                animationMoveDistance = rightText[0] - left1Location[0];
                line.setTranslationX(text1LeftMinus2Width - text1LeftMinusWidth);
                ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
                layoutParams.width = linewidth;
                line.setLayoutParams(layoutParams);
                // When the screen starts in quick mode, the underline is jumped at once (duration
                // 0) under the quick tab. setFillAfter keeps it there.
                if (isQuickLogin) {
                    TranslateAnimation animation = new TranslateAnimation(0, animationMoveDistance, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(0);
                    line.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Receives each countdown tick from VerifyTask. At 0 the timer is cancelled and the button
     * text goes back to its label; otherwise the remaining seconds are shown.
     */
    @Override
    protected void updateHandlerData(Message msg) {
        if (runTime <= 0) {
            timer.cancel();
            runing = false;
            quickLoginYanzhengma.setText(getResources().getString(R.string.register_yanzhen));
        } else {
            quickLoginYanzhengma.setText(runTime + "s");
        }
    }

    private void getYanZhengMa() {
        // Taps during the countdown are ignored, because runTime is still above 0.
        if (runTime <= 0) {
            String mobile = quickLoginMobile.getText().toString();
            if (mobile.equals("")) {
                Toaster.show(R.string.register_mobile_error1);
            } else if (!DataManager.IsMobile(mobile)) {
                Toaster.show(R.string.qucik_login_mobile_error);
            } else {
                // The first attempt carries no captcha; the server answers 701–703 when a picture
                // captcha is needed.
                sendMobileCode(null);
            }
        }
    }

    private void sendMobileCode(final Captcha captcha) {
        String url = "v2/user/sendMobileCode";
        JSONObject param = new JSONObject();
        String mobile = quickLoginMobile.getText().toString().trim();
        String client_IP = HttpUtil.readIp(this);
        try {
            param.put("mobile", mobile);
            param.put("client_ip", client_IP);
            param.put("site", dataManager.readCityTag());
        } catch (JSONException e) {
            Log.e("LoginActivity", e.getMessage(), e);
        }

        // Responses 701, 702 and 703 open a captcha dialog. Its confirm action calls this method
        // again with the entered captcha, so a request can repeat until the server accepts it or
        // the user cancels.
        QPIManager.callEncryptedService(this, url, param.toString(), captcha, new ApiResultListener() {

            @Override
            public void onResult(QOpenResult result) {
                if (result.success()) {
                    // -100 is the code shown when the encrypted payload cannot be parsed.
                    int httpCode = -100;
                    try {
                        JSONObject msg = result.rawJsonObject.getJSONObject("msg_encrypted");
                        httpCode = msg.getInt("statusCode");
                        switch (httpCode) {
                            case 200:
                                startTimer();
                                dataManager.showToast(R.string.register_dialog_message, false);
                                break;
                            default:
                                Toaster.show("获取验证码失败", httpCode);
                                break;
                        }
                    } catch (JSONException ie) {
                        Toaster.show("获取验证码失败", -100);
                    }
                } else if (result.responseCode == 701 || result.responseCode == 702
                        || result.responseCode == 703) {
                    // 需要图形验证码
                    CaptchaCodeInputDialog.Handler dialogHandler = new CaptchaCodeInputDialog.Handler() {
                        @Override
                        public boolean onConfirm(final EditText editText, final Captcha captcha) {
                            boolean rs = true;
                            if (TextUtils.isEmpty(editText.getText())) {
                                editText.setError("请输入图形验证码");
                                editText.findFocus();
                                rs = false;
                            } else {
                                // The retry is delayed 300 ms, presumably so the dialog can close
                                // first, and it rebuilds the Captcha from the dialog's id and the
                                // typed text.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendMobileCode(new Captcha(captcha.id, editText.getText().toString()));
                                    }
                                }, 300);
                            }
                            return rs;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }

                        @Override
                        public String nextCaptchaImagePath() {
                            return "sys/captcha";
                        }
                    };

                    CaptchaCodeInputDialog.showDialog(activity,
                                    result.captcha,
                                    result.responseCode,
                                    dialogHandler
                    );
                } else {
                    Toaster.show("获取验证码失败", result.responseCode);
                }
            }
        }, null, true);
    }

    /**
     * Tick rate is once a second from 0 delay, so the first tick arrives at once and makes 60 show
     * as 59 almost right away. The daemon flag keeps the timer thread from holding the process
     * alive.
     */
    private void startTimer() {
        timer = new Timer(true);
        timer.schedule(new VerifyTask(), 0, 1000);
        runing = true;
        runTime = RE_TIME;
        quickLoginYanzhengma.setText(String.valueOf(runTime) + "s");
    }

    /**
     * 视图跳转
     */
    private void animate() {
        // Slides between offset 0 and animationMoveDistance. setFillAfter keeps the end position,
        // because the view's own translation is not changed.
        if (toQuickLogin) {
            TranslateAnimation animation = new TranslateAnimation(0, animationMoveDistance, 0, 0);
            animation.setFillAfter(true);// 设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
            animation.setDuration(500);// 设置动画持续时间
            line.startAnimation(animation);
            isLineInQuick = true;
        } else {
            TranslateAnimation animation = new TranslateAnimation(animationMoveDistance, 0, 0, 0);// 从动画原有开始到当期Translate的位置
            animation.setFillAfter(true);
            animation.setDuration(500);// 持续运行时间
            line.startAnimation(animation);
            isLineInQuick = false;
        }
    }

    /**
     * Runs on the timer thread; it only decrements the counter and hands the UI update to
     * mHandler.
     */
    class VerifyTask extends TimerTask {
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            runTime--;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        initData(intent);
        super.onNewIntent((intent));
        setIntent(intent);
    }

    private void initData(Intent intent) {
        // mobile always starts null, so the first isEmpty check below always passes. The order is
        // the intent's "mobile" extra, then stored temp data.
        String mobile = null;
        String stringValue = intent.getStringExtra("stringValue");
        if (!TextUtils.isEmpty(stringValue)) {
            urlTarget = Uri.parse(stringValue).getQueryParameter("target");
        }
        if (TextUtils.isEmpty(mobile)) {
            mobile = intent.getStringExtra("mobile");
        }
        if (TextUtils.isEmpty(mobile)) {
            mobile = dataManager.readTempData("mobile");
        }
        if (!TextUtils.isEmpty(mobile)) {
            // In quick mode the mobile fills both forms. Otherwise it goes into the quick form
            // only if it is a valid mobile number, because the password form's name field may hold
            // any login name.
            if (isQuickLogin) {
                setLogNameEditText(mobile, userNameEditText, passEditText);
                setLogNameEditText(mobile, quickLoginMobile, quickLoginYZM);
            } else {
                setLogNameEditText(mobile, userNameEditText, passEditText);
                if (DataManager.IsMobile(mobile)) {
                    setLogNameEditText(mobile, quickLoginMobile, quickLoginYZM);
                }
            }
        }
        initLineView();
    }

    private void setLogNameEditText(String mobile, EditText uEditText, EditText pEditText) {
        uEditText.setText(mobile);
        // Puts the cursor at the end of the inserted text.
        uEditText.setSelection(mobile.length());
        if (!TextUtils.isEmpty(mobile)) {
            pEditText.requestFocus();
        }
    }

    private void initOtherSign() {
        wx_sign_in = (ImageView) findViewById(R.id.wx_sign_in);
        wx_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxSign();
            }
        });
        qq_sign_in = (ImageView) findViewById(R.id.qq_sign_in);
        qq_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqSign();
            }
        });
    }

    private void wxSign() {
        AuthHandler wxAuthHandler = new AuthHandler();
        wxAuthHandler.initWXHandler("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxAuthHandler.authWechat(this, null);
    }

    private void qqSign() {
        // Logging out first means the isSessionValid check below is normally false, so each tap
        // starts a fresh QQ authorization.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        try {
            mTencent.logout(this);
        } catch (Throwable tx) {
            tx.printStackTrace();
            Log.e("LoginActivity", tx.getMessage(), tx);
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "", iUiListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes the QQ login result to iUiListener; other request codes go on to the superclass.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("WX", requestCode + " / " + resultCode);
    }

    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d("Auth", "onComplete: " + response.toString());
            SignInService signInService = new SignInService();
            // Hands the raw QQ response to SignInService under the QQ type; the toast appears
            // regardless of what validate decides.
            signInService.validate(SignInActivity.this, dataManager, response, signInService.QQ, false);
            Toaster.show("授权成功");
        }

        @Override
        public void onError(UiError e) {
            Log.d("Auth", "onError: " + e.errorMessage);
            Toaster.show("登录失败");
        }

        @Override
        public void onCancel() {
            Log.d("Auth", "onCancel");
            Toaster.show("授权取消");
        }
    };

    /**
     * 登录按钮事件
     */
    public void clickLoginBtn(View view) {
        //判断是否切换到登陆界面
        KeyboardUtils.hideKeyboard(activity);
        if (isQuickLogin) {
            KeyboardUtils.hideKeyboard(activity);
            String mobile = quickLoginMobile.getText().toString();
            String password = quickLoginYZM.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                Toaster.show(getResources().getString(R.string.register_mobile_error1));
            } else if (!DataManager.IsMobile(mobile)) {
                Toaster.show("手机号码不正确");
            } else if (password.length() <= 0) {
                Toaster.show("验证码不能为空");
            } else {
                String url = "user/mobileLogin";
                JSONObject param = new JSONObject();
                try {
                    // app_id is sent as the number 800 here and as the string "800" for password
                    // login.
                    param.put("app_id", 800);
                    param.put("code", password);
                    param.put("mobile", mobile);
                    param.put("last_login_ip", HttpUtil.readIp(activity));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                try {
                    quickLogin(url, param);
                } catch (Exception e) {
                    Log.e("LoginActivity", "encode error");
                }
            }
        } else {
            String name = userNameEditText.getText().toString().trim();
            String password = passEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                dataManager.showToast(R.string.login_name_nullerror, false);
            } else if (TextUtils.isEmpty(password)) {
                dataManager.showToast(R.string.login_password_nullerror, false);
            } else {
                String url = "user/login";
                JSONObject param = new JSONObject();
                try {
                    param.put("app_id", "800");
                    param.put("login_name", name);
                    param.put("password", password);
                    param.put("last_login_ip", HttpUtil.readIp(this));
                } catch (JSONException e1) {
                    // If building the parameters fails, a toast is shown, but login is still
                    // called with whatever params were added.
                    Toaster.show("登陆失败 (-100)");

                }
                try {
                    login(url, param);
                } catch (Exception e) {
                    Log.e("LoginActivity", "encode error");
                }

            }
        }
    }

    /**
     * 快速登录
     */
    private void quickLogin(String url, JSONObject param) throws Exception {
        // Without a network only a toast is shown and no request is made.
        if (!NetUtil.checkNet(this)) {
            dataManager.showToast(RegisterActivity.class.getName(), "未连接网络", false);
        } else {

            Service.encodeservice(this, dataManager, url, param.toString(), new DefaultListener() {
                @Override
                public void onResponse(JSONObject response) {
                    super.onResponse(response);
                    try {
                        JSONObject jsonObject = response.getJSONObject("msg_encrypted");
                        int statusCode = jsonObject.getInt("statusCode");
                        switch (statusCode) {
                            case 200: {
                                // A session id is saved only on status 200. Any missing key throws
                                // JSONException and ends with the -100 toast.
                                JSONObject auth_info_json = response.getJSONObject("auth_info");
                                JSONObject result_json = jsonObject.getJSONObject("result");
                                LoginInfo loginInfo = JSON.parseObject(result_json.toString(), LoginInfo.class);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id", loginInfo.getId());
                                map.put("mobile", loginInfo.getMobile());
                                map.put("email", loginInfo.getEmail());
                                map.put("login_name", loginInfo.getLogin_name());
                                // Appending "" turns a null face url into the text "null".
                                map.put("face_image", loginInfo.getAbsolute_face_image_url() + "");
                                String sessionid = auth_info_json.getString("sessionid");
                                map.put("sessionid", sessionid);
                                dataManager.saveTempData(map);

                                Intent intent = new Intent("exitLogin");
                                LocalBroadcastManager.getInstance(SignInActivity.this).sendBroadcast(intent);
                            }
                            break;
                            case 400:
                                Toaster.show(jsonObject.getString("msg"));
                                break;
                            // 802 means a wrong code, reported with its number; the other known
                            // codes show the server's own message.
                            case 802:
                                dataManager.showToast("LoginActivity", "验证码错误" + " (" + statusCode + ")", false);
                                break;
                            case 801:
                                Toaster.show(jsonObject.getString("msg"));
                                break;
                            case 803:
                                Toaster.show(jsonObject.getString("msg"));
                                break;
                            default:
                                Toaster.show(jsonObject.getString("msg"));
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toaster.show("登陆失败 (-100)");
                    }
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    super.onError(errorCode);
                    if (errorCode != null) {
                        Toaster.show("登陆失败 (" + errorCode.getErrorCode() + ")");
                    } else {
                        Toaster.show("登陆失败");
                    }
                }
            }, true);
        }
    }

    /**
     * 注册按钮事件
     */
    public void clickRegisterBtn(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The action string tells RegisterActivity which flow to run: "1" here, "2" for forgotten
        // password, "3" for binding a mobile after login.
        intent.setAction("1");
        startActivity(intent);
    }

    /**
     * 忘记密码按钮事件
     */
    public void clickForgetBtn(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        String mobile = userNameEditText.getText().toString().trim();
        // A prefill is passed only when the user name is a valid mobile number.
        if (!TextUtils.isEmpty(mobile) && DataManager.IsMobile(mobile)) {
            intent.putExtra("mobile", mobile);
        }
        intent.setAction("2");
        startActivity(intent);
    }

    private void login(String url, JSONObject param) throws Exception {
        if (!NetUtil.checkNet(this)) {
            dataManager.showToast(SignInActivity.class.getName(), "未连接网络", false);
        } else {

            Service.encodeservice(this, dataManager, url, param.toString(), new DefaultListener() {
                @Override
                public void onResponse(JSONObject response) {
                    super.onResponse(response);
                    try {
                        JSONObject jsonObject = response.getJSONObject("msg_encrypted");
                        int statusCode = jsonObject.getInt("statusCode");
                        switch (statusCode) {
                            case 200: {
                                JSONObject auth_info_json = response.getJSONObject("auth_info");
                                JSONObject result_json = jsonObject.getJSONObject("result");
                                LoginInfo loginInfo = JSON.parseObject(result_json.toString(), LoginInfo.class);
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("id", loginInfo.getId());
                                map.put("mobile", loginInfo.getMobile());
                                map.put("email", loginInfo.getEmail());
                                map.put("login_name", loginInfo.getLogin_name());
                                map.put("face_image", loginInfo.getAbsolute_face_image_url() + "");
                                // mobile_status 0 sends the user to RegisterActivity (action "3")
                                // with id and session. The session is not stored in temp data, and
                                // exitLogin is not sent, so this screen stays open.
                                int mobileStatus = result_json.getInt("mobile_status");
                                if (mobileStatus == 0) {
                                    dataManager.saveTempData(map);
                                    Intent intent = new Intent(SignInActivity.this, RegisterActivity.class);
                                    intent.putExtra("id", result_json.getString("id"));
                                    intent.putExtra("sessionid", auth_info_json.getString("sessionid"));
                                    intent.setAction("3");
                                    startActivity(intent);
                                } else {
                                    String sessionid = auth_info_json.getString("sessionid");
                                    map.put("sessionid", sessionid);
                                    dataManager.saveTempData(map);

                                    Intent intent = new Intent("exitLogin");
                                    LocalBroadcastManager.getInstance(SignInActivity.this).sendBroadcast(intent);
                                }
                            }
                            break;
                            case 401:
                                dataManager.showToast("LoginActivity", "用户名或密码错误" + " (" + statusCode + ")", false);
                                break;
                            case 614:
                                Toaster.show(jsonObject.getString("msg"));
                                break;
                            default:
                                // Any unknown status is shown as a wrong-credentials message
                                // together with its code.
                                dataManager.showToast("LoginActivity", "用户名或密码错误" + " (" + statusCode + ")", false);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toaster.show("登陆失败 (-100)");
                    }
                }

                @Override
                public void onError(ErrorCode errorCode) {
                    super.onError(errorCode);
                    if (errorCode != null) {
                        Toaster.show("登陆失败 (" + errorCode.getErrorCode() + ")");
                    } else {
                        Toaster.show("登陆失败");
                    }
                }
            }, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the local broadcast manager would keep
        // a reference to this finished activity.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
