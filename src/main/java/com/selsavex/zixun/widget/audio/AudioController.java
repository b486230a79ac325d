/*
 * Owns a single MediaPlayer at a time: onPrepare releases any old one, builds a new one and
 * prepares it asynchronously, and the prepared callback reports the length and starts playing.
 * Every change of play state goes through playStateChanged. That method tells the listener and
 * starts or stops a main-thread Runnable that reports position, buffered time and text every half
 * second while the clip plays. All listener calls carry the position field, which only onStart
 * sets, so the row reported is the one onStart last named.
 */
package com.selsavex.zixun.widget.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

/**
 * Plays the voice clips of a post's list one at a time and tells the list, by item position, how
 * far the clip has played (times in milliseconds and as "mm:ss" text).
 */
public class AudioController {

    /** The list's row views, by item position. */
    public interface AudioControlListener {
        void setCurPositionTime(int position, long curPosition);

        void setDurationTime(int position, long curDuration);

        void setBufferedPositionTime(int position, long curDuration);

        void setCurTimeString(int position, String curTime);

        void isPlay(int position, boolean isPlay);

        void setDurationTimeString(int position, String duration);
    }

    /**
     * Half a second between progress reports while playing.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    private final Context context;
    /**
     * Bound to the main looper, so the progress reports reach the listener on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * The formatter writes into formatBuilder, and format() empties the builder first, so the two
     * are shared and their text is rebuilt on every call.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private MediaPlayer player;
    private AudioControlListener listener;
    private int position;
    private boolean prepared;
    private int bufferedPercent;

    /**
     * Reschedules itself only while the player is playing, so a pause or the end of the clip stops
     * the reports after one last report.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                reportProgress();
                if (player.isPlaying()) {
                    handler.postDelayed(this, PROGRESS_INTERVAL);
                }
            }
        }
    };

    public AudioController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnAudioControlListener(AudioControlListener listener) {
        this.listener = listener;
    }

    /** The item position of the clip last started. */
    public int getPosition() {
        return position;
    }

    /**
     * Exposes the shared builder; anything format() writes later replaces its contents.
     */
    public StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    /** Loads the clip at the address; a clip that was playing stops. */
    public void onPrepare(String url) {
        // Releasing first also removes any pending progress report for the old player.
        release();
        prepared = false;
        bufferedPercent = 0;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.setDurationTime(position, mp.getDuration());
                listener.setDurationTimeString(position, format(mp.getDuration()));
            }
            // Playback begins as soon as loading ends, without a separate onStart call.
            mp.start();
            playStateChanged(true);
        });
        // Percent of the clip buffered, 0 to 100; reportProgress turns it into a time.
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnCompletionListener(mp -> {
            // One last report at completion moves the row's time to where playback stopped.
            reportProgress();
            playStateChanged(false);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            playStateChanged(false);
            // Returning true marks the error handled, so MediaPlayer does not then call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // A bad address or data source leaves the player unprepared, and the row is told it is
            // not playing.
            playStateChanged(false);
        }
    }

    /** Starts (or resumes) the loaded clip for the item at the position. */
    public void onStart(int position) {
        // The position is stored even when nothing is loaded yet, so the prepared callback later
        // reports to this row.
        this.position = position;
        if (player != null && prepared) {
            player.start();
            playStateChanged(true);
        }
    }

    public void onPause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            playStateChanged(false);
        }
    }

    /** Moves the playing clip to the time the user dragged the bar to. */
    public void seekToTimeBarPosition(long positionMs) {
        if (player != null && prepared) {
            // MediaPlayer takes an int of milliseconds, so the long is narrowed.
            player.seekTo((int) positionMs);
            reportProgress();
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        // With prepared cleared, onStart, onPause and seeks do nothing until a new onPrepare
        // finishes loading.
        prepared = false;
    }

    private void playStateChanged(boolean playing) {
        if (listener != null) {
            listener.isPlay(position, playing);
        }
        // Removing before posting keeps a single progress loop running however often the state
        // flips.
        handler.removeCallbacks(progress);
        if (playing) {
            handler.post(progress);
        }
    }

    private void reportProgress() {
        if (listener == null || player == null) {
            return;
        }
        long current = player.getCurrentPosition();
        long duration = player.getDuration();
        listener.setCurPositionTime(position, current);
        // Example: a 60000 ms clip that is 40 percent buffered reports 24000 ms.
        listener.setBufferedPositionTime(position, duration * bufferedPercent / 100);
        listener.setCurTimeString(position, format(current));
    }

    private String format(long millis) {
        formatBuilder.setLength(0);
        // Example: 125400 ms gives 125 seconds, shown as 02:05; hours stay in the minutes, so
        // 3725000 ms shows as 62:05.
        long seconds = millis / 1000;
        return formatter.format("%02d:%02d", seconds / 60, seconds % 60).toString();
    }
}
