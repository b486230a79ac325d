package backend;

/**
 * The one setting that points the app's request layers at the stand-in for its servers
 * ({@link BackendServer}): the system property {@code o2o.backend}, the stand-in's base URL, e.g.
 * {@code http://127.0.0.1:8765}. Unset, every URL stays the code's own. A request layer passes its
 * base URL through {@link #url} at the one place it sets it.
 */
public final class Backend {
    public static final String PROPERTY = "o2o.backend";

    private Backend() {
    }

    /**
     * An http(s) url with its scheme, host and port replaced by the setting's; url itself when the
     * setting is unset or the url is another kind (file:, javascript:, the app's own schemes).
     */
    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0 || !url.substring(0, start).matches("(?i)https?")) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return base.replaceAll("/+$", "") + url.substring(end);
    }

    /** The setting's scheme, for a layer that sets one on a URL built from its base; else scheme. */
    public static String scheme(String scheme) {
        String base = System.getProperty(PROPERTY);
        return base == null || !base.contains("://") ? scheme : base.substring(0, base.indexOf("://"));
    }
}
