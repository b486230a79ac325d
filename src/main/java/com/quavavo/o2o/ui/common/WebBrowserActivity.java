/*
 * Hosts a WebBrowserFragment that receives the launching intent's extras as arguments, and answers
 * its WebBrowserInterface callbacks. Back navigation fires the optional target PendingIntent, may
 * open the home screen on the "me" tab, and then defers to normal back handling. backToUri returns
 * a URL to the caller as a result. Scan results arriving with request code 100 are either handled
 * as a URI or shown in a copy-to-clipboard dialog. The activity is registered on the Otto bus from
 * onCreate to onDestroy.
 */
package com.quavavo.o2o.ui.common;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.OttoBus;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.util.KeyboardUtils;

public class WebBrowserActivity extends HeadActivity implements WebBrowserInterface {

    /**
     * A per-instance key built from elapsedRealtime at construction; it is passed to the
     * fragment's WebView on every stop.
     */
    private final String JSR_KEY = "wba_jsr_"+ SystemClock.elapsedRealtime();
    private WebBrowserFragment fragment;

    private PendingIntent targetIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OttoBus.getBus().register(this);
        setContentView(R.layout.activity_web_browser);
        targetIntent = getIntent().getParcelableExtra("target_intent");
        fragment = new WebBrowserFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void back(String url) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            KeyboardUtils.hideKeyboard(this);
        } catch (Exception exp) {
        }
        // The PendingIntent is sent but not cancelled here; a CanceledException is only logged.
        if (targetIntent != null) {
            try {
                targetIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.d("WebBrowserActivity", e.getMessage(), e);
            }
        }
        if (fragment != null && fragment.getWebView() != null) {
            if (!TextUtils.isEmpty(fragment.getWebView().getUrl())) {
                String url = fragment.getWebView().getUrl();
                String back = "";
                try {
                    back = Uri.parse(url).getQueryParameter("back");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // A back=usercenter query parameter on the current page, such as
                // ".../order?back=usercenter", opens the home action with tab_type "me" before
                // this activity closes. getQueryParameter throws for non-hierarchical URIs, and
                // that exception is caught above, leaving back empty.
                if ("usercenter".equals(back)) {
                    Intent intent = new Intent("com.quavavo.o2o.action.home");
                    Bundle bundle = new Bundle();
                    bundle.putString("tab_type", "me");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fragment != null && fragment.getWebView() != null) {
            fragment.getWebView().isEmpty(JSR_KEY);
        }
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public void backToUri(Uri uri) {
        // Returns the URI under the "quavavo_webview_url" key, which AIOWebBrowserActivity reads
        // in its onActivityResult before loading the URL.
        Intent data = new Intent();
        data.putExtra("quavavo_webview_url",uri.toString());
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoBus.getBus().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 carries scanned text in EXTRA_TEXT. If HandleUtil.handUri accepts it,
        // this activity finishes; otherwise, or if it throws, the raw text is offered in a dialog.
        // Other results go to the superclass.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String msg = data.getStringExtra("android.intent.extra.TEXT");
            try {
               if (HandleUtil.handUri(this, msg)) {
                   finish();
               } else {
                   showScanResultDialog(msg);
               }
            } catch (Exception e) {
                showScanResultDialog(msg);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showScanResultDialog(final String msg) {
        // The dialog is posted 300 ms later on mHandler rather than shown directly. OK copies the
        // text to the clipboard, using the older text ClipboardManager below API 11.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(WebBrowserActivity.this)
                        .setTitle(getString(R.string.memo))
                        .setMessage(String.format(getString(R.string.barcode_one_dimen_success), msg))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                if (Build.VERSION.SDK_INT >= 11) {
                                    cm.setPrimaryClip(ClipData.newPlainText("扫描结果", msg));
                                } else {
                                    android.text.ClipboardManager cm2;
                                    cm2 = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    cm2.setText(msg);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        }, 300);
    }
}
