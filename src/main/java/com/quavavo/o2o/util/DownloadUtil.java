package com.quavavo.o2o.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.common.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DownloadUtil {


    /**
     * An empty URL is reported through onError(-10000) at once, and no task starts. Every other
     * failure reaches the listener only as onExecute(false). dist must be non-null when url is
     * non-empty.
     */
    public void download2Disk(String url, File dist, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url)){
            if (listener != null){
                listener.onError(-10000, "不是有效的URL");
            }
        }else{
            new DownloadTask(listener).execute(url, dist.getPath());
        }
    }


    class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        private OnDownloadListener listener;

        public DownloadTask(OnDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Every exception below is swallowed, so the caller only ever sees true or false.
            Boolean result = false;
            HttpURLConnection urlConn = null;
            try {
                if (params != null && params.length > 0) {
                    String urlStr = params[0];
                    URL url = new URL(urlStr);
                    urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setRequestMethod("GET");
                    urlConn.setConnectTimeout(5000);
                    urlConn.setUseCaches(false);
                    urlConn.setDoInput(true);
                    Log.d("DOWNLOAD", params[0] + "");
                    int responseCode = urlConn.getResponseCode();
                    // Any status other than 200 is thrown as an IOException and caught below,
                    // which yields false.
                    if (responseCode == 200) {
                        String dist = "";

                        if (params.length >= 2) {
                            dist = params[1];
                        }
                        // A missing destination path yields false even though the connection was
                        // already opened.
                        if (TextUtils.isEmpty(dist)) {
                            result = false;
                        } else {
                            IOUtil.copyStream(urlConn.getInputStream(), new FileOutputStream(dist));
                            result = true;
                        }
                    } else {
                        throw new IOException(responseCode + "");
                    }
                }
            } catch (ConnectException e) {
            } catch (SocketTimeoutException e) {
            } catch (ProtocolException e) {
            } catch (MalformedURLException e) {
            } catch (IOException e) {
            } catch (Throwable throwable) {
            } finally {
                // Runs on success and on failure alike, so the connection is always released.
                if (urlConn != null) {
                    try {
                        urlConn.disconnect();
                    } catch (Throwable throwable) {
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onExecute(result);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    public interface OnDownloadListener {
        void onError(int state, String message);

        void onExecute(boolean isOk);
    }
}
