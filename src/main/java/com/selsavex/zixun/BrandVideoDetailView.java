package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A brand's video page: the ids of the video's article and brand, and the query of its comment
 * preview.
 */
public interface BrandVideoDetailView extends BaseView2 {

    /** brand_id, article_id, brand_article_id. */
    HashMap<String, String> getArticleQueryParams();

    /** The first page of three comments on the article. */
    HashMap<String, Object> getCommentQueryParams();

    HashMap<String, String> getAnalyticsParams();

    /** The ids the page is tracked with. */
    HashMap<String, String> getPageParams();
}
