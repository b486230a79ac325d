package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

/**
 * Paged list of gallery items. TPYT_DEFAULT and TPYT_BANNER are candidate values for
 * MeituBean.itemType.
 */
public class MeituListEntity2 extends BaseListEntity {
    public static final int TPYT_DEFAULT = 0;
    public static final int TPYT_BANNER = 1;

    private List<MeituBean> records;

    public MeituListEntity2() {
    }

    public List<MeituBean> getRecords() {
        return records;
    }

    public void setRecords(List<MeituBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.records);
    }

    public MeituListEntity2(Parcel in) {
        this.records = in.createTypedArrayList(MeituBean.CREATOR);
    }

    public static final Parcelable.Creator<MeituListEntity2> CREATOR = new Parcelable.Creator<MeituListEntity2>() {
        @Override
        public MeituListEntity2 createFromParcel(Parcel source) {
            return new MeituListEntity2(source);
        }

        @Override
        public MeituListEntity2[] newArray(int size) {
            return new MeituListEntity2[size];
        }
    };

    public static class MeituBean implements Parcelable {

        private String id;
        @SerializedName("description")
        private String description;
        @SerializedName("label_str")
        private String label_str;
        private String title;
        @SerializedName("img_url")
        private String imgUrl;
        private String thumb;
        @SerializedName("img_info")
        private String imgInfo;

        @SerializedName("page_url")
        private String pageUrl;

        @SerializedName("img_num")
        private int imgNum;

        private String link;


        @SerializedName("layout")
        private String layout;
        @SerializedName("area")
        private String area;
        @SerializedName("genre")
        private String genre;
        @SerializedName("design_name")
        private String designName;
        @SerializedName("designer_name")
        private String designerName;
        @SerializedName("url")
        private String url;
        @SerializedName("design_case_id")
        private String caseId;

        //专用
        public boolean isCheck;
        /**
         * Set on the client, not read from JSON. It travels through the Parcel, so a rebuilt item
         * keeps its layout type.
         */
        public int itemType;

        //同款
        private String design_id;
        private int views;
        private int comment_count;
        private int favorite_count;
        private int support_count;
        private boolean has_collect;
        private boolean has_support;
        private String format_view_count;
        private String format_comment_count;
        private String format_support_count;
        private String format_favorite_count;
        /**
         * Stays null when absent from JSON; writeTypedList keeps that null through a Parcel round
         * trip.
         */
        private List<CommentItemEntity> comment_list;
        private ShareEntity share;
        private List<LabelBean> label_list;

        public MeituBean() {
        }

        public String getArea() {
            return area;
        }

        public String getCaseId() {
            return caseId;
        }

        public int getComment_count() {
            return comment_count;
        }

        public List<CommentItemEntity> getComment_list() {
            return comment_list;
        }

        public String getDescription() {
            return description;
        }

        public String getDesignName() {
            return designName;
        }

        public String getDesign_id() {
            return design_id;
        }

        public String getDesignerName() {
            return designerName;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public String getFormat_comment_count() {
            return format_comment_count;
        }

        public String getFormat_favorite_count() {
            return format_favorite_count;
        }

        public String getFormat_support_count() {
            return format_support_count;
        }

        public String getFormat_view_count() {
            return format_view_count;
        }

        public String getGenre() {
            return genre;
        }

        public String getId() {
            return id;
        }

        public String getImgInfo() {
            return imgInfo;
        }

        public int getImgNum() {
            return imgNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getItemType() {
            return itemType;
        }

        public List<LabelBean> getLabel_list() {
            return label_list;
        }

        public String getLabel_str() {
            return label_str;
        }

        public String getLayout() {
            return layout;
        }

        public String getLink() {
            return link;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public ShareEntity getShare() {
            return share;
        }

        public int getSupport_count() {
            return support_count;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getViews() {
            return views;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public boolean isHas_collect() {
            return has_collect;
        }

        public boolean isHas_support() {
            return has_support;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setComment_list(List<CommentItemEntity> comment_list) {
            this.comment_list = comment_list;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public void setDesign_id(String design_id) {
            this.design_id = design_id;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setFormat_comment_count(String format_comment_count) {
            this.format_comment_count = format_comment_count;
        }

        public void setFormat_favorite_count(String format_favorite_count) {
            this.format_favorite_count = format_favorite_count;
        }

        public void setFormat_support_count(String format_support_count) {
            this.format_support_count = format_support_count;
        }

        public void setFormat_view_count(String format_view_count) {
            this.format_view_count = format_view_count;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setHas_collect(boolean has_collect) {
            this.has_collect = has_collect;
        }

        public void setHas_support(boolean has_support) {
            this.has_support = has_support;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgInfo(String imgInfo) {
            this.imgInfo = imgInfo;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLabel_list(List<LabelBean> label_list) {
            this.label_list = label_list;
        }

        public void setLabel_str(String label_str) {
            this.label_str = label_str;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public void setSupport_count(int support_count) {
            this.support_count = support_count;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViews(int views) {
            this.views = views;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.description);
            dest.writeString(this.label_str);
            dest.writeString(this.title);
            dest.writeString(this.imgUrl);
            dest.writeString(this.thumb);
            dest.writeString(this.imgInfo);
            dest.writeString(this.pageUrl);
            dest.writeInt(this.imgNum);
            dest.writeString(this.link);
            dest.writeString(this.layout);
            dest.writeString(this.area);
            dest.writeString(this.genre);
            dest.writeString(this.designName);
            dest.writeString(this.designerName);
            dest.writeString(this.url);
            dest.writeString(this.caseId);
            // Booleans are written as one byte, 1 or 0. The reader turns any nonzero byte into
            // true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeInt(this.itemType);
            dest.writeString(this.design_id);
            dest.writeInt(this.views);
            dest.writeInt(this.comment_count);
            dest.writeInt(this.favorite_count);
            dest.writeInt(this.support_count);
            dest.writeByte(this.has_collect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.has_support ? (byte) 1 : (byte) 0);
            dest.writeString(this.format_view_count);
            dest.writeString(this.format_comment_count);
            dest.writeString(this.format_support_count);
            dest.writeString(this.format_favorite_count);
            dest.writeTypedList(this.comment_list);
            // The class name is written along with the object, so the reader needs a class loader
            // that can find ShareEntity. A null share is written and read back as null.
            dest.writeParcelable(this.share, flags);
            dest.writeTypedList(this.label_list);
        }

        /**
         * Reads in writeToParcel order. The three booleans use readByte() != 0, and the lists and
         * share come back null if they were null when written.
         */
        public MeituBean(Parcel in) {
            this.id = in.readString();
            this.description = in.readString();
            this.label_str = in.readString();
            this.title = in.readString();
            this.imgUrl = in.readString();
            this.thumb = in.readString();
            this.imgInfo = in.readString();
            this.pageUrl = in.readString();
            this.imgNum = in.readInt();
            this.link = in.readString();
            this.layout = in.readString();
            this.area = in.readString();
            this.genre = in.readString();
            this.designName = in.readString();
            this.designerName = in.readString();
            this.url = in.readString();
            this.caseId = in.readString();
            this.isCheck = in.readByte() != 0;
            this.itemType = in.readInt();
            this.design_id = in.readString();
            this.views = in.readInt();
            this.comment_count = in.readInt();
            this.favorite_count = in.readInt();
            this.support_count = in.readInt();
            this.has_collect = in.readByte() != 0;
            this.has_support = in.readByte() != 0;
            this.format_view_count = in.readString();
            this.format_comment_count = in.readString();
            this.format_support_count = in.readString();
            this.format_favorite_count = in.readString();
            this.comment_list = in.createTypedArrayList(CommentItemEntity.CREATOR);
            // The ShareEntity class loader is passed so the nested object resolves outside the
            // framework's boot loader.
            this.share = (ShareEntity) in.readParcelable(ShareEntity.class.getClassLoader());
            this.label_list = in.createTypedArrayList(LabelBean.CREATOR);
        }

        public static final Parcelable.Creator<MeituBean> CREATOR = new Parcelable.Creator<MeituBean>() {
            @Override
            public MeituBean createFromParcel(Parcel source) {
                return new MeituBean(source);
            }

            @Override
            public MeituBean[] newArray(int size) {
                return new MeituBean[size];
            }
        };
    }
}
