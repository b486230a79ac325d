package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 案例留言model
 */

public class LeaveMessageEntity implements Parcelable {

    @SerializedName("id")
    private int id;
    /**
     *  发送人
     */
    @SerializedName("sender_id")
    private int sender_id;
    @SerializedName("sender_nick_name")
    private String sender_nick_name;
    @SerializedName("sender_photo_url")
    private String sender_photo_url;
    /**
     * 发送人身份
     */
    @SerializedName("sender_identity")
    private int sender_identity;
    /**
     *  接收人
     */
    @SerializedName("receiver_id")
    private int receiver_id;
    @SerializedName("receiver_nick_name")
    private String receiver_nick_name;
    @SerializedName("receiver_photo_url")
    private String receiver_photo_url;
    /**
     * 接收人身份
     */
    @SerializedName("receiver_identity")
    private int receiver_identity;
    /**
     * 类型
     */
    @SerializedName("type")
    private int type;
    /**
     * 评论内容
     */
    @SerializedName("content")
    private String content;
    @SerializedName("target_object")
    private int target_object;
    /**
     * 目标内容标题
     */
    @SerializedName("target_title")
    private String target_title;
    /**
     *  被评论内容ID
     */
    @SerializedName("target_id")
    private int target_id;
    /**
     * 审核状态
     */
    @SerializedName("verify_status")
    private int verify_status;
    /**
     * 留言时间
     */
    @SerializedName("send_time")
    private String send_time;
    /**
     *  回复ID
     */
    @SerializedName("parent_id")
    private int parent_id;
    /**
     * 回复的内容
     */
    @SerializedName("parent_content")
    private String parent_content;
    /**
     *  留言时间
     */
    @SerializedName("send_time_str")
    private String send_time_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_nick_name() {
        return sender_nick_name;
    }

    public void setSender_nick_name(String sender_nick_name) {
        this.sender_nick_name = sender_nick_name;
    }

    public String getSender_photo_url() {
        return sender_photo_url;
    }

    public void setSender_photo_url(String sender_photo_url) {
        this.sender_photo_url = sender_photo_url;
    }

    public int getSender_identity() {
        return sender_identity;
    }

    public void setSender_identity(int sender_identity) {
        this.sender_identity = sender_identity;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getReceiver_nick_name() {
        return receiver_nick_name;
    }

    public void setReceiver_nick_name(String receiver_nick_name) {
        this.receiver_nick_name = receiver_nick_name;
    }

    public String getReceiver_photo_url() {
        return receiver_photo_url;
    }

    public void setReceiver_photo_url(String receiver_photo_url) {
        this.receiver_photo_url = receiver_photo_url;
    }

    public int getReceiver_identity() {
        return receiver_identity;
    }

    public void setReceiver_identity(int receiver_identity) {
        this.receiver_identity = receiver_identity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTarget_object() {
        return target_object;
    }

    public void setTarget_object(int target_object) {
        this.target_object = target_object;
    }

    public String getTarget_title() {
        return target_title;
    }

    public void setTarget_title(String target_title) {
        this.target_title = target_title;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_content() {
        return parent_content;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public String getSend_time_str() {
        return send_time_str;
    }

    public void setSend_time_str(String send_time_str) {
        this.send_time_str = send_time_str;
    }

    public LeaveMessageEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen values written in field order; the Parcel constructor reads them back in this
        // same sequence, so adding a field means changing both places at the same position.
        dest.writeInt(this.id);
        dest.writeInt(this.sender_id);
        dest.writeString(this.sender_nick_name);
        dest.writeString(this.sender_photo_url);
        dest.writeInt(this.sender_identity);
        dest.writeInt(this.receiver_id);
        dest.writeString(this.receiver_nick_name);
        dest.writeString(this.receiver_photo_url);
        dest.writeInt(this.receiver_identity);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.target_object);
        dest.writeString(this.target_title);
        dest.writeInt(this.target_id);
        dest.writeInt(this.verify_status);
        // Both the raw send_time and the display string send_time_str are kept and parceled.
        dest.writeString(this.send_time);
        // parent_id names the message this one answers; parent_content holds that message's text
        // for display.
        dest.writeInt(this.parent_id);
        dest.writeString(this.parent_content);
        dest.writeString(this.send_time_str);
    }

    /**
     * Reads must follow writeToParcel one for one; a type mismatch, such as reading an int where a
     * string was written, corrupts every later field.
     */
    protected LeaveMessageEntity(Parcel in) {
        this.id = in.readInt();
        this.sender_id = in.readInt();
        this.sender_nick_name = in.readString();
        this.sender_photo_url = in.readString();
        this.sender_identity = in.readInt();
        this.receiver_id = in.readInt();
        this.receiver_nick_name = in.readString();
        this.receiver_photo_url = in.readString();
        this.receiver_identity = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.target_object = in.readInt();
        this.target_title = in.readString();
        this.target_id = in.readInt();
        this.verify_status = in.readInt();
        this.send_time = in.readString();
        this.parent_id = in.readInt();
        this.parent_content = in.readString();
        this.send_time_str = in.readString();
    }

    public static final Creator<LeaveMessageEntity> CREATOR = new Creator<LeaveMessageEntity>() {
        @Override
        public LeaveMessageEntity createFromParcel(Parcel source) {
            return new LeaveMessageEntity(source);
        }

        @Override
        public LeaveMessageEntity[] newArray(int size) {
            return new LeaveMessageEntity[size];
        }
    };
}
