package com.quavavo.o2o.common;

import backend.Backend;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.Captcha;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.common.qopenengine.SignInfo;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.LogEntity;
import com.quavavo.o2o.service.LogService;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.util.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QPIManager {
    private static Handler handler;
    private static long startGetKey;
    protected static final ArrayList<RequestContext<?>> requestContexts = new ArrayList<RequestContext<?>>();

    public static boolean traceResult = false;

    public static void init() {
        handler = new ReplayHandler(Looper.getMainLooper());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void getSignKey(final Activity activity, boolean progress) {
        if (startGetKey == 0 || (System.currentTimeMillis() - startGetKey) > 1500) {
            startGetKey = System.currentTimeMillis();
            LoadingDialog dialog = null;
            if (progress) {
                if (activity != null && !activity.isFinishing()) {
                    dialog = new LoadingDialog(activity, "");
                    dialog.show();
                }
            }
            final LoadingDialog finalDialog = dialog;
            QOPENService.getSignInfo(new ApiResultListener<SignInfo>() {
                @Override
                public void onResult(QOpenResult<SignInfo> result) {
                    QPIManager.trackResult(result);
                    if (result.success()) {
                        QOPENService.saveKey(result.result);
                    }
                    startGetKey = 0;
                    if (!QOPENService.needGetKey()) {
                        handler.sendEmptyMessage(1);
                    }
                    if (finalDialog != null) finalDialog.dismiss();
                }
            });
        }
    }

    public static <T> void callSignService(final Activity activity, final String url, final String content, final ApiResultListener<T> listener, Class<T> tClass, boolean progress, int aliveTime) {
        synchronized (requestContexts) {
            if (!checkKey(activity)) {
                requestContexts.add(new RequestContext<T>(activity, RequestContext.API_TYPE.SIGN, url, content, listener, tClass, progress, aliveTime));
                return;
            }
        }

        LoadingDialog dialog = null;
        if (progress) {
            if (activity != null && !activity.isFinishing()) {
                dialog = new LoadingDialog(activity, "");
                dialog.show();
            }
        }
        final LoadingDialog finalDialog = dialog;
        QOPENService.callSignService(url, content, tClass, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> result) {
                QPIManager.trackResult(result);
                QOPENService.validateKey(result.responseCode);
                QPIManager.checkLogin(activity, result.responseCode);
                if (finalDialog != null)
                    finalDialog.dismiss();
                if (listener != null)
                    listener.onResult(result);
            }
        });
    }

    public static <T> void callSignService(final Activity activity, final String url, final String content, final ApiResultListener<T> listener, Class<T> tClass, boolean progress) {
        synchronized (requestContexts) {
            if (!checkKey(activity)) {
                requestContexts.add(new RequestContext<T>(activity, RequestContext.API_TYPE.SIGN, url, content, listener, tClass, progress));
                return;
            }
        }

        LoadingDialog dialog = null;
        if (progress) {
            if (activity != null && !activity.isFinishing()) {
                dialog = new LoadingDialog(activity, "");
                dialog.show();
            }
        }
        final LoadingDialog finalDialog = dialog;
        QOPENService.callSignService(url, content, tClass, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> result) {
                QPIManager.trackResult(result);
                QOPENService.validateKey(result.responseCode);
                QPIManager.checkLogin(activity, result.responseCode);
                if (finalDialog != null)
                    finalDialog.dismiss();
                if (listener != null)
                    listener.onResult(result);
            }
        });
    }

    public static <T> void callEncryptedService(final Activity activity, final String url, final String content, final ApiResultListener<T> listener, Class<T> tClass, boolean progress) {
        callEncryptedService(activity, url, content, null, listener, tClass, progress);
    }

    public static <T> void callEncryptedService(final Activity activity, final String url, final String content, final Captcha captcha, final ApiResultListener<T> listener, Class<T> tClass, boolean progress) {
        synchronized (requestContexts) {
            if (!checkKey(activity)) {
                requestContexts.add(new RequestContext<T>(activity, RequestContext.API_TYPE.ENCRYPTED, url, content, listener, tClass, progress));
                return;
            }
        }

        LoadingDialog dialog = null;
        if (progress) {
            if (activity != null && !activity.isFinishing()) {
                dialog = new LoadingDialog(activity, "");
                dialog.show();
            }
        }
        final LoadingDialog finalDialog = dialog;
        QOPENService.callEncryptedService(url, content, captcha, tClass, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> result) {
                QPIManager.trackResult(result);
                QOPENService.validateKey(result.responseCode);
                QPIManager.checkLogin(activity, result.responseCode);
                if (finalDialog != null)
                    finalDialog.dismiss();
                if (listener != null)
                    listener.onResult(result);
            }
        });

    }

    public static void asyncHTTPRequest(final Context ctx, final String url, String requestBody, final ApiResultListener listener, final boolean progress) {
        if (ctx == null) {
            com.quavavo.o2o.common.log.Log.e("QPIManager", "context most not be null. (Activity)recommend");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            com.quavavo.o2o.common.log.Log.e("QPIManager", "request url most not be null");
            return;
        }
        Log.d("CartCount", url + "");
        AsyncTask<Object, Void, QOpenResult> task = new AsyncTask<Object, Void, QOpenResult>() {
            private LoadingDialog dialog;

            @Override
            protected void onPreExecute() {
                if (progress && ctx instanceof Activity) {
                    dialog = new LoadingDialog((Activity) ctx, "");
                    dialog.show();
                }
            }

            @Override
            protected void onPostExecute(QOpenResult result) {
                try {
                    if (dialog != null) dialog.dismiss();
                } catch (Throwable ignored) {
                }
                if (listener != null)
                    listener.onResult(result);

            }

            @Override
            protected QOpenResult doInBackground(Object... objects) {
                QOpenResult result = new QOpenResult();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Backend.url(objects[0].toString())).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setUseCaches(false);
                    connection.setDoInput(true);
                    connection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.addRequestProperty("User-Agent", "Android-OS/" + Build.VERSION.SDK_INT + "");
                    connection.addRequestProperty("from-app", "");
                    connection.addRequestProperty("app-version", "android/2.8.4");

                    // 有请求体时改为 POST
                    if (objects.length > 1 && objects[1] != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        dos.write(objects[1].toString().getBytes(Charset.forName("UTF-8")));
                        try {
                            dos.close();
                        } catch (Exception ignored) {
                        }
                    }

                    int code = connection.getResponseCode();

                    if (code == HttpURLConnection.HTTP_OK) {

                        InputStream is = connection.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] bytes = new byte[1024];
                        while (true) {
                            int len = is.read(bytes);
                            if (len == -1) break;
                            baos.write(bytes, 0, len);
                        }
                        result.rawResponse = new String(baos.toByteArray(), Charset.forName("UTF-8"));
                    }
                    result.responseCode = code;

                    try {
                        com.quavavo.o2o.common.log.Log.d("QPIManager", new JSONObject(converHeaders(connection.getHeaderFields())).toString());
                    } catch (Throwable ignored) {
                        com.quavavo.o2o.common.log.Log.e("QPIManager", ignored.getMessage(), ignored);
                    }
                    com.quavavo.o2o.common.log.Log.d("QPIManager", "QPIManager.async(...) responseCode: " + result.responseCode + " result: " + result.rawResponse);
                } catch (Throwable e) {

                    com.quavavo.o2o.common.log.Log.e("QPIManager", "QPIManager.async(...): " + e.getMessage() + "" + url);
                }
                return result;
            }
        };
        task.execute(url, requestBody);
    }

    private static Map<String, String> converHeaders(Map<String, List<String>> headers) {
        Map<String, String> map = new HashMap<String, String>();
        if (headers != null && !headers.isEmpty()) {
            String key;
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                key = entry.getKey();
                if (TextUtils.isEmpty(key)) key = "";
                StringBuffer value = new StringBuffer();
                List<String> list = entry.getValue();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        value.append(list.get(i));
                        if (i < list.size() - 1) value.append("; ");
                    }
                }
                map.put(key, value.toString());
            }
        }
        return map;
    }

    public static void callNormalService(final Activity activity, String url, JSONObject content, final ApiResultListener listener, boolean progress) {
        LoadingDialog dialog = null;
        if (progress) {
            if (activity != null && !activity.isFinishing()) {
                dialog = new LoadingDialog(activity, "");
                dialog.show();
            }
        }

        final LoadingDialog finalDialog = dialog;
        QOPENService.callJsonService(url, content, new ApiResultListener() {
            @Override
            public void onResult(QOpenResult result) {
                QPIManager.trackResult(result);
                QOPENService.validateKey(result.responseCode);
                QPIManager.checkLogin(activity, result.responseCode);
                listener.onResult(result);
                if (finalDialog != null)
                    finalDialog.dismiss();
            }
        });
    }

    public static void callStringService(final Activity activity, String url, final ApiResultListener listener, boolean progress) {
        LoadingDialog dialog = null;
        if (progress) {
            if (activity != null && !activity.isFinishing()) {
                dialog = new LoadingDialog(activity, "");
                dialog.show();
            }
        }
        final LoadingDialog finalDialog = dialog;
        QOPENService.callStringService(url, new ApiResultListener() {
            @Override
            public void onResult(QOpenResult result) {
                QPIManager.trackResult(result);
                QOPENService.validateKey(result.responseCode);
                QPIManager.checkLogin(activity, result.responseCode);
                listener.onResult(result);
                if (finalDialog != null)
                    finalDialog.dismiss();
            }
        });

    }

    private static <T> void trackResult(QOpenResult<T> result) {
        if (1500L <= result.cost()) {
            com.quavavo.o2o.common.log.Log.w("QPIManager", result.cost() + ")(" + result.responseCode + ")" + result.responseDescription + ": " + result.url);
        } else {
            com.quavavo.o2o.common.log.Log.d("QPIManager", "(" + result.cost() + ")(" + result.responseCode + ")" + result.responseDescription + ": " + result.url);
        }

        if (traceResult && result.rawJsonObject != null) {
            com.quavavo.o2o.common.log.Log.d("QPIManager", result.rawJsonObject.toString());
        }

        if (!result.success()) {
            recordToServer(result);
        } else {
            if (result.businessResult != null && !result.businessResult.success()) {
                recordToServer(result);
            }
        }

    }

    private static <T> void recordToServer(QOpenResult<T> result) {

        // 日志上报接口本身的失败不再上报
        if (result.url.contains("cs/app/feedback/log")) return;

        LogEntity logEntity = new LogEntity();
        logEntity.networkType = NetUtil.getNetworkType(CrashApplication.getInstance());
        if (result.responseCode != -101 && result.responseCode != -102) {
            if ("None".equalsIgnoreCase(logEntity.networkType) && "API_REQUEST".equalsIgnoreCase(logEntity.type)) {
                com.quavavo.o2o.common.log.Log.d("QPIManager", "ignore no network connection api request log.");
            } else {
                logEntity.startTime = new Date(result.startTime);
                logEntity.endTime = new Date(result.endTime);
                logEntity.timeSpan = result.endTime - result.startTime;
                logEntity.url = result.url;
                logEntity.type = "API_REQUEST";
                logEntity.result = String.valueOf(result.responseCode);
                logEntity.description = result.responseDescription;
                if (result.businessResult != null) {
                    logEntity.businessResult = String.valueOf(result.businessResult.statusCode);
                    logEntity.businessMessage = result.businessResult.msg;
                }
                LogService.sendLog(CrashApplication.getInstance().getApplicationContext(), logEntity);
            }
        } else {
            com.quavavo.o2o.common.log.Log.d("QPIManager", "ignore timeout api request log.");
        }
    }

    private static void checkLogin(Activity activity, int responseCode) {
        if (!QOPENService.validateSession(responseCode)) {
            if (!(activity == null || activity.isFinishing()))
                activity.startActivityForResult(new Intent(activity, SignInActivity.class), 1);
            else {
                Toaster.show("");
            }
        }
    }

    public static boolean checkKey(Activity activity) {
        return checkKey(activity, true);
    }

    public static boolean checkKey(Activity activity, boolean reGet) {
        boolean result = false;
        if (QOPENService.needGetKey()) {
            if (reGet) {
                getSignKey(activity, !(activity == null || activity.isFinishing()));
            }
        } else {
            result = true;
        }
        return result;
    }

    static class ReplayHandler extends Handler {

        public ReplayHandler(Looper looper) {
            super(looper);
        }

        // 拿到签名 key 后重放等待中的请求
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                synchronized (QPIManager.requestContexts) {
                    for (RequestContext qc : QPIManager.requestContexts) {
                        if (qc.type == RequestContext.API_TYPE.SIGN) {
                            QPIManager.callSignService(qc.context, qc.getUrl, qc.content, qc.listener, qc.tClass, qc.isProgress, qc.aliveTime);
                        } else if (qc.type == RequestContext.API_TYPE.ENCRYPTED) {
                            QPIManager.callEncryptedService(qc.context, qc.getUrl, qc.content, qc.listener, qc.tClass, qc.isProgress);
                        } else if (qc.type == RequestContext.API_TYPE.FILE) {
                            QPIManager.sendFile(qc.context, qc.fileParams, DataManager.getInstance(qc.context),
                                    qc.getUrl, qc.fileName, qc.defaultListener, qc.isProgress);
                        }
                    }
                    QPIManager.requestContexts.clear();
                }
            }
        }
    }

    static class RequestContext<T> {
        enum API_TYPE {SIGN, NORMAL, ENCRYPTED, FILE}

        public API_TYPE type;
        public Activity context;
        public String getUrl;
        public String content;
        public ApiResultListener<T> listener;
        public boolean isProgress;
        public int aliveTime = 0;
        private Class<T> tClass;

        public HashMap<String, File> fileParams;
        public String fileName;
        public DefaultListener defaultListener;

        RequestContext(Activity context, API_TYPE type, String getUrl, String content, ApiResultListener<T> listener, Class<T> tClass, boolean isProgress) {
            this.context = context;
            this.type = type;
            this.getUrl = getUrl;
            this.content = content;
            this.tClass = tClass;
            this.listener = listener;
            this.isProgress = isProgress;

        }

        RequestContext(Activity context, API_TYPE type, String getUrl, String content, ApiResultListener<T> listener, Class<T> tClass, boolean isProgress, int aliveTime) {
            this.context = context;
            this.type = type;
            this.getUrl = getUrl;
            this.content = content;
            this.tClass = tClass;
            this.listener = listener;
            this.isProgress = isProgress;
            this.aliveTime = aliveTime;
        }

        public RequestContext(Activity context, API_TYPE type, String getUrl, HashMap<String, File> fileParams, String fileName, DefaultListener listener, boolean isProgress) {
            this.context = context;
            this.type = type;
            this.getUrl = getUrl;
            this.fileParams = fileParams;
            this.fileName = fileName;
            this.defaultListener = listener;
            this.isProgress = isProgress;
        }
    }

    public static void sendFile(Context context, HashMap<String, File> fileParams, DataManager dataManager, String getUrl, String fileName, DefaultListener listener, boolean isProgress) {
        synchronized (requestContexts) {
            if (!checkKey(context instanceof Activity?(Activity)context:null)) {
                requestContexts.add(new RequestContext<Object>(context instanceof Activity?(Activity)context:null, RequestContext.API_TYPE.FILE, getUrl, fileParams, fileName, listener, isProgress));
                return;
            }
        }
        Service.sendFileService(context, fileParams, getUrl, fileName, listener, isProgress);
    }
}
