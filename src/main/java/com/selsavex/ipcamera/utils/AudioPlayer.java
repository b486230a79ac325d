/*
 * Plays camera audio on a thread of its own. The camera callback fills the shared CustomBuffer,
 * startPlay starts one player thread, and stopPlay ends it. Calling startPlay again while playing
 * does nothing.
 */
package com.selsavex.ipcamera.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the camera's audio: a thread takes the chunks from the buffer in order and writes them to
 * an AudioTrack (PCM, 16 bit, mono, 8000 Hz).
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 8000;
    private final CustomBuffer buffer;
    /**
     * Volatile because stopPlay writes it on the caller's thread while the player thread reads it
     * on every loop.
     */
    private volatile boolean playing = false;
    private Thread playThread;

    public AudioPlayer(CustomBuffer buffer) {
        this.buffer = buffer;
    }

    public boolean isAudioPlaying() {
        return playing;
    }

    public synchronized void startPlay() {
        if (playing) {
            return;
        }
        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
        playThread.start();
    }

    public synchronized void stopPlay() {
        playing = false;
        if (playThread != null) {
            // The interrupt wakes the thread from its 10 ms sleep so it leaves at once and reaches
            // the finally block.
            playThread.interrupt();
            playThread = null;
        }
    }

    private void play() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 1024) * 2, AudioTrack.MODE_STREAM);
        if (track.getState() != AudioTrack.STATE_INITIALIZED) {
            track.release();
            // Playback ends here without an exception, so isAudioPlaying turns false by itself.
            playing = false;
            return;
        }
        try {
            track.play();
            while (playing) {
                CustomBufferData chunk = buffer.removeData();
                if (chunk == null) {
                    // The buffer never blocks, so an empty buffer is polled every 10 ms.
                    Thread.sleep(10);
                    continue;
                }
                // Only head.length bytes are written, because data can be longer than its valid
                // part.
                track.write(chunk.data, 0, chunk.head.length);
            }
        } catch (InterruptedException e) {
            // stopPlay ends the thread
        } finally {
            track.stop();
            // Runs on every exit, so the track is always stopped and released on the thread that
            // created it.
            track.release();
        }
    }
}
