/*
 * One screen serves three server flows chosen by the intent action, defaulting to "1" when there
 * is none. The action picks the title, whether the password field shows, and the endpoint the form
 * goes to. Both buttons first check the mobile with DataManager.IsMobile and send it with the flow
 * as "type". The code button asks the server for an SMS code; the submit button sends code and
 * password to the flow's endpoint, and onSubmitted handles the reply. The back button closes the
 * screen without any check.
 */
package com.quavavo.o2o.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Mobile number, SMS code and password, for one of three flows (the intent's action): "1"
 * registers, "2" sets a forgotten password, "3" binds a mobile to the account just logged in
 * (extras "id" and "sessionid"). A registration or binding logs the user in ("exitLogin").
 */
public class RegisterActivity extends HeadActivity implements View.OnClickListener {
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private String flow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // Any action other than "2" or "3" acts as registration for the title and endpoint, but
        // its own value is still sent as the type.
        flow = getIntent().getAction() == null ? "1" : getIntent().getAction();
        mobileEdit = (EditText) findViewById(R.id.register_mobile);
        codeEdit = (EditText) findViewById(R.id.register_code);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        Button submit = (Button) findViewById(R.id.register_submit);
        findViewById(R.id.register_send_code).setOnClickListener(this);
        submit.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        if (getIntent().hasExtra("mobile")) {
            mobileEdit.setText(getIntent().getStringExtra("mobile"));
        }
        setTitle("2".equals(flow) ? R.string.register_title_reset : "3".equals(flow) ? R.string.register_title_bind : R.string.register_title);
        // Binding needs no password, so the field is hidden and the submit check below skips it
        // for flow "3".
        passwordEdit.setVisibility("3".equals(flow) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
            return;
        }
        String mobile = mobileEdit.getText().toString().trim();
        // Checked before either request, so an invalid number sends nothing.
        if (!DataManager.IsMobile(mobile)) {
            Toaster.show(getString(R.string.register_mobile_error));
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("mobile", mobile);
            param.put("type", flow);
            if (id == R.id.register_send_code) {
                // Any reply that reaches onResponse shows the sent toast; its content is not read.
                Service.encodeservice(this, dataManager, "user/mobile/code", param.toString(), new DefaultListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Toaster.show(getString(R.string.register_code_sent));
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        Toaster.show(getString(R.string.register_failed) + " (" + errorCode.getErrorCode() + ")");
                    }
                }, true);
            } else if (id == R.id.register_submit) {
                String code = codeEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                // Flow "3" requires only the code; the others require both code and password, so
                // flow "1" with a code but no password stops here.
                if (TextUtils.isEmpty(code) || (!"3".equals(flow) && TextUtils.isEmpty(password))) {
                    Toaster.show(getString(R.string.register_fill_all));
                    return;
                }
                param.put("code", code);
                // Also sent for binding, where it carries the hidden field's text.
                param.put("password", password);
                if ("3".equals(flow)) {
                    // The account to bind comes from the caller's extras. A missing extra leaves
                    // the key out, since org.json's put with a null value removes the name.
                    param.put("id", getIntent().getStringExtra("id"));
                }
                String url = "2".equals(flow) ? "user/password/reset" : "3".equals(flow) ? "user/mobile/bind" : "user/register";
                Service.encodeservice(this, dataManager, url, param.toString(), new DefaultListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        onSubmitted(response);
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        Toaster.show(getString(R.string.register_failed) + " (" + errorCode.getErrorCode() + ")");
                    }
                }, true);
            }
        } catch (Exception e) {
            Toaster.show(getString(R.string.register_failed));
        }
    }

    private void onSubmitted(JSONObject response) {
        JSONObject result = response.optJSONObject("msg_encrypted");
        // -1 marks a reply without msg_encrypted, so its toast ends in " (-1)"; an object without
        // statusCode gives 0.
        int status = result == null ? -1 : result.optInt("statusCode");
        if (status != 200) {
            // The server's msg wins over the generic text whenever the key exists, even if its
            // value is empty.
            Toaster.show(result != null && result.has("msg") ? result.optString("msg")
                    : getString(R.string.register_failed) + " (" + status + ")");
            return;
        }
        // A password reset logs nobody in: it only confirms and closes the screen.
        if ("2".equals(flow)) {
            Toaster.show(getString(R.string.register_password_set));
            finish();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        JSONObject user = result.optJSONObject("result");
        // Without a result object the user fields are left out and only the session is saved.
        if (user != null) {
            map.put("id", user.optString("id"));
            map.put("mobile", user.optString("mobile"));
            map.put("login_name", user.optString("login_name"));
        }
        JSONObject auth = response.optJSONObject("auth_info");
        // A registration reply carries its own session. A binding reply without auth_info keeps
        // the session the caller passed in the extras.
        String session = auth != null ? auth.optString("sessionid") : getIntent().getStringExtra("sessionid");
        map.put("sessionid", session);
        // Saved before the broadcast so that anything reacting to "exitLogin" reads the new
        // values.
        dataManager.saveTempData(map);
        // Only the local broadcast is sent here, so only receivers registered with
        // LocalBroadcastManager react.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("exitLogin"));
        finish();
    }
}
