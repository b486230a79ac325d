/*
 * Carries one list of picked image paths to the page that asked; the list is kept as passed, not
 * copied.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * The images picked for a page that asked for them: local paths or URLs.
 */
public class ImageListEvent {
    private final List<String> imagePaths;

    public ImageListEvent(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
