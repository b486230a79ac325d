package io.rong.imlib.model;

import android.content.Context;

/** Stand-in for the RongCloud IM kit (messaging needs its service): the user's details sent to the service. */
public class UserData {
    private String appVersion;
    private AccountInfo accountInfo;

    public UserData(Context context) {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public static class AccountInfo {
        private String appUserId;
        private String nickName;
        private String userName;

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
