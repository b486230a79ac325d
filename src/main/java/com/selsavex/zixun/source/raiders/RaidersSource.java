package com.selsavex.zixun.source.raiders;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.raiders.RaidersListHeaderEntity;
import com.selsavex.zixun.model.raiders.RaidersStageListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Each call returns the service stream directly without any transformation.
 */
public class RaidersSource extends TaskSource {

    public Flowable<RaidersStageListEntity> getRaidersStages() {
        return getService().getStrategyCategories();
    }

    /**
     * The stage id is forwarded as is, with no range check.
     */
    public Flowable<RaidersListHeaderEntity> getRaidersHeader(int stageId) {
        return getService().getStrategyCategoryDetail(stageId);
    }

    public Flowable<ArticleListEntity> getRaidersArticleList(HashMap<String, Object> paramMap) {
        return getService().searchStrategyArticles(paramMap);
    }

}
