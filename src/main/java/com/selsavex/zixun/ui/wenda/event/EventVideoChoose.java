package com.selsavex.zixun.ui.wenda.event;

import com.selsavex.zixun.model.post.VideoFileEntity;

/**
 * Event carrying a chosen video; the video may be null, as the constructor does not check it.
 */
public class EventVideoChoose {

    VideoFileEntity video;

    public EventVideoChoose(VideoFileEntity video) {
        this.video = video;
    }

    public VideoFileEntity getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "EventVideoChoose{" +
                "video=" + video +
                '}';
    }
}
