package com.selsavex.zixun.source.diary;

import com.selsavex.zixun.model.diary.DiaryDetailResultEntity;
import com.selsavex.zixun.model.diary.ZMDiaryListResultEntity;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * New instance per caller; the label call needs no parameters.
 */
public class DiaryDataSource extends TaskSource {

    public DiaryDataSource() {}

    public Flowable<LabelListEntity> loadDiaryLabels() {
        return getService().getDiaryCategories();
    }

    /**
     * List and detail both forward the caller's query map unchanged.
     */
    public Flowable<ZMDiaryListResultEntity> loadDiaryList(HashMap<String, Object> baseQuery) {
        return getService().searchDiaries(baseQuery);
    }

    public Flowable<DiaryDetailResultEntity> loadDiaryDetail(HashMap<String, Object> baseQuery) {
        return getService().getDiaryDetail(baseQuery);
    }
}
