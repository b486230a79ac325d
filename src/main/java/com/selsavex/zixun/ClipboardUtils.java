/*
 * Copies plain text to the system clipboard and reads the first clip item back as text. Every copy
 * entry point, static or through helper, forwards to the one instance's copy. That copy does
 * nothing when no clipboard service is available.
 */
package com.selsavex.zixun;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {

    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        // Same as copyText and helper.copyText; all three end in copy.
        INSTANCE.copy(context, text);
    }

    /** The text on the clipboard, or "" when it holds none. */
    public static String getText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // toString drops any styling, so styled clip text comes back as plain characters.
        return clip.getItemAt(0).getText().toString();
    }

    public void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip's label is null; only the text is stored.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    // The names the complaint and praise lists call.
    public static final Helper helper = new Helper();

    public static void copyText(Context context, String text) {
        INSTANCE.copy(context, text);
    }

    /** The copy, reached as ClipboardUtils.helper. */
    public static final class Helper {
        private Helper() {
        }

        public void copyText(Context context, String text) {
            INSTANCE.copy(context, text);
        }
    }
}
