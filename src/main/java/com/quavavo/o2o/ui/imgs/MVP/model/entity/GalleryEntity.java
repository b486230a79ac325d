package com.quavavo.o2o.ui.imgs.MVP.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片实体类
 */
public class GalleryEntity implements Parcelable {

    private String id;

    private String title;

    private int img_num;

    private String url;

    private String img_url;

    private String img_info;

    public String getId() {
        return this.id;
    }

    public GalleryEntity setId(final String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public GalleryEntity setTitle(final String title) {
        this.title = title;
        return this;
    }

    public int getImg_num() {
        return this.img_num;
    }

    public GalleryEntity setImg_num(final int imgNum) {
        this.img_num = imgNum;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public GalleryEntity setUrl(final String url) {
        this.url = url;
        return this;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public GalleryEntity setImg_url(final String imgUrl) {
        this.img_url = imgUrl;
        return this;
    }

    public String getImg_info() {
        return this.img_info;
    }

    public GalleryEntity setImg_info(final String imgInfo) {
        this.img_info = imgInfo;
        return this;
    }

    /**
     * img_info is expected as "width,height", e.g. "640,480" gives 640. A null value, a
     * non-numeric part or a count other than two yields 0, because the exception is caught.
     */
    public int getWidth() {
        int w = 0;
        try {
            String[] arr = this.img_info.split(",");
            if (arr.length == 2) {
                w = Integer.valueOf(arr[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return w;
    }

    /**
     * Same format as getWidth: "640,480" gives 480. Any malformed or missing value yields 0.
     */
    public int getHeight() {
        int h = 0;
        try {
            String[] arr = this.img_info.split(",");
            if (arr.length == 2) {
                h = Integer.valueOf(arr[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GalleryEntity{");
        sb.append("id='").append(this.id).append('\'');
        sb.append(", title='").append(this.title).append('\'');
        sb.append(", img_num=").append(this.img_num);
        sb.append(", url='").append(this.url).append('\'');
        sb.append(", img_url='").append(this.img_url).append('\'');
        sb.append(", img_info='").append(this.img_info).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The field order here must match the read order in the Parcel constructor exactly. Any
        // mismatch shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.img_num);
        dest.writeString(this.url);
        dest.writeString(this.img_url);
        dest.writeString(this.img_info);
    }

    public GalleryEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected GalleryEntity(final Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img_num = in.readInt();
        this.url = in.readString();
        this.img_url = in.readString();
        this.img_info = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so that instances can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<GalleryEntity> CREATOR = new Parcelable.Creator<GalleryEntity>() {
        @Override
        public GalleryEntity createFromParcel(final Parcel source) {
            return new GalleryEntity(source);
        }

        @Override
        public GalleryEntity[] newArray(final int size) {
            return new GalleryEntity[size];
        }
    };
}
