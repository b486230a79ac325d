/*
 * Builds RxJava 1 Observables for the payment and file endpoints. The public helpers pick a path
 * and a query or body, and get, post and upload wrap the request in fromCallable. call then runs
 * it synchronously on the shared OkHttp client and turns the reply into the model or an
 * ErrorResponse.Failure. Nothing is sent until subscription, and each subscription sends its own
 * request on the subscribing thread. The base URL is resolved inside the callable, so a backend
 * setting changed after the Observable was made still applies.
 */
package com.selsavex.zixun;

import com.google.gson.Gson;
import com.library.quick.http.model.EmptyResponse;
import com.library.quick.http.model.ErrorResponse;
import com.library.quick.http.model.pay.PayAccountRecordResponse;
import com.library.quick.http.model.pay.PaySupportBody;
import com.library.quick.http.model.pay.PaylistResponse;
import com.selsavex.zxpt.user.model.json.wallet.PayBalanceMode;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * The decoration service's payment requests, each an Observable that calls the service under
 * {@link UrlConstants#BASE_URL} when subscribed and emits the answer's JSON as the response model.
 * An answer other than 2xx fails with the ErrorResponse in its body.
 */
public final class RequestBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * One client serves every request here, so connections are pooled; connecting gives up after
     * 10 s and a stalled read after 30 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private RequestBuilder() {
    }

    /** The customer's payment records. */
    public static Observable<PaylistResponse> paymentDetails(String customerId) {
        return get("/zxpt/payment/details", PaylistResponse.class, "customer_id", customerId);
    }

    /** Balances of the decoration card and the decoration loan. */
    public static Observable<PayBalanceMode> payBalanceRequest() {
        // If no phone is stored, the value is null and get leaves user_phone out of the query
        // instead of sending it empty.
        return get("/zxpt/wallet/balance", PayBalanceMode.class, "user_phone", userPhone());
    }

    /** The user's bank-transfer records. */
    public static Observable<PayAccountRecordResponse> payAccountRecordRequest() {
        return get("/zxpt/transfer/records", PayAccountRecordResponse.class, "user_phone", userPhone());
    }

    /** Sends the details of a bank transfer that the balance does not show yet. */
    public static Observable<EmptyResponse> paySupport(PaySupportBody body) {
        return post("/zxpt/transfer/supplement", body, EmptyResponse.class);
    }

    /** Bills the customer for a payable phase of the decoration contract. */
    public static Observable<EmptyResponse> build(String customerId, String payablePhase) {
        // Billing goes out as a GET with two query pairs; either pair whose value is null is
        // omitted.
        return get("/zxpt/billing/create", EmptyResponse.class, "customer_id", customerId,
                "payable_phase", payablePhase);
    }

    /** The service's base URL under the current o2o.backend setting (it may change after BASE_URL is set). */
    private static String baseUrl() {
        return backend.Backend.url(UrlConstants.BASE_URL);
    }

    private static String userPhone() {
        return SharedPrefManager.getInstance().getString(com.selsavex.zxpt.user.constant.SharedPreferenceKey.PREF_USER_PHONE);
    }

    /**
     * query holds name and value in turn. For ("a", "1", "b") the loop runs once (i=0, 1<3) and
     * stops at i=2 because 3<3 fails, so only a=1 is added and the lone trailing name is ignored.
     */
    public static <T> Observable<T> get(String path, Class<T> type, String... query) {
        return Observable.fromCallable(() -> {
            // HttpUrl.get throws IllegalArgumentException for a malformed base plus path; thrown
            // inside fromCallable, it reaches the subscriber's onError.
            HttpUrl.Builder url = HttpUrl.get(baseUrl() + path).newBuilder();
            for (int i = 0; i + 1 < query.length; i += 2) {
                if (query[i + 1] != null) {
                    url.addQueryParameter(query[i], query[i + 1]);
                }
            }
            return call(new Request.Builder().url(url.build()).build(), type);
        });
    }

    public static <T> Observable<T> post(String path, Object body, Class<T> type) {
        // The body object is serialised with Gson at subscription time, not when post is called.
        return Observable.fromCallable(() -> call(new Request.Builder().url(baseUrl() + path)
                .post(RequestBody.create(JSON, GSON.toJson(body))).build(), type));
    }

    /** Posts a multipart form (texts and files) to the path. */
    public static <T> Observable<T> upload(String path, RequestBody form, Class<T> type) {
        return Observable.fromCallable(() -> call(new Request.Builder().url(baseUrl() + path)
                .post(form).build(), type));
    }

    /** Uploads the image files one by one; emits their URLs in the same order. */
    public static Observable<java.util.List<String>> uploadImages(java.util.List<String> paths) {
        // The uploads run one after another in a single callable, and the first failed upload
        // throws and fails the whole Observable, so no partial list is emitted.
        return Observable.fromCallable(() -> {
            java.util.List<String> urls = new java.util.ArrayList<>();
            for (String path : paths) {
                java.io.File file = new java.io.File(path);
                RequestBody form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                        .build();
                urls.add(call(new Request.Builder().url(baseUrl() + "/zxpt/file/upload").post(form).build(),
                        com.selsavex.zxpt.user.model.json.file.UploadImageFileModel.class).getUrl());
            }
            return urls;
        });
    }

    /** Saves the file at the URL (a file the service names) to target; emits target. */
    public static Observable<java.io.File> download(String url, java.io.File target) {
        return Observable.fromCallable(() -> {
            // The raw URL is used without baseUrl, and call is bypassed because the body is copied
            // to disk as a stream instead of being parsed as JSON.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new ErrorResponse.Failure(new ErrorResponse(response.code(), response.message()));
                }
                java.nio.file.Files.copy(response.body().byteStream(), target.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return target;
            }
        });
    }

    private static <T> T call(Request request, Class<T> type) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            // The body is read in full before the status is checked, so a failure's JSON can still
            // be parsed; try-with-resources closes the response either way.
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                ErrorResponse error = null;
                try {
                    error = GSON.fromJson(text, ErrorResponse.class);
                } catch (RuntimeException ignored) {
                    // not JSON: the status line tells the error
                }
                // Falls back to the status code and reason phrase when the body did not parse or
                // carried no message, so an HTML 502 page becomes ErrorResponse(502, its reason
                // phrase).
                if (error == null || error.getMessage() == null) {
                    error = new ErrorResponse(response.code(), response.message());
                }
                throw new ErrorResponse.Failure(error);
            }
            T result = JsonUtil.fromJson(text, type);
            // A null from JsonUtil becomes a failure with the status code, so subscribers never
            // receive a null item.
            if (result == null) {
                throw new ErrorResponse.Failure(new ErrorResponse(response.code(), "empty answer"));
            }
            return result;
        }
    }
}
