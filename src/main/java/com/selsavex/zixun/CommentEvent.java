/*
 * An immutable pair of text and picture list, both set once in the constructor. The list is stored
 * as passed, so a null list stays null.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ImageEntity;

import java.util.List;

/**
 * A comment the user wrote: its text and the pictures picked for it (may be null).
 */
public class CommentEvent {

    private final String content;
    private final List<ImageEntity> images;

    public CommentEvent(String content, List<ImageEntity> images) {
        this.content = content;
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public List<ImageEntity> getImages() {
        return images;
    }
}
