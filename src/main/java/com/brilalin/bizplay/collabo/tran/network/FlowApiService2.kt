/*
 * Retrofit endpoints that FlowApi posts form field maps to: one has a fixed path, and the other
 * takes the service id as its last path segment.
 */
package com.brilalin.bizplay.collabo.tran.network

import kotlinx.coroutines.Deferred
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface FlowApiService2 {

    @FormUrlEncoded
    /**
     *  전문코드를 경로에 사용한 API 전송
     */
    @POST("MobileGateway/AOS/{apiServiceId}")
    suspend fun <T> postAosGateway(@Path("apiServiceId") apiServiceId: String, @FieldMap fieldMap: HashMap<String, Any>): Deferred<T>

    @FormUrlEncoded
    @POST("MGateway")
    suspend fun <T> postMGateway(@FieldMap fieldMap: HashMap<String, Any>): Deferred<T>
}
