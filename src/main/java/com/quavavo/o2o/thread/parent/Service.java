package com.quavavo.o2o.thread.parent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.UrlUtils;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.AuthInfo;
import com.quavavo.o2o.model.ErrorCode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class Service {

    @Deprecated
    public static AuthInfo AUTH = new AuthInfo();

    /**
     * 和服务器交互
     */
    @Deprecated
    public static synchronized void encodeservice(final Context context, final DataManager data, String getUrl, String constructor, final DefaultListener listener, boolean isProgress) throws Exception {

        QPIManager.callEncryptedService(context != null && context instanceof Activity ? (Activity) context : null, getUrl, constructor, new ApiResultListener<Object>() {
            @Override
            public void onResult(QOpenResult<Object> result) {
                if (listener != null) {
                    if (result.success()) {
                        listener.onResponse(result.rawJsonObject);
                    } else {
                        ErrorCode code = new ErrorCode();
                        code.setErrorCode(result.responseCode);
                        code.setErrorDesc(result.responseDescription);

                        listener.onError(code);
                    }
                }
            }
        }, null, isProgress);
    }

    /**
     * 和服务器交互-上传文件
     */
    @Deprecated
    public static synchronized void sendservice(Context context, HashMap<String, File> fileList, DataManager data, String getUrl, String fileName, DefaultListener listener, boolean isProgress) {
        QPIManager.sendFile(context, fileList, data, getUrl, fileName, listener, isProgress);
    }

    /**
     * 和服务器交互-上传文件
     */
    public static synchronized void sendFileService(Context context, HashMap<String, File> fileList, String getUrl, String fileName, final DefaultListener listener, boolean isProgress) {

        DataManager data = DataManager.getInstance();
        String auth_info = JSON.toJSONString(AUTH);
        String url = "https://gateway.example/api/" + getUrl;
        HashMap<String, String> servicePair = new HashMap<String, String>();
        servicePair.put("timestamp", getTimestamp());
        servicePair.put("auth_info", auth_info);
        servicePair.put("userid", data.readTempData("id"));
        servicePair.put("fileName", fileName);
        url = service(servicePair, url);
        Log.i("log", "url=" + url);

        final String finalUrl = url;
        final HashMap<String, File> finalFileList = fileList;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MultipartHandler multipart = new MultipartHandler(finalUrl, "UTF-8");
                    if (finalFileList != null && !finalFileList.isEmpty()) {
                        for (Map.Entry<String, File> tmpFile : finalFileList.entrySet()) {
                            multipart.addFilePart("file", tmpFile.getValue());
                        }
                    }
                    final MultipartHandler.Response response = multipart.finish();

                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (response.responseCode == 200) {
                                    listener.onResponse(response.result);
                                } else {
                                    ErrorCode errorCode = new ErrorCode();
                                    errorCode.setErrorCode(response.responseCode);
                                    errorCode.setErrorDesc("");
                                    listener.onError(errorCode);
                                }
                            }
                        });
                    }
                } catch (final Throwable e) {
                    Log.e("UPLOAD", e.getMessage(), e);
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorCode errorCode = new ErrorCode();
                                errorCode.setErrorCode(-500);
                                errorCode.setErrorDesc(e.getMessage() + "");
                                listener.onError(errorCode);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 和服务器交互-GET: the url with the params, its JSON answer to the listener
     */
    @Deprecated
    public static synchronized void httpRequest(Activity activity, String url, HashMap<String, String> params, DefaultListener listener, boolean isProgress) {
        Volley volley = new Volley();
        volley.setProgress(isProgress);
        volley.httpGetRequest(activity, service(params, url), listener);
    }

    /**
     * 获取服务器交互的url
     */
    @Deprecated
    public static synchronized String service(Map<String, String> parParis, String url) {
        return UrlUtils.buildUrl(url, parParis);
    }

    /**
     * 获取当前时间，精确到毫秒
     */
    private static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
