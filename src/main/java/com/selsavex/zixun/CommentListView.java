/*
 * Both methods have defaults, so a screen overrides only what it uses; without an override
 * getTopicId yields null.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A screen of a community topic's comments: the topic it shows and the query of its comment list.
 */
public interface CommentListView {

    /**
     * The comment list's query; a list adds its entity, order and page to these. (Not getParams:
     * the topic detail activity is a CommentListView too, and Context.getParams() returns the
     * framework's ContextParams since API 31.)
     */
    default HashMap<Object, Object> getCommentParams() {
        // A new map per call, so values put in one are gone by the next.
        return new HashMap<>();
    }

    /** The topic whose detail the screen shows. */
    default String getTopicId() {
        return null;
    }
}
