package com.selsavex.network.microvolley;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Runs requests on the calling thread and delivers the result or error before execute returns.
 */
public class SyncVolley {
    private BasicNetwork network;
    private static final String TAG = SyncVolley.class.getSimpleName();
    /**
     * Captured when the class loads, before the constructor can replace the process-wide default
     * verifier.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Logs each host and then returns the platform verifier's decision unchanged.
     */
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        public boolean verify(String host, SSLSession session) {
            Log.d(TAG, host);
            return platformVerifier.verify(host, session);
        }
    };

    /**
     * The flag changes the HttpsURLConnection defaults for the whole process, not just this
     * instance, and stays in effect for later connections.
     */
    public SyncVolley(boolean trustAllCert) {
        if (trustAllCert) {
            trustAllCert();
            // Installed after the socket factory; if trustAllCert failed, only the verifier
            // changes.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
        network = new BasicNetwork(new HurlStack());
    }


    public <T> void execute(Request<T> req) {
        try {
            // A VolleyError thrown by the network layer goes to the error callback. A parse
            // failure comes back inside the Response instead.
            NetworkResponse networkResponse = network.performRequest(req);
            Response<T> res = req.parseNetworkResponse(networkResponse);
            if (res.isSuccess()) {
                req.deliverResponse(res.result);
            } else {
                req.deliverError(res.error);
            }
        } catch (VolleyError volleyError) {
            req.deliverError(volleyError);
        }

    }

    /**
     * Wraps the platform's X509 trust manager. Each check is logged and then delegated, so a chain
     * the platform rejects still throws.
     */
    private static void trustAllCert() {
        try {
            final X509TrustManager platformTrustManager = defaultTrustManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d(TAG, authType);
                    platformTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d(TAG, authType);
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            }}, new SecureRandom());
            // Replaces the default socket factory for every later HttpsURLConnection in the
            // process.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception exp) {
            // Any setup failure is only logged, leaving the previous default socket factory in
            // place.
            Log.e(TAG, exp.getMessage(), exp);
        }
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trust anchors. The first X509
     * manager found is used.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Reached only when the factory offers no X509 trust manager; the caller logs this and
        // continues.
        throw new KeyStoreException("No X509TrustManager available");
    }
}
