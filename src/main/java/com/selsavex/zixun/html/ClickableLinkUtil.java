package com.selsavex.zixun.html;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps URLs found in text with ClickableSpans that report clicks to a listener instead of opening
 * a browser.
 */
public class ClickableLinkUtil {

    public static void linkify(SpannableStringBuilder text, final OnLinkClickListener listener) {
        List<String> httpUrlList = new ArrayList<>();
        String regex = "https?://[0-9A-Za-z:/[-]_#[?][=][.][&][%]]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find())
            httpUrlList.add(m.group());

        if (!httpUrlList.isEmpty()) {
            for (String url : httpUrlList) {
                // indexOf finds only the first occurrence, so a repeated URL is spanned once, at
                // its first position, several times over.
                int start = text.toString().indexOf(url);
                text.setSpan(new URLSpan(url), start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Also picks up URLSpans that existed before this call, not only the ones just added.
        URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
        if (urlSpans.length > 0) {
            for (URLSpan urlSpan : urlSpans) {
                final String url = urlSpan.getURL();
                // Spans whose URL fails WEB_URL keep their plain URLSpan.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    int start = text.getSpanStart(urlSpan);
                    int end = text.getSpanEnd(urlSpan);
                    // Removed before the replacement is added, so the default URLSpan click does
                    // not also fire.
                    text.removeSpan(urlSpan);
                    ClickableSpan myURLSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            NBSActionInstrumentation.onClickEventEnter(widget, this);
                            if (listener != null) {
                                listener.onLinkClick(url);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#0065a8"));
                            // Link color is fixed and the underline is hidden regardless of the
                            // TextView's link color.
                            ds.setUnderlineText(false);
                        }
                    };
                    text.setSpan(myURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public interface OnLinkClickListener {

        void onLinkClick(String url);
    }
}
