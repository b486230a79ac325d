package com.bonree.sdk.agent.engine.external;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for the Bonree APM agent's OkHttp probes: hands every call on to OkHttp unchanged. */
public class OkHttp3Instrumentation {

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }

    @SuppressWarnings("deprecation")
    public static OkHttpClient.Builder sslSocketFactory(OkHttpClient.Builder builder, SSLSocketFactory factory) {
        return builder.sslSocketFactory(factory);
    }
}
