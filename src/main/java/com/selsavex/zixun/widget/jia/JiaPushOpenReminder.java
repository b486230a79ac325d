/*
 * Inflates its row layout into itself, wires the open and close buttons, and starts hidden. show()
 * then makes it visible only when the system reports the app's notifications as disabled. Opening
 * the settings also hides it.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import com.quavavo.o2o.R;

/**
 * A bar that asks the user to switch on the app's notifications, so that replies to what was just
 * posted reach them; it shows only while notifications are off. Its button opens the app's
 * notification settings, its close mark hides it.
 */
public class JiaPushOpenReminder extends LinearLayout {

    public JiaPushOpenReminder(Context context) {
        this(context, null);
    }

    public JiaPushOpenReminder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_push_open_reminder, this, true);
        findViewById(R.id.reminder_open).setOnClickListener(v -> openSettings());
        findViewById(R.id.reminder_close).setOnClickListener(v -> setVisibility(GONE));
        // Hidden until show() checks the notification state.
        setVisibility(GONE);
    }

    public void show() {
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        // Calling show() again after the user returns from settings hides the bar once
        // notifications are on.
        setVisibility(enabled ? GONE : VISIBLE);
    }

    private void openSettings() {
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // A context that is not an Activity cannot start an activity within an existing task, so
        // the intent asks for a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        setVisibility(GONE);
    }
}
