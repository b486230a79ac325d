/*
 * Holds the advertising slots returned for a page as six lists of BannerBean, which Gson fills
 * from the JSON keys named in the annotations, plus a nested BrandBean for brand rows. Every type
 * here is Parcelable: writeToParcel writes fields in a fixed order, and the Parcel constructor,
 * reached through the static CREATOR, reads them back in exactly that order. BannerAdEntity lets
 * BaseEntity write and read its own part first, so the base's data always comes before the six
 * lists in the parcel. BannerBean can also turn itself into a ServiceIconBean for the service icon
 * rows, parsing its string id into an Integer on the way.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.usercenter.ServiceIconBean;
import java.util.List;

/**
 * Advertising slots of a page: banners, icons, service entries and hover icons.
 */
public class BannerAdEntity extends BaseEntity {

    /**
     * Each of the six lists is null when the JSON omits its key. writeTypedList and
     * createTypedArrayList carry that null through a parcel round trip instead of turning it into
     * an empty list, so readers must still check for null.
     */
    @SerializedName("banner_list")
    private List<BannerBean> bannerList;

    @SerializedName("icon_list")
    private List<BannerBean> iconList;

    @SerializedName("service_list")
    private List<BannerBean> serviceList;

    @SerializedName("hover_icon_list")
    private List<BannerBean> hoverIconList;

    @SerializedName("hover_up_icon_list")
    private List<BannerBean> hoverUpIconList;

    @SerializedName("hover_down_icon_list")
    private List<BannerBean> hoverDownIconList;

    public BannerAdEntity() {
    }

    /**
     * Rebuilds from a parcel made by writeToParcel. super(in) must run first because the base
     * class wrote its fields first. The six lists then follow in write order, banner first and
     * hover-down last. All six have the same element type, so swapping two lines here would fail
     * silently, for example handing the icon list to bannerList.
     */
    protected BannerAdEntity(Parcel in) {
        super(in);
        this.bannerList = in.createTypedArrayList(BannerBean.CREATOR);
        this.iconList = in.createTypedArrayList(BannerBean.CREATOR);
        this.serviceList = in.createTypedArrayList(BannerBean.CREATOR);
        this.hoverIconList = in.createTypedArrayList(BannerBean.CREATOR);
        this.hoverUpIconList = in.createTypedArrayList(BannerBean.CREATOR);
        this.hoverDownIconList = in.createTypedArrayList(BannerBean.CREATOR);
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<BannerBean> iconList) {
        this.iconList = iconList;
    }

    public List<BannerBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<BannerBean> serviceList) {
        this.serviceList = serviceList;
    }

    public List<BannerBean> getHoverIconList() {
        return hoverIconList;
    }

    public void setHoverIconList(List<BannerBean> hoverIconList) {
        this.hoverIconList = hoverIconList;
    }

    public List<BannerBean> getHoverUpIconList() {
        return hoverUpIconList;
    }

    public void setHoverUpIconList(List<BannerBean> hoverUpIconList) {
        this.hoverUpIconList = hoverUpIconList;
    }

    public List<BannerBean> getHoverDownIconList() {
        return hoverDownIconList;
    }

    public void setHoverDownIconList(List<BannerBean> hoverDownIconList) {
        this.hoverDownIconList = hoverDownIconList;
    }

    /**
     * Returns 0 because none of the parcelled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order of writes is the contract with the Parcel constructor: base fields, then the
     * banner, icon, service, hover, hover-up and hover-down lists. A new field has to be added at
     * the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.bannerList);
        dest.writeTypedList(this.iconList);
        dest.writeTypedList(this.serviceList);
        dest.writeTypedList(this.hoverIconList);
        dest.writeTypedList(this.hoverUpIconList);
        dest.writeTypedList(this.hoverDownIconList);
    }


    /**
     * One advertisement: its picture, title and the address it opens.
     */
    public static class BannerBean implements Parcelable {

        /**
         * Kept as the string the server sends; toServiceIcon is the only place it is turned into a
         * number.
         */
        @SerializedName("ad_id")
        private String adId;

        @SerializedName("title")
        private String title;

        @SerializedName("address")
        private String address;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("video_url")
        private String videoUrl;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("end_time")
        private String endTime;

        @SerializedName("description")
        private String description;

        /**
         * A plain int, so a JSON object without sequence_num leaves it at 0.
         */
        @SerializedName("sequence_num")
        private int sequenceNum;

        @SerializedName("superscript_icon_url")
        private String superscriptIconUrl;

        /**
         * A missing need_login key leaves this false.
         */
        @SerializedName("need_login")
        private boolean needLogin;

        /** Set to 1 when the user closed the hover icon of this ad; 0 shows it. */
        private int closed;

        /** 1: the pop-up of this ad shows again each day. */
        @SerializedName("is_everyday")
        private int isEveryday;

        public BannerBean() {
        }

        /**
         * Builds an ad from only these four values. Every other field stays at its default: null
         * for the strings, 0 for sequenceNum, closed and isEveryday, and false for needLogin.
         */
        public BannerBean(String adId, String title, String imageUrl, String address) {
            this.adId = adId;
            this.title = title;
            this.imageUrl = imageUrl;
            this.address = address;
        }

        /**
         * Reads the thirteen fields in the order writeToParcel wrote them. needLogin comes back
         * from a single byte, so any nonzero byte reads as true. closed and isEveryday come back
         * as full ints, so values other than 0 and 1 survive unchanged.
         */
        protected BannerBean(Parcel in) {
            this.adId = in.readString();
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
            this.videoUrl = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.description = in.readString();
            this.sequenceNum = in.readInt();
            this.superscriptIconUrl = in.readString();
            this.needLogin = in.readByte() != 0;
            this.closed = in.readInt();
            this.isEveryday = in.readInt();
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getSequenceNum() {
            return sequenceNum;
        }

        public void setSequenceNum(int sequenceNum) {
            this.sequenceNum = sequenceNum;
        }

        public String getSuperscriptIconUrl() {
            return superscriptIconUrl;
        }

        public void setSuperscriptIconUrl(String superscriptIconUrl) {
            this.superscriptIconUrl = superscriptIconUrl;
        }

        public boolean isNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
        }

        public int getClosed() {
            return closed;
        }

        /**
         * Changes only this object. The value does survive a parcel round trip, because
         * writeToParcel includes closed.
         */
        public void setClosed(int closed) {
            this.closed = closed;
        }

        public int getIsEveryday() {
            return isEveryday;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes one value per field, with strings possibly null and needLogin packed as byte 1 or
         * 0. The constructor above must keep the same thirteen-step order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adId);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.imageUrl);
            dest.writeString(this.videoUrl);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.description);
            dest.writeInt(this.sequenceNum);
            dest.writeString(this.superscriptIconUrl);
            dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
            dest.writeInt(this.closed);
            dest.writeInt(this.isEveryday);
        }

        /** The icon as the service icon rows show it (the home page's and the decoration page's). */
        public ServiceIconBean toServiceIcon() {
            // Starts as null, so an ad id that does not parse reaches the result as null rather
            // than as some made-up number.
            Integer id = null;
            try {
                // Integer.valueOf accepts only a plain decimal that fits in an int. "42" gives 42,
                // while null, "", " 42", "ad42" and "3000000000" all throw NumberFormatException
                // and leave id null.
                id = Integer.valueOf(adId);
            } catch (NumberFormatException e) {
                // an id that is no number is left out
            }
            // The other values pass through unchanged. The eighth and last arguments are always
            // null, and closed, videoUrl and description are not passed at all.
            return new ServiceIconBean(id, title, address, imageUrl, startTime, endTime, sequenceNum,
                    null, isEveryday, needLogin, superscriptIconUrl, null);
        }

        /**
         * Parcel and the typed-list calls in the enclosing classes use this to rebuild each
         * BannerBean. It must keep the name CREATOR and stay public static final for Android to
         * find it.
         */
        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

    /**
     * A brand advertisement shown inside a list.
     */
    public static class BrandBean implements Parcelable {

        @SerializedName("ad_id")
        private String adId;

        @SerializedName("title")
        private String title;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("address")
        private String address;

        /** The brand's own page. */
        @SerializedName("brand_url")
        private String brandUrl;

        /** Where the brand's row in a list leads. */
        @SerializedName("link_url")
        private String linkUrl;

        public BrandBean() {
        }

        /**
         * Reads in write order: id, title, image, address, brand url, link url. Here the image
         * comes before the address, while BannerBean parcels the address first, so the two layouts
         * cannot be swapped.
         */
        protected BrandBean(Parcel in) {
            this.adId = in.readString();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.address = in.readString();
            this.brandUrl = in.readString();
            this.linkUrl = in.readString();
        }

        public String getBrandUrl() {
            return brandUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings, each possibly null, written in the order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adId);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.address);
            dest.writeString(this.brandUrl);
            dest.writeString(this.linkUrl);
        }

        public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
            @Override
            public BrandBean createFromParcel(Parcel source) {
                return new BrandBean(source);
            }

            @Override
            public BrandBean[] newArray(int size) {
                return new BrandBean[size];
            }
        };
    }

    /**
     * Lets Parcel rebuild the outer entity; the nested lists are rebuilt through
     * BannerBean.CREATOR inside the constructor.
     */
    public static final Creator<BannerAdEntity> CREATOR = new Creator<BannerAdEntity>() {
        @Override
        public BannerAdEntity createFromParcel(Parcel source) {
            return new BannerAdEntity(source);
        }

        @Override
        public BannerAdEntity[] newArray(int size) {
            return new BannerAdEntity[size];
        }
    };
}
