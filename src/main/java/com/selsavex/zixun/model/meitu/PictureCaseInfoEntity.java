package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 图库-图集详情
 */

public class PictureCaseInfoEntity extends BaseEntity {
    /**
     * Gson reads each field from the JSON key named in its annotation, so renaming a Java field
     * does not change the wire format.
     */
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "img_url")
    private String imgUrl;
    @SerializedName(value = "designer")
    private DesignerInfoBean designer;
    @SerializedName(value = "pic_list")
    private List<MeituListEntity.MeituBean> picList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public DesignerInfoBean getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerInfoBean designer) {
        this.designer = designer;
    }

    public List<MeituListEntity.MeituBean> getPicList() {
        return picList;
    }

    public void setPicList(List<MeituListEntity.MeituBean> picList) {
        this.picList = picList;
    }

    /**
     * Write order must match the read order in the Parcel constructor exactly: the base fields,
     * then id, title, imgUrl, designer, picList, then message, status code and status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base entity writes its own fields first, and this method then writes message, status
        // code and status again; the constructor reads both copies, so removing either side alone
        // shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeParcelable(this.designer, flags);
        // A null picList is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(this.picList);
        dest.writeString(this.getMessage());
        dest.writeInt(this.getStatusCode());
        dest.writeString(this.getStatus());
    }

    public PictureCaseInfoEntity() {
    }

    /**
     * Reads in the same order as writeToParcel; any field added there must be read here at the
     * same position.
     */
    protected PictureCaseInfoEntity(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        this.imgUrl = in.readString();
        // The class loader of DesignerInfoBean is passed so the nested Parcelable can be resolved;
        // a null designer round-trips as null.
        this.designer = in.readParcelable(DesignerInfoBean.class.getClassLoader());
        this.picList = in.createTypedArrayList(MeituListEntity.MeituBean.CREATOR);
        this.setMessage(in.readString());
        this.setStatusCode(in.readInt());
        this.setStatus(in.readString());
    }

    public static final Parcelable.Creator<PictureCaseInfoEntity> CREATOR = new Parcelable.Creator<PictureCaseInfoEntity>() {
        @Override
        public PictureCaseInfoEntity createFromParcel(Parcel source) {
            return new PictureCaseInfoEntity(source);
        }

        @Override
        public PictureCaseInfoEntity[] newArray(int size) {
            return new PictureCaseInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Designer block of an atlas, parcelled on its own inside the atlas parcel.
     */
    public static class DesignerInfoBean implements Parcelable {

        @SerializedName(value = "description")
        public String description;

        /**
         * isGoldenDesigner and description are filled by Gson and written last by writeToParcel.
         */
        @SerializedName(value = "is_golden_designer")
        public int isGoldenDesigner;

        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "user_id")
        public String userId;

        @SerializedName(value = "account_name")
        public String accountName;

        @SerializedName(value = "photo")
        public String photo;

        @SerializedName(value = "city")
        public String city;

        @SerializedName(value = "phone")
        public String phone;

        @SerializedName(value = "design_concept")
        public String concept;

        @SerializedName(value = "designer_label")
        public String label;


        @SerializedName(value = "designer_label_list")
        public List<String> labelList;

        @SerializedName(value = "design_case_simple_list")
        public List<SimpleCaseInfo> moreCases;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the contract with the Parcel constructor: eight strings, then the
         * label list, then the case list, then the description and the golden-designer flag.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeString(this.accountName);
            dest.writeString(this.photo);
            dest.writeString(this.city);
            dest.writeString(this.phone);
            dest.writeString(this.concept);
            dest.writeString(this.label);
            dest.writeStringList(this.labelList);
            dest.writeTypedList(this.moreCases);
            dest.writeString(this.description);
            dest.writeInt(this.isGoldenDesigner);
        }

        public DesignerInfoBean() {
        }

        /**
         * Must read in the same order writeToParcel writes.
         */
        protected DesignerInfoBean(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.accountName = in.readString();
            this.photo = in.readString();
            this.city = in.readString();
            this.phone = in.readString();
            this.concept = in.readString();
            this.label = in.readString();
            this.labelList = in.createStringArrayList();
            this.moreCases = in.createTypedArrayList(SimpleCaseInfo.CREATOR);
            this.description = in.readString();
            this.isGoldenDesigner = in.readInt();
        }

        public static final Creator<DesignerInfoBean> CREATOR = new Creator<DesignerInfoBean>() {
            @Override
            public DesignerInfoBean createFromParcel(Parcel source) {
                return new DesignerInfoBean(source);
            }

            @Override
            public DesignerInfoBean[] newArray(int size) {
                return new DesignerInfoBean[size];
            }
        };

        /**
         * Short case summary; every field, including sizes and counts, is kept as a String exactly
         * as received.
         */
        public static class SimpleCaseInfo implements Parcelable {
            @SerializedName(value = "id")
            public String id;

            @SerializedName(value = "title")
            public String title;

            @SerializedName(value = "page_view")
            public String page_view;

            @SerializedName(value = "img_width")
            public String img_width;

            @SerializedName(value = "img_height")
            public String img_height;

            @SerializedName(value = "picture_count")
            public String picture_count;

            @SerializedName(value = "description")
            public String description;

            @SerializedName(value = "has_collected")
            public String has_collected;

            @SerializedName(value = "is_recommended")
            public String is_recommended;

            @SerializedName(value = "designer_id")
            public String designer_id;

            @SerializedName(value = "image_url")
            public String imageUrl;

            @SerializedName(value = "label_str")
            public String label;

            public SimpleCaseInfo() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Twelve strings written in declaration order; the Parcel constructor reads them back
             * in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.page_view);
                dest.writeString(this.img_width);
                dest.writeString(this.img_height);
                dest.writeString(this.picture_count);
                dest.writeString(this.description);
                dest.writeString(this.has_collected);
                dest.writeString(this.is_recommended);
                dest.writeString(this.designer_id);
                dest.writeString(this.imageUrl);
                dest.writeString(this.label);
            }

            protected SimpleCaseInfo(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.page_view = in.readString();
                this.img_width = in.readString();
                this.img_height = in.readString();
                this.picture_count = in.readString();
                this.description = in.readString();
                this.has_collected = in.readString();
                this.is_recommended = in.readString();
                this.designer_id = in.readString();
                this.imageUrl = in.readString();
                this.label = in.readString();
            }

            public static final Creator<SimpleCaseInfo> CREATOR = new Creator<SimpleCaseInfo>() {
                @Override
                public SimpleCaseInfo createFromParcel(Parcel source) {
                    return new SimpleCaseInfo(source);
                }

                @Override
                public SimpleCaseInfo[] newArray(int size) {
                    return new SimpleCaseInfo[size];
                }
            };
        }
    }
}
