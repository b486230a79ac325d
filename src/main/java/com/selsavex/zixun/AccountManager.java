/*
 * Static facade that forwards every account query to UserManager, so isLogin and isLoggedIn always
 * give the same answer. Its one write stores the task flag.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserEntity;

/**
 * The signed-in account as the case and diary screens read it; it is the session
 * {@link UserManager} keeps.
 */
public final class AccountManager {

    private AccountManager() {
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserManager.isLogin();
    }

    public static String getUserId() {
        return UserManager.getUserId();
    }

    public static UserEntity getUserInfo() {
        return UserManager.getUserInfo();
    }

    public static String getCity() {
        return UserManager.getCity();
    }

    /** Marks the account's new-user task done. */
    public static void setTaskCompleted(boolean completed) {
        // Stores the flag as a string under "task_completed"; true is saved as "true".
        UserManager.saveData(java.util.Collections.singletonMap("task_completed", String.valueOf(completed)));
    }
}
