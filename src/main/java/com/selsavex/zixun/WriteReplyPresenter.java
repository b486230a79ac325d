/*
 * Both calls go through BasePresenter's executeRequest with the caller's callback and use the
 * WendaSource repository: one fetches the video upload signature, the other posts the answer's
 * parameters.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter of the write-an-answer screen: the signature a video upload needs, and the answer's
 * submission (its pictures go up first through uploadImages).
 */
public class WriteReplyPresenter extends BasePresenter<WendaSource, WriteReplyView> {

    public WriteReplyPresenter(WriteReplyView view) {
        super(view);
    }

    public void requestVideoSign(TaskSource.ResultCallback<VideoSignEntity, Error> callback) {
        executeRequest(repository.getVideoSign(), callback);
    }

    /**
     * params is a raw HashMap, so the unchecked warning from passing it to fetchBaseData is
     * suppressed; the caller decides its keys.
     */
    @SuppressWarnings("unchecked")
    public void submitReply(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchBaseData(params), callback);
    }
}
