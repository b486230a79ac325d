package com.library.quick.http.okhttp;

import com.selsavex.zixun.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Writes the requests and answers that pass through it to the log, in as much detail as its level. */
public class LoggerInterceptor implements Interceptor {

    public enum Level {
        NONE, HEADERS, BODY
    }

    private Level mLevel = Level.NONE;

    public void setLevel(Level level) {
        mLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mLevel == Level.NONE) {
            return chain.proceed(request);
        }
        Logger.log("http", "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        if (mLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Logger.log("http", buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Logger.log("http", "<-- " + response.code() + " " + response.request().url() + "\n" + response.headers());
        if (mLevel == Level.BODY && response.body() != null) {
            Logger.log("http", response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
