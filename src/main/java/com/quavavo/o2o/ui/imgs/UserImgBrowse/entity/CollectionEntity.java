package com.quavavo.o2o.ui.imgs.UserImgBrowse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionEntity implements Parcelable {
    private int id;
    private String title;
    private String src;
    private String tuKuUrl;
    private int picUrlPosition;
    private String imgInfo;
    private int picNum;
    /**
     * A new entity starts as favorited unless setFavorite(false) is called; a parcel restores
     * whatever was written.
     */
    private boolean isFavorite = true;
    private int type = 0;


    public CollectionEntity() {

    }

    /**
     * Only the type is set here; the other fields keep Java defaults (0, null) apart from
     * isFavorite, which stays true.
     */
    public CollectionEntity(int type) {
        this.type = type;
    }

    /**
     * Fields are read back in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value.
     */
    protected CollectionEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        src = in.readString();
        tuKuUrl = in.readString();
        picUrlPosition = in.readInt();
        imgInfo = in.readString();
        picNum = in.readInt();
        // The boolean travels as one byte, written as 1 or 0, so any non-zero byte reads back as
        // true.
        isFavorite = in.readByte() != 0;
        type = in.readInt();
    }

    public int getId() {
        return id;
    }

    /**
     * Each setter returns this so calls can be chained, as the activity does with
     * getStateEntity().setType(1).
     */
    public CollectionEntity setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(src);
        dest.writeString(tuKuUrl);
        dest.writeInt(picUrlPosition);
        dest.writeString(imgInfo);
        dest.writeInt(picNum);
        // Written as a single byte to match readByte in the Parcel constructor.
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeInt(type);
    }

    public static final Creator<CollectionEntity> CREATOR = new Creator<CollectionEntity>() {
        @Override
        public CollectionEntity createFromParcel(Parcel in) {
            return new CollectionEntity(in);
        }

        @Override
        public CollectionEntity[] newArray(int size) {
            return new CollectionEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public CollectionEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSrc() {
        return src;
    }

    public CollectionEntity setSrc(String src) {
        this.src = src;
        return this;
    }

    public String getTuKuUrl() {
        return tuKuUrl;
    }

    public CollectionEntity setTuKuUrl(String tuKuUrl) {
        this.tuKuUrl = tuKuUrl;
        return this;
    }

    public int getPicUrlPosition() {
        return picUrlPosition;
    }

    public CollectionEntity setPicUrlPosition(int picUrlPosition) {
        this.picUrlPosition = picUrlPosition;
        return this;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public CollectionEntity setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
        return this;
    }

    public int getPicNum() {
        return picNum;
    }

    public CollectionEntity setPicNum(int picNum) {
        this.picNum = picNum;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public CollectionEntity setFavorite(boolean favorite) {
        isFavorite = favorite;
        return this;
    }

    public int getType() {
        return type;
    }

    public CollectionEntity setType(int type) {
        this.type = type;
        return this;
    }

    public static Creator<CollectionEntity> getCREATOR() {
        return CREATOR;
    }
}
