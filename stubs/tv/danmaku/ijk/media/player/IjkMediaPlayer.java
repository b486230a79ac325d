package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer (bilibili; media player with native code, not usable here): the native player; its native library is not here, so loading and profiling do nothing. */
public class IjkMediaPlayer implements IMediaPlayer {

    /** Loads the native libraries through the given loader (null: the default); none are here. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /**
     * Empty here; in ijkplayer this and native_profileEnd are native methods.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
