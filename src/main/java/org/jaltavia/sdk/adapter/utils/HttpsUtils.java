/*
 * Builds an OkHttp client builder whose TLS layer checks server certificates against the
 * platform's default trust store and checks host names with the platform default verifier.
 * getX509TrustManager() supplies the trust manager, getSocketFactory() wraps it in an SSLContext,
 * and getX509TrustHttpsClientBuilder() passes both to OkHttp. Callers can add their own settings
 * before calling build().
 */
package org.jaltavia.sdk.adapter.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils {

    /**
     * Initializes the context with null key managers, so no client certificate is offered, and
     * with a fresh SecureRandom. It returns null if the protocol is unavailable or initialization
     * fails.
     */
    private static SSLSocketFactory getSocketFactory(TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    // Uses the platform's default trust store to validate server certificates
    private static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // Reached when no X509TrustManager is found or when a checked exception was caught above,
        // so callers get either a usable manager or this exception, never null.
        throw new IllegalStateException("No default X509TrustManager available");
    }

    private static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static OkHttpClient.Builder getX509TrustHttpsClientBuilder() {
        X509TrustManager trustManager = getX509TrustManager();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp takes the trust manager alongside the socket factory so it can check certificate
        // chains with the same manager.
        builder.sslSocketFactory(getSocketFactory(trustManager), trustManager);
        builder.hostnameVerifier(getHostnameVerifier());
        return builder;
    }
}
