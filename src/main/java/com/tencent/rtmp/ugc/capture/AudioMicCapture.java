package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.audio.TXAudioMixer;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.audio.TXAudioSoftEncoder;
import com.tencent.rtmp.ugc.TXRecordCommon;

import java.nio.ByteBuffer;

/**
 * Records mic PCM at 48 kHz, mono, 16-bit and reports the AAC output as track 1. Once background
 * music plays, the PCM passes through the mixer first.
 */
public final class AudioMicCapture extends CaptureBase {
    TXAudioSoftEncoder softEncoder;
    com.tencent.rtmp.audio.AudioEncodeThread pcmEncoder;
    TXAudioMixer mixer;
    private TXAudioRecorder recorder;
    private TXRecordCommon.ITXBGMNotify bgmNotify;
    private TXRtmpApi.EncoderListener formatListener = new MicEncoderListener(this);
    private TXAudioRecorder.RecordListener recordListener = new MicPcmListener(this);
    private TXAudioMixer.MixListener mixListener = new MixerPcmListener(this);

    public AudioMicCapture(Context context, Listener listener) {
        super(context, listener);
    }

    /**
     * Only creates and starts the recorder. PCM reaches no encoder until start() attaches the
     * listener. A failure is only logged.
     */
    public final void startMic() {
        try {
            recorder = new TXAudioRecorder();
            recorder.setAudioParam(48000, 1, 16);
            recorder.start();
            TXLog.w("TXMicCapture", "record:capture mic start sucess");
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            TXLog.e("TXMicCapture", "record:capture mic start error");
        }
    }

    /**
     * Clears the listener after stopping, so no late PCM callback reaches this capture.
     */
    public final void stopMic() {
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.setRecordListener(null);
                recorder = null;
            }
            TXLog.w("TXMicCapture", "record:capture mic stop sucess");
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            TXLog.w("TXMicCapture", "record:capture mic stop error");
        }
    }

    /**
     * The encoder is built and the track format sent with onFormat before the recorder listener is
     * attached. This way the format is always delivered ahead of the first AAC data.
     */
    @Override
    public final void start() {
        super.start();
        if (started) {
            if (softEncoder == null) {
                softEncoder = new TXAudioSoftEncoder();
                softEncoder.init(48000, 1, 16);
                int sampleRateIndex = sampleRateIndex(48000);
                // AudioSpecificConfig: AAC LC, sample-rate index, one channel
                ByteBuffer csd = ByteBuffer.allocate(2);
                // For example, a sample-rate index of 3 with one channel gives the bytes 0x11 and
                // 0x88.
                csd.put(0, (byte) (0x10 | sampleRateIndex >> 1));
                csd.put(1, (byte) ((sampleRateIndex & 1) << 7 | 8));
                MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 1);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 48000);
                format.setByteBuffer("csd-0", csd);
                onFormat(1, format);
                TXLog.w("TXMicCapture", "record:capture mic init soft encoder sucess");
            }
        }
        // Attaching the listener is what starts the PCM flow, so it comes last.
        if (recorder != null) {
            recorder.setRecordListener(recordListener);
        }
        TXLog.w("TXMicCapture", "record:capture audio record start sucess");
    }

    /**
     * The listener is detached first, so no PCM arrives while the encoders are torn down.
     * Background music also stops here. The recorder keeps running until stopMic().
     */
    @Override
    public final void stop() {
        try {
            if (recorder != null) {
                recorder.setRecordListener(null);
            }
            if (softEncoder != null) {
                softEncoder.unInit();
                softEncoder = null;
            }
            if (pcmEncoder != null) {
                pcmEncoder.quit();
                pcmEncoder.join();
                pcmEncoder = null;
            }
            if (mixer != null) {
                mixer.stopBGM();
                mixer = null;
            }
            TXLog.w("TXMicCapture", "record:capture audio record stop sucess");
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            TXLog.w("TXMicCapture", "record:capture audio record  stop error");
        }
        super.stop();
    }

    /**
     * Pause is a full stop, which tears down the encoder and the background music. Resume rebuilds
     * the encoder and sends the format again.
     */
    @Override
    public final void pause() {
        stop();
        super.pause();
    }

    @Override
    public final void resume() {
        start();
        super.resume();
    }

    /**
     * The mixer is created on first use. From then on, mic PCM goes only to the mixer, and encoded
     * audio comes back through the mix listener. A notifier set earlier is applied here.
     */
    public final boolean playBGM(String path) {
        if (mixer == null) {
            mixer = new TXAudioMixer();
            mixer.init(48000, 1);
            mixer.setMixListener(mixListener);
            if (bgmNotify != null) {
                mixer.setBGMNofify(bgmNotify);
            }
        }
        return mixer != null && mixer.playBGM(path);
    }

    /**
     * The mix listener is cleared before stopping, so no mixed PCM arrives afterwards. Mic PCM
     * then goes straight to the encoders again. Returns false when no mixer exists.
     */
    public final boolean stopBGM() {
        boolean ok = false;
        if (mixer != null) {
            mixer.setMixListener(null);
            ok = mixer.stopBGM();
            mixer = null;
        }
        return ok;
    }

    /**
     * The notifier is stored so a mixer created later still receives it.
     */
    public final void setBGMNotify(TXRecordCommon.ITXBGMNotify notify) {
        this.bgmNotify = notify;
        if (mixer != null) {
            mixer.setBGMNofify(notify);
        }
    }

    /**
     * Has no effect before playBGM, and the value is not remembered.
     */
    public final void setMicVolume(float volume) {
        if (mixer != null) {
            mixer.setMicVolume(volume);
        }
    }

    /**
     * Has no effect before playBGM, and the value is not remembered.
     */
    public final void setBGMVolume(float volume) {
        if (mixer != null) {
            mixer.setBGMVolume(volume);
        }
    }

    /**
     * Returns 0 when no mixer exists yet.
     */
    public final int getMusicDuration(String path) {
        if (mixer != null) {
            return mixer.getMusicDuration(path);
        }
        return 0;
    }
}
