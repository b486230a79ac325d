package com.selsavex.zixun.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.common.qopenengine.ResultCallback;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.social.ThirdPartyAuth;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.UrlConstants;
import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.fragment.base.BaseFragment;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.KeyboardUtils;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 登录
 */
@NBSInstrumented
public class SignInFragment extends BaseFragment implements View.OnClickListener {
    private View wxSignInButton;
    private View submitButton;
    private View register_bt;
    private ClearEditText usernameInput, passwordInput;
    private View qqSignInButton;
    private Tencent tencent;
    private UserActivity userActivity;
    private IUiListener qqAuthListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Logger.debug("Auth", "onComplete");
            ApiClient.UserApi.fetchThirdPartyInfo(ApiClient.UserApi.buildThirdPartyParams(response, "QQ"), loginCallback);
            ToastUtils.showToast("授权成功");
        }

        @Override
        public void onError(UiError e) {
            Logger.debug("Auth", "onError: " + e.errorMessage);
            ToastUtils.showToast("登录失败");
        }

        @Override
        public void onCancel() {
            Logger.debug("Auth", "onCancel");
            ToastUtils.showToast("授权取消");
        }
    };
    private View sinaSignInButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign, null);
        initViews(view);
        userActivity = (UserActivity) getActivity();
        return view;
    }

    private void initViews(View view) {
        initHeader(view);
        titleView.setText("");
        usernameInput = (ClearEditText) view.findViewById(R.id.login_username);
        passwordInput = (ClearEditText) view.findViewById(R.id.login_password);
        String mobile = AppSettings.getMobile();//手机号
        if (!TextUtils.isEmpty(mobile)) {
            usernameInput.setText(mobile);
        }
        // The cursor is placed after any prefilled mobile number so typing appends to it.
        usernameInput.setSelection(usernameInput.getText().toString().length());
        view.findViewById(R.id.password_view).setOnClickListener(this);
        submitButton = view.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        register_bt = view.findViewById(R.id.register_bt);
        register_bt.setOnClickListener(this);
        wxSignInButton = view.findViewById(R.id.wx_sign_in);
        wxSignInButton.setOnClickListener(this);
        qqSignInButton = view.findViewById(R.id.qq_sign_in);
        qqSignInButton.setOnClickListener(this);
        sinaSignInButton = view.findViewById(R.id.sina_sign_in);
        sinaSignInButton.setOnClickListener(this);
    }

    @Override
    protected void initHeader(View view) {
        super.initHeader(view);
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        headerRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        headerLeftText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_black));
        leftImage.setImageResource(R.drawable.ic_back_nav);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Hiding the keyboard is best effort; a failure must not stop the click from being
        // handled.
        try {
            KeyboardUtils.hideKeyboard(getActivity());
        } catch (Exception e) {
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.submit_btn:
                submitLogin();
                break;
            case R.id.heade_right_img:
                userActivity.switchPage(UserActivity.SingType.SETTING, null);
                break;
            case R.id.heade_left_img:
                getActivity().onBackPressed();
                break;
            case R.id.register_bt:
                KeyboardUtils.hideKeyboard(getActivity());
                userActivity.switchPage(UserActivity.SingType.REGISTER, null);
                break;
            case R.id.wx_sign_in:
                this.loginWithWeixin();
                break;
            case R.id.qq_sign_in:
                this.loginWithQQ();
                break;
            case R.id.sina_sign_in:
                this.loginWithSina();
                break;
            case R.id.password_view:
                // The trimmed username is passed as "mobile" only when it is non-empty, so the
                // reset page receives no key at all otherwise.
                if (!TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
                    bundle.putString("mobile", usernameInput.getText().toString().trim());
                }
                userActivity.switchPage(UserActivity.SingType.RESET_PWD, bundle);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loginWithWeixin() {
        ThirdPartyAuth auth = new ThirdPartyAuth();
        auth.initWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        auth.authorizeWeixin(getActivity(), new ThirdPartyAuth.AuthCallback() {
            @Override
            public void onAuthResult(int code, String data) {
                // Errors while building the Weixin params are caught and passed on, so a bad auth
                // payload gives no toast.
                if (code != 200) {
                    ToastUtils.showToast("授权失败");
                    return;
                }
                try {
                    ApiClient.UserApi.fetchThirdPartyInfo(ApiClient.UserApi.buildThirdPartyParams(data, "Weixin"), loginCallback);
                } catch (Exception e) {
                   ThrowableExtension.printStackTrace(e);
                }
            }
        });

    }

    private void loginWithQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApp.getAppContext());
        try {

            // Any cached QQ session is logged out first, so isSessionValid below is normally false
            // and a fresh authorization is requested.
            tencent.logout(getActivity());

        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            Logger.errorWithStack(TAG, e.getMessage(), e);
        }

        if (!tencent.isSessionValid()) {
            // The fragment is passed so the QQ result is delivered to this fragment's
            // onActivityResult.
            tencent.login(this, "", qqAuthListener);
        }
    }


    private void loginWithSina() {
        ThirdPartyAuth auth = new ThirdPartyAuth();
        auth.initSina("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        auth.authorizeSina(getActivity(), new ThirdPartyAuth.AuthCallback() {
            @Override
            public void onAuthResult(int code, String data) {
                // Only code 200 counts as a successful Sina authorization; any other code shows a
                // failure toast.
                if (code == 200) {
                    Logger.debug("Auth", "onComplete");
                    ApiClient.UserApi.fetchThirdPartyInfo(ApiClient.UserApi.buildThirdPartyParams(data, "Sina"), loginCallback);
                } else {
                    ToastUtils.showToast("授权失败");
                }
            }
        });
    }

    private void submitLogin() {
        String userName = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Empty checks use the raw, untrimmed text, so whitespace-only input passes through to the
        // server.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("用户名不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        ApiClient.UserApi.login(userName, password, new ResultCallback<UserEntity>() {
            @Override
            public void onResult(QOpenResult<UserEntity> response) {
                try {
                    if (response.isSuccess() && response.result != null) {
                        UserEntity userEntity = response.result;
                        AppSettings.saveUserInfo(userEntity);
                        // The session id is read from authInfo, which is assumed to be present
                        // whenever the result is.
                        AppSettings.setSessionId(response.authInfo.sessionId);
                        // The stored mobile is overwritten with an empty string when the account
                        // has none, so the next sign-in screen does not prefill a stale number.
                        if (!TextUtils.isEmpty(userEntity.getMobile())) {
                            AppSettings.setMobile(userEntity.getMobile());
                        } else {
                            AppSettings.setMobile("");
                        }

                        //设置为登陆状态
                        Intent intent = new Intent("com.selsavex.zixiu.user_login");
                        intent.putExtra("exit", false);
                        LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
                        userActivity.switchPage(UserActivity.SingType.USER_CENTER, null);
                    } else {


                        org.json.JSONObject jsonObject = response.rawJsonObject;
                        // A failed login reads its message from "msg_encrypted"."msg" in the raw
                        // JSON; if either key is missing, the exception falls through to the
                        // generic "登陆失败" toast below.
                        ToastUtils.showToast(jsonObject.getJSONObject("msg_encrypted").opt("msg").toString());
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showToast("登陆失败");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login results come back through the activity result, so they must be routed to the
        // SDK with the same listener passed to login.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("WX", requestCode + " / " + resultCode);
    }

    @Override
    public void releaseResources() {
    }

    /**
     * Shared by the QQ, Weixin and Sina flows; each passes the third-party response to
     * fetchThirdPartyInfo, and this callback handles what the server returns.
     */
    private ApiClient.RawResultCallback loginCallback = new ApiClient.RawResultCallback() {

        @Override
        public void onResult(QOpenResult result) {
            // A failed result or an empty raw response is dropped with no message to the user.
            if (result.isSuccess() && !TextUtils.isEmpty(result.rawResponse)) {
                Logger.debug(TAG, "" + result.rawResponse);
                JSONObject jo = JSON.parseObject(result.rawResponse).getJSONObject("result");//返回的结果集
                // The id is stored whenever a "result" object exists, even an empty one, and
                // before the status switch runs, so it is saved on the bind-mobile path as well as
                // on success.
                if (jo != null) AppSettings.setId(jo.getString("id"));//保存id
                if (jo != null && !jo.isEmpty()) {
                    UserEntity userEntity = JSON.parseObject(jo.toJSONString(), UserEntity.class);
                    // mobile_status is unboxed into an int, so a missing "mobile_status" key
                    // throws here and no page switch or toast follows.
                    int status = jo.getInteger("mobile_status");
                    switch (status) {
                        // Statuses 0 and 2 both send the user to mobile binding without saving
                        // user info or broadcasting a login; only status 1 completes the sign-in.
                        case 0:
                        case 2:
                            //需绑定
                            Bundle bundle = new Bundle();
                            // The bind page is given an H5 address built from the base URL and the
                            // parsed user id, which ends up as the "uid" query value.
                            bundle.putString("bind.mobile", UrlConstants.BASE_URL + "/user/bangmobile?uid=" + userEntity.getId());
                            if (getActivity() != null) {
                                ((UserActivity) getActivity()).switchPage(UserActivity.SingType.BIND_MOBILE, bundle);
                            }
                            break;
                        case 1:
                            //登录成功
                            AppSettings.saveUserInfo(userEntity);
                            //设置为登陆状态
                            Intent intent = new Intent("com.selsavex.zixiu.user_login");
                            intent.putExtra("exit", false);
                            LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
                            userActivity.switchPage(UserActivity.SingType.USER_CENTER, null);
                            break;
                        // Any other status is logged and shown, and the user is still moved to the
                        // user center without user info being saved.
                        default:
                            Logger.error("SigninService", "未知手机状态 " + status);
                            ToastUtils.showToast("未知状态:" + status);
                            userActivity.switchPage(UserActivity.SingType.USER_CENTER, null);
                            break;
                    }
                }
            }
        }
    };
}
