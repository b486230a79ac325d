package com.selsavex.zixun;

import java.util.List;

/**
 * A comment the user wrote: its text and the pictures picked for it (may be null).
 */
public class CommentEvent {

    private final String content;
    private final List<String> images;

    public CommentEvent(String content, List<String> images) {
        this.content = content;
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }
}
