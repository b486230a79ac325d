package com.selsavex.zixun.source.cases;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.cases.CaseAlbumResultEntity;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * A new instance per caller; unlike the channel and city sources, this is not a singleton.
 */
public class CaseDataSource extends TaskSource {

    public CaseDataSource() {
    }

    public Flowable<CaseListLabelEntity> loadCaseLabels() {
        return getService().getCaseLabelCategories();
    }

    /**
     * The album request always asks for 10 items and takes no paging from callers.
     */
    public Flowable<CaseAlbumResultEntity> loadCaseAlbums() {
        HashMap<String, Object> baseQuery = new HashMap<>();
        baseQuery.put("page_size", 10);
        return getService().getCaseAlbum(baseQuery);
    }

    /**
     * The raw HashMap is forwarded untouched, so callers own the keys and value types.
     */
    public Flowable<CaseListEntity> loadCaseList(HashMap baseQuery) {
        return getService().listDesignCases(baseQuery);
    }

    public Flowable<CaseListEntity> loadCaseFilterList(HashMap baseQuery) {
        return getService().listDesignCases(baseQuery);
    }

    public Flowable<CaseDetailEntity> loadCaseDetail(String id) {
        return getService().getCaseDetail(id);
    }

    /** Likes the entity named by entity_id and entity_type. */
    public Flowable<BaseEntity> likeEntity(HashMap<String, Object> params) {
        return getService().postSupport(params);
    }

    /** Collects the entity named by entity_id and entity_type. */
    public Flowable<BaseEntity> collectEntity(HashMap<String, Object> params) {
        return getService().collectItem(params);
    }
}
