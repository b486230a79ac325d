package com.selsavex.zixun;

/**
 * The signed-in session and the push client's ids, as the push service and a few screens read
 * them; it is the session {@link UserManager} keeps.
 */
public final class UserSession {

    private UserSession() {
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

    public static String getCity() {
        return UserManager.getCity();
    }

    public static void saveClientId(String clientId) {
        UserManager.saveClientId(clientId);
    }

    public static String getDeviceToken() {
        return UserManager.getData("device_token");
    }

    public static void saveDeviceToken(String token) {
        UserManager.saveData(java.util.Collections.singletonMap("device_token", token));
    }
}
