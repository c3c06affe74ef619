package com.brilalin.bizplay.collabo.retrofit.common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttp client; callers that need more (cookies) derive theirs with newBuilder(),
 * which shares its connection pool and threads.
 */
public class OkHttpClientUtils {

    private static OkHttpClient client;

    private OkHttpClientUtils() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
