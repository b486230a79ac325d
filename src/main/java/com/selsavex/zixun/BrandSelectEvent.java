/*
 * Carries only the picked brand's id, which is fixed when the event is made.
 */
package com.selsavex.zixun;

/**
 * A brand was picked in the live room's brand list; its order form follows.
 */
public class BrandSelectEvent {
    public final long brandId;

    public BrandSelectEvent(long brandId) {
        this.brandId = brandId;
    }
}
