package fm.jiecao.jcvideoplayer_lib;

/**
 * Stand-in for JieCaoVideoPlayer's media manager (video player library, not on Maven Central): the
 * shared texture view and the size of the current video. No video is decoded here.
 */
public class JCMediaManager {
    public static JCResizeTextureView textureView;
    private static JCMediaManager instance;
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public static JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }
}
