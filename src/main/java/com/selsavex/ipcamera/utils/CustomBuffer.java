/*
 * Stores audio chunks in arrival order between the producer and the player thread; every method
 * locks the buffer, and nothing blocks or limits its size.
 */
package com.selsavex.ipcamera.utils;

import java.util.LinkedList;

/**
 * First-in first-out queue of audio chunks between the camera's audio callback and the player
 * thread.
 */
public class CustomBuffer {
    private final LinkedList<CustomBufferData> queue = new LinkedList<>();

    public synchronized void addData(CustomBufferData data) {
        queue.addLast(data);
    }

    /** Returns the oldest chunk, or null when the buffer is empty. */
    public synchronized CustomBufferData removeData() {
        // Returns null instead of waiting, which is why the player polls.
        return queue.isEmpty() ? null : queue.removeFirst();
    }

    public synchronized void clear() {
        queue.clear();
    }
}
