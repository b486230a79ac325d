/*
 * Describes one live room as the server sends it, with a shop and a designer block nested inside,
 * all filled by Gson field by field from the JSON keys. The object is flattened into a Parcel by
 * writeToParcel and rebuilt by the Parcel constructor, which must read the same 27 flat values and
 * then the share, shopInfo and designer objects in exactly that order. ShopInfo and Designer each
 * follow the same write-then-read contract on their own, and the outer class calls them through
 * writeParcelable and readParcelable. No value is checked or interpreted here; codes and counts
 * pass through as received.
 */
package com.selsavex.zixun.model.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;

/**
 * A live room: its host (a shop, role 0; a designer or company, 1; a company, 3), start time in
 * seconds, status (4 ended), picture direction (1 landscape), stream, share and viewer-count
 * settings. Kept in a Bundle as a Parcelable.
 */
public class LiveRoomDetailBean implements Parcelable {
    /**
     * Gson sets fields directly by these keys. A key missing from the response leaves a string
     * null and a number 0, and both defaults are parcelled unchanged.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Declared long and paired with readLong/writeLong. Changing the type means changing both
     * calls together, or every later value is read from the wrong offset.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    /**
     * status_str below is the server's own text for this code; nothing here derives one from the
     * other, so the two can disagree only if the server sends them that way.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("status_str")
    private String statusStr;
    @SerializedName("role")
    private int role;
    @SerializedName("direction")
    private int direction;
    @SerializedName("platform")
    private int platform;
    @SerializedName("live_type")
    private int liveType;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("preview_video")
    private String previewVideo;
    @SerializedName("preview_video_direction")
    private int previewVideoDirection;
    /**
     * The stream server, stream_secret and rtmp_url are stored separately as received; this class
     * never joins them into one address.
     */
    @SerializedName("rtmp_server")
    private String rtmpServer;
    @SerializedName("stream_secret")
    private String streamSecret;
    @SerializedName("rtmp_url")
    private String rtmpUrl;
    @SerializedName("company")
    private String company;
    @SerializedName("company_logo")
    private String companyLogo;
    @SerializedName("description")
    private String description;
    /**
     * An int, not a boolean, so any number the server sends survives a Parcel round trip. Its
     * accessors are named isPublic and setPublic, which Gson ignores because it reads the field
     * itself.
     */
    @SerializedName("is_public")
    private int isPublic;
    @SerializedName("qr_status")
    private int qrStatus;
    /**
     * Viewer-count settings are kept as delivered: count_method as text, random_num and
     * count_factor as ints. No arithmetic on them happens in this class.
     */
    @SerializedName("count_method")
    private String countMethod;
    @SerializedName("random_num")
    private int randomNum;
    @SerializedName("count_factor")
    private int countFactor;
    /**
     * The nested objects are Parcelable themselves. writeParcelable also records their class name
     * so readParcelable can rebuild the right type, and null is written and read back as null.
     */
    @SerializedName("share")
    private ShareEntity share;
    @SerializedName("shop_info")
    private ShopInfo shopInfo;
    @SerializedName("designer")
    private Designer designer;

    public LiveRoomDetailBean() {
    }

    /**
     * Reads must match writeToParcel one to one. If a field is added, its read and write go in at
     * the same position. Otherwise every later value shifts; for example, readInt would consume
     * part of a string that was written there.
     */
    protected LiveRoomDetailBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        title = in.readString();
        cover = in.readString();
        videoUrl = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        status = in.readInt();
        statusStr = in.readString();
        role = in.readInt();
        direction = in.readInt();
        platform = in.readInt();
        liveType = in.readInt();
        linkUrl = in.readString();
        previewVideo = in.readString();
        previewVideoDirection = in.readInt();
        rtmpServer = in.readString();
        streamSecret = in.readString();
        rtmpUrl = in.readString();
        company = in.readString();
        companyLogo = in.readString();
        description = in.readString();
        isPublic = in.readInt();
        qrStatus = in.readInt();
        countMethod = in.readString();
        randomNum = in.readInt();
        countFactor = in.readInt();
        // Each class loader lets readParcelable find the nested type's CREATOR. The three reads
        // come last, as share, shopInfo and designer, the same order they are written.
        share = in.readParcelable(ShareEntity.class.getClassLoader());
        shopInfo = in.readParcelable(ShopInfo.class.getClassLoader());
        designer = in.readParcelable(Designer.class.getClassLoader());
    }

    /**
     * flags is passed on to the nested writeParcelable calls, so the nested objects see the same
     * write flags as this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(videoUrl);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(status);
        dest.writeString(statusStr);
        dest.writeInt(role);
        dest.writeInt(direction);
        dest.writeInt(platform);
        dest.writeInt(liveType);
        dest.writeString(linkUrl);
        dest.writeString(previewVideo);
        dest.writeInt(previewVideoDirection);
        dest.writeString(rtmpServer);
        dest.writeString(streamSecret);
        dest.writeString(rtmpUrl);
        dest.writeString(company);
        dest.writeString(companyLogo);
        dest.writeString(description);
        dest.writeInt(isPublic);
        dest.writeInt(qrStatus);
        dest.writeString(countMethod);
        dest.writeInt(randomNum);
        dest.writeInt(countFactor);
        dest.writeParcelable(share, flags);
        dest.writeParcelable(shopInfo, flags);
        dest.writeParcelable(designer, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Rebuilds rooms from a Parcel through the protected constructor; the platform finds this
     * field by name.
     */
    public static final Creator<LiveRoomDetailBean> CREATOR = new Creator<LiveRoomDetailBean>() {
        @Override
        public LiveRoomDetailBean createFromParcel(Parcel source) {
            return new LiveRoomDetailBean(source);
        }

        @Override
        public LiveRoomDetailBean[] newArray(int size) {
            return new LiveRoomDetailBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public int getPreviewVideoDirection() {
        return previewVideoDirection;
    }

    public void setPreviewVideoDirection(int previewVideoDirection) {
        this.previewVideoDirection = previewVideoDirection;
    }

    public String getRtmpServer() {
        return rtmpServer;
    }

    public void setRtmpServer(String rtmpServer) {
        this.rtmpServer = rtmpServer;
    }

    public String getStreamSecret() {
        return streamSecret;
    }

    public void setStreamSecret(String streamSecret) {
        this.streamSecret = streamSecret;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * Returns the raw int unchanged; any comparison against a code is left to the caller.
     */
    public int isPublic() {
        return isPublic;
    }

    public void setPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getQrStatus() {
        return qrStatus;
    }

    public void setQrStatus(int qrStatus) {
        this.qrStatus = qrStatus;
    }

    public String getCountMethod() {
        return countMethod;
    }

    public void setCountMethod(String countMethod) {
        this.countMethod = countMethod;
    }

    public int getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }

    public int getCountFactor() {
        return countFactor;
    }

    public void setCountFactor(int countFactor) {
        this.countFactor = countFactor;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public Designer getDesigner() {
        return designer;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    /** The shop hosting the room. */
    public static class ShopInfo implements Parcelable {
        /**
         * shop_id arrives as a number here, unlike the room's string id, so it is parcelled with
         * writeInt/readInt.
         */
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("shop_logo")
        private String shopLogo;
        @SerializedName("toupai_name")
        private String toupaiName;
        /**
         * good_percent is kept as the server's text and never parsed into a number.
         */
        @SerializedName("good_percent")
        private String goodPercent;
        @SerializedName("link_url")
        private String linkUrl;
        /**
         * followed is an int flag kept as received; it changes only through setFollowed.
         */
        @SerializedName("followed")
        private int followed;

        public ShopInfo() {
        }

        /**
         * The read order must match ShopInfo's writeToParcel: the int shopId, five strings, then
         * the int followed.
         */
        protected ShopInfo(Parcel in) {
            shopId = in.readInt();
            shopName = in.readString();
            shopLogo = in.readString();
            toupaiName = in.readString();
            goodPercent = in.readString();
            linkUrl = in.readString();
            followed = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(shopId);
            dest.writeString(shopName);
            dest.writeString(shopLogo);
            dest.writeString(toupaiName);
            dest.writeString(goodPercent);
            dest.writeString(linkUrl);
            dest.writeInt(followed);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor reaches this through readParcelable with ShopInfo's class loader.
         */
        public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
            @Override
            public ShopInfo createFromParcel(Parcel source) {
                return new ShopInfo(source);
            }

            @Override
            public ShopInfo[] newArray(int size) {
                return new ShopInfo[size];
            }
        };

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getToupaiName() {
            return toupaiName;
        }

        public void setToupaiName(String toupaiName) {
            this.toupaiName = toupaiName;
        }

        public String getGoodPercent() {
            return goodPercent;
        }

        public void setGoodPercent(String goodPercent) {
            this.goodPercent = goodPercent;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }

    /** The designer hosting the room. */
    public static class Designer implements Parcelable {
        /**
         * Designer has only these five keys; a room without a designer block leaves the outer
         * designer field null, and that null is parcelled as-is.
         */
        @SerializedName("account_name")
        private String accountName;
        @SerializedName("photo")
        private String photo;
        @SerializedName("work_years")
        private int workYears;
        @SerializedName("case_count")
        private int caseCount;
        @SerializedName("link_url")
        private String linkUrl;

        public Designer() {
        }

        /**
         * The read order must match Designer's writeToParcel: two strings, the ints workYears and
         * caseCount, then linkUrl.
         */
        protected Designer(Parcel in) {
            accountName = in.readString();
            photo = in.readString();
            workYears = in.readInt();
            caseCount = in.readInt();
            linkUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountName);
            dest.writeString(photo);
            dest.writeInt(workYears);
            dest.writeInt(caseCount);
            dest.writeString(linkUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor reaches this through readParcelable with Designer's class loader.
         */
        public static final Creator<Designer> CREATOR = new Creator<Designer>() {
            @Override
            public Designer createFromParcel(Parcel source) {
                return new Designer(source);
            }

            @Override
            public Designer[] newArray(int size) {
                return new Designer[size];
            }
        };

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getWorkYears() {
            return workYears;
        }

        public void setWorkYears(int workYears) {
            this.workYears = workYears;
        }

        public int getCaseCount() {
            return caseCount;
        }

        public void setCaseCount(int caseCount) {
            this.caseCount = caseCount;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
