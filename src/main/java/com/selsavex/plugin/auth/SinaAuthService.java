package com.selsavex.plugin.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selsavex.plugin.rpc.Response;
import com.selsavex.plugin.rpc.ResponseListener;
import com.selsavex.plugin.rpc.RpcEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a Weibo user profile. Results and errors are always posted to the main looper, while
 * onStart runs on the caller's thread.
 */
public class SinaAuthService {

    private static final String TAG = SinaAuthService.class.getSimpleName();

    public synchronized void getUserInfo(final String uid, final String token, final DataListener listener) {
        // The listener is used without a null check here, so it must be non-null.
        listener.onStart();

        RpcEngine.get(String.format("https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s",
                token, uid), new ResponseListener<Response>() {
            @Override
            public void onResponse(final Response response) {
                try {
                    if (response.statusCode == 200) {
                        //切换到主线程回调
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    try {
                                        // JSON is parsed on the main thread. A malformed body is
                                        // reported through onError instead of onComplete.
                                        listener.onComplete(200, new JSONObject(response.result));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.e(TAG, e.getMessage(), e);
                                        inMainThreadError(e.getMessage(), listener);
                                    }
                                }
                            }
                        });
                    } else {
                        // Any status other than 200 reports the response message as the error.
                        inMainThreadError(response.message, listener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                    inMainThreadError(e.getMessage(), listener);
                }
            }
        });
    }

    private void inMainThreadError(final String msg, final DataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    public interface DataListener {
        void onStart();

        void onComplete(int resultCode, JSONObject userInfo);

        void onError(String errorMsg);
    }
}
