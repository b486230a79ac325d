/*
 * onCreate wires the back button and the two rows that open the phone-binding and password
 * screens. onResume reads the current user from UserManager every time and fills in the name,
 * phone and picture, so changes made on those screens show when the user returns.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.selsavex.zixun.ui.mine.password.ResetPasswordActivity;
import com.selsavex.zixun.ui.mine.phone.NBindPhoneActivity;
import com.quavavo.o2o.R;

/**
 * The account screen ("账户管理"): the logged-in user's picture, name and phone, with the way to
 * bind another phone and to set a new password.
 */
public class AccountManagerActivity extends AbsActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an activity, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        findViewById(R.id.account_back).setOnClickListener(v -> finish());
        // Both rows open their screen without finishing this one, so onResume runs again when the
        // user comes back.
        findViewById(R.id.account_phone_row).setOnClickListener(v -> startActivity(NBindPhoneActivity.Companion.createIntent(this)));
        findViewById(R.id.account_password_row).setOnClickListener(v -> startActivity(ResetPasswordActivity.Starter.createIntent(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown again on each return, so a phone bound meanwhile appears.
        UserEntity user = UserManager.getUserInfo();
        TextView name = findViewById(R.id.account_name);
        TextView phone = findViewById(R.id.account_phone);
        JiaSimpleDraweeView photo = findViewById(R.id.account_photo);
        // With no user both texts are cleared, and the picture keeps whatever it last showed.
        if (user == null) {
            name.setText("");
            phone.setText("");
            return;
        }
        // Prefers the nickname; an empty or null one falls back to user_name. For example,
        // nickname "" and user_name "li" shows "li".
        name.setText(TextUtils.isEmpty(user.getNick_name()) ? user.getUser_name() : user.getNick_name());
        // The same fallback for the number: mobile if set, else phone.
        phone.setText(TextUtils.isEmpty(user.getMobile()) ? user.getPhone() : user.getMobile());
        // An empty URL leaves the current picture in place rather than clearing it.
        if (!TextUtils.isEmpty(user.getPhoto_url())) {
            photo.setImageURI(user.getPhoto_url());
        }
    }
}
