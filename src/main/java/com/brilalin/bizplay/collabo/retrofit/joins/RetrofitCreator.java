/*
 * Builds and caches two Retrofit proxies of MailApiService, one rooted at the mail gateway URL and
 * one at the groupware URL. Both share the OkHttp client from OkHttpClientUtils, parse bodies with
 * Gson and deliver callbacks through MAIN_THREAD. Each getter builds its proxy on the first call
 * and keeps it for the life of this creator.
 */
package com.brilalin.bizplay.collabo.retrofit.joins;

import android.os.Handler;
import android.os.Looper;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    /**
     * Answers reach the listeners on the main thread, as Retrofit does by itself on a device; named
     * here so that a host that is not Dalvik (the Robolectric tests) delivers them the same way.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Built lazily by getMailApi. The class passed on the first call fixes the proxy type, and
     * later calls return the cached proxy whatever class they pass.
     */
    private MailApiService mailApi;
    /**
     * Follows the same rule, filled by getSecondaryMailApi.
     */
    private MailApiService secondaryMailApi;

    public MailApiService getMailApi(Class<? extends MailApiService> serviceClass) {
        if (mailApi == null) {
            mailApi = new Retrofit.Builder()
                    .baseUrl(Conf.MAIL_GATEWAY_URL)
                    .client(
                            OkHttpClientUtils.getClient()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build()
                    .create(serviceClass);
        }

        return mailApi;
    }

    public MailApiService getSecondaryMailApi(Class<? extends MailApiService> serviceClass) {
        if (secondaryMailApi == null) {
            secondaryMailApi = new Retrofit.Builder()
                    .baseUrl(Conf.GROUPWARE_URL)
                    .client(
                            OkHttpClientUtils.getClient()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build()
                    .create(serviceClass);
        }

        return secondaryMailApi;
    }
}
