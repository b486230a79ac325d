/*
 * Builds the detail request from the page's stat parameters and passes it to ContentApi through
 * request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.article.BrandArticleDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a brand's article, by the ids its page names.
 */
public class BrandArticlePresenter extends BasePresenter3<ContentApi, BrandArticleView> {

    public BrandArticlePresenter(BrandArticleView view) {
        super(view);
    }

    public void loadDetail(RemoteRequest.ResultCallback2<BrandArticleDetailEntity, Error> callback) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<?, ?> ids = mView.getStatParams();
        // Null values are skipped, and keys and values become strings. For example, {brand_id=12,
        // article_id=null} sends only brand_id as 12, and a null map sends no parameters.
        if (ids != null) {
            for (Map.Entry<?, ?> entry : ids.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        request(mRepository.getBrandArticleDetail(params), callback);
    }
}
