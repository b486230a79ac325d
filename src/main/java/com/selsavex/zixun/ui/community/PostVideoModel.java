package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Service calls for publishing: creating a post and fetching the signature that the video upload
 * needs.
 */
public class PostVideoModel extends TaskSource {

    public Flowable<PostListEntity> requestPostList(HashMap param) {
        return getService().createPost(param);
    }

    public Flowable<VideoSignEntity> requestVideoSign() {
        return getService().getVideoUploadSign();
    }
}
