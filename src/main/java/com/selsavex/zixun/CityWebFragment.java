/*
 * Builds the city channel's fragment from a fixed page address plus the stored city tag. The tag
 * is read anew at each call, so a changed city affects only later fragments.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.fragment.WebViewFragment;

/** The home feed's city channel: the web page of the city the user has chosen. */
public final class CityWebFragment {

    static final String CITY_PAGE = "https://h5.m.homeapp.example/";

    private CityWebFragment() {
    }

    /** A web page of the stored city, tracked under the channel's name. */
    public static WebViewFragment newInstance(String channelName) {
        return WebViewFragment.newInstance(CITY_PAGE + DataManage.readCityTag(), channelName);
    }
}
