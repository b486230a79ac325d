package com.selsavex.zixun.event;

import com.selsavex.zixun.model.post.PostEntity;

/**
 * Event sent about a post; type says what happened to it.
 */
public class PosterSendEvent {
    PostEntity post;
    int type;

    /**
     * The post may be null; toString prints "null" then.
     */
    public PosterSendEvent(PostEntity post, int type) {
        this.post = post;
        this.type = type;
    }

    public PostEntity getPost() {
        return post;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PosterSendEvent{" +
                "post=" + post +
                ", type=" + type +
                '}';
    }
}
