/*
 * Holds the kind of the published post as a plain int.
 */
package com.selsavex.zixun;

/** A post of one kind (6 picture, 7 diary, 8 video) was published or edited. */
public class PostPublishEvent {
    public int type;

    public PostPublishEvent(int type) {
        this.type = type;
    }
}
