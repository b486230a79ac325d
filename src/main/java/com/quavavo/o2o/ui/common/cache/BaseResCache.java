package com.quavavo.o2o.ui.common.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads a URL on its own thread, writing the bytes to a cache file and a pipe at the same
 * time.
 */
public abstract class BaseResCache {
    protected final Context mContext;
    private static final String TAG = BaseResCache.class.getSimpleName();

    public interface Callback {
        void onFinish(boolean success, Throwable error);
    }

    protected BaseResCache(Context ctx) {
        mContext = ctx;
    }

    /**
     * Each call starts a new thread. The callback runs on that worker thread, after all streams
     * are closed and after a failed file has been deleted.
     */
    protected void startWork(final String url, final Map<String, String> headers, final File localFile,
                             final PipedOutputStream pipedOut, final Callback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                InputStream in = null;
                FileOutputStream fileOutput = null;
                boolean success = true;
                Throwable exp = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    urlConnection.setDoOutput(false);
                    if (headers != null) {
                        for (Map.Entry<String, String> set : headers.entrySet()) {
                            urlConnection.setRequestProperty(set.getKey(), set.getValue());
                        }
                    }

                    // The file is opened before the request is sent, so a failed request still
                    // leaves an empty file. The failure branch below deletes it.
                    fileOutput = new FileOutputStream(localFile);
                    in = urlConnection.getInputStream();
                    int conentLength = urlConnection.getContentLength();
                    transfer(conentLength, new BufferedInputStream(in), fileOutput, pipedOut);
                } catch (Throwable e) {
                    success = false;
                    exp = e;
                } finally {
                    // Closing the pipe signals end of stream to the reader, even on failure. A
                    // reader never waits for data that will not arrive.
                    safeClose(pipedOut);
                    safeClose(fileOutput);
                    safeClose(in);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                if (!success) {
                    deleteFile(localFile);
                }
                if (callback != null) {
                    callback.onFinish(success, exp);
                }
            }
        };
        Thread thread = new Thread(runnable, "RES THREAD");
        thread.start();
    }

    /**
     * A file write error stops only file writes, and a pipe error stops only pipe writes. The copy
     * continues to the other sink, and the file error is thrown at the end so the caller deletes
     * the partial file.
     */
    protected void transfer(int length, BufferedInputStream in, FileOutputStream fileOutput, PipedOutputStream pipedOut) throws IOException {
        int count = 0;
        int temp = 0;
        byte[] data = new byte[8096];
        IOException expl = null;
        while ((temp = in.read(data)) != -1) {
            count += temp;
            if (fileOutput != null) {
                try {
                    fileOutput.write(data, 0, temp);
                } catch (IOException exp) {
                    fileOutput = null;
                    expl = exp;
                }
            }

            if (pipedOut != null) {
                try {
                    pipedOut.write(data, 0, temp);
                } catch (IOException e) {
                    pipedOut = null;
                }
            }
            // The loop stops once the Content-Length bytes have been read. With length -1
            // (unknown), count never matches and the copy runs to EOF.
            if (count == length) {
                break;
            }
        }
        if (expl != null) {
            throw expl;
        }
    }

    protected void deleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    protected void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
