package com.selsavex.zixun.model.cases;

import com.google.gson.a.c_2;

/**
 * Model for one design case in a list, filled by Gson from JSON; each annotation gives the JSON
 * key the field reads and writes.
 */
public class CaseItemBean {

    @c_2(a = "design_case_id")
    private int designCaseId;
    @c_2(a = "case_cover_image")
    private String caseCoverImage;
    @c_2(a = "designer_id")
    private String designerId;
    @c_2(a = "designer_name")
    private String designerName;
    @c_2(a = "designer_photo_url")
    private String designerPhotoUrl;
    @c_2(a = "designer_city")
    private String designerCity;
    /**
     * No key annotation here, so Gson matches the JSON key "city" by field name; this is separate
     * from designerCity.
     */
    private String city;
    @c_2(a = "reservation_quantity")
    private int reservationQuantity;
    @c_2(a = "attention_quantity")
    private int attentionQuantity;
    @c_2(a = "page_view")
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
    @c_2(a = "is_handpicked")
    private boolean isHandpicked;
    @c_2(a = "is_new_today")
    private boolean isNewToday;
    @c_2(a = "picture_type")
    private int pictureType;
    private String area;
    @c_2(a = "house_type")
    private String houseType;
    @c_2(a = "house_style")
    private String houseStyle;
    /**
     * Gson reads this through the field, so the getter name isIs3d does not affect mapping;
     * renaming the field without its annotation would still keep the key "is_3d".
     */
    @c_2(a = "is_3d")
    private boolean is3d;
    /**
     * Kept as a single server-built string rather than a list of labels.
     */
    @c_2(a = "label_string")
    private String labelString;
    @c_2(a = "collect_count")
    private int collectCount;

    /**
     * 是否已收藏
     */
    @c_2(a = "has_collected")
    private boolean hasCollected;

    /**
     * 是否投票
     */
    @c_2(a = "is_vote")
    private boolean isVote;

    /**
     * Stored as an int rather than a boolean, so callers compare it against numbers.
     */
    @c_2(a = "editor_recommend")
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
    public static class ImageBean {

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
