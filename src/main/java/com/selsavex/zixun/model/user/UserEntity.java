/*
 * Holds a user account record that Gson fills from snake_case JSON keys, each field named as its
 * key, and that moves between Android components as a Parcelable. All thirteen fields are strings,
 * so the Parcel constructor and writeToParcel are two lists of readString and writeString calls
 * that must stay in the same order. CREATOR builds the copy through the Parcel constructor. The
 * accessors follow the field names, underscores included, and do no checking.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the account APIs return it.
 */
public class UserEntity implements Parcelable {

    /**
     * id and user_id are separate keys with separate fields; nothing here derives one from the
     * other.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("login_name")
    private String login_name;

    /**
     * nike_name and nick_name are distinct JSON keys stored in distinct fields; nothing here
     * copies one into the other, so a reader must use the one the response fills.
     */
    @SerializedName("nike_name")
    private String nike_name;

    @SerializedName("nick_name")
    private String nick_name;

    /**
     * mobile and phone are likewise independent keys.
     */
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    /**
     * Kept as a string, not a number or flag, so its values pass through unparsed.
     */
    @SerializedName("mobile_status")
    private String mobile_status;

    @SerializedName("identity")
    private String identity;

    @SerializedName("photo_url")
    private String photo_url;

    @SerializedName("absolute_face_image_url")
    private String absolute_face_image_url;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("create_time")
    private String create_time;

    public UserEntity() {
    }

    /**
     * Since every field is a string, a misordered read here raises no error: it silently swaps
     * values, for example putting the phone into mobile.
     */
    protected UserEntity(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        this.login_name = in.readString();
        this.nike_name = in.readString();
        this.nick_name = in.readString();
        this.mobile = in.readString();
        this.phone = in.readString();
        this.mobile_status = in.readString();
        this.identity = in.readString();
        this.photo_url = in.readString();
        this.absolute_face_image_url = in.readString();
        this.create_time = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getAbsolute_face_image_url() {
        return absolute_face_image_url;
    }

    public void setAbsolute_face_image_url(String absolute_face_image_url) {
        this.absolute_face_image_url = absolute_face_image_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so an unset field
        // survives the round trip unchanged.
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        dest.writeString(this.login_name);
        dest.writeString(this.nike_name);
        dest.writeString(this.nick_name);
        dest.writeString(this.mobile);
        dest.writeString(this.phone);
        dest.writeString(this.mobile_status);
        dest.writeString(this.identity);
        dest.writeString(this.photo_url);
        dest.writeString(this.absolute_face_image_url);
        dest.writeString(this.create_time);
    }


    /**
     * Used by the platform to unparcel UserEntity; newArray gives an array of nulls.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
