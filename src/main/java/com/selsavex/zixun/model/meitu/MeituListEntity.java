package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

/**
 * A page of picture records. TPYT_DEFAULT and TPYT_BANNER are the values meant for
 * MeituBean.itemType.
 */
public class MeituListEntity extends BaseListEntity {

    /**
     * These names are public, so a typo fix would also need a change in every place that uses
     * them.
     */
    public static final int TPYT_DEFAULT = 0;
    public static final int TPYT_BANNER = 1;
    private List<MeituBean> records;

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

    /**
     * Unlike InspirationAtlasEntity, this does not call super.writeToParcel, and the constructor
     * does not call super(in). The BaseListEntity fields are therefore dropped when the object is
     * parcelled, and the two sides must stay matched.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.records);
    }

    public MeituListEntity() {
    }

    protected MeituListEntity(Parcel in) {
        this.records = in.createTypedArrayList(MeituBean.CREATOR);
    }

    public static final Parcelable.Creator<MeituListEntity> CREATOR = new Parcelable.Creator<MeituListEntity>() {
        @Override
        public MeituListEntity createFromParcel(Parcel source) {
            return new MeituListEntity(source);
        }

        @Override
        public MeituListEntity[] newArray(int size) {
            return new MeituListEntity[size];
        }
    };

    /**
     * One picture set entry in a list. isCheck and itemType are client-side state; they have no
     * annotation and are not parcelled, so they reset to false and 0 after a round trip.
     */
    public static class MeituBean implements Parcelable {
        @SerializedName(value = "designer_name")
        private String designerName;

        @SerializedName(value = "label_str")
        private String label_str;

        @SerializedName(value = "description")
        private String description;
        @SerializedName(value = "url")
        private String url;
        @SerializedName(value = "img_info")
        private String imgInfo;
        @SerializedName(value = "img_url")
        private String imgUrl;
        /**
         * Stored in caseId but mapped from "design_case_id", so renaming the field does not change
         * the JSON key.
         */
        @SerializedName(value = "design_case_id")
        private String caseId;
        private String id;
        private String title;
        private String thumb;
        @SerializedName(value = "page_url")
        private String pageUrl;
        @SerializedName(value = "img_num")
        private int imgNum;
        private String link;

        /**
         * 布局类型，一室一厅
         */
        @SerializedName(value = "layout")
        private String layout;
        /**
         * 面积
         */
        @SerializedName(value = "area")
        private String area;

        /**
         * 风格/流派
         */
        @SerializedName(value = "genre")
        private String genre;

        /**
         * 作品名称
         */
        @SerializedName(value = "design_name")
        private String designName;

        /**
         * The 3D picture's design, its view count and the picture's labels (space, style ...).
         * Not written to a Parcel, like designerName.
         */
        @SerializedName(value = "design_id")
        private String designId;

        @SerializedName(value = "views")
        private int views;

        @SerializedName(value = "label_list")
        private List<LabelBean> labelList;

        /**
         * Whether the user has collected the 3D picture, and its share texts; as the detail of a
         * 3D picture sends them. Not written to a Parcel either.
         */
        @SerializedName(value = "has_collect")
        private boolean hasCollect;

        @SerializedName(value = "share")
        private ShareEntity share;

        public boolean isHas_collect() {
            return hasCollect;
        }

        public ShareEntity getShare() {
            return share;
        }

        public String getDesign_id() {
            return designId;
        }

        public int getViews() {
            return views;
        }

        public List<LabelBean> getLabel_list() {
            return labelList;
        }

        /**
         * No key with this name is expected in the JSON; the client sets it through setCheck, for
         * example for a selection state.
         */
        boolean isCheck;

        /**
         * Set by the client to TPYT_DEFAULT or TPYT_BANNER, with 0 as the default. It is lost when
         * the object crosses a Parcel.
         */
        int itemType;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getDesignerName() {
            return designerName;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }

        public String getLabel_str() {
            return label_str;
        }

        public void setLabel_str(String label_str) {
            this.label_str = label_str;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getDesignName() {
            return designName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImgInfo() {
            return imgInfo;
        }

        public void setImgInfo(String imgInfo) {
            this.imgInfo = imgInfo;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public int getImgNum() {
            return imgNum;
        }

        public void setImgNum(int imgNum) {
            this.imgNum = imgNum;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public MeituBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sixteen values in a fixed order, with imgNum as the only int at position nine.
         * designerName is not written, so it comes back null. The read order must be kept
         * identical.
         */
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
            dest.writeString(this.url);
            dest.writeString(this.caseId);
        }

        /**
         * Mirrors writeToParcel value for value. If one read is inserted out of order, every later
         * String lands in the wrong field.
         */
        protected MeituBean(Parcel in) {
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
            this.url = in.readString();
            this.caseId = in.readString();
        }

        public static final Creator<MeituBean> CREATOR = new Creator<MeituBean>() {
            @Override
            public MeituBean createFromParcel(Parcel source) {
                return new MeituBean(source);
            }

            @Override
            public MeituBean[] newArray(int size) {
                return new MeituBean[size];
            }
        };

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }
    }
}
