/*
 * A process-wide registry from action codes to handlers. register replaces any earlier handler for
 * the same action. execute looks the handler up under the lock but runs it outside, on the
 * caller's thread, so a handler may itself call register or execute without blocking other
 * threads.
 */
package com.selsavex.zixun;

import android.util.SparseArray;

/**
 * Runs the background requests of the request service: each action has the handler registered
 * for it; an action with none is dropped.
 */
public final class RequestManager {

    public interface Handler {
        void handle(RequestData data);
    }

    private static final RequestManager INSTANCE = new RequestManager();

    private final SparseArray<Handler> mHandlers = new SparseArray<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int action, Handler handler) {
        mHandlers.put(action, handler);
    }

    public void execute(RequestData data) {
        Handler handler;
        synchronized (this) {
            handler = mHandlers.get(data.getAction());
        }
        if (handler != null) {
            handler.handle(data);
        } else {
            Logger.debug("no handler for request action " + data.getAction());
        }
    }
}
