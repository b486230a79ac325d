package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Writes encoded samples to an MPEG-4 file on its own thread. Track index 0 is video and any other
 * index is audio. The muxer starts only after both tracks have a format, and run() writes nothing
 * before that.
 */
public final class MuxerThread extends Thread {
    private final Object lock = new Object();
    private boolean waitStart = false;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private volatile boolean stopRequested = false;
    private volatile boolean firstVideoSeen = false;
    private boolean muxerStarted = false;
    private MediaMuxer muxer;
    private long firstTimestampUs = 0L;
    private Vector<SampleFrame> frameQueue;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private boolean firstVideoWritten = false;
    private boolean firstAudioWritten = false;

    /**
     * When waitForStart is true, addFrame rejects every frame until the muxer has started. If the
     * MediaMuxer cannot be created, muxer stays null, no track is ever added and the muxer never
     * starts.
     */
    public MuxerThread(String path, boolean waitForStart) {
        super("TXMediaMuxer");
        waitStart = waitForStart;
        frameQueue = new Vector<>();
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            TXLog.w("TXMediaMuxer", "record:muxer init muxer sucess " + muxer);
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * The flag is set before the notify, so a run() woken here leaves its loop instead of waiting
     * again. This call blocks until the thread has stopped and released the muxer.
     */
    public final void requestStop() {
        stopRequested = true;
        synchronized (lock) {
            lock.notify();
        }
        try {
            // Wait for run() to finish muxer stop/release before returning
            this.join();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The output must open on a video key frame. Audio and non-key video arriving before that
     * frame are rejected. Timestamps are rebased so that first key frame is 0. For example, with
     * the first key frame at 5,000,000 µs, audio at 4,980,000 µs becomes -20,000 µs and is
     * rejected. Returns true only when the frame was queued.
     */
    @TargetApi(16)
    public final boolean addFrame(SampleFrame sampleFrame) {
        synchronized (lock) {
            if (waitStart && !muxerStarted) {
                return false;
            }
        }
        synchronized (frameQueue) {
            if (frameQueue == null) return false;
            if (!firstVideoSeen) {
                if (sampleFrame.trackIndex != 0) {
                    TXLog.w("TXMediaMuxer", "record:muxer add audio frame when video frame not start");
                    return false;
                }
                if ((sampleFrame.bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                    TXLog.w("TXMediaMuxer", "record:muxer add video frame not start from iframe : " + sampleFrame.bufferInfo.flags);
                    return false;
                }
                firstVideoSeen = true;
                firstTimestampUs = sampleFrame.bufferInfo.presentationTimeUs;
                TXLog.w("TXMediaMuxer", "record:muxer add first video frame ts:" + firstTimestampUs);
            }
            // This rebases the caller's BufferInfo in place, because the frame is queued by
            // reference. Adding the same frame twice would subtract the offset twice.
            sampleFrame.bufferInfo.presentationTimeUs -= firstTimestampUs;
            if (sampleFrame.bufferInfo.presentationTimeUs < 0L) {
                TXLog.d("TXMediaMuxer", "record:muxer add data: " + sampleFrame.trackIndex + ", " + sampleFrame.bufferInfo.presentationTimeUs
                    + ", " + sampleFrame.bufferInfo.flags + " error firstTs:" + firstTimestampUs);
                return false;
            }
            frameQueue.add(sampleFrame);
        }
        // Wakes run(), which waits on lock while the queue is empty.
        synchronized (lock) {
            lock.notify();
            return true;
        }
    }

    /**
     * Drains the queue in FIFO order once the muxer has started. A failed write is logged, that
     * frame is dropped and the loop goes on. Frames still queued when stop is requested are not
     * written.
     */
    @TargetApi(18)
    @Override
    public final void run() {
        while (!stopRequested) {
            if (muxerStarted) {
                if (frameQueue.isEmpty()) {
                    synchronized (lock) {
                        try {
                            if (!stopRequested && frameQueue.isEmpty()) lock.wait();
                        } catch (InterruptedException e) {
                            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
                        }
                    }
                    continue;
                }
                SampleFrame frame;
                synchronized (frameQueue) {
                    frame = frameQueue.remove(0);
                }
                if (frame != null) {
                    // Any non-zero index maps to the audio track.
                    int track = frame.trackIndex == 0 ? videoTrack : audioTrack;
                    try {
                        if (track == videoTrack && !firstVideoWritten) {
                            firstVideoWritten = true;
                            TXLog.w("TXMediaMuxer", "record:muxer write first video data: " + Long.valueOf(frame.bufferInfo.presentationTimeUs).toString()
                                + ", " + frame.bufferInfo.flags + ", size:" + frameQueue.size());
                        }
                        if (track == audioTrack && !firstAudioWritten) {
                            firstAudioWritten = true;
                            TXLog.w("TXMediaMuxer", "record:muxer write first audio data: " + Long.valueOf(frame.bufferInfo.presentationTimeUs).toString()
                                + ", " + frame.bufferInfo.flags + ", size:" + frameQueue.size());
                        }
                        muxer.writeSampleData(track, frame.buffer, frame.bufferInfo);
                    } catch (Exception e) {
                        TXLog.w("TXMediaMuxer", "record:muxer write data failed ts: " + Long.valueOf(frame.bufferInfo.presentationTimeUs).toString()
                            + ", track:" + track + ", size:" + frameQueue.size());
                        com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
                    }
                }
            } else {
                synchronized (lock) {
                    try {
                        if (!stopRequested && !muxerStarted) lock.wait();
                    } catch (InterruptedException e) {
                        com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
        TXLog.w("TXMediaMuxer", "record:muxer stop muxer " + muxer + "when muxer has started " + muxerStarted);
        // MediaMuxer.stop() is only valid on a started muxer, so a muxer that never started skips
        // this block.
        if (muxer != null && muxerStarted) {
            try {
                muxer.stop();
                TXLog.w("TXMediaMuxer", "record:muxer stop muxer sucess");
            } catch (Exception e) {
                com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
                TXLog.w("TXMediaMuxer", "record:muxer stop fail");
            }
            // Release is attempted even when stop() threw.
            try {
                muxer.release();
                TXLog.w("TXMediaMuxer", "record:muxer release muxer sucess");
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer release muxer fail");
                com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            }
        }
        // Nulling muxer ends this instance's use. The stored formats are kept, so setTrackFormat
        // would not add tracks again.
        muxerStarted = false;
        muxer = null;
        audioTrack = -1;
        videoTrack = -1;
        firstVideoSeen = false;
    }

    /**
     * Only the first format for each kind is used, and later ones are ignored. Once both track
     * indices are valid, the muxer is started exactly once and run() is woken.
     */
    @TargetApi(18)
    public final void setTrackFormat(int index, MediaFormat format) {
        if (index == 0) {
            if (videoFormat == null) {
                videoFormat = format;
                synchronized (lock) {
                    if (muxer != null) {
                        videoTrack = muxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set video mediaformat : " + videoTrack);
                    }
                }
            }
        } else {
            if (audioFormat == null) {
                audioFormat = format;
                synchronized (lock) {
                    if (muxer != null) {
                        audioTrack = muxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set audio mediaformat : " + audioTrack);
                    }
                }
            }
        }
        synchronized (lock) {
            if (muxerStarted) return;
            try {
                // MediaMuxer takes no addTrack after start(), so it waits for both tracks.
                boolean start = (videoTrack >= 0 && audioTrack >= 0);
                if (start) {
                    muxer.start();
                    muxerStarted = true;
                    // Resets the first-write log markers for the new session.
                    firstVideoWritten = false;
                    firstAudioWritten = false;
                    TXLog.w("TXMediaMuxer", "record:muxer start muxer sucess " + muxer);
                    // Wakes run(), which waits on lock until the muxer has started.
                    lock.notify();
                }
            } catch (Exception e) {
                TXLog.w("TXMediaMuxer", "record:muxer start muxer fail " + e.toString());
                com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Holds the buffer and BufferInfo by reference, and neither is copied.
     */
    public static final class SampleFrame {
        int trackIndex;
        ByteBuffer buffer;
        MediaCodec.BufferInfo bufferInfo;

        public SampleFrame(int track, ByteBuffer buf, MediaCodec.BufferInfo info) {
            trackIndex = track;
            buffer = buf;
            bufferInfo = info;
        }
    }
}
