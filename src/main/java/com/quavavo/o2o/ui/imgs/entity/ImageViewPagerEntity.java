package com.quavavo.o2o.ui.imgs.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Image pager item that can cross process or activity boundaries as a Parcelable; isFavorite is
 * never written to the parcel, so it arrives false after unparceling.
 */
public class ImageViewPagerEntity implements Parcelable {
    private String link;
    private String imageUrl;
    private String tag;
    private String id;

    private String image_num;
    private String index;

    private volatile int type = 0;

    private boolean isFavorite = false;

    public static final Parcelable.Creator<ImageViewPagerEntity> CREATOR = new Parcelable.Creator<ImageViewPagerEntity>() {
        @Override
        public ImageViewPagerEntity createFromParcel(Parcel in) {
            return new ImageViewPagerEntity(in);
        }

        @Override
        public ImageViewPagerEntity[] newArray(int size) {
            return new ImageViewPagerEntity[size];
        }
    };

    public ImageViewPagerEntity() {
    }

    public ImageViewPagerEntity(int type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place without the other shifts every later value.
     */
    protected ImageViewPagerEntity(Parcel in) {
        link = in.readString();
        imageUrl = in.readString();
        tag = in.readString();
        id = in.readString();
        image_num = in.readString();
        index = in.readString();
        type = in.readInt();
    }

    /**
     * Compares link, id, tag and imageUrl, with null and empty counted as equal; type, index,
     * image_num and isFavorite are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o)
            return false;
        if (this == o)
            return true;

        if (o instanceof ImageViewPagerEntity) {
            ImageViewPagerEntity e = (ImageViewPagerEntity) o;
            // These assignments mutate both this object and the argument, turning null fields into
            // "" as a side effect of comparing.
            link = TextUtils.isEmpty(link) ? "" : link;
            tag = TextUtils.isEmpty(tag) ? "" : tag;
            imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
            id = TextUtils.isEmpty(id) ? "" : id;

            e.setLink(TextUtils.isEmpty(e.link) ? "" : e.link);
            e.setTag(TextUtils.isEmpty(e.getTag()) ? "" : e.getTag());
            e.setImageUrl(TextUtils.isEmpty(e.getImageUrl()) ? "" : e.getImageUrl());
            e.setId(TextUtils.isEmpty(e.getId()) ? "" : e.getId());

            if (!link.equals(e.getLink())) {
                return false;
            } else if (!id.equals(e.getId())) {
                return false;
            } else if (!tag.equals(e.getTag())) {
                return false;
            } else {
                return imageUrl.equals(e.getImageUrl());
            }
        } else {
            return false;
        }
    }

    public String getImage_num() {
        return image_num;
    }

    public String getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    /**
     * Builds the mobile gallery address from the path of link only, dropping host, query and
     * fragment; an empty link yields the bare base address.
     */
    public String getMtLink() {
        String mLink = "http://h5.m.gallery.example/tuku";
        if (TextUtils.isEmpty(link)) {

        } else {
            try {
                mLink = mLink + new URL(link).getPath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return mLink;
    }

    /**
     * Same result as getMtLink for every input.
     */
    public String getTtLink() {
        String mLink = "http://h5.m.gallery.example/tuku";
        if (TextUtils.isEmpty(link)) {

        } else {
            try {
                mLink = mLink + new URL(link).getPath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return mLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public ImageViewPagerEntity setLink(String link) {
        this.link = link;
        return this;
    }

    public ImageViewPagerEntity setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImageViewPagerEntity setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageViewPagerEntity setId(String id) {
        this.id = id;
        return this;
    }

    public ImageViewPagerEntity setImage_num(String image_num) {
        this.image_num = image_num;
        return this;
    }

    public ImageViewPagerEntity setIndex(String index) {
        this.index = index;
        return this;
    }

    public ImageViewPagerEntity setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(imageUrl);
        dest.writeString(tag);
        dest.writeString(id);
        dest.writeString(image_num);
        dest.writeString(index);
        dest.writeInt(type);
    }
}
