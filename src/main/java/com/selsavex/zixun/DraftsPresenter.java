/*
 * Each method sends one service call of a new TaskSource through the base class's request and
 * passes the callback on untouched; both loads take their request body from the view's getParams.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.RecordsBaseEntity;
import com.selsavex.zixun.model.post.NoteItem;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.TaskSource;

/**
 * Loads the user's drafts a page at a time (posts or diary notes, with the page the view names)
 * and deletes a draft.
 */
public class DraftsPresenter extends BasePresenter<TaskSource, Trackable> {

    public DraftsPresenter(Trackable view) {
        super(new TaskSource(), view);
    }

    public void loadPostDrafts(RemoteRequest.ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.getService().getHistoryDrafts(mView.getParams()), callback);
    }

    public void loadDiaryDrafts(RemoteRequest.ResultCallback2<RecordsBaseEntity<NoteItem>, Error> callback) {
        request(mRepository.getService().getDiaryDrafts(mView.getParams()), callback);
    }

    public void deletePostDraft(String id, RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mRepository.getService().deletePost(id), callback);
    }

    public void deleteDiaryDraft(String id, RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        // Both deletes send the bare id; the result goes to the caller, which removes the row on
        // success.
        request(mRepository.getService().deleteDiaryNote(id), callback);
    }
}
