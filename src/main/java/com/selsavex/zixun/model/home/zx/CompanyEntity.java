package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Shop entry with its rating and distance. promotionTitle is declared as Object and is never
 * written to the parcel, so after unparcelling it is null.
 */
public class CompanyEntity implements Parcelable {

    @SerializedName(value = "list")
    public ListBean list;
    @SerializedName(value = "good_percent")
    public float goodPercent;
    @SerializedName(value = "distance")
    public String distance;
    @SerializedName(value = "distance_num")
    public float distanceNum;
    /**
     * This is kept as Object, so it can hold whatever JSON value arrives. It is not part of the
     * Parcel layout.
     */
    @SerializedName(value = "promotion_title")
    public Object promotionTitle;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four values are written here: the nested list bean, good percent, distance text and
        // numeric distance. The constructor reads them in the same order.
        dest.writeParcelable(this.list, flags);
        dest.writeFloat(this.goodPercent);
        dest.writeString(this.distance);
        dest.writeFloat(this.distanceNum);
    }


    public CompanyEntity() {
    }

    /**
     * The read order mirrors writeToParcel exactly. Adding a field means inserting it at the same
     * position on both sides.
     */
    protected CompanyEntity(Parcel in) {
        this.list = in.readParcelable(ListBean.class.getClassLoader());
        this.goodPercent = in.readFloat();
        this.distance = in.readString();
        this.distanceNum = in.readFloat();
    }

    public static final Parcelable.Creator<CompanyEntity> CREATOR = new Parcelable.Creator<CompanyEntity>() {
        @Override
        public CompanyEntity createFromParcel(Parcel source) {
            return new CompanyEntity(source);
        }

        @Override
        public CompanyEntity[] newArray(int size) {
            return new CompanyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Shop detail record. Not every field is parcelled: cu, quan and paiHang are left out of both
     * writeToParcel and the Parcel constructor. They therefore come back as false, false and null
     * after a round trip.
     */
    public static class ListBean implements Parcelable {

        @SerializedName(value = "areaflag")
        public String areaflag;
        @SerializedName(value = "case_qty")
        public int caseQty;
        @SerializedName(value = "designer_qty")
        public int designerQty;
        @SerializedName(value = "gold_type")
        public int goldType;
        @SerializedName(value = "koubei")
        public int koubei;
        @SerializedName(value = "page_view")
        public int pageView;
        @SerializedName(value = "shop_feature")
        public String shopFeature;
        @SerializedName(value = "shop_id")
        public int shopId;
        @SerializedName(value = "shop_logo")
        public String shopLogo;
        @SerializedName(value = "shop_name")
        public String shopName;
        @SerializedName(value = "shop_price")
        public int shopPrice;
        @SerializedName(value = "shop_service_type")
        public int shopServiceType;
        @SerializedName(value = "shop_sign_img")
        public String shopSignImg;
        @SerializedName(value = "build_total_num")
        public int buildTotalNum;
        @SerializedName(value = "good_num")
        public int goodNum;
        @SerializedName(value = "total_num")
        public int totalNum;
        @SerializedName(value = "build_num")
        public int buildNum;
        @SerializedName(value = "promotion_num")
        public int promotionNum;
        @SerializedName(value = "user_total_num")
        public int userTotalNum;
        @SerializedName(value = "user_good_num")
        public int userGoodNum;
        @SerializedName(value = "good_num_90days")
        public int goodNum90days;
        @SerializedName(value = "latest_year_total_build_num")
        public int latestYearTotalBuildNum;
        @SerializedName(value = "latest_year_good_build_num")
        public int latestYearGoodBuildNum;
        @SerializedName(value = "change_koubei")
        public int changeKoubei;
        @SerializedName(value = "change_koubei_order_part")
        public int changeKoubeiOrderPart;
        @SerializedName(value = "change_koubei_service_part")
        public int changeKoubeiServicePart;
        @SerializedName(value = "change_koubei_content_part")
        public int changeKoubeiContentPart;
        @SerializedName(value = "is_topten")
        public int isTopten;
        /**
         * This is parcelled as a float, between isTopten and goodDesign.
         */
        @SerializedName(value = "koubei_star")
        public float koubeiStar;
        @SerializedName(value = "good_design")
        public int goodDesign;
        @SerializedName(value = "new_service")
        public NewServiceBean newService;
        /**
         * Longitude and latitude are written as doubles, longitude first. Swapping the order on
         * only one side would silently exchange the coordinates.
         */
        @SerializedName(value = "lng")
        public double lng;
        @SerializedName(value = "lat")
        public double lat;
        @SerializedName(value = "construction_count")
        public int constructionCount;
        @SerializedName(value = "promotion_count")
        public int promotionCount;
        @SerializedName(value = "c_good_count")
        public int cGoodCount;
        @SerializedName(value = "c_total_count")
        public int cTotalCount;
        @SerializedName(value = "promotion_title")
        public String promotionTitle;
        @SerializedName(value = "pack_count")
        public int packCount;
        @SerializedName(value = "unresolved_bad_comment_num")
        public int unresolvedBadCommentNum;
        @SerializedName(value = "case_cover_img")
        public String caseCoverImg;
        /**
         * This flag is not parcelled.
         */
        @SerializedName(value = "cu")
        public boolean cu;
        @SerializedName(value = "is_city_toupai")
        public int isCityToupai;
        /**
         * This list of maps is not parcelled, so it is only available on the instance built from
         * JSON.
         */
        @SerializedName(value = "paihang")
        public List<Map<String, Integer>> paiHang;
        @SerializedName(value = "shop_services")
        public List<String> shopServices;
        @SerializedName(value = "order_best_30_days")
        public List<OrderBest30DaysBean> orderBest30Days;
        @SerializedName(value = "build_best_30_days")
        public List<OrderBest30DaysBean> buildBest30Days;
        /**
         * This flag is not parcelled.
         */
        @SerializedName(value = "quan")
        public boolean quan;
        @SerializedName(value = "cases_cover_img")
        public List<String> casesCoverImg;
        @SerializedName(value = "promotion_info")
        public List<PromotionInfoBean> promotionInfo;
        @SerializedName(value = "medal_tag")
        public List<String> medalTag;
        @SerializedName(value = "is_toupai")
        public int isTopPai;

        /**
         * Reads the fields in the exact sequence writeToParcel writes them: scalars and strings
         * first, then the nested service flags, the coordinates, the counters and finally the
         * lists. isTopPai and then isCityToupai are read last.
         */
        protected ListBean(Parcel in) {
            this.areaflag = in.readString();
            this.caseQty = in.readInt();
            this.designerQty = in.readInt();
            this.goldType = in.readInt();
            this.koubei = in.readInt();
            this.pageView = in.readInt();
            this.shopFeature = in.readString();
            this.shopId = in.readInt();
            this.shopLogo = in.readString();
            this.shopName = in.readString();
            this.shopPrice = in.readInt();
            this.shopServiceType = in.readInt();
            this.shopSignImg = in.readString();
            this.buildTotalNum = in.readInt();
            this.goodNum = in.readInt();
            this.totalNum = in.readInt();
            this.buildNum = in.readInt();
            this.promotionNum = in.readInt();
            this.userTotalNum = in.readInt();
            this.userGoodNum = in.readInt();
            this.goodNum90days = in.readInt();
            this.latestYearTotalBuildNum = in.readInt();
            this.latestYearGoodBuildNum = in.readInt();
            this.changeKoubei = in.readInt();
            this.changeKoubeiOrderPart = in.readInt();
            this.changeKoubeiServicePart = in.readInt();
            this.changeKoubeiContentPart = in.readInt();
            this.isTopten = in.readInt();
            this.koubeiStar = in.readFloat();
            this.goodDesign = in.readInt();
            // The nested bean is read with its own class loader. A null newService written by
            // writeParcelable comes back as null.
            this.newService = in.readParcelable(NewServiceBean.class.getClassLoader());
            this.lng = in.readDouble();
            this.lat = in.readDouble();
            this.constructionCount = in.readInt();
            this.promotionCount = in.readInt();
            this.cGoodCount = in.readInt();
            this.cTotalCount = in.readInt();
            this.promotionTitle = in.readString();
            this.packCount = in.readInt();
            this.unresolvedBadCommentNum = in.readInt();
            this.caseCoverImg = in.readString();
            // String lists are rebuilt with createStringArrayList, which returns null when a null
            // list was written.
            this.shopServices = in.createStringArrayList();
            // Both 30-day lists use the same element type and CREATOR. Order-best is read before
            // build-best, matching the write side.
            this.orderBest30Days = in.createTypedArrayList(OrderBest30DaysBean.CREATOR);
            this.buildBest30Days = in.createTypedArrayList(OrderBest30DaysBean.CREATOR);
            this.casesCoverImg = in.createStringArrayList();
            this.promotionInfo = in.createTypedArrayList(PromotionInfoBean.CREATOR);
            this.medalTag = in.createStringArrayList();
            this.isTopPai = in.readInt();
            this.isCityToupai = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaflag);
            dest.writeInt(this.caseQty);
            dest.writeInt(this.designerQty);
            dest.writeInt(this.goldType);
            dest.writeInt(this.koubei);
            dest.writeInt(this.pageView);
            dest.writeString(this.shopFeature);
            dest.writeInt(this.shopId);
            dest.writeString(this.shopLogo);
            dest.writeString(this.shopName);
            dest.writeInt(this.shopPrice);
            dest.writeInt(this.shopServiceType);
            dest.writeString(this.shopSignImg);
            dest.writeInt(this.buildTotalNum);
            dest.writeInt(this.goodNum);
            dest.writeInt(this.totalNum);
            dest.writeInt(this.buildNum);
            dest.writeInt(this.promotionNum);
            dest.writeInt(this.userTotalNum);
            dest.writeInt(this.userGoodNum);
            dest.writeInt(this.goodNum90days);
            dest.writeInt(this.latestYearTotalBuildNum);
            dest.writeInt(this.latestYearGoodBuildNum);
            dest.writeInt(this.changeKoubei);
            dest.writeInt(this.changeKoubeiOrderPart);
            dest.writeInt(this.changeKoubeiServicePart);
            dest.writeInt(this.changeKoubeiContentPart);
            dest.writeInt(this.isTopten);
            dest.writeFloat(this.koubeiStar);
            dest.writeInt(this.goodDesign);
            dest.writeParcelable(this.newService, flags);
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
            dest.writeInt(this.constructionCount);
            dest.writeInt(this.promotionCount);
            dest.writeInt(this.cGoodCount);
            dest.writeInt(this.cTotalCount);
            dest.writeString(this.promotionTitle);
            dest.writeInt(this.packCount);
            dest.writeInt(this.unresolvedBadCommentNum);
            dest.writeString(this.caseCoverImg);
            // A null list is written as a marker and an empty list as size zero. The reader
            // preserves the difference between the two.
            dest.writeStringList(this.shopServices);
            dest.writeTypedList(this.orderBest30Days);
            dest.writeTypedList(this.buildBest30Days);
            dest.writeStringList(this.casesCoverImg);
            dest.writeTypedList(this.promotionInfo);
            dest.writeStringList(this.medalTag);
            // isTopPai goes last. New fields should be appended after it on both sides.
            dest.writeInt(this.isTopPai);
            dest.writeInt(this.isCityToupai);
        }

        public ListBean() {
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Service flags. Each boolean is parcelled as a single byte, 1 for true and 0 for false.
         */
        public static class NewServiceBean implements Parcelable {

            @SerializedName(value = "yan")
            public boolean yan;
            @SerializedName(value = "vip")
            public boolean vip;
            @SerializedName(value = "rain")
            public boolean rain;
            @SerializedName(value = "jian")
            public boolean jian;
            @SerializedName(value = "jing")
            public boolean jing;
            @SerializedName(value = "bao")
            public boolean bao;
            @SerializedName(value = "envir")
            public boolean envir;
            @SerializedName(value = "sd")
            public boolean sd;
            @SerializedName(value = "vr")
            public boolean vr;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The byte order here is yan, jian, vip, rain, envir, sd, jing, vr, bao, which
                // differs from the declaration order. The reader follows this same order, so both
                // sides must be changed together.
                dest.writeByte(this.yan ? (byte) 1 : (byte) 0);
                dest.writeByte(this.jian ? (byte) 1 : (byte) 0);
                dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
                dest.writeByte(this.rain ? (byte) 1 : (byte) 0);
                dest.writeByte(this.envir ? (byte) 1 : (byte) 0);
                dest.writeByte(this.sd ? (byte) 1 : (byte) 0);
                dest.writeByte(this.jing ? (byte) 1 : (byte) 0);
                dest.writeByte(this.vr ? (byte) 1 : (byte) 0);
                dest.writeByte(this.bao ? (byte) 1 : (byte) 0);
            }

            public NewServiceBean() {
            }

            protected NewServiceBean(Parcel in) {
                // Any nonzero byte reads as true, so a stray value such as 2 still becomes true.
                this.yan = in.readByte() != 0;
                this.jian = in.readByte() != 0;
                this.vip = in.readByte() != 0;
                this.rain = in.readByte() != 0;
                this.envir = in.readByte() != 0;
                this.sd = in.readByte() != 0;
                this.jing = in.readByte() != 0;
                this.vr = in.readByte() != 0;
                this.bao = in.readByte() != 0;
            }

            public static final Creator<NewServiceBean> CREATOR = new Creator<NewServiceBean>() {
                @Override
                public NewServiceBean createFromParcel(Parcel source) {
                    return new NewServiceBean(source);
                }

                @Override
                public NewServiceBean[] newArray(int size) {
                    return new NewServiceBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * One entry of a 30-day ranking, holding shop name, shop id and count in that parcel
         * order. It is shared by both the order and build lists.
         */
        public static class OrderBest30DaysBean implements Parcelable {

            @SerializedName(value = "shop_name")
            public String shopName;
            @SerializedName(value = "shop_id")
            public int shopId;
            @SerializedName(value = "count")
            public int count;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The name is written before the two ints. The constructor reads in the same
                // sequence.
                dest.writeString(this.shopName);
                dest.writeInt(this.shopId);
                dest.writeInt(this.count);
            }

            public OrderBest30DaysBean() {
            }

            protected OrderBest30DaysBean(Parcel in) {
                this.shopName = in.readString();
                this.shopId = in.readInt();
                this.count = in.readInt();
            }

            public static final Creator<OrderBest30DaysBean> CREATOR = new Creator<OrderBest30DaysBean>() {
                @Override
                public OrderBest30DaysBean createFromParcel(Parcel source) {
                    return new OrderBest30DaysBean(source);
                }

                @Override
                public OrderBest30DaysBean[] newArray(int size) {
                    return new OrderBest30DaysBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Shop promotion record. The start and end times are kept as the raw strings received, not
         * parsed.
         */
        public static class PromotionInfoBean implements Parcelable {

            @SerializedName(value = "id")
            public int id;
            @SerializedName(value = "cover_img")
            public String coverImg;
            @SerializedName(value = "detail_img")
            public String detailImg;
            @SerializedName(value = "shop_id")
            public int shopId;
            @SerializedName(value = "type")
            public int type;
            @SerializedName(value = "shop_name")
            public String shopName;
            @SerializedName(value = "promotion_title")
            public String promotionTitle;
            @SerializedName(value = "promotion_text")
            public String promotionText;
            @SerializedName(value = "promotion_introduce")
            public String promotionIntroduce;
            @SerializedName(value = "start_time")
            public String startTime;
            @SerializedName(value = "end_time")
            public String endTime;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is id, the two image URLs, shopId, type, then the five text fields.
                // The constructor must read in exactly this order.
                dest.writeInt(this.id);
                dest.writeString(this.coverImg);
                dest.writeString(this.detailImg);
                dest.writeInt(this.shopId);
                dest.writeInt(this.type);
                dest.writeString(this.shopName);
                dest.writeString(this.promotionTitle);
                dest.writeString(this.promotionText);
                dest.writeString(this.promotionIntroduce);
                dest.writeString(this.startTime);
                dest.writeString(this.endTime);
            }

            public PromotionInfoBean() {
            }

            protected PromotionInfoBean(Parcel in) {
                // This mirrors writeToParcel field for field. Strings may be null and come back
                // null.
                this.id = in.readInt();
                this.coverImg = in.readString();
                this.detailImg = in.readString();
                this.shopId = in.readInt();
                this.type = in.readInt();
                this.shopName = in.readString();
                this.promotionTitle = in.readString();
                this.promotionText = in.readString();
                this.promotionIntroduce = in.readString();
                this.startTime = in.readString();
                this.endTime = in.readString();
            }

            public static final Creator<PromotionInfoBean> CREATOR = new Creator<PromotionInfoBean>() {
                @Override
                public PromotionInfoBean createFromParcel(Parcel source) {
                    return new PromotionInfoBean(source);
                }

                @Override
                public PromotionInfoBean[] newArray(int size) {
                    return new PromotionInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
