package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One message item; the JSON uses snake_case names, which map onto these camelCase fields.
 */
public class MessageEntity implements Parcelable {
    private int id;
    @SerializedName("sender_id")
    private int senderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_header_url")
    private String senderHeaderUrl;
    /**
     * content and id have no annotation, so they map to JSON keys of the same name.
     */
    private String content;
    @SerializedName("entity_type")
    private int entityType;
    @SerializedName("entity_id")
    private int entityId;
    @SerializedName("entity_content")
    private String entityContent;
    @SerializedName("entity_cover_url")
    private String entityCoverUrl;
    @SerializedName("message_type")
    private int messageType;
    @SerializedName("send_time")
    private String sendTime;
    @SerializedName("format_send_time")
    private String formatSendTime;
    /**
     * Held as a String, unlike the int ids above, so it may be null after parsing.
     */
    @SerializedName("comment_id")
    private String commentId;
    /** The kind of message as the list names it (a reply, a like, a follow ...). */
    @SerializedName("message_title")
    private String messageTitle;
    /** How deep the comment is in its thread (1 a comment, 2 a reply to it ...). */
    @SerializedName("comment_level")
    private int commentLevel;

    public String getMessageTitle() {
        return messageTitle;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderHeaderUrl() {
        return senderHeaderUrl;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityContent() {
        return entityContent;
    }

    public void setEntityContent(String entityContent) {
        this.entityContent = entityContent;
    }

    public String getEntityCoverUrl() {
        return entityCoverUrl;
    }

    public void setEntityCoverUrl(String entityCoverUrl) {
        this.entityCoverUrl = entityCoverUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getFormatSendTime() {
        return formatSendTime;
    }

    public void setFormatSendTime(String formatSendTime) {
        this.formatSendTime = formatSendTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * commentId is left out of this text, so two entities that differ only in comment id print the
     * same.
     */
    @Override
    public String toString() {
        return "MessageEntity{" +
                "id=" + id +
                ", senderId=" + senderId +
                ", senderName='" + senderName + '\'' +
                ", senderHeaderUrl='" + senderHeaderUrl + '\'' +
                ", content='" + content + '\'' +
                ", entityType=" + entityType +
                ", entityId=" + entityId +
                ", entityContent='" + entityContent + '\'' +
                ", entityCoverUrl='" + entityCoverUrl + '\'' +
                ", messageType=" + messageType +
                ", sendTime='" + sendTime + '\'' +
                ", formatSendTime='" + formatSendTime + '\'' +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract for the Parcel constructor below. Each int or String
     * must be read back in the same position, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.senderId);
        dest.writeString(this.senderName);
        dest.writeString(this.senderHeaderUrl);
        dest.writeString(this.content);
        dest.writeInt(this.entityType);
        dest.writeInt(this.entityId);
        dest.writeString(this.entityContent);
        dest.writeString(this.entityCoverUrl);
        dest.writeInt(this.messageType);
        dest.writeString(this.sendTime);
        dest.writeString(this.formatSendTime);
        dest.writeString(this.commentId);
        dest.writeString(this.messageTitle);
        dest.writeInt(this.commentLevel);
    }

    public MessageEntity() {
    }

    /**
     * Reads mirror writeToParcel field for field; commentId, messageTitle and commentLevel come last on both sides.
     */
    protected MessageEntity(Parcel in) {
        this.id = in.readInt();
        this.senderId = in.readInt();
        this.senderName = in.readString();
        this.senderHeaderUrl = in.readString();
        this.content = in.readString();
        this.entityType = in.readInt();
        this.entityId = in.readInt();
        this.entityContent = in.readString();
        this.entityCoverUrl = in.readString();
        this.messageType = in.readInt();
        this.sendTime = in.readString();
        this.formatSendTime = in.readString();
        this.commentId = in.readString();
        this.messageTitle = in.readString();
        this.commentLevel = in.readInt();
    }

    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
