package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer (bilibili; media player with native code, not usable here): the player interface and its listeners. */
public interface IMediaPlayer {
    /**
     * ijkplayer's interface also declares playback methods and listener setters; this stub has
     * neither.
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_ERROR_UNKNOWN = 1;

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
