package com.quavavo.o2o.a.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {
    public static String encode(String url){
        try {
            // UTF-8 is always supported, so the fallback to the raw string is not expected to run.
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
