/*
 * Builds, sends and parses calls to a remote open API. Callers fetch sign info, send MD5-signed or
 * RSA-encrypted requests, or send plain JSON and string requests. Each path wraps a JsonRequest or
 * StringRequest with listeners and either adds it to the asynchronous queue or executes it on the
 * calling thread through altQueue. Replies go through parseResponse or toErrorResult into a
 * QOpenResult handed to the ResultCallback. Sign info and app info are read from their providers
 * on every call, not cached here.
 */
package com.selsavex.common.qopenengine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.util.MD5Util;
import com.selsavex.qopen.api.RsaUtil;
import com.selsavex.network.microvolley.AuthFailureError;
import com.selsavex.network.microvolley.NetworkError;
import com.selsavex.network.microvolley.ParseError;
import com.selsavex.network.microvolley.RequestQueue;
import com.selsavex.network.microvolley.Volley;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.selsavex.network.microvolley.SyncVolley;
import com.selsavex.network.microvolley.TimeoutError;
import com.selsavex.network.microvolley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

@NBSInstrumented
public class QPIEngine {

    // When false, signed and encrypted requests are sent as form-encoded POST bodies.
    public boolean useGet = false;

    /**
     * The name is sent as sign_method. Only MD5 exists, so the else branch in sign cannot run.
     */
    public enum SignMethod {
        MD5
    }

    /**
     * The name is sent as encrypt_method, and parseResponse decrypts only when the reply names
     * "RSA".
     */
    public enum EncryptMethod {
        RSA
    }

    /**
     * Asynchronous queue used when a call's sync flag is false; listeners run when the queue
     * delivers the reply.
     */
    private RequestQueue queue;
    /**
     * Used when the sync flag is true. requestSync relies on execute delivering the callback
     * before it returns.
     */
    private SyncVolley altQueue;
    private String baseUrl;
    private SignInfoProvider signInfoProvider;
    private AppInfoProvider appInfoProvider;
    private SignMethod signMethod = SignMethod.MD5;
    private EncryptMethod encryptMethod = EncryptMethod.RSA;
    private final static Object lock = new Object();
    /**
     * Query parameter name for the random per-request UUID added to signed and encrypted URLs.
     */
    private String requestIdKey = "request_id";
    /**
     * Host for fetching sign info; data requests use baseUrl instead.
     */
    private String serverUrl;

    public QPIEngine(Context context, String baseUrl, String serverUrl, AppInfoProvider appInfoProvider, SignInfoProvider signInfoProvider) {
        this.baseUrl = baseUrl;
        this.serverUrl = serverUrl;
        this.signInfoProvider = signInfoProvider;
        this.appInfoProvider = appInfoProvider;
        altQueue = new SyncVolley(true);
        queue = createQueue(context);
    }

    /**
     * Sets the process-wide http.agent property, which any HTTP client reading it will see. The
     * version part is empty, so the agent string ends with "/". The context is not passed to the
     * queue.
     */
    private RequestQueue createQueue(Context context) {
        if (context != null) {
            System.setProperty("http.agent", String.format("QOPEN ENG(%s)/%s", context.getPackageName(), ""));
        }
        return Volley.newRequestQueue(true);
    }

    public String fetchSignInfo(final ResultCallback<SignInfo> callback) {
        return fetchSignInfo(callback, false);
    }

    // sync: sent on the calling thread, which gets the callback before this returns.
    public String fetchSignInfo(final ResultCallback<SignInfo> callback, boolean sync) {
        // The scheme is replaced by whatever Backend.scheme returns for "https". The reply is
        // parsed into SignInfo. Decryption of msg_encrypted uses the key signInfoProvider holds at
        // that moment, and if the provider has none yet, that step fails with -109.
        String uri = Uri.parse(serverUrl + QOpenApi.SIGN_INFO_PATH).buildUpon()
                .scheme(Backend.scheme("https"))
                .appendQueryParameter("auth_info", appInfoProvider.getAppInfo().toString())
                .appendQueryParameter("resp_encrypted", "true")
                .appendQueryParameter("timestamp", currentTimestamp())
                .build().toString();
        sendGet(uri, callback, SignInfo.class, false, sync);
        // Returns the full request URL, which contains the serialised app info.
        return uri;
    }

    /**
     * eventKey is used as the complete URL, and a null data object sends GET. The callback is
     * called without a null check, so it must not be null.
     */
    public void postJson(String eventKey, JSONObject data, final ResultCallback callback) {
        sendJsonPost(eventKey, data, callback, false);
    }

    /**
     * Fetches url as given and returns the body as rawResponse with no envelope parsing; the
     * callback must not be null.
     */
    public void requestString(String url, final ResultCallback callback) {
        sendStringGet(url, callback, false);
    }

    /**
     * Runs on the calling thread through altQueue. The result carries the body in rawResponse, or
     * an error code from toErrorResult.
     */
    public QOpenResult requestSync(String url) {
        ResultHolder holder = new ResultHolder<>();
        sendStringGet(url, holder, true);
        return holder.getResult();
    }

    public <T> String requestSigned(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls, boolean isList) {
        return requestSigned(dataPath, msgPlainText, callback, cls, isList, false);
    }

    /**
     * Sign info is read from the provider on every call. If checkSignInfo rejects it, the callback
     * has already received -112 or -111 and null is returned. With GET the full URL is returned.
     * Otherwise the text after the first '?' becomes the form body: a URL ending /p?a=1&b=2 posts
     * a=1&b=2 to the part before '?', and only that part is returned. Without a '?' the body would
     * be empty and JsonRequest would send GET.
     */
    public <T> String requestSigned(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls, boolean isList, boolean sync) {
        SignInfo signInfo = signInfoProvider.getSignInfo();
        if (checkSignInfo(callback, signInfo, false)) {
            String uri = buildSignedUrl(dataPath, msgPlainText, signInfo);
            if (useGet) {
                sendGet(uri, callback, cls, isList, sync);
                Log.d("QPIEngine", "GET:" + uri);
                return uri;
            } else {
                String[] urlAndBody = uri.split("\\?", 2);
                sendFormPost(urlAndBody[0], (urlAndBody.length > 1 ? urlAndBody[1] : ""), callback, cls, isList, sync);
                Log.d("QPIEngine", "POST:" + urlAndBody[0]);
                Log.d("QPIEngine", "BODY:" + (urlAndBody.length > 1 ? urlAndBody[1] : ""));
                return urlAndBody[0];
            }
        }
        return null;
    }

    public <T> String requestSigned(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls) {
        return requestSigned(dataPath, msgPlainText, callback, cls, false);
    }

    /**
     * Uri.Builder percent-encodes every parameter. The message travels in clear as msg_plaintext,
     * next to an MD5 sign_info over the app info JSON, the message and the salt key. The timestamp
     * and request id are not signed, and sign is always called with MD5 whatever signMethod holds.
     * appInfoProvider is asked twice, here and inside sign, so the signature matches the sent
     * auth_info only if both calls return the same text.
     */
    private String buildSignedUrl(String dataPath, String msgPlainText, SignInfo signInfo) {
        return Uri.parse(baseUrl + dataPath).buildUpon()
                .appendQueryParameter("auth_info", appInfoProvider.getAppInfo().toString())
                .appendQueryParameter("sign_method", signMethod.toString())
                .appendQueryParameter("msg_plaintext", msgPlainText)
                .appendQueryParameter("sign_info", sign(msgPlainText, signInfo.salt_key, SignMethod.MD5))
                .appendQueryParameter("timestamp", currentTimestamp())
                .appendQueryParameter(requestIdKey, newRequestId()).build().toString();
    }

    public <T> String requestEncrypted(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls, boolean isList) {
        return requestEncrypted(dataPath, msgPlainText, callback, cls, isList, false);
    }

    /**
     * Same flow as the signed variant, but checkSignInfo demands a public key (-110 when it is
     * empty) and the message travels only in encrypted form. An encryption failure throws
     * RuntimeSecurityException to the caller instead of reaching the callback.
     */
    public <T> String requestEncrypted(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls, boolean isList, boolean sync) {
        SignInfo signInfo = signInfoProvider.getSignInfo();
        if (checkSignInfo(callback, signInfo, true)) {
            String uri = buildEncryptedUrl(dataPath, msgPlainText, signInfo);
            if (useGet) {
                sendGet(uri, callback, cls, isList, sync);
                Log.d("QPIEngine", "GET:" + uri);
                return uri;
            } else {
                String[] urlAndBody = uri.split("\\?", 2);
                sendFormPost(urlAndBody[0], (urlAndBody.length > 1 ? urlAndBody[1] : ""), callback, cls, isList, sync);
                Log.d("QPIEngine", "POST:" + urlAndBody[0]);
                Log.d("QPIEngine", "BODY:" + (urlAndBody.length > 1 ? urlAndBody[1] : ""));
                return urlAndBody[0];
            }
        }
        return null;
    }

    public <T> String requestEncrypted(String dataPath, String msgPlainText, ResultCallback<T> callback, Class<T> cls) {
        return requestEncrypted(dataPath, msgPlainText, callback, cls, false);
    }

    /**
     * msg_encrypted is the RSA output in Base64 with DEFAULT flags, which insert line breaks that
     * Uri.Builder then encodes. No signature is added in this mode.
     */
    private String buildEncryptedUrl(String dataPath, String msgPlainText, SignInfo signInfo) {
        return Uri.parse(baseUrl + dataPath).buildUpon()
                .appendQueryParameter("auth_info", appInfoProvider.getAppInfo().toString())
                .appendQueryParameter("encrypt_method", encryptMethod.toString())
                .appendQueryParameter("msg_encrypted", encrypt(msgPlainText, signInfo.public_key, EncryptMethod.RSA))
                .appendQueryParameter("timestamp", currentTimestamp())
                .appendQueryParameter(requestIdKey, newRequestId()).build().toString();
    }

    /**
     * Generates a fresh UUID on each call, so two identical requests never share a request id.
     */
    private String newRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Local time as 17 digits, from year to milliseconds. Locale.US keeps the digits ASCII, and a
     * new formatter on each call means no formatter is shared between threads.
     */
    private String currentTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * Hashes appInfoJson + message + saltKey joined with no separators. With message "m" and salt
     * "s", the input is the app JSON followed by "ms".
     */
    private String sign(String msgPlainText, String saltKey, SignMethod signMethod) {
        if (signMethod == SignMethod.MD5) {
            return MD5Util.encode(appInfoProvider.getAppInfo().toString() + msgPlainText + saltKey);
        } else {
            throw new RuntimeSecurityException("not supported sign method:" + signMethod, null);
        }
    }

    /**
     * The bytes from RsaUtil are Base64-encoded; key or cipher failures become an unchecked
     * RuntimeSecurityException.
     */
    private String encrypt(String msgText, String publicKey, EncryptMethod encryptMethod) {
        if (encryptMethod == EncryptMethod.RSA) {
            try {
                return Base64.encodeToString(RsaUtil.encrypt(msgText, publicKey), Base64.DEFAULT);
            } catch (GeneralSecurityException e) {
                throw new RuntimeSecurityException(e.getMessage(), e);
            }
        } else {
            throw new RuntimeSecurityException("not supported encrypt method:" + encryptMethod, null);
        }
    }

    /**
     * Decrypts with the public key and builds the text in the platform default charset. Failures
     * become RuntimeSecurityException, which parseResponse turns into -109.
     */
    private String decrypt(String encrypted, String publicKey, EncryptMethod encryptMethod) {
        if (encryptMethod == EncryptMethod.RSA) {
            try {
                return new String(RsaUtil.decrypt(encrypted, publicKey));
            } catch (GeneralSecurityException e) {
                throw new RuntimeSecurityException(e.getMessage(), e);
            }
        } else {
            throw new RuntimeSecurityException("not supported encrypt method:" + encryptMethod, null);
        }
    }

    /**
     * Checks only the key the mode needs: missing sign info gives -112, an empty public key gives
     * -110 for encrypted calls, and an empty salt key gives -111 for signed ones. The callback
     * runs at once on the caller's thread, and returning false stops the request.
     */
    private <T> boolean checkSignInfo(final ResultCallback<T> callback, SignInfo signInfo, boolean isEncrypted) {
        if (signInfo == null) {
            if (callback != null) {
                QOpenResult<T> result = new QOpenResult();
                result.startTime = System.currentTimeMillis();
                result.responseDescription = "sign info is null";
                result.responseCode = -112;
                result.endTime = System.currentTimeMillis();
                callback.onResult(result);
            }
            return false;
        } else {
            if (isEncrypted) {
                if (TextUtils.isEmpty(signInfo.public_key)) {
                    if (callback != null) {
                        QOpenResult<T> result = new QOpenResult();
                        result.startTime = System.currentTimeMillis();
                        result.responseDescription = "public key is null";
                        result.responseCode = -110;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(signInfo.salt_key)) {
                    if (callback != null) {
                        QOpenResult<T> result = new QOpenResult();
                        result.startTime = System.currentTimeMillis();
                        result.responseDescription = "salt key is null";
                        result.responseCode = -111;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts body as a form with an 8000 ms timeout. Both listeners build a QOpenResult, set url,
     * body and "POST", and time it from the moment the request was built. With a null callback the
     * reply is dropped. isAltHost carries the caller's sync flag.
     */
    private <T> void sendFormPost(final String url, final String body, final ResultCallback<T> callback, final Class<T> cls, final boolean isList, boolean isAltHost) {
        final long startTime, errorStartTime;
        startTime = errorStartTime = System.currentTimeMillis();
        JsonRequest jsonRequest = new JsonRequest(url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            QOpenResult<T> result = parseResponse(response, cls, isList);
                            result.url = url;
                            result.data = body;
                            result.method = "POST";
                            result.startTime = startTime;
                            result.endTime = System.currentTimeMillis();
                            callback.onResult(result);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            QOpenResult<T> result = toErrorResult(error);
                            result.url = url;
                            result.data = body;
                            result.method = "POST";
                            result.startTime = errorStartTime;
                            result.endTime = System.currentTimeMillis();
                            callback.onResult(result);
                        }
                    }
                });
        jsonRequest.setTimeout(8000);
        if (isAltHost) {
            altQueue.execute(jsonRequest);
        } else {
            queue.add(jsonRequest);
        }
    }

    /**
     * Same as sendFormPost but without a body: it uses method 0 and leaves data unset on the
     * result.
     */
    private <T> void sendGet(final String url, final ResultCallback<T> callback, final Class<T> cls, final boolean isList, boolean isAltHost) {
        final long startTime, errorStartTime;
        startTime = errorStartTime = System.currentTimeMillis();
        JsonRequest jsonRequest = new JsonRequest(0, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (callback != null) {
                            QOpenResult<T> result = parseResponse(response, cls, isList);
                            result.url = url;
                            result.method = "GET";
                            result.startTime = startTime;
                            result.endTime = System.currentTimeMillis();
                            callback.onResult(result);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            QOpenResult<T> result = toErrorResult(error);
                            result.url = url;
                            result.method = "GET";
                            result.startTime = errorStartTime;
                            result.endTime = System.currentTimeMillis();
                            callback.onResult(result);
                        }
                    }
                });
        jsonRequest.setTimeout(8000);
        if (isAltHost) {
            altQueue.execute(jsonRequest);
        } else {
            queue.add(jsonRequest);
        }
    }

    /**
     * Unlike the signed paths, the reply skips parseResponse: any JSON reply yields code 0 with
     * the object in rawJsonObject, and the method field stays unset.
     */
    private void sendJsonPost(final String path, JSONObject data, final ResultCallback callback, boolean isAltHost) {
        final long startTime = System.currentTimeMillis();
        JsonRequest jsonRequest;
        jsonRequest = new JsonRequest(data == null ? 0 : 1, path, data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        QOpenResult result = new QOpenResult();
                        result.responseCode = 0;
                        result.responseDescription = "success";
                        result.rawJsonObject = response;
                        result.url = path;
                        result.startTime = startTime;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        QOpenResult result = toErrorResult(error);
                        result.url = path;
                        result.startTime = startTime;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                });
        jsonRequest.setTimeout(8000);
        if (isAltHost) {
            altQueue.execute(jsonRequest);
        } else {
            queue.add(jsonRequest);
        }
    }

    /**
     * Returns the body text unparsed in rawResponse with code 0, after the same 8000 ms timeout
     * and queue choice as the other send methods.
     */
    private void sendStringGet(final String path, final ResultCallback callback, boolean isAltHost) {
        final long startTime = System.currentTimeMillis();
        StringRequest stringRequest = new StringRequest(0, path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        QOpenResult result = new QOpenResult();
                        result.responseCode = 0;
                        result.responseDescription = "success";
                        result.rawResponse = response;
                        result.url = path;
                        result.startTime = startTime;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        QOpenResult result = toErrorResult(error);
                        result.url = path;
                        result.startTime = startTime;
                        result.endTime = System.currentTimeMillis();
                        callback.onResult(result);
                    }
                });
        stringRequest.setTimeout(8000);
        if (isAltHost) {
            altQueue.execute(stringRequest);
        } else {
            queue.add(stringRequest);
        }
    }

    /**
     * Reads the envelope first; a missing response_code reads as 0 through optInt and so counts as
     * success. auth_info and captcha are parsed by fastjson when present and not null. A payload
     * is taken only when the code is 0. Any Throwable in that stage, including a null sign info
     * during decryption, ends as -109 with the exception kept.
     */
    private <T> QOpenResult<T> parseResponse(JSONObject response, Class<T> cls, boolean isList) {
        QOpenResult<T> result = new QOpenResult<>();
        result.timestamp = response.optLong("timestamp");
        result.responseCode = response.optInt("response_code");
        result.responseDescription = response.optString("response_desc", "");
        result.rawJsonObject = response;
        if (response.has("auth_info") && !response.isNull("auth_info")) {
            result.authInfo = JSON.parseObject(response.optString("auth_info"), AppInfo.class);
        }
        if (response.has("captcha") && !response.isNull("captcha")) {
            result.captcha = JSON.parseObject(response.optString("captcha"), Captcha.class);
        }
        try {
            if (result.responseCode == 0) {
                String rawResponse = null;
                // Payload choice: msg_plaintext first, then msg_encrypted, otherwise the whole
                // envelope text.
                if (response.has("msg_plaintext")) {
                    rawResponse = response.optString("msg_plaintext");
                    result.signMethod = response.optString("sign_method");
                } else if (response.has("msg_encrypted")) {
                    // When resp_encrypted is false or absent, msg_encrypted is used as given,
                    // without decryption.
                    if (response.optBoolean("resp_encrypted")) {
                        result.encryptMethod = response.optString("encrypt_method");
                        if ("RSA".equals(result.encryptMethod)) {
                            rawResponse = decrypt(response.optString("msg_encrypted"), signInfoProvider.getSignInfo().public_key, EncryptMethod.RSA);
                            // rawJsonObject is the same object as response, so the reply object is
                            // changed too. A decrypted text that is not JSON throws here and ends
                            // as -109.
                            result.rawJsonObject.put("msg_encrypted", NBSJSONObjectInstrumentation.init(rawResponse));
                        } else {
                            // Any other encrypt_method leaves rawResponse null, so no payload
                            // parsing follows.
                            result.responseCode = -108;
                            result.responseDescription = "加密方法[" + result.encryptMethod + "]无效";
                        }
                    } else {
                        rawResponse = response.optString("msg_encrypted");
                    }
                } else {
                    rawResponse = !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString(response);
                }
                if (!TextUtils.isEmpty(rawResponse)) {
                    result.rawResponse = rawResponse;
                    // This default stays if fastjson throws, leaving statusCode 0 and therefore
                    // success.
                    result.businessResult = new BusinessResult();
                    try {
                        result.businessResult = JSON.parseObject(rawResponse, BusinessResult.class);
                    } catch (Exception e) {

                    }
                    // A non-success payload status or a null cls leaves result and resultArray
                    // null, while rawResponse is still set.
                    if (result.businessResult.isSuccess() && cls != null) {
                        try {
                            JSONObject json = NBSJSONObjectInstrumentation.init(rawResponse);
                            String resultStr = json.optString("result");
                            // Picks "result", then "content", then the whole payload. For
                            // {"statusCode":0,"result":{"a":1}}, the nested {"a":1} text is parsed
                            // into cls. Parse failures are swallowed and leave result null.
                            resultStr = TextUtils.isEmpty(resultStr) ? json.optString("content") : resultStr;
                            resultStr = !TextUtils.isEmpty(resultStr) ? resultStr : rawResponse;
                            if (!TextUtils.isEmpty(resultStr)) {
                                if (isList) {
                                    result.resultArray = JSON.parseArray(resultStr, cls);
                                } else {
                                    result.result = JSON.parseObject(resultStr, cls);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            result.responseCode = -109;
            result.responseDescription = e.getMessage();
            result.throwable = e;
        }
        return result;
    }

    /**
     * The HTTP status wins when a network response exists, so a 500 reply gives code 500 and a
     * non-success result. Otherwise the error class picks a local code: -101 network, -102
     * timeout, -103 parse, -104 auth, -105 anything else.
     */
    private <T> QOpenResult<T> toErrorResult(VolleyError error) {
        QOpenResult<T> result = new QOpenResult();
        result.responseDescription = error.getMessage();
        if (error.networkResponse != null) {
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
        // Fills in a text only when the error carried no message; HTTP status codes fall to
        // "unknown error".
        if (result.responseDescription == null) {
            switch (result.responseCode) {
                case -104:
                    result.responseDescription = "api need http auth";
                    break;
                case -103:
                    result.responseDescription = "parse response failed";
                    break;
                case -102:
                    result.responseDescription = "network error or no internet";
                    break;
                case -101:
                    result.responseDescription = "network error or no internet";
                    break;
                default:
                    result.responseDescription = "unknown error";
                    break;
            }
        }
        return result;
    }

    /**
     * Captures the single result for requestSync. Its fields are plain because altQueue delivers
     * on the same thread.
     */
    protected class ResultHolder<T> implements ResultCallback<T> {
        private QOpenResult<T> result;
        private T data;

        @Override
        public void onResult(QOpenResult<T> r) {
            result = r;
            data = r.result;
        }

        public QOpenResult<T> getResult() {
            return result;
        }
    }
}
