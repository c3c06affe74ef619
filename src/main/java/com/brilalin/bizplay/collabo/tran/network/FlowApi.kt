/*
 * Sends a TxMessage as a form-encoded POST through Retrofit and returns the parsed response,
 * choosing one of two gateway endpoints from the base URL.
 */
package com.brilalin.bizplay.collabo.tran.network

import com.google.gson.GsonBuilder
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils
import com.brilalin.sws.comm.tx.TxMessage
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FlowApi{

    /**
     * Gson and Retrofit are built again on every request, with the client from
     * OkHttpClientUtils.getClient(); lenient Gson accepts loosely formed JSON.
     */
    private fun createService(baseUrl : String) : FlowApiService2{
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClientUtils.getClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(FlowApiService2::class.java)
    }

    /**
     *  baseUrl에 "/MGateway"가 없으면 MGateway로, 있으면 apiKey 경로의 AOS 게이트웨이로 전문을 전송
     */
    suspend fun <Request : TxMessage , Response : TxMessage> requestTx(baseUrl : String , apiKey : String  , req: Request): Response? {

        // If toFieldMap yields null, nothing is sent and null is returned.
        val fieldMap : HashMap<String , Any> = req.toFieldMap() ?: return null
        val service = createService(baseUrl)

        return if(!baseUrl.contains("/MGateway")){
            service.postMGateway<Response>(fieldMap).await()
        }else{
            service.postAosGateway<Response>(apiKey , fieldMap).await()
        }
    }
}
