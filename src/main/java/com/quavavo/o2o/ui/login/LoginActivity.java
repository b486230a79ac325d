package com.quavavo.o2o.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.HttpUtil;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.common.util.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity,此类需要联网
 */
public class LoginActivity extends HeadActivity {
    /**
     * Log tag used when sending the login request fails.
     */
    private final String TAG = "LoginActivity";

    private EditText usernameInput;
    private EditText passwordInput;

    private String presetLoginName; 
    private BroadcastReceiver exitLoginReceiver;
    
    /**
     * Offline, only a toast is shown and no request is made; the result of a sent request is
     * handled by LoginHandler.
     */
    private void postLogin(String urlPart, JSONObject dataGet) throws Exception {
        if (!NetUtil.checkNet(LoginActivity.this)) {
            dataManager.showToast(LoginActivity.class.getName(),
                    "未连接网络",
                    false);
        } else {
            Service.encodeservice(LoginActivity.this, dataManager, urlPart, dataGet.toString(), new LoginHandler(this),true);
        }
    }

    public void clickForgetBtn(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The action string tells RegisterActivity which flow to show: "2" here, "1" from the
        // register button.
        intent.setAction("2");
        startActivity(intent);
    }

    public void clickLoginBtn(
            View v) {
        // Only the login name is trimmed; the password is sent exactly as typed, and an empty
        // value of either stops with a toast.
        String loginName = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (loginName.equals("")) {
            dataManager.showToast(R.string.login_name_nullerror,
                    false);
        } else if (password.equals("")) {
            dataManager.showToast(R.string.login_password_nullerror,
                    false);
        } else {
            JSONObject dataGet = new JSONObject();
            try {
                dataGet.put("app_id", "800");
                dataGet.put("login_name", loginName);
                dataGet.put("password", password);
                dataGet.put("last_login_ip", HttpUtil.readIp(this));
            } catch (JSONException e) {
                dataManager.showToast(R.string.json_exception,
                        false);
            }
            try {
                postLogin("user/login",
                        dataGet);
            } catch (Exception e) {
                Log.e(TAG,
                        "encode error");
            }
        }
    }

    public void clickRegisterBtn(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.setAction("1");
        startActivity(intent);
    }

    @Override
    protected void onCreate() {
        Intent intent = getIntent();
        presetLoginName = intent.getStringExtra("stringValue");
        // With no preset name but a saved login name, the account-switch screen is opened and this
        // activity finishes. The layout setup below still runs, so the receiver is registered and
        // later unregistered in onDestroy.
        if (TextUtils.isEmpty(presetLoginName)
                && !dataManager.readTempData("login_name").equals("")) {
            intent = new Intent(this,
                    LoginSwitchActivity.class);
            intent.setAction(getIntent().getAction());
            startActivityForResult(intent,1);
            finish();
        }

        setContentView(R.layout.login);
        initBar();
        titleBar.setText(R.string.login_logintext
                        );
        titleBack.setOnClickListener(new LoginBackClickListener(this));
        usernameInput = (EditText)this.findViewById(R.id.login_username);
        usernameInput.setText(presetLoginName == null?"":presetLoginName);
        passwordInput = (EditText)this.findViewById(R.id.login_password);

        // Registered here and released in onDestroy; the null check there covers a destroy that
        // happens before onCreate() ran.
        exitLoginReceiver=new ExitLoginReceiver(this);
        registerReceiver(exitLoginReceiver, new IntentFilter("exitLogin"));

        KeyboardUtils.showKeyboard(this,usernameInput);
    }

    @Override
    protected void onDestroy() {
        if(exitLoginReceiver!=null){
            unregisterReceiver(exitLoginReceiver);
        }
        super.onDestroy();
    }
}
