package com.selsavex.zixun.util.input;

/**
 * Filter for {@link android.widget.EditText} input.
 */
public abstract class TextFilter {
    private final int limit;

    /**
     * limit is only stored and passed back through getLimit and onChanged; this class gives it no
     * meaning of its own.
     */
    public TextFilter(int limit) {
        this.limit = limit;
    }

    public final int getLimit() {
        return limit;
    }

    /**
     * Tests whether a character sequence would be accepted by this filter.
     */
    protected abstract boolean accept(CharSequence text);

    /**
     * Invoked when the {@link android.widget.EditText} loses focus while its
     * text is accepted by this filter.
     */
    public void onReset() {
    }

    /**
     * Invoked with {@link #getLimit()} when the {@link android.widget.EditText}
     * loses focus with non-empty text that this filter does not accept.
     */
    public void onChanged(int limit) {
    }
}
