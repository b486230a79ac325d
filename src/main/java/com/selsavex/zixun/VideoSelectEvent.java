/*
 * Carries one VideoFileEntity that is fixed at construction; getVideo() and getVideoFile() return
 * the same instance.
 */
package com.selsavex.zixun;

import com.selsavex.core.bean.VideoFileEntity;

/**
 * Posted when the user confirms a video in the picker's preview.
 */
public class VideoSelectEvent {

    private final VideoFileEntity video;

    public VideoSelectEvent(VideoFileEntity video) {
        this.video = video;
    }

    public VideoFileEntity getVideo() {
        return video;
    }

    public VideoFileEntity getVideoFile() {
        return video;
    }
}
