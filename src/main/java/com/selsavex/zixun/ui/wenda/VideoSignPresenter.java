package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for the video sign screen: loads sign data and submits it.
 */
public class VideoSignPresenter extends BasePresenter<WendaSource, ReplyDetailContract.View2> {

    public VideoSignPresenter(ReplyDetailContract.View2 view) {
        super(view);
    }

    public void submitVideoSign(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // Submitting a video sign goes through the pay-fee request with the given params.
        executeRequest(repository.payFee(params), callback);
    }

    public void getVideoSign(TaskSource.ResultCallback<VideoSignEntity, Error> callback) {
        executeRequest(repository.getVideoSign(), callback);
    }
}
