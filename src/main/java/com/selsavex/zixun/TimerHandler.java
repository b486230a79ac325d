/*
 * Reacts to messages on whichever Looper it is built with and hops to the room's UI thread to
 * refresh the count. Only message 1 does anything, and every other code is ignored.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selsavex.zixun.ui.live.ALiveRoomActivity;

import java.lang.ref.WeakReference;

/**
 * The live room's 30-second tick on its own thread: message 1 refreshes the shown viewer count on
 * the main thread. The room is held weakly, so queued ticks keep no closed room alive.
 */
public class TimerHandler extends Handler {

    private final WeakReference<ALiveRoomActivity> roomRef;

    public TimerHandler(ALiveRoomActivity room, Looper looper) {
        super(looper);
        roomRef = new WeakReference<>(room);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final ALiveRoomActivity room = roomRef.get();
        // get() yields null once the room has been collected, and a finishing room is skipped too,
        // so no update lands on a closing screen.
        if (msg.what == 1 && room != null && !room.isFinishing()) {
            // handleMessage runs on the given looper's thread, so the view update is posted to the
            // UI thread.
            room.runOnUiThread(room::updateViewerCount);
        }
    }
}
