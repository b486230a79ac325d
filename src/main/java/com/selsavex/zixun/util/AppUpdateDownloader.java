/*
 * Starts or resumes the app update through the system DownloadManager and launches the installer.
 * downloadUpdate first scans existing downloads for one with the same URL. A successful one is
 * installed at once via installApk, a failed one is removed and requested again, and any other
 * case enqueues a new request. Nothing happens when version or its download_url is null or empty.
 */
package com.selsavex.zixun.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.VersionUpEntity;
import com.quavavo.o2o.R;

public class AppUpdateDownloader {

    //download the app updated
    public static void downloadUpdate(Context context, VersionUpEntity version) {
        if (version != null && !TextUtils.isEmpty(version.download_url)) {
            DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            // 通过查询Manager来找出任务列表
            DownloadManager.Query query = new DownloadManager.Query();
            // An empty Query matches every download known to DownloadManager, not only this app's
            // update.
            Cursor cursor = manager.query(query);

            final int columnId = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
            final int columnUri = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            final int columnState = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            final int columnPath = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            final int columnMediaType = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);


            boolean exists = false;
            int downloadState = DownloadManager.STATUS_RUNNING;
            long downloadId=-1;
            String path = null;
            String contentType = null;

            // Stops at the first row whose URI equals download_url. path is reset on each row, so
            // only the matched row's local URI is kept.
            while (cursor.moveToNext()) {
                path = null;
                //判断 此下载链接是否已在下载列表中
                if (cursor.getString(columnUri).equals (version.download_url)) {

                    downloadState = cursor.getInt(columnState);

                     downloadId = cursor.getLong(columnId);
                     path = cursor.getString(columnPath);

                    exists = true;
                    contentType = cursor.getString(columnMediaType);
                    break;

                }
            }


            cursor.close();


            if (exists) {
                // STATUS_FAILED removes the old entry and breaks out to re-enqueue.
                // STATUS_SUCCESSFUL installs and returns without a new download. Other states
                // leave the switch and continue to the enqueue below.
                switch (downloadState) {
                    case DownloadManager.STATUS_FAILED: {
                        //下载失败，要	删除已下载的安装文件，重新下载。
                        manager.remove(downloadId);
                    }
                    break;
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        installApk(context, path, contentType);
                    }
                    return;
                    default: {
                        //no Success nor Failed
                    }
                }
            }


            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.download_url));


            //设置请求头中的User-Agent
            String appUserAgent = "ZIXUN APP/3.1.5";
            request.addRequestHeader("User-Agent",appUserAgent);



            // The file name combines channel code and version: channel_code "a" and version "3.2"
            // give zixun_u_a_3.2.apk in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "zixun_u_"+version.channel_code+"_"+version.version + ".apk");
            request.setTitle(context.getString (R.string.app_name) +":" + version.version);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setMimeType("application/vnd.android.package-archive");
            request.setVisibleInDownloadsUi(true);

            manager.enqueue(request);


            ToastUtils.show("最新版本正在后台下载中...");

        }
    }

    /**
     * path is the local URI string from DownloadManager and is parsed as a URI. An empty mediaType
     * falls back to the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK lets this start from a
     * context that is not an Activity.
     */
    public static void installApk(Context context, String path, String mediaType) {
        if (context != null && !TextUtils.isEmpty(path)) {
            String sMimeType;
            if (TextUtils.isEmpty(mediaType)) {
                sMimeType = "application/vnd.android.package-archive";
            } else {
                sMimeType = mediaType;
            }

            Intent handlerIntent = new Intent();
            handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handlerIntent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(path);
            handlerIntent.setDataAndType(uri, sMimeType);


            context.startActivity(handlerIntent);
        }
    }
}
