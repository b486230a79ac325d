package uk.co.senab.photoview2.log;

/**
 * Mirrors the android.util.Log level methods, each in a plain form and a form with a Throwable, so
 * the library can route logs elsewhere.
 */
public interface Logger {
    public int d(String tag, String msg);

    public int d(String tag, String msg, Throwable tr);

    public int e(String tag, String msg);

    public int e(String tag, String msg, Throwable tr);

    public int i(String tag, String msg);

    public int i(String tag, String msg, Throwable tr);

    public int v(String tag, String msg);

    public int v(String tag, String msg, Throwable tr);

    public int w(String tag, String msg);

    public int w(String tag, String msg, Throwable tr);
}
