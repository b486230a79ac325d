package com.selsavex.zixun.util;

import android.os.Build;
import android.text.Html;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

public class TextViewUtils {


    public static void ellipsizeLines(final TextView textView, final int lines) {
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver obs = textView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnPreDrawListener(this);
                        }

                        if (textView.getLineCount() > lines) {
                            // Cuts at the end of the last allowed line; past 10 characters it
                            // drops two more so "..." has room on that line.
                            int lineEndIndex = textView.getLayout().getLineEnd(lines - 1);
                            String text = null;
                            if (lineEndIndex > 10) {
                                lineEndIndex = lineEndIndex - 2;
                                text = textView.getText().toString().substring(0, lineEndIndex) + "...";
                            } else {
                                text = textView.getText().toString().substring(0, lineEndIndex) + "...";
                            }
                            textView.setText(text);
                            // Returning false cancels this frame so the shortened text is drawn on
                            // the next pass.
                            return false;
                        }
                        return true;
                    }
                }
        );
    }


    public static void expandableText(final TextView textView, final int max) {
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver obs = textView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnPreDrawListener(this);
                        }
                        // The full text is kept so the "更多" link can restore it.
                        final String text = textView.getText().toString();
                        if (textView.getLineCount() > max) {
                            int lineEndIndex = textView.getLayout().getLineEnd(max - 1);
                            String show = null;
                            if (lineEndIndex > 10) {
                                // Four characters are dropped to make room for "...更多".
                                lineEndIndex = lineEndIndex - 4;
                                show = textView.getText().toString().substring(0, lineEndIndex) + "...更多";
                            } else {
                                show = textView.getText().toString().substring(0, lineEndIndex) + "...更多";
                            }
                            final SpannableStringBuilder sp = new SpannableStringBuilder();
                            sp.append(show);
                            sp.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(ContextCompat.getColor(textView.getContext(), R.color.color_0092fe));
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                                    textView.setText(text);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }, sp.length() - 2, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(sp);
                            // Without LinkMovementMethod the ClickableSpan gets no taps.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            return false;
                        }
                        return true;
                    }
                }
        );
    }


    public static void ellipsizeText(final TextView textView, final String text, final int maxLineMultiple) {
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver obs = textView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnPreDrawListener(this);
                        }
                        double width = textView.getWidth();
                        float textWidth = textView.getPaint().measureText(text);
                        // Compares unwrapped text width against view width times the multiple.
                        if (textWidth > width * maxLineMultiple) {
                            // Always cuts at the end of the second line, whatever the multiple is,
                            // and drops one character before "...".
                            int lineEndIndex = textView.getLayout().getLineEnd(1) - 1;
                            String show = textView.getText().toString().substring(0, lineEndIndex) + "...";
                            textView.setText(show);
                        } else {
                            textView.setText(text);
                        }
                        return true;
                    }
                }
        );
    }

    /**
     * Past maxLines lines, cuts the text and ends it with "..." and the link text; tapping the
     * link shows the whole text and tells the callback.
     */
    public static void setExpandable(final TextView textView, final int maxLines, final String linkText, final ExpandCallback callback) {
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        final CharSequence text = textView.getText();
                        if (textView.getLineCount() > maxLines) {
                            int lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                            // Room for "..." and the link on the last line.
                            int cut = Math.max(0, lineEndIndex - linkText.length() - 3);
                            final SpannableStringBuilder sp = new SpannableStringBuilder(text.subSequence(0, cut));
                            sp.append("...").append(linkText);
                            sp.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(ContextCompat.getColor(textView.getContext(), R.color.color_0092fe));
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    textView.setText(text);
                                    if (callback != null) {
                                        callback.onExpand();
                                    }
                                }
                            }, sp.length() - linkText.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(sp);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            return false;
                        }
                        return true;
                    }
                }
        );
    }

    public interface ExpandCallback {
        void onExpand();
    }


    /** The plain text of an html snippet (tags dropped, entities decoded). */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
}
