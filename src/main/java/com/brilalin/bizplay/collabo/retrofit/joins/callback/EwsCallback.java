/*
 * Adapts a Retrofit callback to EwsListener, handing the caller's tag back with every outcome so
 * one listener can tell several requests apart.
 */
package com.brilalin.bizplay.collabo.retrofit.joins.callback;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EwsCallback<T> implements Callback<T> {

    private Object tag;
    private EwsListener listener;

    public EwsCallback(Object tag, EwsListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        listener.onFailure(tag, t.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // Only 2xx codes count as success. Other codes report the HTTP reason phrase, and the
        // transport failure above reports the exception message, which can be null.
        if (response.isSuccessful()) {
            listener.onSuccess(tag, response.body());
        } else {
            listener.onFailure(tag, response.message());
        }
    }
}
