package com.brilalin.bizplay.collabo.retrofit.joins;

import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    private MailApiService mailApi;
    private MailApiService secondaryMailApi;

    public MailApiService getMailApi(Class<? extends MailApiService> serviceClass) {
        if (mailApi == null) {
            mailApi = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10:5001/")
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
                    .baseUrl("http://203.0.113.10:5003")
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
