/*
 * Helpers that wait up to 10 ms, or wake all waiters, on an object's monitor.
 */
package com.selsavex.qopen.api;

public class SyncUtil {
    public static void safeWait(Object o) {
        try {
            // The caller must hold o's monitor, as Object.wait requires; an interrupt just ends
            // the wait early.
            o.wait(10);
        } catch (InterruptedException e) {
        }
    }

    public static void safeNotifyAll(Object o) {
        o.notifyAll();
    }

}
