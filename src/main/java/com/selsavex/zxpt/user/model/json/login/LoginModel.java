package com.selsavex.zxpt.user.model.json.login;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.model.json.safeguard.SafeguardDetailsModel;

/**
 * Gson model of the login response, holding the session, ids and tokens used after sign-in.
 */
public class LoginModel implements Clearable {

    /**
     * Stays 0 when the JSON has no user_id, because Gson leaves a missing int field at its
     * default.
     */
    @SerializedName("user_id")
    private int mUserId;

    @SerializedName("qopen_sessionid")
    private String mSessionId;

    @SerializedName("quavaVo_user_id")
    private String mQuavavoUserId;

    @SerializedName("rong_user_id")
    private String mRongCloudUserId;

    @SerializedName("rong_cloud_token")
    private String mRongToken;

    @SerializedName("login_name")
    private String mLoginName;

    @SerializedName("authorization_code")
    private String mAuthCode;

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("steward_rong_user_id")
    private String mStewardId;

    /**
     * Null when the response has no insurance object.
     */
    @SerializedName("insurance")
    private SafeguardDetailsModel mSafeguardDetailsModel;

    public String getSessionId() {
        return mSessionId;
    }

    public String getRongCloudUserId() {
        return mRongCloudUserId;
    }

    public String getRongToken() {
        return mRongToken;
    }

    public String getQuavavoUserId() {
        return mQuavavoUserId;
    }

    public String getLoginName() {
        return mLoginName;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setRongToken(String rongToken) {
        mRongToken = rongToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getStewardId() {
        return mStewardId;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void setRongCloudUserId(String rongCloudUserId) {
        mRongCloudUserId = rongCloudUserId;
    }

    public void setLoginName(String loginName) {
        mLoginName = loginName;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setQuavavoUserId(String quavavoUserId) {
        mQuavavoUserId = quavavoUserId;
    }

    public void setStewardId(String stewardId) {
        mStewardId = stewardId;
    }

    public SafeguardDetailsModel getSafeguardDetailsModel() {
        return mSafeguardDetailsModel;
    }

    public void setSafeguardDetailsModel(SafeguardDetailsModel safeguardDetailsModel) {
        mSafeguardDetailsModel = safeguardDetailsModel;
    }

    /**
     * Checks for null first, so a login without insurance data counts as not bound instead of
     * throwing.
     */
    public boolean isBindSafeguard() {
        return null != getSafeguardDetailsModel() && getSafeguardDetailsModel().isBind();
    }

    /**
     * Only the nested safeguard model holds anything to release; the string fields are left as
     * they are.
     */
    @Override
    public void clear() {
        if (null != getSafeguardDetailsModel()) {
            getSafeguardDetailsModel().clear();
        }
    }
}
