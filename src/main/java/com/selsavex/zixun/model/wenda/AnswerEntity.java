package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

/**
 * One answer row in a multi-type list; its view type comes from the answer user's type.
 */
public class AnswerEntity implements Parcelable, MultiItemEntity {


    private String id;
    private String content;
    @SerializedName("answer_user")
    private AnswerUser user;
    @SerializedName("format_time")
    private String formatTime;
    @SerializedName("support_count")
    private int supportCount;
    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("image_list")
    private List<ImageEntity> imageList;
    @SerializedName("has_support")
    private boolean hasSupport;
    /**
     * Not written to the parcel, so it always comes back false after parcelling.
     */
    private boolean isQuality;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }


    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public AnswerUser getUser() {
        return user;
    }

    public void setUser(AnswerUser user) {
        this.user = user;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public boolean isHasSupport() {
        return hasSupport;
    }

    public void setHasSupport(boolean hasSupport) {
        this.hasSupport = hasSupport;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public void setQuality(boolean quality) {
        isQuality = quality;
    }

    public AnswerEntity() {
    }

    /**
     * Maps any user type other than user, company or designer to TYPE_DEFAULT, so the list only
     * ever sees four view types; a null user throws here.
     */
    @Override
    public int getItemType() {
        if (user.getType() != AnswerUser.TYPE_USER && user.getType() != AnswerUser.TYPE_COMPANY && user.getType() != AnswerUser.TYPE_DESIGNER) {
            return AnswerUser.TYPE_DEFAULT;
        }
        return user.getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the parcel constructor read for read; isQuality is skipped on
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.formatTime);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.browseCount);
        dest.writeTypedList(this.imageList);
        // Parcel has no boolean writer here, so the flag goes as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.hasSupport ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes; inserting a field on one side only shifts
     * every later value.
     */
    protected AnswerEntity(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.user = in.readParcelable(AnswerUser.class.getClassLoader());
        this.formatTime = in.readString();
        this.supportCount = in.readInt();
        this.browseCount = in.readInt();
        this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        // Any nonzero byte is taken as true.
        this.hasSupport = in.readByte() != 0;
    }

    public static final Creator<AnswerEntity> CREATOR = new Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel source) {
            return new AnswerEntity(source);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };
}
