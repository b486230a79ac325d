package com.selsavex.zixun;

/** Checks on texts the screens show. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Whether the text is an http(s) URL. */
    public static boolean isNetUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** Text from the service that may hold HTML markup, as the styled text it marks up. */
    public static CharSequence format(String text) {
        return text == null ? "" : android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
