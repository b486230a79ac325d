package com.selsavex.zixun.model.cases;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for one design case in a list, filled by Gson from JSON; each annotation gives the JSON
 * key the field reads and writes.
 */
public class CaseItemBean implements Serializable {

    @SerializedName("design_case_id")
    private int designCaseId;
    @SerializedName("case_cover_image")
    private String caseCoverImage;
    @SerializedName("designer_id")
    private String designerId;
    @SerializedName("designer_name")
    private String designerName;
    @SerializedName("designer_photo_url")
    private String designerPhotoUrl;
    @SerializedName("designer_city")
    private String designerCity;
    /**
     * No key annotation here, so Gson matches the JSON key "city" by field name; this is separate
     * from designerCity.
     */
    private String city;
    @SerializedName("reservation_quantity")
    private int reservationQuantity;
    @SerializedName("attention_quantity")
    private int attentionQuantity;
    @SerializedName("page_view")
    private int pageView;
    /**
     * Unannotated fields such as title, image and area bind to JSON keys spelled exactly as the
     * field name.
     */
    private String title;
    private ImageBean image;
    /**
     * Boolean flags left out of the JSON stay false, and missing int counts stay 0, so a zero
     * count can also mean the key was absent.
     */
    @SerializedName("is_handpicked")
    private boolean isHandpicked;
    @SerializedName("is_new_today")
    private boolean isNewToday;
    @SerializedName("picture_type")
    private int pictureType;
    private String area;
    @SerializedName("house_type")
    private String houseType;
    @SerializedName("house_style")
    private String houseStyle;
    /**
     * Gson reads this through the field, so the getter name isIs3d does not affect mapping;
     * renaming the field without its annotation would still keep the key "is_3d".
     */
    @SerializedName("is_3d")
    private boolean is3d;
    /**
     * Kept as a single server-built string rather than a list of labels.
     */
    @SerializedName("label_string")
    private String labelString;
    @SerializedName("collect_count")
    private int collectCount;

    /**
     * 是否已收藏
     */
    @SerializedName("has_collected")
    private boolean hasCollected;

    /**
     * 是否投票
     */
    @SerializedName("is_vote")
    private boolean isVote;

    /**
     * Stored as an int rather than a boolean, so callers compare it against numbers.
     */
    @SerializedName("editor_recommend")
    private int editorRecommend;

    /**
     * The doubled "isIs" prefix comes from the field name starting with "is"; callers use these
     * exact accessor names.
     */
    public boolean isIs3d() {
        return is3d;
    }

    public void setIs3d(boolean is3d) {
        this.is3d = is3d;
    }

    public int getDesignCaseId() {
        return designCaseId;
    }

    public void setDesignCaseId(int designCaseId) {
        this.designCaseId = designCaseId;
    }

    public String getCaseCoverImage() {
        return caseCoverImage;
    }

    public void setCaseCoverImage(String caseCoverImage) {
        this.caseCoverImage = caseCoverImage;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getDesignerPhotoUrl() {
        return designerPhotoUrl;
    }

    public void setDesignerPhotoUrl(String designerPhotoUrl) {
        this.designerPhotoUrl = designerPhotoUrl;
    }

    public String getDesignerCity() {
        return designerCity;
    }

    public void setDesignerCity(String designerCity) {
        this.designerCity = designerCity;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getReservationQuantity() {
        return reservationQuantity;
    }

    public void setReservationQuantity(int reservationQuantity) {
        this.reservationQuantity = reservationQuantity;
    }

    public int getAttentionQuantity() {
        return attentionQuantity;
    }

    public void setAttentionQuantity(int attentionQuantity) {
        this.attentionQuantity = attentionQuantity;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public boolean isIsHandpicked() {
        return isHandpicked;
    }

    public void setIsHandpicked(boolean isHandpicked) {
        this.isHandpicked = isHandpicked;
    }

    public boolean isIsNewToday() {
        return isNewToday;
    }

    public void setIsNewToday(boolean isNewToday) {
        this.isNewToday = isNewToday;
    }

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public String getLabelString() {
        return labelString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseStyle() {
        return houseStyle;
    }

    public void setHouseStyle(String houseStyle) {
        this.houseStyle = houseStyle;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public boolean isIsVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public int getEditorRecommend() {
        return editorRecommend;
    }

    public void setEditorRecommend(int editorRecommend) {
        this.editorRecommend = editorRecommend;
    }

    /**
     * Image attached to a case; h and w are plain pixel ints and stay 0 when the JSON leaves them
     * out.
     */
    public static class ImageBean implements Serializable {

        private String url;
        private int h;
        private int w;
        private int position;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
