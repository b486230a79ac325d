/*
 * Holds one page of articles parsed by Gson, which may arrive under the key records or under
 * article_list. Each key fills its own list, and the one that is absent stays null. Parceling
 * writes the inherited BaseListEntity state first, then records, then articleList, and the Parcel
 * constructor reads them in that same order.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.model.article.ArticleEntity;
import java.util.List;

/**
 * A page of articles.
 */
public class ArticleListEntity extends BaseListEntity {

    @SerializedName("records")
    private List<ArticleEntity> records;

    @SerializedName("article_list")
    private List<ArticleEntity> articleList;

    public ArticleListEntity() {
    }

    /**
     * super(in) must run first because the superclass's values sit at the front of the parcel;
     * each list is then rebuilt element by element through ArticleEntity.CREATOR.
     */
    protected ArticleListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(ArticleEntity.CREATOR);
        this.articleList = in.createTypedArrayList(ArticleEntity.CREATOR);
    }

    public List<ArticleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<ArticleEntity> records) {
        this.records = records;
    }

    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleEntity> articleList) {
        this.articleList = articleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes each article through its own writeToParcel; a null list is written
        // as a marker and read back as null.
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.articleList);
    }


    /**
     * This subclass has its own CREATOR so that unparceling calls the ArticleListEntity
     * constructor and restores both lists along with the inherited state.
     */
    public static final Creator<ArticleListEntity> CREATOR = new Creator<ArticleListEntity>() {
        @Override
        public ArticleListEntity createFromParcel(Parcel source) {
            return new ArticleListEntity(source);
        }

        @Override
        public ArticleListEntity[] newArray(int size) {
            return new ArticleListEntity[size];
        }
    };
}
