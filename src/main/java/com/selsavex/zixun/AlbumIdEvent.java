/*
 * Carries only the id of the album the pager now shows; it is set once and read through albumId().
 */
package com.selsavex.zixun;

/**
 * The video album pager turned to another album; the album fragment showing it plays its visible
 * video.
 */
public class AlbumIdEvent {
    private final long albumId;

    public AlbumIdEvent(long albumId) {
        this.albumId = albumId;
    }

    public long albumId() {
        return albumId;
    }
}
