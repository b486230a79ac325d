/*
 * Reads the signed-in user from the shared preferences on every getUser() call through one shared
 * instance, caching nothing, so a sign-in or sign-out written to the preferences shows on the next
 * call.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zxpt.user.constant.SharedPreferenceKey;

/** The user signed in to the decoration service, as its sign-in kept them in the preferences. */
public final class UserManager2 {

    private static final UserManager2 INSTANCE = new UserManager2();

    private UserManager2() {
    }

    public static UserManager2 getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when no one is signed in. */
    public User getUser() {
        String phone = SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_USER_PHONE);
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // The stored phone text must be decimal digits that fit a long, or Long.parseLong throws
        // NumberFormatException; a missing or empty value returns null before parsing.
        return new User(Long.parseLong(phone));
    }

    public static final class User {
        private final long mPhone;

        User(long phone) {
            mPhone = phone;
        }

        public long getPhone() {
            return mPhone;
        }
    }
}
