package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.widget.ZXWebView;

/**
 * The construction sites page of a city, shown from its web address; a new address (another area
 * or sort) loads in the same page.
 */
public class ConstructionListFragment extends Fragment {

    private static final String EXTRA_URL = "extra_url";

    private ZXWebView webView;

    public static ConstructionListFragment newInstance(String url) {
        ConstructionListFragment fragment = new ConstructionListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new ZXWebView(inflater.getContext());
        String url = getArguments() == null ? null : getArguments().getString(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    public void updateUrl(String url) {
        if (getArguments() != null) {
            getArguments().putString(EXTRA_URL, url);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
