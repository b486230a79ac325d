/*
 * pushFrame copies a frame into the queue and wakes the worker. The worker, started once by start,
 * takes the oldest frame, writes it into the renderer and asks the view to draw. Every queue
 * operation locks the pool, but the renderer is called after takeFrame has released the lock, so
 * producers are never held up by a draw.
 */
package com.selsavex.ipcamera.utils;

import android.opengl.GLSurfaceView;

import java.util.LinkedList;

/**
 * Hands the camera's raw frames to the renderer on a thread of its own. It holds at most
 * maxFrames frames; when the renderer falls behind, the oldest frame is dropped.
 */
public class VideoFramePool {
    private final GLSurfaceView glView;
    private final MyRender render;
    private final LinkedList<Frame> frames = new LinkedList<>();
    /**
     * Example: with 15 frames queued, a new push drops the oldest one first, so the queue stays at
     * 15.
     */
    private int maxFrames = 15;
    private Thread worker;

    public VideoFramePool(GLSurfaceView glView, MyRender render) {
        this.glView = glView;
        this.render = render;
    }

    public synchronized void setMaxFrames(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Frame frame = takeFrame();
                        render.writeFrame(frame.data, frame.width, frame.height);
                        glView.requestRender();
                    }
                } catch (InterruptedException e) {
                    // the process is going away
                }
            }
        }, "VideoFramePool");
        // Daemon, so the loop that never ends does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    /** Copies the first len bytes of data, since the caller reuses its buffer for later frames. */
    public synchronized void pushFrame(byte[] data, int len, int width, int height) {
        if (data == null || len <= 0) {
            return;
        }
        Frame frame = new Frame();
        frame.data = new byte[len];
        // Copies at most data.length bytes; the array is still len long.
        System.arraycopy(data, 0, frame.data, 0, Math.min(len, data.length));
        frame.width = width;
        frame.height = height;
        while (frames.size() >= maxFrames) {
            frames.removeFirst();
        }
        frames.addLast(frame);
        // Wakes the worker if it is waiting in takeFrame.
        notifyAll();
    }

    private synchronized Frame takeFrame() throws InterruptedException {
        while (frames.isEmpty()) {
            // wait releases the pool's lock, so pushFrame can add frames while the worker sleeps.
            wait();
        }
        return frames.removeFirst();
    }

    private static class Frame {
        byte[] data;
        int width;
        int height;
    }
}
