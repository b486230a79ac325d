/*
 * Gson result that pairs an article's detail, under the key detail, with its brand, under the key
 * brand. Both are plain references with a getter and a setter and no logic, so a missing key
 * leaves that field null.
 */
package com.selsavex.zixun.model.article;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;

/**
 * A brand's article: the article's detail and the brand it promotes.
 */
public class BrandArticleDetailEntity extends BaseEntity {

    @SerializedName("detail")
    private ArticleDetailInfo detail;

    /**
     * Reuses the brand type nested inside BannerAdEntity rather than a type of its own.
     */
    @SerializedName("brand")
    private BannerAdEntity.BrandBean brand;

    public ArticleDetailInfo getDetail() {
        return detail;
    }

    public void setDetail(ArticleDetailInfo detail) {
        this.detail = detail;
    }

    public BannerAdEntity.BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BannerAdEntity.BrandBean brand) {
        this.brand = brand;
    }
}
