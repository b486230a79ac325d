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
 * 类似volley的简单版本
 *
 */
public class Volley {

    /**
     * Builds and starts a queue. A true flag first changes the HttpsURLConnection defaults for the
     * whole process.
     */
    public static RequestQueue newRequestQueue(boolean trustAllCert) {
        if (trustAllCert) {
            trustAllCert();
            // Set even when trustAllCert failed inside, because that method swallows its
            // exceptions.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestQueue queue = new RequestQueue(network);
        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();
        return queue;
    }


    /**
     * Read when the class loads, so it keeps the platform verifier even after the default is
     * replaced.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Returns the platform verifier's result for every host without changing it.
     */
    private static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        public boolean verify(String host, SSLSession session) {
            return platformVerifier.verify(host, session);
        }
    };

    /**
     * Each check is logged under "microvolley" and then handed to the platform trust manager,
     * whose exceptions pass through to the handshake.
     */
    private static void trustAllCert() {
        try {
            final X509TrustManager platformTrustManager = defaultTrustManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d("microvolley",authType);
                    platformTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d("microvolley",authType);
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            }}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception exp) {
            // Failures are only logged, and the earlier socket factory remains the default.
            Log.e("microvolley", exp.getMessage(), exp);
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }


}
