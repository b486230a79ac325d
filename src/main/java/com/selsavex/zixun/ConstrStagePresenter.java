/*
 * Keeps the last stage answer in shared preferences under a key made from the project and stage
 * ids. start shows that cached answer first, then loads the live stage as one page. The cache is
 * written only through cacheStageData, with data the view passes in. Following goes straight to
 * the post, while unfollowing first asks the view to show a confirm dialog.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.construction.ConstrNodeParentModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * One stage of a project's construction plan: shows the stage as last loaded at once, then loads it
 * (all of it in one answer); follows a process, or after the user confirms, stops following it.
 */
public class ConstrStagePresenter extends ListPagePresenter<ConstrStageView> {

    private static final String CACHE = "zxpt_constr_stage";
    private static final int FOLLOW = 1;

    private int mProjectId;
    private int mStageId;

    public ConstrStagePresenter() {
        setEnableLoadMore(false);
    }

    public void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    public void setStageId(int stageId) {
        mStageId = stageId;
    }

    @Override
    public void start() {
        // Because it is posted to the main looper, the cache read runs after super.start has begun
        // the load. The attach check covers a view that left in between.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConstrNodeParentModel cached = JsonUtil.fromJson(cache().getString(cacheKey(), null), ConstrNodeParentModel.class);
            if (cached != null && isViewAttached()) {
                mView.showConstrStageFromCache(cached);
            }
        });
        super.start();
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        return RequestBuilder.get("/zxpt/construction/stage", ConstrNodeParentModel.class,
                "project_id", String.valueOf(mProjectId), "stage_id", String.valueOf(mStageId));
    }

    public void cacheStageData(ConstrNodeParentModel data) {
        cache().edit().putString(cacheKey(), JsonUtil.toJson(data)).apply();
    }

    /** A process to follow is followed at once; stopping needs the user's word first. */
    public void changeFollow(int templateProcessId, int followChange) {
        // Only 1 follows at once; any other value, say 0, is sent to the view to confirm first.
        if (followChange == FOLLOW) {
            confirmCancelFollow(templateProcessId, followChange);
        } else if (isViewAttached()) {
            mView.showConfirmCancelFollowDialog(templateProcessId, followChange);
        }
    }

    public void confirmCancelFollow(int templateProcessId, int followChange) {
        mView.showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("project_id", mProjectId);
        body.put("template_process_id", templateProcessId);
        body.put("follow", followChange);
        request(RequestBuilder.post("/zxpt/construction/follow", body, EmptyResponse.class), result -> {
            mView.dismissLoading();
            // On success, the view updates only the one process matching the template id. On
            // failure, it shows the error and this code changes nothing.
            mView.changeFollowData(templateProcessId);
        }, error -> {
            mView.dismissLoading();
            ToastUtils3.show(errorMessage(error));
        });
    }

    private String cacheKey() {
        // Project 12 and stage 3 give "12_3", so each stage of each project has its own entry.
        return mProjectId + "_" + mStageId;
    }

    private static SharedPreferences cache() {
        // The app context keeps the cache independent of the screen, and MODE_PRIVATE limits the
        // file to this app.
        return AppContext.getContext().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }
}
