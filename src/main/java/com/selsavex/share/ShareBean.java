package com.selsavex.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Share payload passed between components; the parcel order is title, target, url, description,
 * imageUrl, diskPath, bitmap, source, channel, extra, shareType, headImage.
 */
public class ShareBean implements Cloneable, Parcelable {
    public String title;
    public String target;
    public String url;
    public String description;
    public String imageUrl;
    public String diskPath;
    public Bitmap bitmap;
    public String source;
    public String channel;
    public int shareType = 0;
    public String extra;
    /** The sharer's head picture, drawn on posters. */
    public String headImage;

    public ShareBean() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    public ShareBean(Parcel in) {
        title = in.readString();
        target = in.readString();
        url = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        diskPath = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        source = in.readString();
        channel = in.readString();
        extra = in.readString();
        shareType = in.readInt();
        headImage = in.readString();
    }

    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(target);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(diskPath);
        dest.writeParcelable(bitmap, flags);
        dest.writeString(source);
        dest.writeString(channel);
        dest.writeString(extra);
        dest.writeInt(shareType);
        dest.writeString(headImage);
    }

    @Override
    public ShareBean clone() throws CloneNotSupportedException {
        // The copy is shallow, so the clone and the original share the same Bitmap.
        return (ShareBean) super.clone();
    }

    /**
     * 回流分享
     */
    public final String appendShareFrom() {
        if (!TextUtils.isEmpty(url)) {
            String query = Uri.parse(url).getQuery();
            // This changes the stored url, so each call appends the parameter again.
            url += String.format("%1$sshare_from=app", TextUtils.isEmpty(query) ? "?" : "&");
            return url;
        }
        // Returns "" rather than null when url is null or empty.
        return "";
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTarget() {
        return target;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public String getChannel() {
        return channel;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public String getSource() {
        return source;
    }

    /**
     * Each call goes through appendShareFrom and so grows the stored url by one more share_from
     * parameter.
     */
    public String getUrl() {
        return appendShareFrom();
    }

    public String getTitle() {
        return title;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }



    /** The page the share points to (the url). */
    public String getLink() {
        return url;
    }

    /** A picture file on the device to share instead of a remote image. */
    public void setImagePath(String imagePath) {
        this.diskPath = imagePath;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
