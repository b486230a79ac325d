/*
 * Adds nothing to the framework KeyboardView beyond the two constructors used when it is inflated
 * from layout xml, so key drawing and key events all come from KeyboardView.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The app's in-page number keyboard (the diary's area and budget input): a KeyboardView laid out
 * from an xml keyboard, its keys handed to the host's key listener.
 */
public class JiaKeyBoardView extends KeyboardView {

    public JiaKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
