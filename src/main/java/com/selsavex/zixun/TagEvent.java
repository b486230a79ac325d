package com.selsavex.zixun;

import com.selsavex.zixun.model.zx.ZxTagEntity;

/**
 * Posted when the decoration home has loaded its filter tags; the company list rebuilds its tabs
 * from them.
 */
public class TagEvent {

    private final ZxTagEntity tagEntity;

    public TagEvent(ZxTagEntity tagEntity) {
        this.tagEntity = tagEntity;
    }

    public ZxTagEntity getTagEntity() {
        return tagEntity;
    }
}
