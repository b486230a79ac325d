package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * Presenter used only while publishing. It gets the video upload signature and submits the
 * finished post.
 */
public class PostVideoPresenter extends BasePresenter<PostVideoModel, BaseView> {
    public PostVideoPresenter(BaseView view) {
        super(view);
    }

    /**
     * Despite the name, requestPostList here calls publishPost, so this call creates a post rather
     * than listing posts.
     */
    public void submitPost(HashMap params, final TaskSource.ResultCallback<PostListEntity, Error> callback) {
        executeRequest(repository.requestPostList(params), callback);
    }

    public void requestVideoSign(final TaskSource.ResultCallback<VideoSignEntity, Error> callback) {
        executeRequest(repository.requestVideoSign(), callback);
    }
}
