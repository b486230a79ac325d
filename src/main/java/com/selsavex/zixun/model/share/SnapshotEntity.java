/*
 * Carries the content of a share snapshot as six plain strings set through setters, with no JSON
 * key annotations. It travels between components in a Parcel: writeToParcel puts title,
 * description, image, portrait, code and mini program address in that order, and the constructor
 * reads them back in the same order.
 */
package com.selsavex.zixun.model.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share snapshot (the picture made for sharing) shows: title, description, picture, the
 * sharer's portrait, the QR code's content (the shared link) and the mini program's code picture.
 */
public class SnapshotEntity implements Parcelable {
    private String title;
    private String description;
    private String imgUrl;
    private String portraitUrl;
    /**
     * Stored as given; nothing here encodes it or checks its length.
     */
    private String code;
    private String miniProgramUrl;

    public SnapshotEntity() {
    }

    /**
     * Reads six strings in the order writeToParcel writes them; since all are strings, a mismatch
     * would not fail but would put, for example, the portrait address in imgUrl.
     */
    protected SnapshotEntity(Parcel in) {
        title = in.readString();
        description = in.readString();
        imgUrl = in.readString();
        portraitUrl = in.readString();
        code = in.readString();
        miniProgramUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imgUrl);
        dest.writeString(portraitUrl);
        dest.writeString(code);
        dest.writeString(miniProgramUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared before the accessors but still a public static field named CREATOR, which is all
     * the Parcelable contract needs.
     */
    public static final Creator<SnapshotEntity> CREATOR = new Creator<SnapshotEntity>() {
        @Override
        public SnapshotEntity createFromParcel(Parcel in) {
            return new SnapshotEntity(in);
        }

        @Override
        public SnapshotEntity[] newArray(int size) {
            return new SnapshotEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }
}
