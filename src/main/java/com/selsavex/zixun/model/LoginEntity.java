/*
 * Holds the server's login reply, filled by Gson from the JSON keys named in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. A Parcel stores no field
 * names, so the Parcel constructor and writeToParcel must use the same order: BaseEntity's fields
 * first, then session id, user info, captcha and web cast link. A field added to one side but not
 * the other would shift every later value.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;

/**
 * Reply of a login or of the current-login request: the session id, the user and, when the server asks for one, a picture captcha.
 */
public class LoginEntity extends BaseEntity {

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("user_info")
    private com.selsavex.zixun.model.UserInfoEntity userInfo;

    @SerializedName("captcha_result")
    private VerifyCodeEntity.CaptchaResult captchaResult;

    @SerializedName("web_cast_link")
    private String webCastLink;

    public LoginEntity() {
    }

    /**
     * Used by CREATOR. super(in) must run first because BaseEntity's fields sit at the start of
     * the parcel. A user info or captcha that writeToParcel wrote as null through writeParcelable
     * comes back as null here.
     */
    protected LoginEntity(Parcel in) {
        super(in);
        this.sessionId = in.readString();
        this.userInfo = in.readParcelable(com.selsavex.zixun.model.UserInfoEntity.class.getClassLoader());
        this.captchaResult = in.readParcelable(VerifyCodeEntity.CaptchaResult.class.getClassLoader());
        this.webCastLink = in.readString();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public com.selsavex.zixun.model.UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(com.selsavex.zixun.model.UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public VerifyCodeEntity.CaptchaResult getCaptchaResult() {
        return captchaResult;
    }

    public void setCaptchaResult(VerifyCodeEntity.CaptchaResult captchaResult) {
        this.captchaResult = captchaResult;
    }

    public String getWebCastLink() {
        return webCastLink;
    }

    public void setWebCastLink(String webCastLink) {
        this.webCastLink = webCastLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order mirrors the Parcel constructor. A new field must go at the same place in
        // both, or every field after it reads the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sessionId);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.captchaResult, flags);
        dest.writeString(this.webCastLink);
    }


    /**
     * Android looks up this static field by name to rebuild a LoginEntity from a Parcel. newArray
     * backs typed arrays of it.
     */
    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel source) {
            return new LoginEntity(source);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };
}
