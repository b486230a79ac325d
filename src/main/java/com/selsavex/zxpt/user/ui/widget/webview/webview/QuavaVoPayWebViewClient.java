/*
 * Routes a payment WebView's page loads. Chosen URLs are replayed as POST requests with a stored
 * body and headers, and a 302 answer is loaded back into the view. Finish URLs are reported to a
 * JavaScript bridge, and payment-app schemes are handed to other apps. The owning view fills the
 * body, headers, bridge, post URL and activity through setters before loads begin. Both
 * shouldInterceptRequest overloads share one dispatch order, and createNewResponse stores the
 * customer and stage ids that the finish message later sends.
 */
package com.selsavex.zxpt.user.ui.widget.webview.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.bonree.sdk.agent.engine.external.HttpInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.OkHttp3Instrumentation;
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.Logger;
import com.selsavex.zxpt.user.ui.widget.webview.AndroidJSBridge;
import com.selsavex.zxpt.user.ui.widget.webview.Header;
import com.library.quick.http.okhttp.LoggerInterceptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Instrumented
public class QuavaVoPayWebViewClient extends WebViewClient {
    /**
     * Path fragments are matched with contains(), so a URL that includes them anywhere triggers
     * its branch.
     */
    private final static String ACTION_PAY_QUAVAVO_WALLET = "mag/gateway/receiveOrder.do";
    private final static String ACTION_OPEN_ACCOUNT_URL = "order-cashier/bosc/personal_member.htm";
    /**
     * POST body sent by both request helpers; it is set through setBody before an intercepted
     * load.
     */
    private String mBody;
    private Activity activityContent;
    private List<Header> mHeaders;
    /**
     * Set only by createNewResponse from special header keys; until such a request has run it
     * stays null, and the finish message then carries the text null.
     */
    private String mCustomerId;
    private AndroidJSBridge mJSBridge;
    private String mStageId;
    /**
     * When this is null or empty, the open-account POST branch and the postUrl redirect branch are
     * both skipped.
     */
    private String postUrl;
    /**
     * When mJSBridge is set, a URL containing either marker makes the client send a redirect
     * message to the bridge.
     */
    private static final String ACTION_PROTOCOL_FINISH = "http://finish.qijiawallet";
    private static final String ACTION_OPEN_ACCOUNT_FINISH = "http://openaccount.qijiawallet";

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reports the error to instrumentation first, then cancel() aborts the load, so a page
        // with a certificate error is not shown.
        WebViewInstrumentation.onReceivedSslError(view, handler, error);
        handler.cancel();
    }

    public static class TrustAllCerts implements X509TrustManager {
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        }

        public void checkServerTrusted(X509Certificate[] certs, String authType) {
        }
    }

    /**
     * Builds a TLS socket factory from the platform default key and trust managers, which is what
     * the two null arguments select; returns null if the context cannot be created or initialised.
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }


    public void setBody(String body) {
        this.mBody = body;
    }

    public void setJSBridge(AndroidJSBridge JSBridge) {
        this.mJSBridge = JSBridge;
    }

    public void setActivityContent(FragmentActivity activityContent) {
        this.activityContent = activityContent;
    }

    public void setHeaders(List<Header> headers) {
        this.mHeaders = headers;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    /**
     * 模拟 post 请求，并在 WebView 中加载返回的重定向地址
     */
    private WebResourceResponse getStringRedirect(final WebView webView, String url) {
        String redirect = createNewResponse(url, null);
        if (TextUtils.isEmpty(redirect)) {
            return null;
        }
        final String finalRedirect = redirect;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(finalRedirect);
            }
        });
        return null;
    }

    /**
     * POSTs mBody to url and returns the Location header of a 302 answer; any other status, a
     * missing header or any exception gives null.
     */
    private String createNewResponse(String url, WebResourceResponse response) {
        try {
            // Redirects are turned off so that the 302 reaches this code instead of being followed
            // by the client.
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                                            .connectTimeout(10, TimeUnit.SECONDS)
                                            .writeTimeout(10, TimeUnit.SECONDS)
                                            .readTimeout(30, TimeUnit.SECONDS)
                                            //其他配置
                                            .followRedirects(false)
                                            .followSslRedirects(false);
            SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
            // okHttpBuilder is never null here, so the instanceof test holds and the
            // instrumentation wrapper installs the socket factory; the same holds for the checks
            // on okHttpBuilder2 and client below.
            if (!(okHttpBuilder instanceof OkHttpClient.Builder)) {
                okHttpBuilder = okHttpBuilder.sslSocketFactory(sslSocketFactory);
            } else {
                okHttpBuilder = OkHttp3Instrumentation.sslSocketFactory(okHttpBuilder, sslSocketFactory);
            }
            // Hostname checks defer to the platform default verifier.
            OkHttpClient.Builder builder = okHttpBuilder
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });

            OkHttpClient client = null;
            // Logs full request and response bodies through a network interceptor.
            LoggerInterceptor logging = new LoggerInterceptor();
            logging.setLevel(LoggerInterceptor.Level.BODY);
            OkHttpClient.Builder okHttpBuilder2 = builder.addNetworkInterceptor(logging);
            if (!(okHttpBuilder2 instanceof OkHttpClient.Builder)) {
                client = okHttpBuilder2.build();
            } else {
                client = OkHttp3Instrumentation.builderInit(okHttpBuilder2);
            }


            Request.Builder requestBuilder = new Request.Builder()
                    .url(url.trim());
            // Fallback content type, used when no header named content-type, in any letter case,
            // is supplied.
            String contentType = "text/x-markdown; charset=utf-8";
            if (mHeaders != null && mHeaders.size() > 0) {
                // Header keys must be non-null, since each is lower-cased. The two intent.extra
                // keys are stored in fields and not sent, and every other key except content-type
                // becomes a request header. With duplicate content-type entries the last one wins.
                for (Header header : mHeaders) {
                    if ("content-type".equals(header.getKey().toLowerCase())) {
                        contentType = header.getValue();
                    } else if ("intent.extra.CUSTOMER_ID".equals(header.getKey())) {
                        mCustomerId = header.getValue();
                    } else if ("intent.extra.STAGE_ID".equals(header.getKey())) {
                        mStageId = header.getValue();
                    } else {
                        requestBuilder.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
            // A null mBody makes body creation throw, and the catch below turns that into a null
            // result.
            requestBuilder.post(
                    RequestBody.create(
                            MediaType.parse(contentType), mBody));

            Response result = null;
            Request build = requestBuilder.build();
            okhttp3.Call newCall = null;
            if (!(client instanceof OkHttpClient)) {
                okhttp3.Call newCall2 = client.newCall(build);
                newCall = newCall2;
            } else {
                newCall = OkHttp3Instrumentation.newCall(client, build);
            }
            // execute() blocks until the answer arrives and relies on shouldInterceptRequest
            // running off the UI thread.
            result = newCall.execute();
            // Only status 302 counts as a redirect; 301, 303 or 307 answers fall through and yield
            // null.
            if (result.code() == 302) {
                return  result.header("Location");
            } else {
                response = new WebResourceResponse(null, result.header("content-encoding", "utf-8"),
                        result.body().byteStream());
            }
        } catch (Exception localException) {
        }
        return null;
    }

    /**
     * Sends mBody by HttpURLConnection POST with 3-second timeouts and hands the answer stream to
     * the WebView as text/html. Of mHeaders only content-type is used. I/O failures return null,
     * so the WebView loads the URL normally. mBody must be non-null, since that failure is not
     * caught.
     */
    private WebResourceResponse getWebResourceResponse(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(url)
                    .openConnection());
            connection.setConnectTimeout(3000);//设置连接超时为3秒
            connection.setReadTimeout(3000);//设置读取超时为3秒
            connection.setRequestMethod("POST");//设置请求方式，get or post
            String contentType = "text/x-markdown; charset=utf-8";
            if (mHeaders != null && mHeaders.size() > 0) {
                for (Header header : mHeaders) {
                    if ("content-type".equals(header.getKey().toLowerCase())) {
                        contentType = header.getValue();
                    }
                }
            }
            connection.setRequestProperty("Content-type", contentType);
            connection.getOutputStream().write(mBody.getBytes());
            // The charset comes from a response header named encoding and may be null; the stream
            // is left open for the WebView to read.
            return new WebResourceResponse("text/html", connection.getHeaderField("encoding"), connection.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry point for Lollipop and later; it mirrors the String overload below, so both must keep
     * the same order of checks. The first matching rule wins: finish markers with a bridge set,
     * then the gateway path, then the open-account path, then postUrl. For example, with postUrl
     * set, a URL containing both the open-account path and postUrl is sent by
     * getWebResourceResponse and not redirected.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        boolean mHtmlGenerated = url != null && url.contains(ACTION_PROTOCOL_FINISH) && mJSBridge != null;
        boolean mHtmlOpenAccount = url != null && url.contains(ACTION_OPEN_ACCOUNT_FINISH) && mJSBridge != null;
        if (mHtmlGenerated || mHtmlOpenAccount) {
            String jsStr = "{\"action\":\"redirect\",\"data\":{\"url\":\"qeeka.com/my_home_2\",\"customer_id\":\""+mCustomerId+"\",\"stage_id\":\""+mStageId+"\"}}";
            mJSBridge.onCall(jsStr);
            // Returning null after notifying the bridge still lets the WebView load the finish URL
            // itself.
            return null;
        } else if (url != null && url.contains(ACTION_PAY_QUAVAVO_WALLET)) {
            return getStringRedirect(view, url);
        } else {
            // The open-account POST runs only when postUrl is set, even though the URL test does
            // not use postUrl.
            if (url != null && !TextUtils.isEmpty(postUrl) && url.contains(ACTION_OPEN_ACCOUNT_URL)) {
                return getWebResourceResponse(url);
            } else {
                if (url != null && !TextUtils.isEmpty(postUrl) && url.contains(postUrl)) {
                    return getStringRedirect(view, url);
                }else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Instrumentation is notified after the default handling; the error callbacks below follow
        // the same pattern.
        WebViewInstrumentation.webViewPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        WebViewInstrumentation.onReceivedError(view, request, error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
    }

    /**
     * Callback for older platforms that passes only the URL string; its branches repeat the
     * request-based overload above.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        boolean mHtmlGenerated = url != null && url.contains(ACTION_PROTOCOL_FINISH) && mJSBridge != null;
        boolean mHtmlOpenAccount = url != null && url.contains(ACTION_OPEN_ACCOUNT_FINISH) && mJSBridge != null;
        if (mHtmlGenerated || mHtmlOpenAccount) {
            String jsStr = "{\"action\":\"redirect\",\"data\":{\"url\":\"qeeka.com/my_home_2\",\"customer_id\":\""+mCustomerId+"\",\"stage_id\":\""+mStageId+"\"}}";
            mJSBridge.onCall(jsStr);
            return null;
        } else if (url != null && url.contains(ACTION_PAY_QUAVAVO_WALLET)) {
            return getStringRedirect(view, url);
        } else {
            if (url != null && !TextUtils.isEmpty(postUrl) && url.contains(ACTION_OPEN_ACCOUNT_URL)) {
                return getWebResourceResponse(url);
            } else {
                if (url != null && !TextUtils.isEmpty(postUrl) && url.contains(postUrl)) {
                    return getStringRedirect(view, url);
                }else {
                    return super.shouldInterceptRequest(view, url);
                }
            }
        }
    }

    /**
     * Payment-app scheme URLs go to an external app through ACTION_VIEW, and every other URL is
     * loaded in this same view. Always returns true, so the WebView never handles navigation on
     * its own. url must be non-null.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("shouldOverrideUrlLoading >>>" + url);
        Context context = view.getContext();
        // The shorter prefix alone already matches every URL the first one does.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {              // 处理支付宝
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } catch (final Exception e2) {
                if (activityContent != null) {
                    AlertDialog.Builder ad = new AlertDialog.Builder(activityContent)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activityContent.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            });
                    ad.setNegativeButton("取消", null).show();
                }
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }

}
