package com.quavavo.o2o.rc.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.ui.common.webview.QJWebViewClient;

import info.zenrovik.toolkit.inject.ViewInjector;
import info.zenrovik.toolkit.inject.annotation.ViewId;

/**
 * Shows a group post URL in a web view, or an empty view when no URL is set.
 */
@Instrumented
public class GroupPostFragment extends Fragment {

    @ViewId(R.id.im_rc_group_post_webView)
    private QJWebView webView;

    @ViewId(R.id.im_rc_group_post_empty)
    private View emptyView;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null unless the fragment came from newInstance or setArguments, and then
        // this line throws.
        url = bundle.getString("POST_URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.im_rc_group_post, container, false);
        ViewInjector.inject(convertView, this);
        // Every navigation inside the page goes to UrlRouter instead of the web view, so links
        // never load in place.
        webView.setWebViewClient(new QJWebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UrlRouter.open(getActivity(),url);
                return  true;
            }
        });
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(url)){
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebviewInstrumentation.loadUrl(webView, url);
        }
    }

    /**
     * Use this factory so the arguments survive fragment recreation; onCreate depends on them.
     */
    public static Fragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("POST_URL", url);
        Fragment fragment = new GroupPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Touches the injected views, so call only between onCreateView and onDestroyView; otherwise
     * emptyView and webView are null.
     */
    public void reloadPost(String url) {
        this.url  = url;
        if(TextUtils.isEmpty(this.url)){
            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebviewInstrumentation.loadUrl(webView, this.url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(webView!=null)
            webView.destroy();
    }
}
