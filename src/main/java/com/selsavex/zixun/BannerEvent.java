/*
 * Carries one banner. The field is public and getBanner returns the same reference, so a receiver
 * can read either.
 */
package com.selsavex.zixun;

/**
 * A banner ad arrived for the decoration tab.
 */
public class BannerEvent {
    public com.selsavex.zixun.model.home.BannerAdEntity.BannerBean bannerBean;

    public BannerEvent(com.selsavex.zixun.model.home.BannerAdEntity.BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public com.selsavex.zixun.model.home.BannerAdEntity.BannerBean getBanner() {
        return bannerBean;
    }
}
