package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MeituRecommendSource extends TaskSource {
    /**
     * 获取推荐列表
     */
    public Flowable<RecommendEntity> fetchRecommendList() {
        return getService().getRecommendedPictures();
    }

    /**
     * Both calls send the same fixed entity_type 23 with the picture id; a change must be made in
     * both. The anonymous HashMap subclass keeps a reference to this source.
     */
    public Flowable<BaseEntity> submitEntityLike(final int pictureId) {
        return getService().postSupport(new HashMap() {{
            put("entity_id", pictureId);
            put("entity_type", 23);
        }});
    }

    /**
     * Goes through TaskSource.fetchTaskEntity, not a direct service call, so any task handling
     * there applies.
     */
    public Flowable<BaseEntity> submitEntityFavorite(final int pictureId) {
        return fetchTaskEntity(new HashMap() {{
            put("entity_id", pictureId);
            put("entity_type", 23);
        }});
    }
}
