/*
 * Immutable event pairing a channel type code with that channel's ad popup data; both are fixed at
 * construction and read back unchanged.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.AdPopupEntity;

/**
 * Posted on the event bus for each channel that has ads to show: the channel type and its ads.
 */
public class AdShowEvent {
    private final int channelType;
    private final AdPopupEntity ads;

    public AdShowEvent(int channelType, AdPopupEntity ads) {
        this.channelType = channelType;
        this.ads = ads;
    }

    public int getChannelType() {
        return channelType;
    }

    public AdPopupEntity getAds() {
        return ads;
    }
}
