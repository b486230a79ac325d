/*
 * An EditText that watches its own text. Each change shows or hides the clear mark in the right
 * compound-drawable slot, and then the listener gets the full text. A touch released over the mark
 * sets the text to "", which runs the same watcher, so the mark hides and an empty value is
 * reported.
 */
package com.quavavo.o2o.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear mark at its end while it holds text; tapping the mark empties it.
 * Tells a listener the text after each change.
 */
public class ClearEditText extends EditText implements TextWatcher {

    public interface OnTextChangedListener {
        void onTextChanged(String value);
    }

    /**
     * Taken from the right-hand drawable given in the layout, otherwise a platform close icon.
     */
    private Drawable clearDrawable;
    private OnTextChangedListener listener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // A square 1.2 times the text size: 48px for 40px text. The bounds are needed because
        // setCompoundDrawables draws a drawable at the bounds it already has.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; the watcher added next shows the mark once there is text.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from where the padding and drawable on the right begin to where the
        // plain right padding begins. That covers the mark and its drawable padding. A non-null
        // right drawable means the mark is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so its usual focus and cursor handling go on.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for every change, including changes made from code.
        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }
}
