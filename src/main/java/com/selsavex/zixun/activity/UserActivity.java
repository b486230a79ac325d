/*
 * Picks one account page from the intent and shows it in the container. switchPage either starts
 * another screen (phone sign-in or the bind web page) or replaces the container with a fragment,
 * adding the change to the back stack only when a page is already there.
 */
package com.selsavex.zixun.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selsavex.zixun.activity.base.HeadActivity;
import com.selsavex.zixun.fragment.account.ForgotPasswordFragment;
import com.selsavex.zixun.fragment.account.NewPasswordFragment;
import com.selsavex.zixun.fragment.account.SettingFragment;
import com.selsavex.zixun.fragment.account.SignInFragment;
import com.selsavex.zixun.fragment.account.UserCenterFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

/**
 * The older account screen: one page at a time, the one the "SingType" extra names (without it,
 * the user centre when signed in, else the sign-in page); its pages move on with
 * {@link #switchPage}. A new account is made by signing in with a phone code, and a phone is bound
 * on the H5 page the sign-in hands over.
 */
public class UserActivity extends HeadActivity {

    public enum SingType {
        SIGN_IN, REGISTER, RESET_PWD, NEW_PWD, USER_CENTER, SETTING, BIND_MOBILE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);
        // On recreation the fragment manager restores the page that was shown, so a new page is
        // added only on first creation.
        if (savedInstanceState == null) {
            SingType type = (SingType) getIntent().getSerializableExtra("SingType");
            if (type == null) {
                // With no type, a signed-in user gets USER_CENTER and a signed-out user gets
                // SIGN_IN.
                type = AppSettings.isLoggedIn() ? SingType.USER_CENTER : SingType.SIGN_IN;
            }
            // All the intent's extras go to the page as its arguments.
            switchPage(type, getIntent().getExtras());
        }
    }

    /** Shows the page of the type with the arguments; back returns to the page before it. */
    public void switchPage(SingType type, Bundle args) {
        Fragment page;
        switch (type) {
            case REGISTER:
                startActivity(LoginByPhoneActivity.createIntent(this));
                return;
            case BIND_MOBILE:
                // args must be non-null here; the bind address is read from its "bind.mobile"
                // entry.
                WebActivity.startWebActivity(this, args.getString("bind.mobile"));
                return;
            case RESET_PWD:
                page = new ForgotPasswordFragment();
                break;
            case NEW_PWD:
                page = new NewPasswordFragment();
                break;
            case USER_CENTER:
                page = new UserCenterFragment();
                break;
            case SETTING:
                page = new SettingFragment();
                break;
            // SIGN_IN, and any type not listed above, lands here.
            default:
                page = new SignInFragment();
                break;
        }
        page.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, page);
        // The first page is not added to the back stack, so pressing back on it leaves the
        // activity; later pages pop back to the one before them, under the type's name.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(type.name());
        }
        transaction.commit();
    }
}
