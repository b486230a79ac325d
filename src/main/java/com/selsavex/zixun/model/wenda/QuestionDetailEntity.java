package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

/**
 * Question detail model, filled from JSON through the SerializedName name mappings and passed between Android
 * components as a Parcelable.
 */
public class QuestionDetailEntity implements Parcelable {
    private int id;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("user_name")
    private String userName;
    private String title;
    private String complement;
    @SerializedName("has_collected")
    private boolean hasCollected;
    @SerializedName("format_time")
    private String formatTime;
    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("image_list")
    private List<ImageEntity> imageList;
    @SerializedName("label_list")
    private List<String> labelList;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("check_status")
    private int checkStatus;
    private ShareEntity share;

    public QuestionDetailEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read the same fields, with
        // the same types, in exactly this order, or every later field is misread.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.userAvatar);
        dest.writeString(this.userName);
        dest.writeString(this.title);
        dest.writeString(this.complement);
        // Parcel has no boolean writer here, so the flag travels as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.formatTime);
        dest.writeInt(this.browseCount);
        // A null list is written as a marker, and createTypedArrayList reads that back as null, so
        // null and empty stay distinct.
        dest.writeTypedList(this.imageList);
        dest.writeStringList(this.labelList);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.checkStatus);
        // share may be null; writeParcelable records the null and readParcelable returns null for
        // it.
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Mirrors writeToParcel field for field; adding a field means adding it at the same position
     * in both methods.
     */
    protected QuestionDetailEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.userAvatar = in.readString();
        this.userName = in.readString();
        this.title = in.readString();
        this.complement = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written above.
        this.hasCollected = in.readByte() != 0;
        this.formatTime = in.readString();
        this.browseCount = in.readInt();
        this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.labelList = in.createStringArrayList();
        this.answerCount = in.readInt();
        this.checkStatus = in.readInt();
        // ShareEntity's class loader is passed so the nested Parcelable can be found when
        // unparcelling.
        this.share = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionDetailEntity> CREATOR = new Parcelable.Creator<QuestionDetailEntity>() {
        @Override
        public QuestionDetailEntity createFromParcel(Parcel source) {
            return new QuestionDetailEntity(source);
        }

        @Override
        public QuestionDetailEntity[] newArray(int size) {
            return new QuestionDetailEntity[size];
        }
    };
}
