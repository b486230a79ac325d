/*
 * Each call returns a new options object with normal lightening contrast and the fixed levels 0.7,
 * 0.5 and 0.1.
 */
package com.selsavex.zixun;

import io.agora.rtc.video.BeautyOptions;

/**
 * The beauty filter the live rooms turn on for the camera picture.
 */
public class BeautyConfig {

    public static BeautyOptions getBeautyOptions() {
        return new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f);
    }
}
