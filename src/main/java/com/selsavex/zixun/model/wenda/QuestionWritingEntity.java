package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

/**
 * Data for writing a question: title, extra text, attached images and an optional invited user id.
 */
public class QuestionWritingEntity implements Parcelable {
    private String title;
    private String complement;
    @SerializedName("image_list")
    private List<ImageEntity> imageList;
    /**
     * The JSON key invite_user_id maps to invitedUserId, so the key and the field name differ.
     */
    @SerializedName("invite_user_id")
    private String invitedUserId;

    public QuestionWritingEntity() {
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

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public String getInvitedUserId() {
        return invitedUserId;
    }

    public void setInvitedUserId(String invitedUserId) {
        this.invitedUserId = invitedUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: title, complement, image list, then
        // invitedUserId.
        dest.writeString(this.title);
        dest.writeString(this.complement);
        // A null imageList is written as a null marker and read back as null, not as an empty
        // list.
        dest.writeTypedList(this.imageList);
        dest.writeString(this.invitedUserId);
    }

    protected QuestionWritingEntity(Parcel in) {
        this.title = in.readString();
        this.complement = in.readString();
        this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.invitedUserId = in.readString();
    }

    public static final Creator<QuestionWritingEntity> CREATOR = new Creator<QuestionWritingEntity>() {
        @Override
        public QuestionWritingEntity createFromParcel(Parcel source) {
            return new QuestionWritingEntity(source);
        }

        @Override
        public QuestionWritingEntity[] newArray(int size) {
            return new QuestionWritingEntity[size];
        }
    };
}
