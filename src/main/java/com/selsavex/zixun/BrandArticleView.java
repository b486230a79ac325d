/*
 * Four parameter maps the page supplies; BrandArticlePresenter reads only getStatParams, for the
 * detail request.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A brand's article page: the ids it is about (brand_id, article_id, brand_article_id), which its
 * tracked events also carry.
 */
public interface BrandArticleView extends BaseView2 {

    HashMap<?, ?> getStatParams();

    HashMap<?, ?> exposureImpParams();

    HashMap<?, ?> clickParams();

    HashMap<?, ?> pageViewParams();
}
