package com.brilalin.bizplay.collabo.retrofit.flow;

import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit client of the app's gateway (the server address setting), built by {@link #init()}
 * when the app starts; requests go as the form field JSONData and come back as the raw reply.
 */
public class FlowRetrofit {

    /** The gateway as Retrofit calls it. */
    public interface GatewayService {
        @FormUrlEncoded
        @POST
        Single<String> post(@Url String url, @Header("User-Agent") String userAgent, @Field(value = "JSONData", encoded = true) String jsonData);
    }

    private static FlowRetrofit instance;
    private GatewayService service;

    public static synchronized FlowRetrofit getInstance() {
        if (instance == null) {
            instance = new FlowRetrofit();
        }
        return instance;
    }

    public void init() {
        String serverUrl = BizPref.Config.getServerUrl(Collabo.getInstance());
        service = new Retrofit.Builder()
                .baseUrl(okhttp3.HttpUrl.get(serverUrl).resolve("/"))
                .client(OkHttpClientUtils.getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GatewayService.class);
    }

    public GatewayService getService() {
        if (service == null) {
            init();
        }
        return service;
    }
}
