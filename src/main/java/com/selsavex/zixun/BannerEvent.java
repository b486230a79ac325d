package com.selsavex.zixun;

import com.selsavex.zixun.model.home.BannerAdEntity;

/**
 * Posted when the decoration home has its recommended company banner; the company list shows it.
 */
public class BannerEvent {

    private final BannerAdEntity.BannerBean banner;

    public BannerEvent(BannerAdEntity.BannerBean banner) {
        this.banner = banner;
    }

    public BannerAdEntity.BannerBean getBanner() {
        return banner;
    }
}
