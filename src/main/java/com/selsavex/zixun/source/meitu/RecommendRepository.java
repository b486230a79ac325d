package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import io.reactivex.Flowable;

import java.util.HashMap;

public class RecommendRepository extends RemoteRequest {

    public Flowable<RecommendEntity> getRecommendList() {
        return getApiService().getRecommendedPictures();
    }

    public Flowable<BaseEntity> getEntityDetail(final int entityId) {
        // Both detail requests send the same two keys, with entity_type fixed at 23 and entity_id
        // taken from the caller.
        return getApiService().getEntityDetail(new HashMap() {{
            put("entity_id", entityId);
            put("entity_type", 23);
        }});
    }

    /**
     * Same payload as getEntityDetail, but sent through requestEntityDetail rather than the API
     * service.
     */
    public Flowable<BaseEntity> getEntityDetailDirect(final int entityId) {
        return requestEntityDetail(new HashMap() {{
            put("entity_id", entityId);
            put("entity_type", 23);
        }});
    }
}
