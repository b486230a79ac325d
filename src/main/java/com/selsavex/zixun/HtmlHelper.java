/*
 * Both methods turn a null HTML string into an empty one before calling HtmlParser, so a null
 * never reaches the parser; parseHtml also passes an image getter for inline pictures.
 */
package com.selsavex.zixun;

import android.text.Html;
import android.text.Spanned;

import com.selsavex.zixun.html.HtmlParser;

/**
 * HTML from the servers (posts, comments, article text) as styled text ({@link HtmlParser}).
 */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static Spanned fromHtml(String html, HtmlParser.TagHandler handler) {
        return HtmlParser.fromHtml(html == null ? "" : html, handler);
    }

    public static Spanned parseHtml(String html, Html.ImageGetter imageGetter, HtmlParser.TagHandler handler) {
        return HtmlParser.fromHtml(html == null ? "" : html, imageGetter, handler);
    }
}
