/*
 * Reads the microphone on a thread of its own and passes each chunk it reads to the
 * AudioRecordResult. startRecord starts the thread, and a second call while recording does
 * nothing. stopRecord only clears the flag, so the thread stops after the read it is in returns.
 */
package com.selsavex.ipcamera.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the phone's microphone for talking to the camera (PCM, 16 bit, mono, 8000 Hz) and hands
 * each chunk read to the result listener.
 */
public class CustomAudioRecorder {
    private static final int SAMPLE_RATE = 8000;
    /**
     * 640 bytes is 320 samples of 16 bit, which is 40 ms at 8000 Hz.
     */
    private static final int CHUNK_SIZE = 640;
    private final AudioRecordResult result;
    /**
     * Volatile so the clear made by stopRecord is seen by the record thread's loop.
     */
    private volatile boolean recording = false;
    private Thread recordThread;

    public CustomAudioRecorder(AudioRecordResult result) {
        this.result = result;
    }

    public synchronized void startRecord() {
        if (recording) {
            return;
        }
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        recordThread.start();
    }

    public synchronized void stopRecord() {
        recording = false;
        recordThread = null;
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, CHUNK_SIZE) * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // no microphone to be had: nothing is sent
            audioRecord.release();
            recording = false;
            return;
        }
        try {
            audioRecord.startRecording();
            // The same array is reused for every read, so the listener must use or copy the bytes
            // before it returns.
            byte[] chunk = new byte[CHUNK_SIZE];
            while (recording) {
                int read = audioRecord.read(chunk, 0, CHUNK_SIZE);
                // A zero or negative read, such as an error code, is skipped and the loop reads
                // again.
                if (read > 0) {
                    result.onTalkAudioData(chunk, read);
                }
            }
        } finally {
            audioRecord.release();
        }
    }

    public interface AudioRecordResult {
        void onTalkAudioData(byte[] buf, int size);
    }
}
