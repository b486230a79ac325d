package io.rong.imlib.model;

import android.content.Context;

/** Stand-in for the RongCloud IM SDK's user profile sent to the IM server (IM service SDK, not on Maven Central). */
public class UserData {

    public static class AccountInfo {
        private String appUserId;
        private String userName;
        private String nickName;

        public void setAppUserId(String appUserId) { this.appUserId = appUserId; }

        public void setUserName(String userName) { this.userName = userName; }

        public void setNickName(String nickName) { this.nickName = nickName; }
    }

    private AccountInfo accountInfo;
    private String appVersion;

    public UserData(Context context) {
    }

    public void setAccountInfo(AccountInfo accountInfo) { this.accountInfo = accountInfo; }

    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
