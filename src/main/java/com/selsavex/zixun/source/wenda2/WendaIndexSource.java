package com.selsavex.zixun.source.wenda2;

import com.selsavex.zixun.model.wenda.WendaCategoryListEntity;
import com.selsavex.zixun.model.wenda.WendaEntity;
import com.selsavex.zixun.model.wenda.WendaIndexEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

public class WendaIndexSource extends TaskSource {

    public Flowable<WendaIndexEntity> getWendaIndex() {
        // Always passes true to the service for the index request.
        return getService().getQuestionHome(true);
    }

    public Flowable<WendaEntity> getWendaDetail() {
        return getService().getRecommendedQuestions();
    }

    public Flowable<WendaListEntity> getWendaList(int pageIndex, int pageSize) {
        // Page index 0 is treated as a refresh; any other index, including negative ones, is not.
        boolean isRefresh = pageIndex == 0;
        return getService().getPopularQuestions(pageIndex, pageSize, isRefresh);
    }

    public Flowable<WendaCategoryListEntity> getWendaCategories() {
        // Always passes true, as getWendaIndex does.
        return getService().getWendaLabelCategories(true);
    }

}
