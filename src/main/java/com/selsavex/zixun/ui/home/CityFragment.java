package com.selsavex.zixun.ui.home;

import android.os.Bundle;
import android.webkit.CookieManager;

import com.selsavex.zixun.event.SelectedCityEvent;
import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.model.city.CityInfo;

/**
 * City web page that reloads whenever a SelectedCityEvent arrives. Other events go to the
 * superclass.
 */
public class CityFragment extends WebViewFragment {

    /**
     * Arguments are stored under the "HttpUrl" and "TagName" keys. WebViewFragment is expected to
     * read these same keys.
     */
    public static CityFragment newInstance2(String url, String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString("HttpUrl", url);
        bundle.putString("TagName", tagName);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof SelectedCityEvent) {
            SelectedCityEvent selectedCityEvent = (SelectedCityEvent) event;
            if (selectedCityEvent == null || selectedCityEvent.getCity() == null)
                return;
            CityInfo info = selectedCityEvent.getCity();
            // The area cookie is set before loadUrl, so the reloaded page request already carries
            // the new city. The cookie domain covers all subdomains of site.example.
            CookieManager.getInstance().setCookie(".site.example", "LOGIN_AREAFLAG=" + info.getPinyin());
            // Unlike the tab urls, this one has no trailing slash.
            url = "http://m.site.example/zixun/city/" + info.getPinyin();
            webView.loadUrl(url);
        } else {
            super.onEvent(event);
        }
    }

    @Override
    protected String getPageTag() {
        return "index_city";
    }
}
