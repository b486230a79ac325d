/*
 * Builds the Q&A web fragment with its start address fixed in the "extra_url" argument and the
 * shared public web view layout as its view.
 */
package com.selsavex.zixun.ui.home.wenda;

import android.os.Bundle;

import com.selsavex.zixun.ui.base.BaseWebFragment;
import com.quavavo.o2o.R;

/**
 * The Q&A tab of the community tab: the Q&A home page on the web, loaded from the "extra_url"
 * argument; CommunityFragment.loadPage hands it another page to show.
 */
public class WendaWebFragment extends BaseWebFragment {

    /**
     * The address lives in the arguments rather than in a field, because the platform keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static WendaWebFragment newInstance() {
        WendaWebFragment fragment = new WendaWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", "https://h5.m.selsavex.com/wenda/");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_webview;
    }
}
