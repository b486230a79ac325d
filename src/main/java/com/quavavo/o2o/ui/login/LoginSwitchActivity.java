/*
 * Shows the stored login name with two choices. Both start LoginActivity with this screen's own
 * intent action and then finish this screen. Continue passes the stored name as "stringValue".
 * Switch first saves an empty login_name, so the remembered account is forgotten, and passes an
 * empty string.
 */
package com.quavavo.o2o.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * The login of a remembered account: logs in again as the account last used, or forgets it to log
 * in as another.
 */
public class LoginSwitchActivity extends HeadActivity implements View.OnClickListener {
    private String loginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_switch);
        initBar();
        titleBar.setText(R.string.login_logintext);
        titleBack.setOnClickListener(this);
        loginName = dataManager.readTempData("login_name");
        ((TextView) findViewById(R.id.login_name)).setText(loginName);
        findViewById(R.id.login_continue).setOnClickListener(this);
        findViewById(R.id.login_switch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_continue) {
            login(loginName);
        } else if (v.getId() == R.id.login_switch) {
            HashMap<String, String> forget = new HashMap<String, String>();
            forget.put("login_name", "");
            dataManager.saveTempData(forget);
            login("");
        }
        // Any click finishes this screen, including the title back button, so it never stays
        // beneath the login screen it started.
        finish();
    }

    private void login(String name) {
        Intent intent = new Intent(this, LoginActivity.class);
        // Copying the action passes the caller's chosen flow on to LoginActivity.
        intent.setAction(getIntent().getAction());
        intent.putExtra("stringValue", name);
        startActivity(intent);
    }
}
