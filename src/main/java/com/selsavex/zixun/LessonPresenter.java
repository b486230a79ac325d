/*
 * Both loads read their input from the view when called, either the lesson id or the list query.
 * They pass it to the repository's request and hand the result or Error to the caller's callback.
 * No state is kept here, so the page to load comes from the view's query.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.course.DecorationVideoEntity;
import com.selsavex.zixun.model.course.LessonDetailEntity;

/**
 * Loads the course screen's lesson and the pages of its videos.
 */
public class LessonPresenter extends BasePresenter3<ContentApi, LessonView> {

    public LessonPresenter(LessonView view) {
        super(view);
    }

    public void loadLesson(RemoteRequest.ResultCallback2<LessonDetailEntity, Error> callback) {
        request(mRepository.getLessonDetail(mView.getLessonId()), callback);
    }

    public void loadVideoList(RemoteRequest.ResultCallback2<RecordsBaseEntity<DecorationVideoEntity>, Error> callback) {
        request(mRepository.getLessonVideos(mView.getRequestParams()), callback);
    }
}
