package com.selsavex.zxpt.user.ui.fragment.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavex.imagepick.ImagePickActivity;
import com.selsavex.core.log.AppLogger;
import com.selsavex.zixun.AuthorityUtils;
import com.selsavex.zixun.PageTracker2;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.PermissionHelper2;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.swipe.CustomSwipeRefreshLayout;
import com.selsavex.zxpt.user.ui.widget.webview.Header;
import com.selsavex.zxpt.user.ui.widget.webview.webview.CustomWebChromeClient;
import com.selsavex.zxpt.user.ui.widget.webview.webview.CustomWebView;
import com.selsavex.zxpt.user.ui.widget.webview.webview.QuavavoPayWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class WebViewFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        CustomWebView.OnWebProgressChangedListener,
        CustomWebView.OnGetWebViewTitleListener,
        PermissionHelper2.PermissionCallbacks, PermissionHelper2.PermissionCallbacks2 {
    private static final int PROGRESS_MAX_VALUE = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 24;
    private static final int H5_CHOOSE_FILE = 11;

    private String mUrl;
    private String mData;
    private String postUrl;
    private String mRequetType;
    private List<Header> mHeaderList;
    private String mPostBody;
    private ValueCallback mUploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private CustomWebView mCustomWebView;
    private ProgressBar mProgressBar;
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;

    private OnTitleFromWebViewListener mOnTitleFromWebViewListener;

    private String mLogKey;
    private long mBeginTime;

    private static final int RC_CAMERA = 138;

    public interface OnTitleFromWebViewListener {
        void onTitleFromWebView(String title);
    }

    /**
     * These bundle keys must match those read in initArgumentsData.
     */
    public static WebViewFragment getInstance(String url, String data, String logKey) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.WEBVIEW_URL", url);
        bundle.putString("intent.extra.WEBVIEW_DATA", data);
        bundle.putString("intent.extra.LOG_KEY", logKey);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public int getLayoutViewId() {
        // The layout depends on mRequetType, which is read from the intent in initData. Only the
        // exact value "POST" selects the POST layout. Null or any other value falls back to the
        // default layout.
        if ("POST".equals(mRequetType)) {
            return R.layout.fragment_webview_contains_post;
        } else {
            return R.layout.fragment_webview;
        }
    }

    @Override
    public void initArgumentsData(Bundle data) {
        mUrl = data.getString("intent.extra.WEBVIEW_URL");
        mData = data.getString("intent.extra.WEBVIEW_DATA");
        mLogKey = data.getString("intent.extra.LOG_KEY");
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mRequetType = intent.getStringExtra("intent.extra.REQ_TYPE");
        mHeaderList = (List<Header>) intent.getSerializableExtra("intent.extra.WEBVIEW.HEADER");
        mPostBody = intent.getStringExtra("intent.extra.WEBVIEW.BODY");
        postUrl = intent.getStringExtra("intent.extra.WEB_NEED_POST_URL");
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.view_swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.init();
        mProgressBar = view.findViewById(R.id.pb_webview);
        mProgressBar.setMax(PROGRESS_MAX_VALUE);
        mCustomWebView = view.findViewById(R.id.view_webview);
        mCustomWebView.setOnWebProgressChangedListener(this);
        mCustomWebView.setOnGetWebViewTitleListener(this);
        initWebUpload();
        // The payment web view gets its headers, body and post URL before loadWebView below,
        // because load() runs with whatever was set at that point. Pull-to-refresh is turned off
        // for this view.
        if (mCustomWebView instanceof QuavavoPayWebView) {
            mSwipeRefreshLayout.setEnabled(false);//不允许刷新
            QuavavoPayWebView quavavoPayWebView = (QuavavoPayWebView) mCustomWebView;
            quavavoPayWebView.setHeaders(mHeaderList);
            quavavoPayWebView.setBody(mPostBody);
            quavavoPayWebView.setPostUrl(postUrl);
            if (null != getActivity()) {
                quavavoPayWebView.setActivityContext(getActivity());
            }
            if (getActivity() instanceof WebViewActivity) {
                ((WebViewActivity) getActivity()).hiddenToolbarRight();
            }
        }
        loadWebView(mUrl);
        mBeginTime = System.currentTimeMillis();
        TextUtils.isEmpty(mLogKey);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The title listener is taken from the host context only when it implements the interface.
        // Otherwise titles are dropped.
        if (context != null && context instanceof OnTitleFromWebViewListener) {
            mOnTitleFromWebViewListener = (OnTitleFromWebViewListener) context;
        }
    }

    private void initWebUpload() {
        CustomWebChromeClient customWebChromeClient = new CustomWebChromeClient() {
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                AppLogger.i("WebViewFragment", "Thread4---->" + Thread.currentThread());
                // WebView expects every chooser callback to be answered. A still-pending one is
                // cancelled with null before the new one replaces it, so the page waiting on the
                // old request is released.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = valueCallback;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (PermissionHelper2.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                        try {
                            startPhonePickActivity();
                        } catch (Exception e) {
                            filePathCallback = null;
                            // If the picker cannot start, the callback is dropped and false is
                            // returned. This tells WebView that no chooser was shown, so this code
                            // must not answer that callback later.
                            return false;
                        }
                    } else {
                        // Without camera permission, an explanation dialog is shown first.
                        // Confirming leads to the system request under RC_CAMERA. Cancelling
                        // answers the pending callback with null, so the page is not left waiting.
                        PermissionDialogHelper.showPermissionDialog(getActivity(), R.string.permission_request_tips_photo, new PermissionDialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionHelper2.requestPermission(WebViewFragment.this, getString(R.string.rationale_camera_and_phone_storage), RC_CAMERA, Manifest.permission.CAMERA);
                            }
                        }, new PermissionDialogHelper.CancelListener() {
                            @Override
                            public void onCancel() {
                                resetPickImageCallBack();
                            }
                        });
                    }
                } else {
                    try {
                        startPhonePickActivity();
                    } catch (Exception e) {
                        filePathCallback = null;
                        return false;
                    }
                }
                // Returning true means the chooser is open. The callback is answered later, either
                // in onActivityResult, in resetPickImageCallBack, or in onPermissionsDenied.
                return true;

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "*/*");
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = valueCallback;
                startPhonePickActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = valueCallback;
                startPhonePickActivity();
            }
        };
        mCustomWebView.setChromeClient(customWebChromeClient);
    }

    private void loadWebView(String url) {
        mCustomWebView.setUrl(url);
        mCustomWebView.setData(mData);
        mCustomWebView.load();
    }

    /**
     * The annotation ties this method to RC_CAMERA, the same code used in the permission request.
     * On failure it only clears filePathCallback, without answering it.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void openCamera() {
        System.out.println("openCamera");
        try {
            startPhonePickActivity();
        } catch (Exception e) {
            filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy, and this runs before super.onDestroy.
        if (mCustomWebView != null) {
            mCustomWebView.removeAllViews();
            mCustomWebView.destroy();
        }
        if (!TextUtils.isEmpty(mLogKey)) {
            long time = (System.currentTimeMillis() - mBeginTime) / 1000;//秒
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment's own resume, and paused before the
        // fragment's own pause below.
        if (mCustomWebView != null) {
            mCustomWebView.onResume();
        }
        super.onResume();


        // The tracked page name is derived from mUrl with "userId" passed to the formatter.
        // onPause uses the same expression, so start and end events match.
        PageTracker2.onPageStart(TextFormatter.format(mUrl, "userId"));
    }

    @Override
    public void onPause() {
        if (mCustomWebView != null) {
            mCustomWebView.onPause();
        }
        super.onPause();


        PageTracker2.onPageEnd(TextFormatter.format(mUrl, "userId"));
    }

    @Override
    public void onWebProgressChanged(int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        // At 100 the load is treated as finished. The bar is hidden and any pull-to-refresh
        // spinner is stopped.
        if (progress == PROGRESS_MAX_VALUE) {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetWebViewTitle(String title) {
        if (mOnTitleFromWebViewListener != null) {
            mOnTitleFromWebViewListener.onTitleFromWebView(title);
        }
    }

    @Override
    public void onRefresh() {
        mCustomWebView.reloadCurrentPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first returned path is used, which matches the single selection requested in
        // startPhonePickActivity. An empty or missing list counts as a cancel.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("urlList");
            if (pathList != null && pathList.size() > 0) {
                Uri resultUri;
                String imgPath = pathList.get(0);
                File imgFile = new File(imgPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 大于等于7.0使用此方法
                    resultUri = FileProvider.getUriForFile(getActivity(), AuthorityUtils.getAuthority(getContext()), imgFile);
                } else {
                    // 小于7.0就简单了，直接拿到Uri
                    resultUri = Uri.fromFile(imgFile);
                }
                // At most one callback is answered, and filePathCallback takes priority over
                // mUploadMessage. Each one is cleared after use, so a later result cannot reach it
                // a second time.
                if (filePathCallback != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback.onReceiveValue(new Uri[]{resultUri});
                    }
                    filePathCallback = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(resultUri);
                    mUploadMessage = null;
                }
            } else {
                resetPickImageCallBack();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            resetPickImageCallBack();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This answers whichever upload callback is pending with null and clears it. When both are
     * set, only filePathCallback is answered here.
     */
    private void resetPickImageCallBack() {
        if (filePathCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void startPhonePickActivity() {
        // The picker is asked for exactly one image.
        String openParams = ImagePickActivity.createOpenParams(1);
        Intent intent = ImagePickActivity.createIntent(getContext(), openParams);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Back steps through the web view's history first. The activity is closed only when there is
     * no page to return to.
     */
    public void back() {
        if (mCustomWebView != null && mCustomWebView.canGoBack()) {
            mCustomWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        System.out.println("onPermissionsGranted  = " + requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        System.out.println("onPermissionsDenied  = " + requestCode);
        // Camera still not granted: point the user to the app settings.
        if (!PermissionHelper2.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            new AppSettingsDialog.Builder(this).setTitle("\u7167\u76f8\u673a\u6743\u9650\u5df2\u88ab\u60a8\u62d2\u7edd").setRationale(R.string.permissions_need_prompt).build().show();
            // When the camera stays denied, the page's file request is ended with null so that it
            // does not hang.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handed to PermissionHelper2. Other codes go no further
        // than the base class.
        if (RC_CAMERA == requestCode) {
            PermissionHelper2.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        System.out.println("onRationaleAccepted = " + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        System.out.println("onRationaleDenied = " + requestCode);
    }

}
