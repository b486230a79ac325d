package com.selsavex.zixun;

/** Checks on texts the screens show. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Whether the text is an http(s) URL. */
    public static boolean isNetUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }
}
