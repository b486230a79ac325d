package io.rong.imlib.model;

/** Stand-in for the RongCloud IM SDK's message content base (IM service SDK, not on Maven Central). */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
}
