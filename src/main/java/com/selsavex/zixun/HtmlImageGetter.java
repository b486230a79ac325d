/*
 * Adds nothing of its own: the constructor hands the TextView, placeholder, base URL and width
 * flag straight to TextViewImageGetter.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.selsavex.common.htmltextview.TextViewImageGetter;

/**
 * The pictures of HTML text in a TextView ({@link TextViewImageGetter}): the placeholder first,
 * the picture once loaded.
 */
public class HtmlImageGetter extends TextViewImageGetter {

    public HtmlImageGetter(TextView textView, Drawable placeholder, String baseUrl, boolean matchParentWidth) {
        super(textView, placeholder, baseUrl, matchParentWidth);
    }
}
