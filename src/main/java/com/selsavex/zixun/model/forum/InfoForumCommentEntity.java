/*
 * Describes one comment record from JSON. It holds the comment's own text and images, the
 * commenter's name and id, a status, content and id for a related comment, and the entity it
 * points at with its cover, content, link, id and type. Gson fills the fields by their keys. The
 * Parcel constructor reads them back in the order writeToParcel writes them, with entityLink
 * placed last on both sides. CREATOR wraps that constructor.
 */
package com.selsavex.zixun.model.forum;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A row of the list it is parsed into.
 */
public class InfoForumCommentEntity implements Parcelable {

    @SerializedName("content")
    private String content;

    /**
     * This is null when the JSON omits image_list. The getter returns this same list object, so
     * callers that change it change this entity.
     */
    @SerializedName("image_list")
    private List<String> imageList;

    @SerializedName("format_time")
    private String formatTime;

    @SerializedName("comment_user_name")
    private String commentUserName;

    @SerializedName("comment_user_id")
    private String commentUserId;

    /**
     * commentStatus and entityType are ints whose values are not interpreted here, and both
     * default to 0 when absent.
     */
    @SerializedName("comment_status")
    private int commentStatus;

    @SerializedName("comment_content")
    private String commentContent;

    @SerializedName("entity_cover_url")
    private String entityCoverUrl;

    @SerializedName("entity_content")
    private String entityContent;

    /** The page the commented thing opens (a 3D picture's web address). */
    @SerializedName("entity_link")
    private String entityLink;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("comment_id")
    private String commentId;

    @SerializedName("id")
    private String id;

    @SerializedName("entity_type")
    private int entityType;

    @SerializedName("content_label")
    private String contentLabel;

    public InfoForumCommentEntity() {
    }

    protected InfoForumCommentEntity(Parcel in) {
        this.content = in.readString();
        // A null image list was written as a negative count and is read back as null. Otherwise a
        // new ArrayList of the strings is built.
        this.imageList = in.createStringArrayList();
        this.formatTime = in.readString();
        this.commentUserName = in.readString();
        this.commentUserId = in.readString();
        this.commentStatus = in.readInt();
        this.commentContent = in.readString();
        this.entityCoverUrl = in.readString();
        this.entityContent = in.readString();
        this.entityId = in.readString();
        this.commentId = in.readString();
        this.id = in.readString();
        this.entityType = in.readInt();
        this.contentLabel = in.readString();
        // entityLink is declared between entityContent and entityId but is read last, because
        // writeToParcel also writes it last. Moving it to its declaration position on only one
        // side would shift every value that follows.
        this.entityLink = in.readString();
    }

    /**
     * entityLink is filled only by Gson from the entity_link key or by the Parcel constructor, and
     * this class offers no other way to change it.
     */
    public String getEntityLink() {
        return entityLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getEntityCoverUrl() {
        return entityCoverUrl;
    }

    public void setEntityCoverUrl(String entityCoverUrl) {
        this.entityCoverUrl = entityCoverUrl;
    }

    public String getEntityContent() {
        return entityContent;
    }

    public void setEntityContent(String entityContent) {
        this.entityContent = entityContent;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getContentLabel() {
        return contentLabel;
    }

    public void setContentLabel(String contentLabel) {
        this.contentLabel = contentLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeStringList(this.imageList);
        dest.writeString(this.formatTime);
        dest.writeString(this.commentUserName);
        dest.writeString(this.commentUserId);
        // commentStatus sits between the user id string and commentContent, so readInt must occur
        // at that same point in the constructor.
        dest.writeInt(this.commentStatus);
        dest.writeString(this.commentContent);
        dest.writeString(this.entityCoverUrl);
        dest.writeString(this.entityContent);
        dest.writeString(this.entityId);
        dest.writeString(this.commentId);
        dest.writeString(this.id);
        dest.writeInt(this.entityType);
        dest.writeString(this.contentLabel);
        // This is written last to match the Parcel constructor. A new field should go after it on
        // both sides so the existing order stays untouched.
        dest.writeString(this.entityLink);
    }


    /**
     * Parcel readers find this field by name, and createFromParcel passes the source to the
     * protected constructor.
     */
    public static final Creator<InfoForumCommentEntity> CREATOR = new Creator<InfoForumCommentEntity>() {
        @Override
        public InfoForumCommentEntity createFromParcel(Parcel source) {
            return new InfoForumCommentEntity(source);
        }

        @Override
        public InfoForumCommentEntity[] newArray(int size) {
            return new InfoForumCommentEntity[size];
        }
    };
}
