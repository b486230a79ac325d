/*
 * Builds a scrolling panel of small white text in code and fills it on demand. Each setLogText
 * call rebuilds the whole text from one of two bundles and replaces what was shown, and clearLog
 * empties it.
 */
package com.selsavex.zixun.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A see-through panel over a video that lists the player's latest network and event status, one
 * "key: value" line each.
 */
public class TCLogView extends ScrollView {

    private final TextView textView;

    public TCLogView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setBackgroundColor(0x80000000);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearLog() {
        textView.setText("");
    }

    /** isNet 1 shows the network status, otherwise the event status. */
    public void setLogText(Bundle netBundle, Bundle eventBundle, int isNet) {
        // Both bundles are passed on every call, but only the chosen one is shown; any isNet other
        // than 1, including 0, picks the event bundle.
        Bundle bundle = isNet == 1 ? netBundle : eventBundle;
        StringBuilder text = new StringBuilder();
        // A null bundle leaves the panel empty instead of throwing. Keys appear in whatever order
        // keySet returns, so lines may swap between calls.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                text.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        textView.setText(text);
    }
}
