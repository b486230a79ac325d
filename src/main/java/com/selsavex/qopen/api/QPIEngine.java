/*
 * Builds and sends requests to a JSON HTTP API in three forms: signed plaintext, RSA-encrypted
 * payloads, and ordinary GET or POST calls. Each response or transport error becomes a QOpenResult
 * handed to an ApiResultListener. getSignInfo first fetches a salt key and public key into the
 * shared signInfo field, which signing, encryption and response decryption then read. Signed calls
 * can be cached in a local SQLite table for the engine's session or for a number of milliseconds.
 * Each public call has an asynchronous form on the request queue and a synchronous form on the
 * sync queue that returns the result its listener captured.
 */
package com.selsavex.qopen.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.selsavex.network.UrlBuilder;
import com.selsavex.network.microvolley.AuthFailureError;
import com.selsavex.network.microvolley.JsonObjectRequest;
import com.selsavex.network.microvolley.MicroVolley;
import com.selsavex.network.microvolley.NetworkError;
import com.selsavex.network.microvolley.ParseError;
import com.selsavex.network.microvolley.RequestQueue;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.SyncRequestQueue;
import com.selsavex.network.microvolley.TimeoutError;
import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.MD5Util;

import info.zenrovik.orm.QueryAble;
import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the queues, credentials, keys and cache that all calls share; signed and encrypted calls
 * read whatever signInfo holds at the moment they are built.
 */
@SuppressWarnings("rawtypes")
public class QPIEngine {
    private static final String TAG = "QPIEngine";
    /**
     * Stays null when initCache fails, and every cache read and write then quietly does nothing.
     */
    private SimpleOrmSQLiteHelper sqLiteHelper;
    /**
     * aliveTime value that keeps a cached response for as long as this engine's sessionId lives; 0
     * turns caching off, positive values are a lifetime in milliseconds, and values below -1 are
     * ignored.
     */
    public static final int ALIVE_SESSION = -1;

    public static enum SignMethod {
        MD5
    }

    public static enum EncryptMethod {
        RSA
    }

    private static final int TIME_OUT = 8000;

    private static final String paramsContent = "msg_plaintext";
    private static final String paramsSignInfo = "sign_info";
    private static final String paramAuthInfo = "auth_info";
    private static final String paramsEncryptedContent = "msg_encrypted";
    private static final String paramsEncryptMethod = "encrypt_method";
    private static final String paramSignMethod = "sign_method";
    private static final String paramsTimestamp = "timestamp";
    private String paramsRequestId = "request_id";

    private SignMethod signMethod = SignMethod.MD5;
    private EncryptMethod encryptMethod = EncryptMethod.RSA;

    private String baseUrl;
    private String saltBaseUrl;
    /**
     * Its toString text is sent as auth_info with every signed, encrypted and salt request, and is
     * also the prefix of the text that gets signed.
     */
    private AuthInfo authInfo;

    /**
     * Used when isSync is true; the synchronous wrappers read their captured result right after
     * add returns, so they only get a value if this queue runs the callback before returning.
     */
    private SyncRequestQueue syncVolley;
    private RequestQueue requestQueue;

    /**
     * Starts default-constructed; its salt_key and public_key are replaced only when getSignInfo
     * succeeds or setSignInfo is called.
     */
    private SignInfo signInfo = new SignInfo();
    /**
     * Random for each instance and used to tag session-cached rows; initCache drops rows tagged
     * with any other id, so session entries never carry over to a new engine.
     */
    private String sessionId;

    public QPIEngine(Context context, String baseUrl, String saltBaseUrl, String appId, String appSecret) {
        // Must be set before initCache runs, because the cleanup query compares stored rows
        // against it.
        sessionId = UUID.randomUUID().toString();
        this.baseUrl = baseUrl;
        this.saltBaseUrl = saltBaseUrl;
        authInfo = new AuthInfo(appId, appSecret);
        syncVolley = new SyncRequestQueue();
        requestQueue = createRequestQueue(context);

        initCache(context);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private void initCache(Context context) {
        try {
            // The first delete drops session rows owned by other engines, and the second drops
            // rows whose expiry in epoch milliseconds has passed. Any failure, including creating
            // the database, is only logged and can leave sqLiteHelper null.
            sqLiteHelper = new SimpleOrmSQLiteHelper(context, "qpie.cache", 1, new Class[]{CacheEntity.class});
            // 清理Session cache
            sqLiteHelper.getCurrentDatabase(true).execSQL("delete from qpi_cache where session is not null and session <> ?", new String[]{sessionId});
            // 清理过期Cache
            sqLiteHelper.getCurrentDatabase(true).execSQL("delete from qpi_cache where expired < ?", new Object[]{new Date().getTime()});
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    private RequestQueue createRequestQueue(Context context) {
        // Sets the process-wide http.agent property, so the user agent reaches every HTTP client
        // in the process that reads it, not just this engine.
        if (context != null)
            System.setProperty("http.agent", String.format("QOPEN ENG(%s)/%s", context.getPackageName(), "1.1.0"));

        return MicroVolley.newRequestQueue();
    }

    public void setSessionId(String sessionId) {
        // Only changes what authInfo sends from now on; the sessionId field that scopes cached
        // rows keeps its random value.
        authInfo.sessionId = sessionId;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * 获取Token
     */
    public String getSignInfo(final ApiResultListener<SignInfo> listener) {
        // The salt request always uses https and asks for an encrypted response; passing aliveTime
        // 0 means it is never cached.
        String requestUrl = UrlBuilder.from(saltBaseUrl + Urls.GET_SALT)
            .scheme("https")
            .param(paramAuthInfo, authInfo.toString())
            .param("resp_encrypted", "true") // 服务器通过Response Encrypted, 没有通过Encrypt Method
            .param(paramsTimestamp, getTimestamp())
            .toString();
        callServer(requestUrl, new ApiResultListener<SignInfo>() {
            @Override
            public void onResult(QOpenResult<SignInfo> qOpenResult) {
                // Only response code 0 with a parsed result replaces signInfo; on failure the old
                // keys stay in place, but the listener is still told.
                if (qOpenResult.responseCode == 0) {
                    if (qOpenResult.result != null) {
                        setSignInfo(qOpenResult.result);
                    }
                }

                listener.onResult(qOpenResult);
            }
        }, SignInfo.class, false, 0, false);
        return requestUrl;
    }

    /**
     * 同步获取Token
     */
    public QOpenResult<SignInfo> getSignInfoSync() {
        // A one-element array lets the anonymous listener pass its result out; it is still null if
        // the callback has not run when callServer returns.
        QOpenResult<SignInfo>[] qResult = new QOpenResult[1];
        callServer(UrlBuilder.from(saltBaseUrl + Urls.GET_SALT)
            .scheme("https")
            .param(paramAuthInfo, authInfo.toString())
            .param("resp_encrypted", "true") // 服务器通过Response Encrypted, 没有通过Encrypt Method
            .param(paramsTimestamp, getTimestamp())
            .toString(), new ApiResultListener<SignInfo>() {
            @Override
            public void onResult(QOpenResult<SignInfo> qOpenResult) {
                if (qOpenResult.responseCode == 0) {
                    if (qOpenResult.result != null) {
                        setSignInfo(qOpenResult.result);
                    }
                }
                qResult[0] = qOpenResult;
            }
        }, SignInfo.class, false, 0, true);

        return qResult[0];
    }

    /**
     * 调用业务Service
     */
    public <T> String callSignService(String url, String content, ApiResultListener<T> listener, Class<T> clazz, boolean isList) {
        // Passes aliveTime 0, so the response is neither read from nor written to the cache.
        return callSignService(url, content, listener, clazz, isList, 0, false);
    }

    /**
     * 调用业务Service
     */
    public <T> String callSignService(String url, String content, ApiResultListener<T> listener, Class<T> clazz, boolean isList, int aliveTime) {
        // aliveTime follows the ALIVE_SESSION rules: -1 caches for this engine's session, and a
        // positive number caches for that many milliseconds.
        return callSignService(url, content, listener, clazz, isList, aliveTime, false);
    }

    /**
     * 同步调用加签Service
     */
    public <T> QOpenResult<T> callSignServiceSync(String url, String content, Class<T> clazz, boolean isList) {
        QOpenResult<T>[] qResult = new QOpenResult[1];
        callSignService(url, content, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> qOpenResult) {
                qResult[0] = qOpenResult;
            }
        }, clazz, isList, 0, true);
        return qResult[0];
    }

    /**
     * 同步调用加签Service
     */
    public <T> QOpenResult<T> callSignServiceSync(String url, String content, Class<T> clazz, boolean isList, int aliveTime) {
        // With a live cache entry the listener runs inside callServer, so the result is filled
        // even without any network round trip.
        QOpenResult<T>[] qResult = new QOpenResult[1];
        callSignService(url, content, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> qOpenResult) {
                qResult[0] = qOpenResult;
            }
        }, clazz, isList, aliveTime, true);
        return qResult[0];
    }

    /**
     * 调用单纯加密Service
     */
    public <T> String callEncryptedService(String url, String content, ApiResultListener<T> listener, Class<T> clazz, boolean isList) {
        // Encrypted calls always pass aliveTime 0 further down, so they never touch the cache.
        return callEncryptedService(url, content, listener, clazz, isList, false);
    }

    /**
     * 同步调用单纯加密Service
     */
    public <T> QOpenResult<T> callEncryptedServiceSync(String url, String content, Class<T> clazz, boolean isList) {
        QOpenResult<T>[] qResult = new QOpenResult[1];
        callEncryptedService(url, content, new ApiResultListener<T>() {
            @Override
            public void onResult(QOpenResult<T> qOpenResult) {
                qResult[0] = qOpenResult;
            }
        }, clazz, isList, true);
        return qResult[0];
    }

    /**
     * 调用普通Service
     */
    public String callNormalService(String url, JSONObject content, ApiResultListener listener) {
        // Absolute http or https URLs are used as given; anything else is appended to baseUrl, so
        // "/a" becomes baseUrl + "/a".
        String fullUrl = UrlBuilder.from(url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url)
            .toString();

        callNormalServer(fullUrl, content, listener, false);
        return fullUrl;
    }

    public QOpenResult<JSONObject> callNormalServiceSync(String url, JSONObject content) {
        String fullUrl = UrlBuilder.from(url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url)
            .toString();
        final QOpenResult<JSONObject>[] qResults = new QOpenResult[1];

        callNormalServer(fullUrl, content, new ApiResultListener<JSONObject>() {
            @Override
            public void onResult(QOpenResult<JSONObject> qOpenResult) {
                qResults[0] = qOpenResult;
            }
        }, true);

        return qResults[0];
    }

    // 调用加解密Service, 无须额外处理
    private <T> String callEncryptedService(String url, String content, ApiResultListener<T> listener, Class<T> clazz, boolean isList, boolean isSync) {
        Logger.debug(TAG, content);
        // The plaintext never goes into the URL: it is RSA-encrypted with signInfo.public_key and
        // Base64-encoded, and a fresh timestamp and request_id are added on each call.
        String requestUrl = UrlBuilder.from(baseUrl + url)
            .param(paramAuthInfo, authInfo.toString())
            .param(paramsEncryptMethod, encryptMethod.toString())
            .param(paramsEncryptedContent, encrypt(content, signInfo.public_key, EncryptMethod.RSA))
            .param(paramsTimestamp, getTimestamp())
            .param(paramsRequestId, getRequestId())
            .toString();

        callServer(requestUrl, listener, clazz, isList, 0, isSync);

        return requestUrl;
    }

    // 调用加签业务Service, 无须额外处理
    private <T> String callSignService(String url, String content, ApiResultListener<T> listener, Class<T> clazz, boolean isList, int aliveTime, boolean isSync) {
        Logger.debug(TAG, content);
        // Content travels in plaintext next to its MD5 signature; timestamp and request_id change
        // on each call, so getCacheKey keys only on host, port, path and msg_plaintext.
        String requestUrl = UrlBuilder.from(baseUrl + url)
            .param(paramAuthInfo, authInfo.toString())
            .param(paramSignMethod, signMethod.toString())
            .param(paramsContent, content)
            .param(paramsSignInfo, sign(content, signInfo.salt_key, SignMethod.MD5))
            .param(paramsTimestamp, getTimestamp())
            .param(paramsRequestId, getRequestId())
            .toString();

        callServer(requestUrl, listener, clazz, isList, aliveTime, isSync);

        return requestUrl;
    }

    private void callNormalServer(final String url, JSONObject content, final ApiResultListener listener, boolean isSync) {
        final long startTime = System.currentTimeMillis();
        // 0: GET, 1: POST
        JsonObjectRequest request = new JsonObjectRequest(content == null ? 0 : 1, url, content, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                // Any body that parses as JSON counts as success with code 0; its fields are not
                // checked, and only rawJsonObject carries it.
                QOpenResult<JSONObject> result = new QOpenResult<JSONObject>();
                result.responseCode = 0;
                result.responseDescription = "success";
                result.rawJsonObject = jsonObject;
                result.url = url;
                result.startTime = startTime;
                result.endTime = System.currentTimeMillis();

                listener.onResult(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                QOpenResult result = parseVolleyError(error);
                result.url = url;
                result.startTime = startTime;
                result.endTime = System.currentTimeMillis();
                listener.onResult(result);
            }
        });
        request.prepare();
        if (isSync)
            syncVolley.add(request);
        else
            requestQueue.add(request);
    }

    /**
     * Serves a live cache entry if there is one; otherwise it sends a GET and turns the JSON body
     * or the error into a QOpenResult, saving successful bodies to the cache.
     */
    private <T> void callServer(final String url, final ApiResultListener<T> listener, final Class<T> tClass, final boolean isList, final int aliveTime, boolean isSync) {
        Logger.debug(TAG, url);
        final long startTime = System.currentTimeMillis();

        // Worked out once, so the same key is used both to look up the cache and to store the
        // fresh response.
        final String cacheKey = getCacheKey(url);
        String cacheString = findFromCache(aliveTime, cacheKey);
        // A hit is parsed and delivered on the calling thread, and the method returns without
        // sending anything; cached text that is not valid JSON falls through to a network request.
        if (!TextUtils.isEmpty(cacheString)) {
            Logger.debug(TAG, "found from cache");
            try {
                JSONObject cacheObject = new JSONObject(cacheString);
                QOpenResult<T> result = parseResponse(cacheObject, tClass, isList);
                result.url = url;
                result.startTime = startTime;
                result.endTime = System.currentTimeMillis();
                listener.onResult(result);
                return;
            } catch (JSONException je) {
                //可忽略
            }
        }


        // Signed, encrypted and salt calls always use GET, with every parameter in the query
        // string.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                QOpenResult<T> result = parseResponse(jsonObject, tClass, isList);
                result.url = url;
                result.startTime = startTime;
                result.endTime = System.currentTimeMillis();
                listener.onResult(result);

                // Caches only after the listener has run, and only when both transport and
                // business result succeed. Empty content leaves businessResult null, so it is
                // never cached. For RSA responses the stored text already holds the decrypted
                // object under msg_encrypted, because parseResponse changed jsonObject in place.
                if (result.success() && result.businessResult != null && result.businessResult.success())
                    putToCache(aliveTime, cacheKey, jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                QOpenResult result = parseVolleyError(error);
                result.url = url;
                result.startTime = startTime;
                result.endTime = System.currentTimeMillis();
                listener.onResult(result);
            }
        });
        request.prepare();
        if (isSync)
            syncVolley.add(request);
        else
            requestQueue.add(request);
    }

    private void putToCache(int aliveTime, String key, String data) {
        // Values below -1, and 0, mean the caller did not ask for caching.
        if (aliveTime < ALIVE_SESSION) return;
        if (aliveTime == 0) return;
        Logger.debug(TAG, "put to cache");
        try {
            if (sqLiteHelper != null) {
                // Deleting any old row first keeps at most one row per key.
                sqLiteHelper.getCurrentDatabase(true).execSQL("delete from qpi_cache where key = ?", new Object[]{key});

                CacheEntity cacheEntity = new CacheEntity();
                cacheEntity.key = key;
                cacheEntity.value = data;
                if (aliveTime == ALIVE_SESSION) {
                    // Session rows get no expiry; they live until an engine with a different
                    // sessionId runs initCache.
                    cacheEntity.session = sessionId;
                } else {
                    // aliveTime 60000 stores now + 60000, so findFromCache returns the row for the
                    // next minute.
                    cacheEntity.expired = new Date().getTime() + aliveTime;
                }
                sqLiteHelper.insert(cacheEntity);
            }
        } catch (Throwable throwable) {
            Logger.error(TAG, throwable.getMessage(), throwable);
        }
    }

    private String findFromCache(int aliveTime, String key) {
        if (aliveTime < ALIVE_SESSION) return null;
        if (aliveTime == 0) return null;
        try {
            if (sqLiteHelper != null) {
                // Session lookups match on key and this engine's sessionId only, so expiry does
                // not matter for them.
                if (aliveTime == ALIVE_SESSION) {
                    QueryAble queryAble = sqLiteHelper.query(CacheEntity.class)
                            .where("key", key, "=")
                            .and("session", sessionId, "=")
                            .execute();
                    // Only the first matching row is used, and the query is closed before its
                    // value is returned.
                    CacheEntity cacheEntity = (CacheEntity)queryAble.first();
                    queryAble.close();
                    return (cacheEntity != null) ? cacheEntity.value : null;
                } else {
                    // Only the stored expiry is checked, not this call's aliveTime, so a row
                    // written with a longer lifetime is still returned to a caller asking for a
                    // shorter one.
                    QueryAble queryAble = sqLiteHelper.query(CacheEntity.class)
                            .where("key", key, "=")
                            .and("expired", "" + new Date().getTime(), ">")
                            .execute();
                    CacheEntity cacheEntity = (CacheEntity)queryAble.first();
                    queryAble.close();
                    return (cacheEntity != null) ? cacheEntity.value : null;
                }
            }
        } catch (Throwable throwable) {
            Logger.error(TAG, throwable.getMessage(), throwable);
        }
        return null;
    }

    private String getCacheKey(String url) {
        Uri uri = Uri.parse(url);
        String queryParams = uri.getQueryParameter(paramsContent);
        // For host h with no explicit port (getPort gives -1), path /p and msg_plaintext {"k":1},
        // the hashed text is h_-1_/p_{"k":1}; URLs without msg_plaintext put the text null in that
        // place.
        return MD5Util.encode(String.format("%s_%s_%s_%s", uri.getHost(), uri.getPort(), uri.getPath(), queryParams));
    }

    private String getTimestamp() {
        // Gives 17 digits in the device's default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    private String getRequestId() {
        return UUID.randomUUID().toString();
    }

    private String sign(String content, String salt, QPIEngine.SignMethod signMethod) {
        // An empty or "null" salt only logs a warning; signing goes ahead, and a null salt adds
        // the text "null" to the signed string.
        if (TextUtils.isEmpty(salt) || "null".equalsIgnoreCase(salt)) {
            Logger.warn("QPI", "salt is null.");
        }

        if (signMethod == SignMethod.MD5) {
            // The signature is MD5 of the auth_info text, then the content, then the salt, joined
            // with no separators, so the server must join them in the same order.
            return MD5Util.encode(authInfo.toString() + content + salt);
        } else {
            throw new RuntimeSecurityException("not supported sign method:" + signMethod, null);
        }
    }

    private String encrypt(String content, String publicKeyString, QPIEngine.EncryptMethod encryptMethod) {
        if (encryptMethod == QPIEngine.EncryptMethod.RSA) {
            try {
                // Any GeneralSecurityException from RsaUtil is wrapped in
                // RuntimeSecurityException, so callers of the encrypted service see it as that
                // type.
                byte[] encryptedTexts = RsaUtil.encrypt(content, publicKeyString);
                // Base64.DEFAULT breaks long output into lines, and those line breaks become part
                // of the msg_encrypted parameter value.
                return Base64.encodeToString(encryptedTexts, Base64.DEFAULT);
            } catch (GeneralSecurityException ee) {
                throw new RuntimeSecurityException(ee.getMessage(), ee);
            }
        } else {
            throw new RuntimeSecurityException("not supported encrypt method:" + encryptMethod, null);
        }
    }

    private String decrypt(String content, String privateKeyString, QPIEngine.EncryptMethod encryptMethod) {
        if (encryptMethod == QPIEngine.EncryptMethod.RSA) {
            try {
                byte[] descryptTexts = RsaUtil.decrypt(content, privateKeyString);
                // The decrypted bytes are turned into text with the platform's default charset.
                return new String(descryptTexts);
            } catch (GeneralSecurityException ge) {
                throw new RuntimeSecurityException(ge.getMessage(), ge);
            }
        } else {
            throw new RuntimeSecurityException("not supported encrypt method:" + encryptMethod, null);
        }
    }

    private <T> QOpenResult<T> parseResponse(JSONObject jsonObject, Class<T> clazz, boolean isList) {
        QOpenResult<T> result = new QOpenResult<T>();
        result.timestamp = jsonObject.optLong(paramsTimestamp);
        // optInt gives 0 when response_code is missing, so a body without it is treated as
        // success.
        result.responseCode = jsonObject.optInt("response_code");       // code == 0 表示调用成功
        result.responseDescription = jsonObject.optString("response_desc", "");
        result.rawJsonObject = jsonObject;
        try {
            if (result.responseCode == 0) {
                JSONObject resultJSONObject;
                String content = null;
                // Content is taken from msg_plaintext first, then from msg_encrypted, and
                // otherwise the whole body is used.
                if (jsonObject.has(paramsContent)) {
                    content = jsonObject.optString(paramsContent);
                    result.signMethod = jsonObject.optString(paramSignMethod);
                } else if (jsonObject.has(paramsEncryptedContent)) {
                    boolean encrypted = jsonObject.optBoolean("resp_encrypted");    // 服务器通过Response Encrypted, 没有通过Encrypt Method
                    if (encrypted) {
                        result.encryptMethod = jsonObject.optString(paramsEncryptMethod);
                        if ("RSA".equals(result.encryptMethod)) {
                            // Decryption uses signInfo.public_key as its key text, so responses
                            // can only be decrypted once getSignInfo or setSignInfo has supplied
                            // it.
                            content = decrypt(jsonObject.optString(paramsEncryptedContent), signInfo.public_key, EncryptMethod.RSA);
                            resultJSONObject = new JSONObject(content);
                            // Puts the decrypted object in place of the ciphertext inside
                            // rawJsonObject, which is the same object the caller passed in.
                            result.rawJsonObject.put(paramsEncryptedContent, resultJSONObject);
                        } else {
                            // -2000 marks an encrypt method other than RSA; content is set to
                            // null, so the method returns at the empty check below.
                            result.responseCode = -2000;
                            result.responseDescription = "加密方法[" + result.encryptMethod + "]无效";
                            content = null;
                        }
                    } else {
                        // When resp_encrypted is false, the msg_encrypted string is used exactly
                        // as received.
                        content = jsonObject.optString(paramsEncryptedContent);
                    }
                } else {
                    content = jsonObject.toString();
                }

                // Empty content returns with businessResult and the typed result left null, while
                // responseCode stays 0.
                if (TextUtils.isEmpty(content)) return result;

                result.rawResponse = content;
                // Set to a default first, so a failed fastjson parse still leaves a non-null
                // businessResult whose success() decides what follows.
                result.businessResult = new BusinessResult();
                try {
                    result.businessResult = JSON.parseObject(content, BusinessResult.class);
                } catch (Exception e) {
                }

                if (result.businessResult.success()) {
                    if (clazz != null)
                    try {
                        // The payload comes from "result", then "content", then the whole text;
                        // optString turns a nested object into its JSON text, so
                        // {"result":{"a":1}} gives {"a":1}, which is then parsed into clazz.
                        resultJSONObject = new JSONObject(content);
                        String jsonResult = resultJSONObject.optString("result");
                        if (TextUtils.isEmpty(jsonResult)) {
                            jsonResult = resultJSONObject.optString("content");
                        }
                        if (TextUtils.isEmpty(jsonResult)) {
                            jsonResult = content;
                        }

                        if (!TextUtils.isEmpty(jsonResult)) {
                            // isList chooses between filling resultArray and result; parse
                            // failures are swallowed, leaving both null while the codes still show
                            // success.
                            if (isList)
                                result.resultArray = JSON.parseArray(jsonResult, clazz);
                            else
                                result.result = JSON.parseObject(jsonResult, clazz);
                        }
                    } catch (Exception je) {
                    }
                }

            }
        } catch (Throwable throwable) {
            // Any throwable above, such as a decryption failure or decrypted text that is not
            // JSON, becomes code -10000 with its message and throwable kept.
            result.responseCode = -10000;
            result.responseDescription = throwable.getMessage();
            result.throwable = throwable;
        }
        return result;
    }

    private <T> QOpenResult<T> parseVolleyError(VolleyError error) {
        QOpenResult<T> result = new QOpenResult<T>();
        result.responseDescription = error.getMessage();

        // 该错误有可能是网络请求异常或者是服务器响应的错误信息
        if (error.networkResponse != null) {
            // An HTTP status, such as 404, is checked first and wins even when the error also
            // matches a subtype below. Without a response, network, timeout, parse, auth and other
            // errors get -101 to -105.
            result.responseCode = error.networkResponse.statusCode;
        } else if (error instanceof NetworkError) {
            result.responseCode = -101;
        } else if (error instanceof TimeoutError) {
            result.responseCode = -102;
            result.responseDescription = "time out";
        } else if (error instanceof ParseError) {
            result.responseCode = -103;
        } else if (error instanceof AuthFailureError) {
            result.responseCode = -104;
        } else {
            result.responseCode = -105;
            if (result.responseDescription == null) {
                result.responseDescription = "unknown error";
            }
        }

        // Makes sure listeners never get a null description, since getMessage can return null.
        if (result.responseDescription == null) result.responseDescription = "";
        return result;
    }
}
