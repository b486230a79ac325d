/*
 * Wraps a SpannableStringBuilder; create, of, with and begin are the same constructor call. The
 * Builder tracks where the last appended piece starts, and styling calls without a range cover
 * from that start to the current end. setForegroundColor and setBold instead take an explicit
 * start and cover the given string's length, cut off at the end of the text. Clickable calls mark
 * the builder so that into also turns on link movement with no highlight. build returns the live
 * builder itself, not a copy.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each styling call (colour, size, bold, click) applies to the
 * piece appended just before it; {@link Builder#into} shows the result in a TextView.
 */
public class SpanBuilder {

    public static Builder create(CharSequence text) {
        return new Builder(text);
    }

    public static Builder of(CharSequence text) {
        return new Builder(text);
    }

    public static Builder with(CharSequence text) {
        return new Builder(text);
    }

    public static Builder begin(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /** Start of the piece appended last; styling calls cover [start, end of text). */
        private int start;
        /**
         * Set by any clickable call and never reset; into needs it to make the spans respond to
         * taps.
         */
        private boolean clickable;

        Builder(CharSequence first) {
            append(first);
        }

        public Builder append(CharSequence piece) {
            // start is taken before appending, so a null piece makes the styled range empty and
            // the next styling call does nothing.
            start = text.length();
            if (piece != null) {
                text.append(piece);
            }
            return this;
        }

        public Builder newLine() {
            // newLine leaves start alone, so a styling call after it also covers the line break.
            text.append("\n");
            return this;
        }

        /** Starts a fresh set of styles for the last piece. */
        public Builder newSpan() {
            // Returns the builder unchanged; the style range still starts at the last appended
            // piece.
            return this;
        }

        private Builder span(Object what, int from, int to) {
            // SpannableStringBuilder rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty
            // or reversed ranges are skipped. For example, with a text of length 5, from 7 and
            // part "ab" gives to = min(5, 9) = 5, which is below 7, so nothing is styled.
            if (to > from) {
                // Exclusive on both ends, so text appended after the piece does not pick up its
                // style.
                text.setSpan(what, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color), start, text.length());
        }

        public Builder setColor(int color) {
            return color(color);
        }

        /** Colours the stretch of {@code part}'s length from {@code from}. */
        public Builder setForegroundColor(int color, int from, String part) {
            // For example, with text "Total: 12", from 7 and part "12", to = min(9, 9) = 9, so
            // "12" is coloured. String.valueOf turns a null part into the four-letter "null", so a
            // null part still covers four characters.
            return span(new ForegroundColorSpan(color), from, Math.min(text.length(), from + String.valueOf(part).length()));
        }

        public Builder bold() {
            return span(new StyleSpan(Typeface.BOLD), start, text.length());
        }

        public Builder setBold(int from, String part) {
            // Uses the same range rule as setForegroundColor.
            return span(new StyleSpan(Typeface.BOLD), from, Math.min(text.length(), from + String.valueOf(part).length()));
        }

        /** Text size of the last piece in dp. */
        public Builder setSize(int size, Context context) {
            // The true flag makes AbsoluteSizeSpan read size as dip, so 14 means 14dp scaled by
            // the screen density.
            return span(new AbsoluteSizeSpan(size, true), start, text.length());
        }

        /** Makes the last piece react to taps; {@code underline} draws it underlined. */
        public Builder clickable(final View.OnClickListener listener, final boolean underline) {
            clickable = true;
            return span(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super keeps the text's own colour rather than the link colour
                    // the default ClickableSpan would paint.
                    ds.setUnderlineText(underline);
                }
            }, start, text.length());
        }

        public Builder setClickListener(View.OnClickListener listener, boolean underline) {
            return clickable(listener, underline);
        }

        public Builder addClick(View.OnClickListener listener, boolean underline) {
            return clickable(listener, underline);
        }

        public Builder addClickable(View.OnClickListener listener, boolean underline) {
            return clickable(listener, underline);
        }

        public Builder setClickSpan(View.OnClickListener listener, boolean underline) {
            return clickable(listener, underline);
        }

        public CharSequence build() {
            // The returned object is the builder's own text, so later appends still change it.
            return text;
        }

        public void into(TextView view) {
            if (view == null) {
                return;
            }
            if (clickable) {
                // Without LinkMovementMethod, ClickableSpans receive no taps.
                view.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight hides the background flash when a link is pressed.
                view.setHighlightColor(Color.TRANSPARENT);
            }
            view.setText(text);
        }

        public void applyTo(TextView view) {
            into(view);
        }

        @Override
        public String toString() {
            return text.toString();
        }
    }
}
