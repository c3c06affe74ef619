/*
 * Lazily builds and caches one OkHttp client that uses TLS with the platform's default trusted
 * certificates, derived from the shared OkHttpClientUtils client so the connection pool and
 * threads are shared. getInstance and getOkHttpClient are synchronized, so concurrent first calls
 * build one client. If building throws, the field stays null and the next call tries again.
 */
package com.brilalin.bizplay.collabo.retrofit.common;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp client of the chat socket: TLS with the device's trusted certificates (also used for
 * plain http/ws addresses).
 */
public class HttpsUtils {

    private static HttpsUtils instance;

    private OkHttpClient okHttpClient;

    public static synchronized HttpsUtils getInstance() {
        if (instance == null) {
            instance = new HttpsUtils();
        }
        return instance;
    }

    public synchronized OkHttpClient getOkHttpClient() throws NoSuchAlgorithmException, KeyManagementException {
        if (okHttpClient == null) {
            X509TrustManager trustManager = systemTrustManager();
            // OkHttp needs the same trust manager both inside the SSLContext and next to its
            // socket factory.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            okHttpClient = OkHttpClientUtils.getClient().newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        }
        return okHttpClient;
    }

    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((java.security.KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new NoSuchAlgorithmException("No X509TrustManager in " + Arrays.toString(factory.getTrustManagers()));
        } catch (KeyStoreException e) {
            // Wrapped so that callers only handle the two exception types getOkHttpClient
            // declares.
            throw new NoSuchAlgorithmException(e);
        }
    }
}
