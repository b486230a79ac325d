/*
 * Issues the collected-list requests through the base presenter's request, reading the view's
 * current parameters at each call. Brands and courses go through the user-center API built in the
 * constructor, posts through the app-wide API service.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.brand.CollectBrandItemBean;
import com.selsavex.zixun.model.course.LessonDetailEntity;
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity;

/** Requests the user's collected brands, forum posts and courses, with the list's parameters. */
public class CollectBrandPresenter extends BasePresenter<UserCenterApi, CollectBrandView> {

    public CollectBrandPresenter(CollectBrandView view) {
        super(RetrofitHolder.get().create(UserCenterApi.class), view);
    }

    /**
     * Parameters are read when the call is made, so a page number the list changed since the
     * previous call is the one sent.
     */
    public void loadList(RemoteRequest.ResultCallback2<RecordsBaseEntity<CollectBrandItemBean>, Error> callback) {
        request(mRepository.getCollectedBrands(mView.getParams()), callback);
    }

    public void loadCollectPosts(RemoteRequest.ResultCallback2<InfoForumCollectResponseEntity, Error> callback) {
        request(ApiProvider.getApiService().getCollectedNotes(mView.getParams()), callback);
    }

    public void loadCollectCourses(RemoteRequest.ResultCallback2<RecordsBaseEntity<LessonDetailEntity.Lesson>, Error> callback) {
        request(mRepository.getCollectedCourses(mView.getParams()), callback);
    }
}
