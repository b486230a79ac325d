/*
 * Carries the tag entity as received, reachable both through the public field and through
 * getTagEntity; the constructor does not check it for null.
 */
package com.selsavex.zixun;

/**
 * The decoration tags arrived; the tab page shows them.
 */
public class TagEvent {
    public com.selsavex.zixun.model.zx.ZxTagEntity tagEntity;

    public TagEvent(com.selsavex.zixun.model.zx.ZxTagEntity tagEntity) {
        this.tagEntity = tagEntity;
    }

    public com.selsavex.zixun.model.zx.ZxTagEntity getTagEntity() {
        return tagEntity;
    }
}
