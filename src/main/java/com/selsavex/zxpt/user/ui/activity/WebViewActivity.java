package com.selsavex.zxpt.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.zixun.EventBusUtils;
import com.selsavex.zixun.BusEvent;
import com.selsavex.zixun.FinishPageEvent;
import com.selsavex.zixun.FinishReceiver;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.webview.WebViewFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;
import com.selsavex.zxpt.user.ui.widget.webview.Header;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a WebViewFragment for a URL or encoded data, with back and refresh in the toolbar; closes
 * itself on a FinishPageEvent from the event bus or a call from its FinishReceiver.
 */
public class WebViewActivity extends BaseActivity implements WebViewFragment.OnTitleFromWebViewListener, FinishReceiver.OnFinishPageListener {

    private WebViewFragment mWebViewFragment;
    private String mUrl;
    private String mData;
    private String mTitle;
    private FinishReceiver mFinishReceiver;
    private String mLogKey;

    public static Intent getCallingIntent(Context context, String url, String encodedBody, String title, String logKey) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("intent.extra.REQ_TYPE", "GET");
        i.putExtra("intent.extra.WEBVIEW_URL", url);
        i.putExtra("intent.extra.WEBVIEW_DATA", encodedBody);
        i.putExtra("intent.extra.WEBVIEW_TITLE", title);
        i.putExtra("intent.extra.LOG_KEY", logKey);
        return i;
    }

    /**
     * Same extras as the GET form, plus the header list and body; the headers must be serializable
     * to fit in the intent.
     */
    public static Intent getCallingIntent4Post(Context context, String url, String encodedBody, String title, String logKey,
                                               List<Header> headers, String body) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("intent.extra.REQ_TYPE", "POST");
        i.putExtra("intent.extra.WEBVIEW_URL", url);
        i.putExtra("intent.extra.WEBVIEW_DATA", encodedBody);
        i.putExtra("intent.extra.WEBVIEW_TITLE", title);
        i.putExtra("intent.extra.LOG_KEY", logKey);
        i.putExtra("intent.extra.WEBVIEW.HEADER", (Serializable) headers);
        i.putExtra("intent.extra.WEBVIEW.BODY", body);
        return i;
    }

    public static void openGet(Context ctx, String url, String title) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("intent.extra.REQ_TYPE", "GET");
        intent.putExtra("intent.extra.WEBVIEW_URL", url);
        intent.putExtra("intent.extra.WEBVIEW_TITLE", title);
        ctx.startActivity(intent);
    }

    public static void openPost(Context ctx, String url, String title, List<Header> headers, String body) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("intent.extra.REQ_TYPE", "POST");
        intent.putExtra("intent.extra.WEBVIEW_URL", url);
        intent.putExtra("intent.extra.WEBVIEW_TITLE", title);
        intent.putExtra("intent.extra.WEBVIEW.HEADER", (Serializable) headers);
        intent.putExtra("intent.extra.WEBVIEW.BODY", body);
        // Only this entry point sets the post-URL extra, which repeats the URL.
        intent.putExtra("intent.extra.WEB_NEED_POST_URL", url);
        ctx.startActivity(intent);
    }

    @Override
    public void onTitleFromWebView(String title) {
        // A title passed in the intent wins; the page's own title is used only when none was
        // given.
        if (TextUtils.isEmpty(mTitle)) {
            setToolbarTitle(title);
        }
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.activity_common;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mUrl = intent.getStringExtra("intent.extra.WEBVIEW_URL");
        mData = intent.getStringExtra("intent.extra.WEBVIEW_DATA");
        mTitle = intent.getStringExtra("intent.extra.WEBVIEW_TITLE");
        mLogKey = intent.getStringExtra("intent.extra.LOG_KEY");
        // Needs either a URL or data to show; with neither, the activity closes at once, though
        // initView may still run afterwards.
        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mData)) {
            finish();
        }
    }


    @Override
    public void initView() {
        // The receiver only gets its listener here; it is not registered in the code shown.
        mFinishReceiver = new FinishReceiver();
        mFinishReceiver.setListener(this);
        // Registered here and unregistered in onDestroy; both must stay paired or the bus keeps a
        // reference to a destroyed activity.
        EventBusUtils.register(this);
        mWebViewFragment = WebViewFragment.getInstance(mUrl, mData, mLogKey);
        setToolbarTitle(mTitle);
        setToolbarLeft(R.drawable.toolbar_arrow_left, new ToolbarView.OnToolbarLeftClickListener() {
            @Override
            public void onToolbarLeftClick() {
                // The toolbar arrow goes back through the fragment's history rather than closing
                // the activity.
                mWebViewFragment.back();
            }
        });
        setToolbarRight(R.drawable.toolbar_refresh, new ToolbarView.OnToolbarRightClickListener() {
            @Override
            public void onToolbarRightClick() {
                mWebViewFragment.onRefresh();
            }
        });
        showFragment(mWebViewFragment);
    }

    public void hiddenToolbarRight() {
        setToolbarRightGone();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment whenever it exists, so the system back path runs only
        // before initView has built it.
        if (mWebViewFragment != null) {
            mWebViewFragment.back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Every bus event reaches this handler; all types except FinishPageEvent are ignored.
        if (event instanceof FinishPageEvent) {
            finish();
        }
    }

    @Override
    public void onFinishPage() {
        finish();
    }
}
