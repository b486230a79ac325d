/*
 * Carries the article records from the JSON key records on top of BaseEntity's fields, and passes
 * them through a Parcel as a typed list of ArticleEntity. The nested StrategyListBean is a
 * separate Parcelable item of four strings. It has only getters and a protected constructor, so
 * its values come from parsing or from a Parcel. StrategyEntity's own parcel never contains
 * StrategyListBean, only the records.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * Decoration strategy articles of the home page.
 */
public class StrategyEntity extends BaseEntity {

    @SerializedName("records")
    private List<com.selsavex.zixun.model.article.ArticleEntity> records;

    public StrategyEntity() {
    }

    protected StrategyEntity(Parcel in) {
        super(in);
        // createTypedArrayList builds each item with ArticleEntity.CREATOR. It returns null when
        // writeToParcel wrote a null list, so records can be null after parsing (key missing) and
        // also after a round trip.
        this.records = in.createTypedArrayList(com.selsavex.zixun.model.article.ArticleEntity.CREATOR);
    }

    public List<com.selsavex.zixun.model.article.ArticleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<com.selsavex.zixun.model.article.ArticleEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the item count and then each ArticleEntity. A null list is written
        // as a marker that the constructor reads back as null.
        dest.writeTypedList(this.records);
    }


    public static final Creator<StrategyEntity> CREATOR = new Creator<StrategyEntity>() {
        @Override
        public StrategyEntity createFromParcel(Parcel source) {
            return new StrategyEntity(source);
        }

        @Override
        public StrategyEntity[] newArray(int size) {
            return new StrategyEntity[size];
        }
    };

    /** One strategy of the list: its cover, title, description and the page it opens. */
    public static class StrategyListBean implements Parcelable {
        @SerializedName("cover_image")
        private String coverImage;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("target_page")
        private String targetPage;

        /**
         * Reads cover, title, description and target page, which is the exact order writeToParcel
         * uses.
         */
        protected StrategyListBean(Parcel in) {
            coverImage = in.readString();
            title = in.readString();
            description = in.readString();
            targetPage = in.readString();
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTargetPage() {
            return targetPage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor. Because all four are strings, a mismatch would
            // swap values silently instead of failing.
            dest.writeString(coverImage);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(targetPage);
        }

        /**
         * Rebuilds a StrategyListBean from a Parcel through its protected constructor.
         */
        public static final Creator<StrategyListBean> CREATOR = new Creator<StrategyListBean>() {
            @Override
            public StrategyListBean createFromParcel(Parcel source) {
                return new StrategyListBean(source);
            }

            @Override
            public StrategyListBean[] newArray(int size) {
                return new StrategyListBean[size];
            }
        };
    }
}
