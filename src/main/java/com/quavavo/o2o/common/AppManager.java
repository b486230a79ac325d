/*
 * Checks the server for a newer app build and gets it onto the device through the system
 * DownloadManager. checkNewVersion posts the package name, channel, current version and platform,
 * then hands the parsed CNVResponse to a CheckCallback; a caller then passes that response to
 * downloadPackage. downloadPackage first looks for an existing download of the same URL, so
 * repeated calls don't queue duplicates. Depending on that download's state it waits, retries,
 * installs or enqueues a new one. installPackage opens the finished APK with the system installer.
 */
package com.quavavo.o2o.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.model.CNVResponse;
import com.quavavo.o2o.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManager {

    /**
     * Receives the outcome of a check; a false success always comes with a null result.
     */
    public interface CheckCallback<T> {
        void onResult(boolean success, T result);
    }

    /**
     * The callback fires at most once: from the listener when the service answers, or right away
     * if building the parameters throws. A null callback is allowed and simply drops the outcome.
     */
    public static void checkNewVersion(Context context, final CheckCallback<CNVResponse> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("package_name", "com.quavavo.o2o");
            params.put("channel_code", AppUtil.getAppChannel(context));
            params.put("version_code", "2.8.4");
            params.put("platform", "Android");

            QPIManager.callNormalService(null, UrlProvider.canonicalScheme("http://appservice.vendor.example/package-service/app/version/check"),
                    params, new ApiResultListener() {
                        @Override
                        public void onResult(QOpenResult result) {
                            if (callback != null) {
                                if (result.success()) {
                                    Log.d("AppManager", result.rawJsonObject.toString());
                                    // The raw JSON is parsed again with fastjson into CNVResponse,
                                    // so the answer's field names must match that class's fields.
                                    CNVResponse response = JSON.parseObject(result.rawJsonObject.toString(), CNVResponse.class);
                                    callback.onResult(true, response);
                                } else {
                                    callback.onResult(false, null);
                                }
                            }
                        }
                    }, false);
        } catch (JSONException e) {
            // put only throws here on bad parameter values, and the caller still learns of the
            // failure through the callback below.
            Log.e("AppManager", e.getMessage(), e);
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    public static void downloadPackage(Context context, CNVResponse response) {
        if (response == null || TextUtils.isEmpty(response.download_url))
            return;

        DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

        // 查找是否已有同一地址的下载任务
        DownloadManager.Query query = new DownloadManager.Query();
        // An unfiltered Query returns every download visible to the app, and the loop stops at the
        // first one whose URI equals download_url.
        Cursor c = dm.query(query);
        int idCol = c.getColumnIndex(DownloadManager.COLUMN_ID);
        int uriCol = c.getColumnIndex(DownloadManager.COLUMN_URI);
        int statusCol = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
        int localUriCol = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
        int localTypeCol = c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
        long downloadId = -1L;
        String localUri = null;
        String localType = null;
        boolean downloaded = false;
        // These defaults matter only when a match is found, because the switch below runs only
        // when downloaded is true.
        int downloadState = DownloadManager.STATUS_RUNNING;
        while (c.moveToNext()) {
            String uri = c.getString(uriCol);
            if (uri.equals(response.download_url)) {
                downloaded = true;
                downloadState = c.getInt(statusCol);
                downloadId = c.getLong(idCol);
                localUri = c.getString(localUriCol);
                localType = c.getString(localTypeCol);
                break;
            }
        }
        c.close();
        if (downloaded) {
            // A failed download is removed and falls through to a fresh enqueue. Active ones are
            // left alone so repeated taps don't start parallel copies. A finished one is installed
            // from its local URI instead of being downloaded again. For example, a PAUSED match
            // returns with nothing queued.
            switch (downloadState) {
                case DownloadManager.STATUS_FAILED:
                    dm.remove(downloadId);
                    break;
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_PAUSED:
                    return;
                case DownloadManager.STATUS_SUCCESSFUL:
                    installPackage(context, localUri, localType);
                    return;
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.download_url));
        request.addRequestHeader("User-Agent", "QUAVAVO APP/2.8.4");
        // The file name comes from channel_code and version; for example, channel "x" and version
        // "1.0" give quavavo_u_x_1.0.apk in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "quavavo_u_" + response.channel_code + "_" + response.version + ".apk");
        request.setTitle(context.getString(R.string.app_name) + ":" + response.version);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The APK MIME type is stored with the download, so the finished entry's media type can
        // later be passed to installPackage.
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);

        dm.enqueue(request);
        Toaster.show("最新版本正在后台下载中...");
    }

    public static void installPackage(Context context, String uri, String type) {
        // Without a URI nothing happens; a missing type falls back to the APK MIME type.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        String ntype = TextUtils.isEmpty(type) ? "application/vnd.android.package-archive" : type;
        Intent i = new Intent();
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from any other context requires this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(uri), ntype);
        context.startActivity(i);
    }
}
