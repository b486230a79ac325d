/*
 * Thin static pass-throughs: the login state and the user come from UserManager, while the mobile
 * number is read from DataManage's saved phone instead.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserEntity;

/** The signed-in user, as the booking dialogs ask for it. */
public final class UserInfoManager {
    private UserInfoManager() {
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static String getMobile() {
        return DataManage.getSavedPhone();
    }

    public static UserEntity getUserInfo() {
        return UserManager.getUserInfo();
    }
}
