package com.igexin.sdk.message;

/** Stand-in for the Getui (igexin) push SDK's message base class (device/server push SDK, not on Maven Central). */
public class GTPushMessage {
    private String appid;
    private String pkgName;
    private String clientId;

    public String getAppid() { return appid; }

    public void setAppid(String appid) { this.appid = appid; }

    public String getPkgName() { return pkgName; }

    public void setPkgName(String pkgName) { this.pkgName = pkgName; }

    public String getClientId() { return clientId; }

    public void setClientId(String clientId) { this.clientId = clientId; }
}
