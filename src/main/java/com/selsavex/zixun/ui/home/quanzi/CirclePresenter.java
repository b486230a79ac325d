package com.selsavex.zixun.ui.home.quanzi;

import com.selsavex.zixun.model.CircleIconListEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.TopListEntity;
import com.selsavex.zixun.model.quanzi.DailyNewNoteEntity;
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity;
import com.selsavex.zixun.source.circle.CircleSource;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the circle home screen; each load method only forwards one repository request to
 * the base class's executeRequest with the caller's callback.
 */
public class CirclePresenter extends BasePresenter<CircleSource,CircleContract.CircleView> {


    public CirclePresenter(CircleContract.CircleView view) {
        super(view);
    }

    public void loadCircleIcons(ResultCallback<CircleIconListEntity, Error> callback) {
        executeRequest(repository.getCircleIcons(), callback);
    }

    public void loadPostList(ResultCallback<PostListEntity, Error> callback) {
        // The query parameters are read from the view at call time, so paging or filter state held
        // by the view is used as of this call.
        executeRequest(repository.getCirclePostList(view.getPostListParams()), callback);
    }

    public void loadInteractUnread(ResultCallback<InteractUnreadEntity, Error> callback) {
        executeRequest(repository.getInteractUnread(view.getInteractParams()), callback);
    }

    public void loadDailyNotes(String id, ResultCallback<DailyNewNoteEntity, Error> callback) {
        executeRequest(repository.getDailyNote(id), callback);
    }

    public void loadTopList(ResultCallback<TopListEntity, Error> callback) {
        executeRequest(repository.getTopList(), callback);
    }

    public void loadHotPostList(ResultCallback<PostListEntity, Error> callback) {
        // Despite its name this loads through getPostCount, and the result is typed as a post
        // list.
        executeRequest(repository.getPostCount(), callback);
    }

    /**
     * adId selects which banner slot's ads are requested.
     */
    public void loadBannerAds(int adId, ResultCallback<BannerAdEntity, Error> callback) {
        executeRequest(repository.getBannerAds(adId), callback);
    }
}
