package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one picture set. Gson fills it by the keys given in the annotations, and it travels
 * between components as a Parcelable.
 */
public class MeituDetailInfo implements Parcelable {

    private String id;
    private String title;
    private String description;
    private String thumb;
    @SerializedName(value = "has_collected")
    private boolean hasCollected;
    @SerializedName(value = "img_num")
    private int imgNum;
    private String url;

    /**
     * The image count in imgNum comes straight from "img_num" and is not derived from this list,
     * so the two can differ.
     */
    @SerializedName(value = "img_list")
    private List<MeituPicBean> imgList;

    @SerializedName(value = "page_url")
    private String pageUrl;

    @SerializedName(value = "label_str")
    private String label_str;

    @SerializedName(value = "designer_name")
    private String designerName;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getImgNum() {
        return imgNum;
    }

    public String getLabel_str() {
        return label_str;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public List<MeituPicBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<MeituPicBean> imgList) {
        this.imgList = imgList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public MeituDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * pageUrl and designerName are never written to the parcel, so they come back null after a
     * round trip. The write order here must match the read order in the Parcel constructor field
     * for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        // A boolean is stored as one byte: 1 for true, 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.hasCollected ? (byte) 1 : (byte) 0);
        dest.writeString(this.label_str);
        dest.writeInt(this.imgNum);
        // Elements are written with MeituPicBean's own writeToParcel, so a field added to that
        // class travels only if it is written there too.
        dest.writeTypedList(this.imgList);
        dest.writeString(this.url);
    }

    /**
     * The reads mirror writeToParcel step by step; label_str comes between hasCollected and imgNum
     * on both sides.
     */
    protected MeituDetailInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.hasCollected = in.readByte() != 0;
        this.label_str = in.readString();
        this.imgNum = in.readInt();
        this.imgList = in.createTypedArrayList(MeituPicBean.CREATOR);
        this.url = in.readString();
    }

    public static final Creator<MeituDetailInfo> CREATOR = new Creator<MeituDetailInfo>() {
        @Override
        public MeituDetailInfo createFromParcel(Parcel source) {
            return new MeituDetailInfo(source);
        }

        @Override
        public MeituDetailInfo[] newArray(int size) {
            return new MeituDetailInfo[size];
        }
    };

    /**
     * One picture in a set. multiPicIndex can be reached through two pairs of accessors,
     * getIndex/setIndex and getMultiPicIndex/setMultiPicIndex, and both pairs work on the same
     * field.
     */
    public static class MeituPicBean implements Parcelable {

        private long id;
        private String url;
        private String alt;
        private String tag;
        private boolean isNative;
        private String indexFormat;
        private int multiPicIndex;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getMultiPicIndex() {
            return multiPicIndex;
        }

        public void setMultiPicIndex(int multiPicIndex) {
            this.multiPicIndex = multiPicIndex;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Gson fills fields by their names, and this field has no annotation, so the JSON key must
         * be "isNative".
         */
        public boolean isNative() {
            return isNative;
        }

        public void setNative(boolean aNative) {
            isNative = aNative;
        }

        public String getIndexFormat() {
            return indexFormat;
        }

        public void setIndexFormat(String indexFormat) {
            this.indexFormat = indexFormat;
        }

        public int getIndex() {
            return multiPicIndex;
        }

        public void setIndex(int index) {
            this.multiPicIndex = index;
        }

        public MeituPicBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.url);
            dest.writeString(this.alt);
            dest.writeString(this.tag);
            // Same one-byte boolean encoding as in MeituDetailInfo; indexFormat and multiPicIndex
            // follow it in the same order on both sides.
            dest.writeByte(this.isNative ? (byte) 1 : (byte) 0);
            dest.writeString(this.indexFormat);
            dest.writeInt(this.multiPicIndex);
        }

        protected MeituPicBean(Parcel in) {
            this.id = in.readLong();
            this.url = in.readString();
            this.alt = in.readString();
            this.tag = in.readString();
            this.isNative = in.readByte() != 0;
            this.indexFormat = in.readString();
            this.multiPicIndex = in.readInt();
        }

        public static final Creator<MeituPicBean> CREATOR = new Creator<MeituPicBean>() {
            @Override
            public MeituPicBean createFromParcel(Parcel source) {
                return new MeituPicBean(source);
            }

            @Override
            public MeituPicBean[] newArray(int size) {
                return new MeituPicBean[size];
            }
        };
    }
}
