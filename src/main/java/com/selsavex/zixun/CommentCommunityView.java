/*
 * Exposes the comment's target, type code, text, PK stance and picture list as plain getters, plus
 * the hosting activity.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

/**
 * The screen that writes a comment on a community topic, as its presenter reads what to publish
 * from it.
 */
public interface CommentCommunityView extends BaseView2 {

    Activity getActivity();

    /** The topic commented on. */
    String getEntityId();

    /** The kind of thing commented on (20: a topic). */
    String getTypeCode();

    /**
     * The comment text itself, separate from the PK stance returned by getContentDraft.
     */
    String getContent();

    /** The comment's stance in a topic's PK, if any. */
    String getContentDraft();

    /** The pictures added to the comment. */
    List<ImageEntity> getValidImages();
}
