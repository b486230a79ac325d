/*
 * Pure helpers with no shared state. Every method accepts a null text and answers with false, an
 * empty string or an empty styled text instead of failing.
 */
package com.selsavex.zixun;

/** Checks on texts the screens show, and the forms they show them in. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Whether the text is an http(s) URL. */
    public static boolean isNetUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** Whether the text is a mainland mobile number (11 digits starting with 1). */
    public static boolean isPhoneNumber(String text) {
        // matches needs the whole text to fit, so a leading +86 or any spaces make the answer
        // false.
        return text != null && text.matches("1\\d{10}");
    }

    /** The URL less its query parameter of the name (e.g. a user id that must not be tracked). */
    public static String format(String url, String parameter) {
        if (url == null) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        // Opaque URIs have no query to read, and a URL without the parameter comes back exactly as
        // given rather than rebuilt.
        if (uri.isOpaque() || uri.getQueryParameter(parameter) == null) {
            return url;
        }
        // Rebuilding from a cleared query keeps every other name with all of its values, grouped
        // by name: ?uid=7&x=1&x=2 without uid gives ?x=1&x=2.
        android.net.Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(parameter)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /** The text with the first occurrence of part at or after from in the colour. */
    public static CharSequence highlight(String text, String part, int from, int colorRes) {
        android.text.SpannableString styled = new android.text.SpannableString(text == null ? "" : text);
        // The search starts at from, so an earlier match is skipped: in abcabc with part bc and
        // from 2, the span covers 4 to 6, and a from past the end gives no span.
        int start = part == null || text == null ? -1 : text.indexOf(part, from);
        if (start >= 0) {
            styled.setSpan(new android.text.style.ForegroundColorSpan(ResourceUtils.getColor(colorRes)), start,
                    start + part.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** The text with the first occurrence of part at or after from in the colour, to style further. */
    public static android.text.SpannableStringBuilder highlightText(String text, String part, int from, int colorRes) {
        return new android.text.SpannableStringBuilder(highlight(text, part, from, colorRes));
    }

    /** Text from the service that may hold HTML markup, as the styled text it marks up. */
    public static CharSequence format(String text) {
        return text == null ? "" : android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
