/*
 * A process-wide singleton keeps the registered listeners and the last state it passed on, and
 * onNetStateChanged fans each real change out to them. The list and the state are guarded by the
 * monitor's lock. The callbacks run outside that lock on a copy of the list, so a listener may
 * register or unregister from inside its own callback without disturbing the loop.
 */
package com.selsavex.core.utils;

import java.util.ArrayList;
import java.util.List;

/** Tells the registered screens when the device goes on line and off line. */
public final class NetStateMonitor {

    private static final NetStateMonitor INSTANCE = new NetStateMonitor();

    private final List<NetState.NetStateListener> listeners = new ArrayList<>();
    /**
     * Null until the first report, so the first report is always passed on, whichever state it
     * carries.
     */
    private Boolean online;

    private NetStateMonitor() {
    }

    public static NetStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(NetState.NetStateListener listener) {
        // Null and duplicates are ignored, so a listener registered twice is still told only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(NetState.NetStateListener listener) {
        listeners.remove(listener);
    }

    /** Passes a change of the connection on; the same state twice in a row is told once. */
    public void onNetStateChanged(boolean isOnline) {
        List<NetState.NetStateListener> targets;
        synchronized (this) {
            if (online != null && online == isOnline) {
                return;
            }
            online = isOnline;
            targets = new ArrayList<>(listeners);
        }
        for (NetState.NetStateListener listener : targets) {
            if (isOnline) {
                listener.onLine();
            } else {
                listener.offLine();
            }
        }
    }
}
