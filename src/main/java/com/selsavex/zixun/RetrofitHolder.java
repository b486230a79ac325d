/*
 * Keeps one lazily built Retrofit for the zixun API and rebuilds it when ServerConfig's base URL
 * changes. Its OkHttp client runs two interceptors in order: CommonHeaders stamps every request,
 * then ReplyCache strips needCache and serves a stored body when the network throws. The store of
 * replies is a static map, so it outlives rebuilds of the Retrofit.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.util.Md5Util;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the zixun API: base URL from {@link ServerConfig}, JSON through Gson into the
 * model classes, Flowable and Call returns. Every request carries the app's headers and the
 * session's signature; a request marked needCache is answered from its last good reply when the
 * network fails.
 */
public final class RetrofitHolder {

    private static volatile Retrofit retrofit;
    private static volatile String baseUrl;

    private RetrofitHolder() {
    }

    /** The Retrofit for the current base URL (made again when the o2o.backend setting changes it). */
    public static Retrofit get() {
        String url = ServerConfig.getInstance().getBaseUrl();
        // Double-checked: the cheap test runs unlocked on every call and is repeated under the
        // class lock, so two threads that see a new URL build only one Retrofit; the volatile
        // fields make the unlocked read see a finished object.
        if (retrofit == null || !url.equals(baseUrl)) {
            synchronized (RetrofitHolder.class) {
                if (retrofit == null || !url.equals(baseUrl)) {
                    // Application interceptors run in the order they are added, so ReplyCache sees
                    // the request already carrying the common headers.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new CommonHeaders())
                            .addInterceptor(new ReplyCache())
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(url)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    baseUrl = url;
                }
            }
        }
        return retrofit;
    }

    /**
     * The headers the servers read on every request. The signature (jia-access-token) is the MD5 of
     * the user's id, the session id and the timestamp sent beside it.
     */
    static final class CommonHeaders implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            ServerConfig config = ServerConfig.getInstance();
            String sessionId = config.getSessionId();
            String userId = config.getQuavavoId();
            // A new millisecond timestamp for each request is sent in its own header and folded
            // into the signature.
            String timestamp = String.valueOf(System.currentTimeMillis());
            Request.Builder builder = chain.request().newBuilder()
                    .header("platform", "Android")
                    .header("app-version", config.getAppVersion())
                    .header("appkey", config.getAppKey())
                    .header("channel-code", config.getChannelCode())
                    .header("channel-name", URLEncoder.encode(config.getChannelName(), "UTF-8"))
                    .header("client-id", config.getClientId())
                    .header("client-ip", config.getClientIp())
                    .header("packageName", config.getPackageName())
                    .header("device-id", config.getDeviceId())
                    .header("location", URLEncoder.encode(config.getLocation(), "UTF-8"))
                    .header("quavavo-id", userId)
                    .header("qopen-session-id", sessionId)
                    .header("timestamp", timestamp)
                    .header("jia-access-token", Md5Util.md5(userId + sessionId + timestamp));
            return chain.proceed(builder.build());
        }
    }

    /**
     * Handles the needCache header the API declarations put on some requests: it is not sent, and
     * the last good reply of such a request answers it when the network fails.
     */
    static final class ReplyCache implements Interceptor {
        /**
         * Reply bodies keyed by method plus URL, held in memory only; concurrent because parallel
         * calls run this interceptor on OkHttp's threads.
         */
        private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only a value that parseBoolean reads as true turns caching on, but any needCache
            // header, even false, is removed before sending.
            boolean needCache = Boolean.parseBoolean(request.header("needCache"));
            if (request.header("needCache") != null) {
                request = request.newBuilder().removeHeader("needCache").build();
            }
            // The key is the method and the full URL with its query; headers and body are not part
            // of it.
            String key = request.method() + " " + request.url();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // Only an IOException from the network falls back to the store; a reply with an
                // error status passes through untouched and is never stored.
                String cached = needCache ? REPLIES.get(key) : null;
                if (cached == null) {
                    throw e;
                }
                // The stored body is answered as 200 OK JSON, whatever content type the original
                // reply had.
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), cached))
                        .build();
            }
            if (needCache && response.isSuccessful() && response.body() != null) {
                MediaType type = response.body().contentType();
                // string() reads and closes the body, so the response is rebuilt with a new body
                // of the same text and content type for Retrofit to read.
                String body = response.body().string();
                // An empty body is not stored, so it never replaces an earlier good reply.
                if (!TextUtils.isEmpty(body)) {
                    REPLIES.put(key, body);
                }
                return response.newBuilder().body(ResponseBody.create(type, body)).build();
            }
            return response;
        }
    }
}
