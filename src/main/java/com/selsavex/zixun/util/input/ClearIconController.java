package com.selsavex.zixun.util.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Observable;

/**
 * Tracks focus and text state of an EditText, notifies observers on every text change, and runs a
 * TextFilter check when focus is lost.
 */
public class ClearIconController extends Observable {

    /**
     * Accepts everything with limit 0, so with no filter set, losing focus with any text always
     * yields STATE_FILTER_MATCH.
     */
    static final TextFilter EMPTY_FILTER = new TextFilter(0) {
        @Override
        public boolean accept(CharSequence text) {
            return true;
        }
    };

    private final EditText editText;
    private final ImageView clearIcon;
    private TextFilter filter = EMPTY_FILTER;

    private int state = STATE_EMPTY;
    private static final int STATE_EMPTY = 0;
    private static final int STATE_TEXT_EMPTY = 1;
    private static final int STATE_TEXT_NOT_EMPTY = 2;
    private static final int STATE_FILTER_MATCH = 3;
    private static final int STATE_FILTER_NOT_MATCH = 4;

    public ClearIconController(EditText editText) {
        this.editText = editText;
        // clearIcon is always null here, so the visibility changes in updateClearIcon never run.
        this.clearIcon = null;

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(editText.getText())) {
                        state = STATE_TEXT_EMPTY;
                    } else {
                        state = STATE_TEXT_NOT_EMPTY;
                    }
                } else {
                    // Checked before emptiness, so empty text the filter accepts counts as a match
                    // and triggers onReset.
                    if (isFilterMatch()) {
                        state = STATE_FILTER_MATCH;
                        filter.onReset();
                    } else if (!TextUtils.isEmpty(editText.getText().toString())) {
                        state = STATE_FILTER_NOT_MATCH;
                        // Reports the filter's own limit, letting it show feedback such as a
                        // length hint.
                        filter.onChanged(filter.getLimit());
                    } else {
                        state = STATE_EMPTY;
                    }
                }
                updateClearIcon();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Observers are notified before state is recomputed, so they see the old state.
                notifyChanged();
                if (TextUtils.isEmpty(s)) {
                    state = STATE_TEXT_EMPTY;
                } else {
                    state = STATE_TEXT_NOT_EMPTY;
                }
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    protected void updateClearIcon() {

        // STATE_FILTER_NOT_MATCH has no case and STATE_FILTER_MATCH does nothing, so both leave
        // visibility unchanged.
        switch (state) {
            case STATE_EMPTY:
                if (this.clearIcon != null) {
                    clearIcon.setVisibility(View.GONE);
                }
                break;
            case STATE_TEXT_EMPTY:
                if (this.clearIcon != null) {
                    clearIcon.setVisibility(View.GONE);
                }
                break;
            case STATE_TEXT_NOT_EMPTY:
                if (this.clearIcon != null) {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_FILTER_MATCH:

                break;
        }
    }

    public boolean isFilterMatch() {
        return filter.accept(editText.getText());
    }

    /**
     * null restores EMPTY_FILTER; setting the current instance again returns early.
     */
    public void setFilter(TextFilter filter) {
        if (filter == this.filter)
            return;
        this.filter = filter == null ? EMPTY_FILTER : filter;
        updateClearIcon();
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
