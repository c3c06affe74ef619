/*
 * Declares the remote operations behind the content detail screen, each taking one request object
 * and returning its response. Two async styles are mixed: suspend methods return a Kotlin Flow and
 * the others an RxJava Single, so callers must collect or subscribe to match.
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
import com.brilalin.bizplay.collabo.notification.model.RequestAlarm
import com.brilalin.bizplay.collabo.notification.model.ResponseAlarm
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface DetailRepository {
    /**
     * Must be called from a coroutine, and in DetailRepositoryImpl nothing is requested until the
     * returned Flow is collected.
     */
    suspend fun initDetailViewData(request: RequestActProjectInfo): Flow<ResponseActProjectInfo>

    /**
     * Yields only the inner data item, not the whole response; the implementation sends a
     * non-success result code as a Flow error instead of a value.
     */
    suspend fun setProjectDisable(request: RequestDisableProjectInfo): Flow<ResponseDisableProjectInfo.ResponseDisableProjectInfoData>

    suspend fun checkNickName(request: RequestActEmployeeOpinionProjectR001): Flow<ResponseActEmployeeOpinionProjectR001>

    /**
     * Needs no coroutine; when and on which thread the work runs is set by the Single itself.
     */
    fun getActProjectChatR001(request: RequestActProjectChatR001): Single<ResponseActProjectChatR001>

    fun getNotReadNotification(request: RequestAlarm): Single<ResponseAlarm>

    fun getMoreAlarmList(request: RequestAlarm): Single<ResponseAlarm>

    suspend fun requestColaboR103(request: RequestColabo2R103): Flow<ResponseColabo2R103>

    fun getBottomBadgeCount(request: RequestColabo2DetailR001): Single<ResponseColabo2DetailR001>
}
