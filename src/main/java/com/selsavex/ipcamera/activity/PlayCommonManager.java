/*
 * One instance serves each playback screen. Audio chunks from the SDK go through addAudioData into
 * a CustomBuffer that the AudioPlayer plays from. start, pause, resume and destroy follow the
 * screen's lifecycle, and updateTime writes the current frame's time into the screen's tv_time
 * view. resume only restarts audio after a start, and destroy also tells the native library to
 * stop this did's playback.
 */
package com.selsavex.ipcamera.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.utils.AudioPlayer;
import com.selsavex.ipcamera.utils.CustomBuffer;
import com.selsavex.ipcamera.utils.CustomBufferData;
import com.selsavex.ipcamera.utils.CustomBufferHead;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vstc2.nativecaller.NativeCaller;

/**
 * What the TF-card playback screen shares with the player: the file's sound, the clock of the
 * frame being played, the camera's password and time zone, and stopping the playback when the
 * screen goes.
 */
public class PlayCommonManager {
    /** The device reports its zone in seconds west of GMT; real zones lie within 14 hours. */
    private static final int MAX_ZONE_SECONDS = 14 * 3600;
    public final Activity activity;
    public final ImageView videoView;
    public final int playType;
    public final String did;
    private final CustomBuffer audioBuffer = new CustomBuffer();
    private final AudioPlayer audioPlayer = new AudioPlayer(audioBuffer);
    /**
     * Set by start and cleared by destroy; resume checks it, so audio does not restart before a
     * file has begun or after the screen is gone.
     */
    private boolean started = false;
    /**
     * Public so the screen can read it; start resets it and onDownloadComplete sets it.
     */
    public boolean downloadComplete = false;

    public PlayCommonManager(Activity activity, ImageView videoView, int playType, String did) {
        this.activity = activity;
        this.videoView = videoView;
        this.playType = playType;
        this.did = did;
    }

    /** A file starts playing: its sound is played from the start. */
    public void start() {
        started = true;
        downloadComplete = false;
        // Drops any sound left over from the previous file before the new one plays.
        audioBuffer.clear();
        audioPlayer.startPlay();
    }

    public void pause() {
        audioPlayer.stopPlay();
    }

    public void resume() {
        if (started) {
            audioPlayer.startPlay();
        }
    }

    public void destroy() {
        started = false;
        audioPlayer.stopPlay();
        audioBuffer.clear();
        // Stops the camera's playback of this did, after the local audio has been stopped and
        // cleared.
        NativeCaller.StopPlayBack(did);
    }

    public boolean isAudioEnabled() {
        return audioPlayer.isAudioPlaying();
    }

    public void addAudioData(byte[] data, int length) {
        CustomBufferHead head = new CustomBufferHead();
        head.length = length;
        CustomBufferData chunk = new CustomBufferData();
        chunk.head = head;
        // Copies the bytes, so the buffered chunk no longer shares the caller's array; the head
        // carries the given length.
        chunk.data = data.clone();
        audioBuffer.addData(chunk);
    }

    /** The whole file has been received from the camera. */
    public void onDownloadComplete() {
        downloadComplete = true;
    }

    /** Shows the time of the frame being played, in the camera's time zone. */
    public void updateTime(long timeMillis, String timeZone) {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe and
        // one shared instance would need locking.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // TimeZone falls back to GMT for an id it cannot parse, including null.
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        final String time = format.format(new Date(timeMillis));
        // Views may only be changed on the main thread, so the text is set there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView timeText = activity.findViewById(R.id.tv_time);
                if (timeText != null) {
                    timeText.setText(time);
                }
            }
        });
    }

    /** The password the screen was opened with for this camera. */
    public String getPassword(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException.
        return ((Activity) context).getIntent().getStringExtra("camera_pwd");
    }

    /**
     * The zone of the camera's clock as "GMT+08:00" from its offset in seconds west of GMT (-28800
     * for GMT+08:00); null for an offset no zone has.
     */
    public String getTimeZone(int zoneSeconds) {
        // The bound is inclusive: 50400 (14 hours) is accepted, while 50401 returns null.
        if (Math.abs(zoneSeconds) > MAX_ZONE_SECONDS) {
            return null;
        }
        int east = -zoneSeconds;
        int minutes = Math.abs(east) / 60;
        // Trace: -28800 gives east 28800, which is 480 minutes, so "GMT+08:00"; 12600 gives east
        // -12600, which is 210 minutes, so "GMT-03:30". Locale.US keeps the digits ASCII, so
        // TimeZone can parse the result.
        return String.format(Locale.US, "GMT%c%02d:%02d", east < 0 ? '-' : '+', minutes / 60, minutes % 60);
    }
}
