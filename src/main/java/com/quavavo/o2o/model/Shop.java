package com.quavavo.o2o.model;

/**
 * 商户
 */
public class Shop {

    String city_id;
    String city_name;
    String docID;
    /**
     * The promotion flags are int and default to 0 when absent from the source data.
     */
    int promotion_del;
    int promotion_expired;
    int promotion_verify;
    int promotion_type;
    String promotion_validity;
    /**
     * Counts and ratings are kept as strings, exactly as received. Convert them before comparing
     * or summing, since "9" sorts after "10" as text.
     */
    String review_count;
    String review_rating;
    String category_ids;
    String kb_value;
    String logo_img_url;
    String name;
    String short_intro;
    String sold_count;
    String sold_count_30day;
    String sold_count_7day;
    /**
     * Boxed Boolean: null when the key is absent. Unboxing to boolean, for example in an if, then
     * throws NullPointerException.
     */
    Boolean kanjia;
    Boolean tuangou;

    public String getCategory_ids() {
        return category_ids;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDocID() {
        return docID;
    }

    /**
     * May return null. See the field note.
     */
    public Boolean getKanjia() {
        return kanjia;
    }

    public String getKb_value() {
        return kb_value;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getName() {
        return name;
    }

    public int getPromotion_del() {
        return promotion_del;
    }

    public int getPromotion_expired() {
        return promotion_expired;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public String getPromotion_validity() {
        return promotion_validity;
    }

    public int getPromotion_verify() {
        return promotion_verify;
    }

    public String getReview_count() {
        return review_count;
    }

    public String getReview_rating() {
        return review_rating;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public String getSold_count() {
        return sold_count;
    }

    public String getSold_count_30day() {
        return sold_count_30day;
    }

    public String getSold_count_7day() {
        return sold_count_7day;
    }

    public Boolean getTuangou() {
        return tuangou;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setKanjia(Boolean kanjia) {
        this.kanjia = kanjia;
    }

    public void setKb_value(String kb_value) {
        this.kb_value = kb_value;
    }

    public void setLogo_img_url(String logo_img_url) {
        this.logo_img_url = logo_img_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotion_del(int promotion_del) {
        this.promotion_del = promotion_del;
    }

    public void setPromotion_expired(int promotion_expired) {
        this.promotion_expired = promotion_expired;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setPromotion_validity(String promotion_validity) {
        this.promotion_validity = promotion_validity;
    }

    public void setPromotion_verify(int promotion_verify) {
        this.promotion_verify = promotion_verify;
    }

    public void setReview_count(String review_count) {
        this.review_count = review_count;
    }

    public void setReview_rating(String review_rating) {
        this.review_rating = review_rating;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public void setSold_count(String sold_count) {
        this.sold_count = sold_count;
    }

    public void setSold_count_30day(String sold_count_30day) {
        this.sold_count_30day = sold_count_30day;
    }

    public void setSold_count_7day(String sold_count_7day) {
        this.sold_count_7day = sold_count_7day;
    }

    public void setTuangou(Boolean tuangou) {
        this.tuangou = tuangou;
    }
}
