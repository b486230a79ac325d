/*
 * Holds the text list and the index of the text showing. setTexts resets to the first text without
 * animation, next advances with a fade, and the click listener reports the index. The periodic
 * advance comes from outside, for instance from Switcher calling next.
 */
package com.selsavex.zixun.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavavo.o2o.R;

/**
 * A one-line text that turns through a list of texts (the hot search words of a search box); a
 * tap reports the position of the text showing.
 */
public class AdvTextSwitcher extends TextSwitcher {

    public interface Callback {
        void onItemClick(int position);
    }

    /**
     * Never null: setTexts replaces null with an empty array, so the length checks below are
     * enough.
     */
    private String[] texts = new String[0];
    /**
     * Always within texts when texts is not empty, because setTexts resets it to 0 and next wraps
     * it.
     */
    private int position;
    private Callback callback;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds the switcher's child views, each styled the same way, so whichever
        // child shows looks alike.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setSingleLine();
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            return view;
        });
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
        setOnClickListener(v -> {
            // With no texts there is nothing to report, so the tap is ignored.
            if (callback != null && texts.length > 0) {
                callback.onItemClick(position);
            }
        });
    }

    public void setTexts(String[] texts) {
        this.texts = texts == null ? new String[0] : texts;
        position = 0;
        // setCurrentText shows the text without the in and out animations.
        setCurrentText(this.texts.length > 0 ? this.texts[0] : "");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the next text, after the last the first. */
    public void next() {
        if (texts.length > 1) {
            // Wraps to the start: with 3 texts, position 2 moves to 0. With one text or none there
            // is nothing to switch to.
            position = (position + 1) % texts.length;
            setText(texts[position]);
        }
    }

    /** The text showing, or "" when there is none. */
    public String getClickText() {
        return texts.length > 0 ? texts[position] : "";
    }
}
