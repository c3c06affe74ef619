package com.brilalin.bizplay.collabo.retrofit.joins;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    private MailApiService mailApi;
    private MailApiService secondaryMailApi;

    public MailApiService getMailApi(Class<? extends MailApiService> serviceClass) {
        if (mailApi == null) {
            mailApi = new Retrofit.Builder()
                    .baseUrl(Conf.MAIL_GATEWAY_URL)
                    .client(
                            OkHttpClientUtils.getClient()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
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
                    .build()
                    .create(serviceClass);
        }

        return secondaryMailApi;
    }
}
