/*
 * The four calls a page implements so that a container can start, stop and pause its visit
 * tracking.
 */
package com.selsavex.zixun;

/**
 * A page whose visits are tracked: begun when it shows, closed when it goes, and tracking switched
 * off while a container shows another page in its place.
 */
public interface PageTrackable {
    void pageBegin();

    void pageClose();

    void allowTrack();

    void forbidTrack();
}
