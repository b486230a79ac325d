package com.selsavex.zixun.model.home.qijiahao;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * desc: 齐家号-轮播Bean
 */
@Keep
@SuppressLint("ParcelCreator")
public class QuavaVoHaoBannerEntity extends BaseEntity implements Parcelable {

    /**
     * Picks shown as recommended items, kept beside the banner list; null when the response leaves
     * the key out.
     */
    @SerializedName("best_choice_list")
    public List<QuavaVoHaoRecmdItemBean> bestChoiceList;

    /**
     * Slides for the carousel; Gson leaves this null, not empty, when "banner_list" is absent.
     */
    @SerializedName("banner_list")
    public List<BannerBean> bannerList;

    public static class BannerBean implements Parcelable {
        @SerializedName("ad_id")
        private String adId;
        private String title;
        private String address;
        @SerializedName("image_url")
        private String imageUrl;

        private String startTime;
        private String endTime;
        private String description;
        @SerializedName("sequence_number")
        private int sequenceNum;
        @SerializedName("superscript_url")
        private String superscriptIconUrl;

        public String getAdId() {
            return adId;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getSequenceNum() {
            return sequenceNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSuperscriptIconUrl() {
            return superscriptIconUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSequenceNum(int sequenceNum) {
            this.sequenceNum = sequenceNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSuperscriptIconUrl(String superscriptIconUrl) {
            this.superscriptIconUrl = superscriptIconUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Builds a slide by hand; start/end time, description, superscript URL and sequence number
         * stay at their defaults.
         */
        public BannerBean(String adId, String title, String imageUrl, String address) {
            this.adId = adId;
            this.title = title;
            this.imageUrl = imageUrl;
            this.address = address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adId);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.imageUrl);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.description);
            // The only int in the sequence; moving it would shift every string read after it.
            dest.writeInt(this.sequenceNum);
            dest.writeString(this.superscriptIconUrl);
        }

        /**
         * No-arg constructor kept for Gson and for building a slide before filling it through
         * setters.
         */
        public BannerBean() {
        }

        /**
         * Mirrors writeToParcel field for field; a mismatch gives wrong values or a failed read
         * rather than a clear error.
         */
        public BannerBean(Parcel in) {
            this.adId = in.readString();
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.description = in.readString();
            this.sequenceNum = in.readInt();
            this.superscriptIconUrl = in.readString();
        }

        /**
         * Required by Parcelable so the framework can rebuild slides and arrays of slides from a
         * Parcel.
         */
        public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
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
}
