package com.quavavo.o2o.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.android.track.Tracker;
import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.MoreAdapter;
import com.quavavo.o2o.common.AppManager;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.model.CNVResponse;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.message.HomeMsgSetting;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.optional.LaboratoryActivity;
import com.quavavo.o2o.ui.common.cache.ResCache;
import com.quavavo.o2o.ui.common.webview.WebViewCacheManager;
import com.quavavo.o2o.ui.more.AboutAcitivity;
import com.quavavo.o2o.ui.more.FeedbackActivity;
import com.quavavo.o2o.ui.more.RecommendedActivity;
import com.quavavo.o2o.ui.more.WeiXinActivity;
import com.quavavo.o2o.ui.share.SharePop;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.util.permission.PermissionDialog;
import com.quavavo.o2o.util.permission.PermissionUtils;
import com.quavavo.o2o.widget.AppUpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Settings screen: a fixed list of entries built from string resources, plus a barcode scanner
 * button. A tap and a long tap are both dispatched on the resource id at the tapped position.
 */
public class MyMoreActivity extends HeadActivity {
    private static final String TAG = "MyMoreActivity";
    /**
     * This order is the list order. Click handlers index this array by position, so it must stay
     * parallel to lists. Adding an id here without a matching case in the click switch gives a row
     * that does nothing.
     */
    private int[] param = new int[]{R.string.recommend_quavavo, R.string.add_micro_signal,
            R.string.more_res, R.string.switch_wifi_mode, R.string.my_score,
            R.string.version_update, R.string.nav_notification, R.string.clean_cache, R.string.feedback, R.string.about_me,
            R.string.join_us};
    private MoreAdapter adapter;
    private ArrayList<ImgAndContent> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_more);
        initBar();
        initData();
        initView();

        // This dialog is created but never shown in this method.
        final LoadingDialog pd = new LoadingDialog(this, getResources().getString(R.string.clean));
        pd.setCanceledOnTouchOutside(false);

        View scannerBtn = findViewById(R.id.scannerBtn);
        scannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A scan only starts once CAMERA is granted. A refusal shows the explanation
                    // dialog instead of opening the scanner.
                    PermissionUtils.requestPermissions(new PermissionUtils.OnPermissionsCallback() {
                        @Override
                        public void onRequestPermissionsResult(boolean granted, String[] permission, int[] grantResult, boolean[] showRequestRationale) {
                            if (granted) {
                                // Request code 100 is matched in onActivityResult. Keep both
                                // values the same.
                                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 100);
                            } else {
                                PermissionDialog.showMessageOKCancel(activity, R.string.permission_camera_code, null);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                } catch (Exception exp) {
                    Log.e(TAG, exp.getMessage(), exp);
                }
            }
        });
        scannerBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row per entry in param, in the same order, so lists.get(i) and param[i] describe
     * the same row. Every row gets the same icon and starts enabled.
     */
    private void initData() {
        lists = new ArrayList<ImgAndContent>();
        for (int k : param) {
            ImgAndContent content = new ImgAndContent();
            content.setTitle(getString(k));
            content.setImageId(R.drawable.more_tuijian);
            content.enable = true;
            lists.add(content);
        }
    }

    private void initView() {
        ListView mListView = (ListView) findViewById(R.id.xListView);
        adapter = new MoreAdapter(this, lists);
        mListView.setAdapter(adapter);
        titleBar.setText(R.string.my_more);
        titleBar.setLongClickable(true);
        // A long press on the title opens the laboratory screen. There is no visible hint for it.
        titleBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(activity, LaboratoryActivity.class));
                return true;
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the version and about rows react to a long press. Returning false for the rest lets
        // the normal click handling run.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean handled = false;
                if (param[position] == R.string.version_update) {
                    new AlertDialog(MyMoreActivity.this).builder()
                            .setTitle(R.string.version_update)
                            .setMsg(String.format(Locale.getDefault(), "%s(build %d)\n%s-%s\n%s(%s)\n%s",
                                    "2.8.4", 66, "release", "evnProduct",
                                    AppUtil.getAppChannel(getApplicationContext()), AppUtil.getAppChannelName(getApplicationContext()), "2017-03-15 15:36:55"))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                    handled = true;
                } else if (param[position] == R.string.about_me) {
                    // The same text is shown and then copied on confirm, so the copy matches
                    // exactly what the user saw.
                    final String text = String.format("DeviceId\n%s\nClientId\n%s", DataManager.getInstance().getDeviceId(), DataManager.getInstance().getpushClientId());
                    new AlertDialog(MyMoreActivity.this).builder()
                            .setTitle("关于我们")
                            .setMsg(text)
                            .setPositiveButton("确\t认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setPrimaryClip(ClipData.newPlainText(null, text));
                                }
                            })
                            .show();
                    handled = true;
                }
                return handled;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i,
                                    long l) {
                switch (param[i]) {
                    case R.string.recommend_quavavo:
                        // 推荐
                        new SharePop.Builder(MyMoreActivity.this)
                                .setChannel("more")
                                .show();
                        break;
                    case R.string.add_micro_signal:// 添加微信好友
                        openActivity(WeiXinActivity.class);
                        break;
                    case R.string.join_us:// 商务合作
                        HandleUtil.handUri(getActivity(), "http://h5.company.example/page/zhaoshang/join.html");
                        break;
                    case R.string.clean_cache: {
                        // 清除缓存
                        if (lists.get(i).state == 1) {
                            lists.get(i).enable = false;
                            lists.get(i).progress = true;
                            // The one second delay lets the progress state draw before the cleanup
                            // runs. The cleanup runs on the handler's thread, so the UI stalls
                            // while it deletes files.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 清除webview的缓存 start
                                    WebView webView = new WebView(getActivity());
                                    // A throwaway WebView is created only to clear the cache the
                                    // app's WebViews share. It is destroyed straight away.
                                    webView.clearCache(true);
                                    webView.destroy();
                                    // 清除webview的缓存 end

                                    // 资源下载时档缓存
                                    ResCache.getInstance(MyMoreActivity.this.getActivity()).cleanCache();

                                    // loader 档案缓存清理
                                    File dir = dataManager.getmImageDir();
                                    if (dir != null && dir.exists()) {
                                        // Only direct children are deleted. A file that fails to
                                        // delete is logged and skipped, and the loop does not
                                        // stop.
                                        for (File f : dir.listFiles()) {
                                            if (!f.delete()) {
                                                Log.w(TAG, "remove file error:" + f);
                                            }
                                        }
                                    }

                                    // new webviewcache clean
                                    WebViewCacheManager.clearCache(getApplicationContext());
                                    // The position i is captured from the click. Because the list
                                    // never changes, it still points at the clean-cache row when
                                    // this runs.
                                    lists.get(i).enable = true;
                                    lists.get(i).progress = false;
                                    adapter.notifyDataSetChanged();
                                }
                            }, 1000);
                            // Refreshes the view at once so the disabled and progress state shows
                            // during the delay.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    case R.string.more_res: {
                        // 更多功能
                        openActivity(RecommendedActivity.class);
                        break;
                    }
                    case R.string.version_update: {
                        checkUpdate();
                        break;
                    }
                    case R.string.feedback: {
                        // 意见反馈
                        openActivity(FeedbackActivity.class);
                        break;
                    }
                    case R.string.about_me: {
                        // 关于
                        Intent intent = new Intent();
                        intent.setAction("about");
                        intent.putExtra("title", "关于我们");
                        intent.putExtra("url", "http://h5.company.example/temp/about");
                        intent.setClass(MyMoreActivity.this, AboutAcitivity.class);
                        startActivity(intent);
                        break;
                    }
                    case R.string.my_score: {
                        // Devices with no app store throw here. The exception is only logged, and
                        // no message is shown to the user.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                        break;
                    }
                    case R.string.nav_notification:
                        HomeMsgSetting.startActivity(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with data is handled here. Everything else goes to the
        // superclass.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra(Intent.EXTRA_TEXT);
            try {
                // If the scanned text is a link the app can handle, the screen closes. Otherwise,
                // or if handling throws, the raw text is shown so the user can copy it.
                if (HandleUtil.handUri(this, code)) {
                    finish();
                } else {
                    showScanResultDialog(code);
                }
            } catch (Exception e) {
                showScanResultDialog(code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showScanResultDialog(final String code) {
        // The dialog waits 300 ms after the scanner returns, before it is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new android.app.AlertDialog.Builder(MyMoreActivity.this).setTitle(getString(R.string.memo))
                        .setMessage(String.format(getString(R.string.barcode_one_dimen_success), code))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // API 11 introduced ClipData. Older versions only support the text
                                // clipboard.
                                if (Build.VERSION.SDK_INT >= 11) {
                                    ClipData clipData = ClipData.newPlainText("扫描结果", code);
                                    cm.setPrimaryClip(clipData);
                                } else {
                                    android.text.ClipboardManager cm2 = (android.text.ClipboardManager)
                                            getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm2.setText(code);
                                }
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows on return, since the adapter may show state that changed on other
        // screens.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Shows a loading dialog until the version check answers. Status 100 means a newer version
     * exists. Any other status shows the server's message.
     */
    private void checkUpdate() {
        final LoadingDialog ld = new LoadingDialog(MyMoreActivity.this, "正在检查新版本～");
        ld.show();
        AppManager.checkNewVersion(this, new AppManager.CheckCallback<CNVResponse>() {
            @Override
            public void onResult(boolean success, final CNVResponse result) {
                ld.dismiss();
                if (success && result != null) {
                    if (result.status == 100) {
                        new AppUpdateDialog(MyMoreActivity.this)
                                .builder()
                                .setAppUpInfo(result.version, result.message, false)
                                .setCancelable(false)
                                .setNegativeButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Tracker.trackUserAction("update_delay");
                                    }
                                })
                                .setNegativeButtonEnable(!result.is_auto_update || !NetUtil.isWifi(getActivity()))
                                .setPositiveButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Tracker.trackUserAction("update_now");
                                        AppManager.downloadPackage(getActivity(), result);
                                    }
                                })
                                .show();
                    } else {
                        Toaster.show(result.message);
                    }
                } else {
                    Toaster.show("获取新版本失败，请稍候重试～");
                }
            }
        });
    }
}
