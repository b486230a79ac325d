package com.selsavex.zixun.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The log panel over the live video: the player's status and network status as key/value lines,
 * and the events under them.
 */
public class TCLogView extends ScrollView {
    private final TextView statusText;
    private final StringBuilder events = new StringBuilder();

    public TCLogView(Context context) {
        super(context);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setBackgroundColor(0x66000000);
        addView(statusText);
    }

    /** Shows the latest status and network status and adds the event to the list (0 is none). */
    public void setLogText(Bundle status, Bundle netStatus, int appCmd) {
        if (appCmd != 0) {
            events.append("event ").append(appCmd).append('\n');
        }
        StringBuilder text = new StringBuilder();
        append(text, status);
        append(text, netStatus);
        text.append(events);
        statusText.setText(text);
    }

    public void clearLog() {
        events.setLength(0);
        statusText.setText("");
    }

    private static void append(StringBuilder text, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            text.append(key).append(": ").append(bundle.get(key)).append('\n');
        }
    }
}
