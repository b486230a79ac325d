package com.selsavex.zixun.model.article;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdItemBean;

/**
 * One row of the article detail list. Only the entity that matches type is expected to be set; the
 * others stay null.
 */
public class PhantomArticleItem implements MultiItemEntity {

    /**
     * 文章详情 文字类型
     */
    public static final int ARTICLE_TYPE_TEXT = 1;

    /**
     * 文章详情 图片美图
     */
    public static final int ARTICLE_TYPE_IMAGE = 2;

    /**
     * 文章详情 视频美图
     */
    public static final int ARTICLE_TYPE_VIDEO = 3;

    /**
     * 文章详情 品牌卡片
     */
    public static final int ARTICLE_TYPE_BRAND = 4;

    /**
     * 文章详情 广告和品牌
     */
    public static final int ARTICLE_TYPE_AD = 5;

    /**
     * 文章详情 评论
     */
    public static final int ARTICLE_TYPE_COMMENT = 6;

    /**
     * 文章详情, 优选视频列表
     */
    public static final int ARTICLE_TYPE_PREFER_VIDEO = 7;

    /**
     * 文章详情, 优选帖子图片
     */
    public static final int ARTICLE_TYPE_PREFER_POST_IMG = 8;

    /**
     * 文章详情, 优选帖子文字
     */
    public static final int ARTICLE_TYPE_PREFER_POST_TXT = 9;

    /**
     * 文章详情, 优选文章图片
     */
    public static final int ARTICLE_TYPE_PREFER_ARTICLE_IMG = 10;

    /**
     * 文章详情, 优选文章文字
     */
    public static final int ARTICLE_TYPE_PREFER_ARTICLE_TXT = 11;

    /**
     * 文章详情, 优选VR
     */
    public static final int ARTICLE_TYPE_PREFER_VR = 12;

    /**
     * 文章详情, 优选案例
     */
    public static final int ARTICLE_TYPE_PREFER_CASE = 13;

    /**
     * 文章详情, 多图混排
     */
    public static final int ARTICLE_TYPE_PREFER_MULTI_MEITU = 14;

    /**
     * 文章详情, 专题
     */
    public static final int ARTICLE_TYPE_PREFER_SPECIAL  = 15;

    /**
     * 视频 标题和描述
     */
    public static final int VIDEO_TYPE_TILE_AND_DESC = 16;


    /**
     * Each field below holds the data for the matching row type; for example commentEntity goes
     * with ARTICLE_TYPE_COMMENT and adEntity with ARTICLE_TYPE_AD.
     */
    private ArticleDetailInfo mArticleInfo;

    private ArticleContentEntity contentEntity;

    private BannerAdEntity.BrandBean brandEntity;

    private BannerListEntity adEntity;

    private CommentItemEntity commentEntity;

    private QuavaVoHaoRecmdItemBean recmdEntity;

    /**
     * The value getItemType returns for the adapter to pick a layout; expected to be one of the
     * constants from 1 to 16 above.
     */
    public int type;

    public BannerListEntity getAdEntity() {
        return adEntity;
    }

    public ArticleDetailInfo getArticleInfo() {
        return mArticleInfo;
    }

    public BannerAdEntity.BrandBean getBrandEntity() {
        return brandEntity;
    }

    public CommentItemEntity getCommentEntity() {
        return commentEntity;
    }

    public ArticleContentEntity getContentEntity() {
        return contentEntity;
    }

    /**
     * Returns the raw field with no check, so an unknown or unset type of 0 reaches the adapter as
     * is.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public QuavaVoHaoRecmdItemBean getRecmdEntity() {
        return recmdEntity;
    }

    public void setAdEntity(BannerListEntity adEntity) {
        this.adEntity = adEntity;
    }

    public void setArticleInfo(ArticleDetailInfo articleInfo) {
        mArticleInfo = articleInfo;
    }

    public void setBrandEntity(BannerAdEntity.BrandBean brandEntity) {
        this.brandEntity = brandEntity;
    }

    public void setCommentEntity(CommentItemEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public void setContentEntity(ArticleContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    public void setRecmdEntity(QuavaVoHaoRecmdItemBean recmdEntity) {
        this.recmdEntity = recmdEntity;
    }
}
