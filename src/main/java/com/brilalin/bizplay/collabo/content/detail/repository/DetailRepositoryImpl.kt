/*
 * Implements DetailRepository by passing every call to an injected DetailRemoteDataSource. The
 * three methods that wrap a data source call in flow { } run that call on Dispatchers.IO through
 * flowOn. setProjectDisable also checks the result code and unwraps the first data item. The
 * Single methods and requestColaboR103 return the data source's object untouched.
 */
package com.brilalin.bizplay.collabo.content.detail.repository

import com.brilalin.bizplay.collabo.content.detail.data.RequestActEmployeeOpinionProjectR001
import com.brilalin.bizplay.collabo.content.detail.data.RequestActProjectChatR001
import com.brilalin.bizplay.collabo.content.detail.data.RequestActProjectInfo
import com.brilalin.bizplay.collabo.content.detail.data.RequestColabo2DetailR001
import com.brilalin.bizplay.collabo.content.detail.data.RequestColabo2R103
import com.brilalin.bizplay.collabo.content.detail.data.RequestDisableProjectInfo
import com.brilalin.bizplay.collabo.content.detail.data.ResponseActEmployeeOpinionProjectR001
import com.brilalin.bizplay.collabo.content.detail.data.ResponseActProjectChatR001
import com.brilalin.bizplay.collabo.content.detail.data.ResponseActProjectInfo
import com.brilalin.bizplay.collabo.content.detail.data.ResponseColabo2DetailR001
import com.brilalin.bizplay.collabo.content.detail.data.ResponseColabo2R103
import com.brilalin.bizplay.collabo.content.detail.data.ResponseDisableProjectInfo
import com.brilalin.bizplay.collabo.content.detail.repository.remote.DetailRemoteDataSource
import com.brilalin.bizplay.collabo.notification.model.RequestAlarm
import com.brilalin.bizplay.collabo.notification.model.ResponseAlarm
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DetailRepositoryImpl @Inject constructor(
    val detailRemoteDataSource: DetailRemoteDataSource
) : DetailRepository {

    override suspend fun initDetailViewData(request: RequestActProjectInfo): Flow<ResponseActProjectInfo> {
        // The flow is cold: the remote call inside emit runs once per collection, so collecting
        // twice sends two requests.
        return flow {
            emit(detailRemoteDataSource.initDetailViewData(request))
        }.flowOn(Dispatchers.IO)
    }


    override suspend fun setProjectDisable(request: RequestDisableProjectInfo): Flow<ResponseDisableProjectInfo.ResponseDisableProjectInfoData> {
        return flow {
            emit(detailRemoteDataSource.setDisableProject(request))
        }.map { value ->
            // validation
            if (value.resultCd != "0000")
                // Any resultCd other than "0000" ends the flow with resultMsg as the message, so
                // the collector gets an IllegalArgumentException instead of a value; flowOn keeps
                // this check on the IO dispatcher too.
                throw IllegalArgumentException(value.resultMsg)

            // data extract
            value.respData[0]
        }.flowOn(Dispatchers.IO)
    }


    override suspend fun checkNickName(request: RequestActEmployeeOpinionProjectR001): Flow<ResponseActEmployeeOpinionProjectR001> {
        return flow {
            emit(detailRemoteDataSource.checkNickName(request))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returned as-is with no scheduler applied here; subscribeOn and observeOn are left to the
     * data source or the caller.
     */
    override fun getActProjectChatR001(request: RequestActProjectChatR001): Single<ResponseActProjectChatR001> {
        return detailRemoteDataSource.getActProjectChatR001(request)
    }

    override fun getNotReadNotification(request: RequestAlarm): Single<ResponseAlarm> {
        return detailRemoteDataSource.getNotReadNotification(request)
    }

    override fun getMoreAlarmList(request: RequestAlarm): Single<ResponseAlarm> {
        return detailRemoteDataSource.getMoreAlarmList(request)
    }

    /**
     * Unlike the other suspend methods, no flow wrapper or flowOn is added here, so the dispatcher
     * is whatever the data source's Flow uses.
     */
    override suspend fun requestColaboR103(request: RequestColabo2R103): Flow<ResponseColabo2R103> {
        return detailRemoteDataSource.requestColaboR103(request)
    }

    override fun getBottomBadgeCount(request: RequestColabo2DetailR001): Single<ResponseColabo2DetailR001> {
        return detailRemoteDataSource.getBottomBadgeCount(request)
    }

}
