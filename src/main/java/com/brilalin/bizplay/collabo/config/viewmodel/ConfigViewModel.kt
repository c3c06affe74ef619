/*
 * Backs the configuration screen. Each request method reads the user id and registration time from
 * BizPref, calls ConfigRepository or one of the two use cases, and publishes the mapped result
 * into a private LiveData, StateFlow or event flow; the screen reads that holder through the
 * matching getter. Requests run either as coroutine flows in viewModelScope or as RxJava chains
 * handed to addDisposable. Navigation calls go straight to the attached ConfigNavigator and do
 * nothing when none is attached. Feature switches come from funcDeployList, which is parsed from
 * preferences once on first use. Many methods only log or drop failures, so an observer may get no
 * new value; the profile, chat room, mobile menu and menu badge paths publish Error or Exception
 * states instead.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.data.remote.dto.groupware.RequestFlowUseInttLinkR001
import com.data.remote.dto.profile.RequestColabo2UserPrflR002
import com.data.remote.dto.user.ResponseColabo2BuyR001
import com.domain.entity.groupware.GroupwareLink
import com.domain.usecase.groupware.GetGroupwareLinkUseCase
import com.domain.usecase.user.GetBuyR001UseCase
import com.enter.krx.KrxSecret
import com.enter.ksfc.KsfcMenu
import com.brilalin.bizplay.collabo.Collabo
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.printLog
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.AES256Util
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.FormatUtil
import com.brilalin.bizplay.collabo.comm.util.RSAUtil
import com.brilalin.bizplay.collabo.comm.util.ServiceUtil
import com.brilalin.bizplay.collabo.config.adapter.item.ConfigBannerItem2
import com.brilalin.bizplay.collabo.config.adapter.item.PortalItem
import com.brilalin.bizplay.collabo.config.adapter.item.PortalWebview
import com.brilalin.bizplay.collabo.config.data.BannerChannel
import com.brilalin.bizplay.collabo.config.model.CounselingProjectItem
import com.brilalin.bizplay.collabo.config.model.DayOffInformation
import com.brilalin.bizplay.collabo.config.model.RequestActBannerLogInsert
import com.brilalin.bizplay.collabo.config.model.RequestActBannerOpenReqData
import com.brilalin.bizplay.collabo.config.model.RequestActDayoffInfmR001
import com.brilalin.bizplay.collabo.config.model.RequestActInquiryChatRoomInfo
import com.brilalin.bizplay.collabo.config.model.RequestActKrxSecretR001ReqData
import com.brilalin.bizplay.collabo.config.model.RequestActMobileMenuR001
import com.brilalin.bizplay.collabo.config.model.RequestActPortalTotalAppListReqData
import com.brilalin.bizplay.collabo.config.model.RequestActPublicKeyInfoReqData
import com.brilalin.bizplay.collabo.config.model.RequestActUserPrflDayoffUpdate
import com.brilalin.bizplay.collabo.config.model.RequestFlowBannerR001ReqData
import com.brilalin.bizplay.collabo.config.model.RequestFlowBranchR002ReqData
import com.brilalin.bizplay.collabo.config.model.RequestFlowCalendarCountApi
import com.brilalin.bizplay.collabo.config.model.RequestFlowCurTimeR001ReqData
import com.brilalin.bizplay.collabo.config.model.RequestFlowOneProjReqData
import com.brilalin.bizplay.collabo.config.model.RequestKrxExecStandbyCount
import com.brilalin.bizplay.collabo.config.model.RequestKrxMenuCntInfmR001
import com.brilalin.bizplay.collabo.config.model.ResponseFlowBannerR001RespData
import com.brilalin.bizplay.collabo.config.model.ResponseFlowBranchR002RespData
import com.brilalin.bizplay.collabo.config.model.ResponseFlowOneProjRespData
import com.brilalin.bizplay.collabo.config.model.UserProfileItem
import com.brilalin.bizplay.collabo.config.repository.ConfigRepository
import com.brilalin.bizplay.collabo.content.template.UiState
import com.brilalin.bizplay.collabo.content.template.vote.base.EventFlow
import com.brilalin.bizplay.collabo.content.template.vote.base.MutableEventFlow
import com.brilalin.bizplay.collabo.content.template.vote.base.asEventFlow
import com.brilalin.bizplay.collabo.main.data.ResponseFlowCurTimeR001Data
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.viewmodel.BaseNavigatorAndroidViewModel
import com.brilalin.bizplay.collabo.viewmodel.SingleLiveEvent
import com.brilalin.sws.comm.debug.PrintLog
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the Application, the repository and the two use cases. The Application also serves
 * as the Context for every BizPref read and for string resources.
 */
@HiltViewModel
class ConfigViewModel @Inject constructor(
    private val context: Application,
    private val repository: ConfigRepository,
    private val getGroupwareLinkUseCase: GetGroupwareLinkUseCase,
    private val getBuyR001Usecase: GetBuyR001UseCase,
) : BaseNavigatorAndroidViewModel<ConfigNavigator>(context) {

    /**
     * Parsed from the stored JSON only on first access and then kept for the ViewModel's lifetime,
     * so preference changes made later are not seen by ENC_PRFL_SEARCH, HOTLINE_PROJECT or
     * FLOW_PORTAL checks here.
     */
    private val funcDeployList: FUNC_DEPLOY_LIST by lazy {
        CommonUtil.getJsonToFuncDeployList(BizPref.Config.getFUNC_DEPLOY_LIST(context))
    }

    private val connectStatusMessage = MutableLiveData<String>()
    private val flowBranchResponse = MutableLiveData<ResponseFlowBranchR002RespData>()
    private val responseBuyR001 = MutableLiveData<ResponseColabo2BuyR001>()
    private val portalItems = MutableLiveData<ArrayList<PortalItem>>()
    /**
     * Starts as Loading and is only replaced by getUserProfile(request); userProfile below is the
     * read-only view handed out by getResponseUserProfile.
     */
    private val mutableUserProfile = MutableStateFlow<UiState<UserProfileItem>>(UiState.Loading)
    private val userProfile = mutableUserProfile.asStateFlow()

    private val flowBannerResponse = MutableLiveData<ResponseFlowBannerR001RespData>()
    private val currentTimeResponse = MutableLiveData<ResponseFlowCurTimeR001Data>()
    private val qaProjectResponse = MutableLiveData<ResponseFlowOneProjRespData>()
    private val responseBanner = MutableLiveData<ArrayList<ConfigBannerItem2>>()
    /**
     * Set while a getPublicKeyInfo request is in flight, so repeated calls during that time are
     * ignored; it is cleared again when that flow completes.
     */
    private var publicKeyRequested = AtomicBoolean(false)
    /**
     * Carries the redirect URL passed to getPublicKeyInfo together with the userId and rgsnDttm
     * parameters to post to it.
     */
    private val publicKeyUrl = SingleLiveEvent<Pair<String, HashMap<String, String>>>()

    private val krxConnectUrlMutable = MutableLiveData<String>()
    private val krxConnectUrl: LiveData<String> = krxConnectUrlMutable

    private val mailUrlMutable = MutableLiveData<String>()
    private val mailUrl: LiveData<String> = mailUrlMutable

    private val mailAppUrlMutable = MutableLiveData<String>()
    private val mailAppUrl: LiveData<String> = mailAppUrlMutable

    /**
     * Holds the day-off code most recently sent by updateProfileDayoff; dayOffList receives the
     * options loaded by requestDayoffList.
     */
    private val dayOffCd = MutableLiveData<String>()
    private val dayOffList = SingleLiveEvent<ArrayList<DayOffInformation>>()

    /**
     * Moves from Nothing to Loading, and then to Success or Exception, only through
     * getKrxMenuCountList.
     */
    private val menuBadgeState = MutableStateFlow<MenuBadgeUiState>(MenuBadgeUiState.Nothing)
    /**
     * Event stream for the inquiry chat room lookup; getInquaryChatRoomInfo resets it with Nothing
     * before each request.
     */
    private val chatRoomMutable = MutableEventFlow<ChatRoomState>()
    private val chatRoomFlow: EventFlow<ChatRoomState> = chatRoomMutable.asEventFlow()

    private val groupwareLinkEvents = MutableEventFlow<GroupwareLink>()
    /**
     * Driven by getActMobileMenuR001: Loading on start, then the mapped result, then Nothing again
     * when the flow finishes.
     */
    private val ksfcMenuState = MutableStateFlow<KsfcMenuUiState>(KsfcMenuUiState.Nothing)

    fun getConnectStatusMessage(): LiveData<String> = connectStatusMessage
    fun getResponseFlowBranchR002(): LiveData<ResponseFlowBranchR002RespData> = flowBranchResponse
    fun getResponseBuyR001(): LiveData<ResponseColabo2BuyR001> = responseBuyR001
    fun getPortalItems(): LiveData<ArrayList<PortalItem>> = portalItems
    fun getResponseUserProfile(): StateFlow<UiState<UserProfileItem>> = userProfile
    fun getResponseFlowBanner(): LiveData<ResponseFlowBannerR001RespData> = flowBannerResponse
    fun getResponseCurrentTime(): LiveData<ResponseFlowCurTimeR001Data> = currentTimeResponse
    fun getResponseQAProject(): LiveData<ResponseFlowOneProjRespData> = qaProjectResponse
    fun getResponseBanner(): LiveData<ArrayList<ConfigBannerItem2>> = responseBanner
    fun getPublicKeyUrl(): LiveData<Pair<String, HashMap<String, String>>> = publicKeyUrl
    fun getKrxConnectUrl(): LiveData<String> = krxConnectUrl
    fun getKrxMailAppScheme(): LiveData<String> = mailUrl
    fun getKrxMailAppInstallUrl(): LiveData<String> = mailAppUrl
    fun getDayOffCd(): LiveData<String> = dayOffCd
    fun getDayOffList(): LiveData<ArrayList<DayOffInformation>> = dayOffList
    fun getKrxMenuBadgeCount(): StateFlow<MenuBadgeUiState> = menuBadgeState.asStateFlow()
    fun getChatRoomState(): EventFlow<ChatRoomState> = chatRoomFlow
    fun getGroupwareLink(): EventFlow<GroupwareLink> = groupwareLinkEvents.asEventFlow()
    fun getKsfcMenuState(): StateFlow<KsfcMenuUiState> = ksfcMenuState.asStateFlow()

    /**
     * 사용자 프로필 정보를 요청합니다.
     * ENC_PRFL_SEARCH 가 설정되어 있으면 사용자 ID 를 암호화해서 보낸다.
     */
    fun getUserProfile() {
        val userId = BizPref.Config.getUserId(context)
        // When ENC_PRFL_SEARCH is null or empty, the plain user id is sent; when it has any value,
        // the id is encrypted together with the current time, so two calls send different values.
        val encYn = if (funcDeployList.ENC_PRFL_SEARCH.isNullOrEmpty()) {
            userId
        } else {
            AES256Util.aesEncodeWithCurrentTime(userId)
        }

        // The plain user id goes in the first argument and the possibly encrypted value in the
        // third.
        val request = RequestColabo2UserPrflR002(
            BizPref.Config.getUserId(context),
            BizPref.Config.getRGSN_DTTM(context),
            encYn,
        )
        getUserProfile(request)
    }

    /**
     * Alternate entry point that sends the caller's token as maskCardUserId with dataType "RSA"
     * instead of the stored user id.
     */
    fun getUserProfile(token: String) {
        getUserProfile(
            RequestColabo2UserPrflR002(
                maskCardUserId = token,
                dataType = "RSA"
            )
        )
    }

    /**
     * 사용자 프로필 정보를 조회합니다.
     */
    fun getUserProfile(request: RequestColabo2UserPrflR002) = viewModelScope.launch {
        // Converts each repository result into a UiState and writes it to mutableUserProfile. The
        // catch sits after onEach, so a throw from the repository flow, the mapping or the
        // assignment ends as UiState.Exception rather than escaping the coroutine.
        repository.getUserProfile(request)
            .map { response ->
                when (response) {
                    is ResultUserProfile.Success -> {
                        // Only organisations whose aplySeCode1 is "PRSNT" are kept. For example,
                        // three entries with two marked "PRSNT" give a list of two, in their
                        // original order.
                        val userBelongOrgList = mutableListOf<TempBelongOrgItem>()

                        response.data.belongOrgList.forEach { tempBelongOrgItem ->
                            if (tempBelongOrgItem.aplySeCode1 == "PRSNT") {
                                // The name and picture are found by building lookup maps from
                                // orgzInfo (orgzId to orgzName) and classInfo (classCode to
                                // classPicture). A null key or a missing id gives null, and with
                                // duplicate ids the last entry wins. The maps are rebuilt for
                                // every kept entry.
                                val belongOrganization = try {
                                    BelongOrganization(belongOrgItem = tempBelongOrgItem,
                                        orgzName = tempBelongOrgItem.orgnztNameSe?.let { key ->
                                            response.data.orgzInfo.associate { info -> info.orgzId to info.orgzName }[key]
                                        },
                                        classPicture = tempBelongOrgItem.classCode?.let { key ->
                                            response.data.classInfo.associate { info -> info.classCode to info.classPicture }[key]
                                        })
                                } catch (e: Exception) {
                                    // Any failure while building this entry is logged, and an
                                    // empty BelongOrganization takes its place, so the entry is
                                    // still added and one bad record does not drop the whole
                                    // profile.
                                    e.printStackTrace()
                                    PrintLog.printSingleLog(
                                        "SG2",
                                        "ConfigViewModel : getUserProfile ${e.message}"
                                    )
                                    BelongOrganization()
                                }

                                userBelongOrgList.add(
                                    TempBelongOrgItem(
                                        userBelongOrgItem = belongOrganization,
                                        tempBelongOrgItem = tempBelongOrgItem
                                    )
                                )
                            }
                        }

                        // Error and Exception results below carry the network state or exception
                        // details, so the screen can tell a server-side failure from a thrown one.
                        return@map UiState.Success(
                            UserProfileItem(
                                basicListItem = response.data.basicListItem,
                                orgzInfo = response.data.orgzInfo,
                                classInfo = response.data.classInfo,
                                occupationInfo = response.data.occupationInfo,
                                userBelongOrgItems = userBelongOrgList
                            )
                        )
                    }
                    is ResultUserProfile.Error -> return@map UiState.Error(
                        networkStateItem = response.getNetworkStateItem()
                    )
                    is ResultUserProfile.Exception -> return@map UiState.Exception(
                        keywordResId = response.keywordResId,
                        exception = response.exception,
                        requestFrom = response.requestFrom,
                        programId = response.programId
                    )
                }
            }
            .onEach { mutableUserProfile.value = it }
            .catch { e -> mutableUserProfile.value = UiState.Exception(exception = e) }
            .collect()
    }

    /**
     * 메뉴이동
     */
    fun moveDashboard() {
        // Each move method forwards to the navigator; with no navigator attached the call does
        // nothing.
        getNavigator()?.moveDashboard()
    }

    fun moveOrganization() {
        getNavigator()?.moveOrganization()
    }

    fun moveInvitationSettings() {
        getNavigator()?.moveInvitationSettings()
    }

    fun moveMyProfile() {
        getNavigator()?.moveMyProfile()
    }

    fun moveUpgradePremium() {
        getNavigator()?.moveUpgradePremium()
    }

    fun moveUpgradeBusiness() {
        getNavigator()?.moveUpgradeBusiness()
    }

    fun moveConfigSetting() {
        getNavigator()?.moveConfigSetting()
    }

    fun moveNotice() {
        getNavigator()?.moveNotice()
    }

    fun moveDisconnectVpn() {
        getNavigator()?.moveDisconnectVpn()
    }

    fun moveTeamJoin() {
        getNavigator()?.moveTeamJoin()
    }

    fun moveCallCenter() {
        getNavigator()?.moveCallCenter()
    }

    fun moveQAProject() {
        // A blank HOTLINE_PROJECT switch always opens the QA project directly. Otherwise, the
        // app-wide Collabo.funcDeployList decides: when it is null, or the user is a guest, the
        // inquiry chat room is requested instead.
        if (funcDeployList.HOTLINE_PROJECT.isBlank()) {
            getNavigator()?.moveQAProject()
        } else {
            // 게스트이거나 이동할 수 없으면 문의하기 방정보를 요청한다.
            Collabo.funcDeployList?.let {
                // Only a non-guest user with Collabo.funcDeployList present reaches the navigator
                // on this branch.
                if (!ServiceUtil.isUserGuest(context)) {
                    getNavigator()?.moveQAProject()
                } else {
                    getInquaryChatRoomInfo()
                }
            } ?: getInquaryChatRoomInfo()
        }
    }

    /**
     * 문의하기 방정보를 요청합니다.
     */
    fun getInquaryChatRoomInfo() {
        // Runs in viewModelScope, so the request is cancelled with the ViewModel, and the user and
        // organisation ids are read when the coroutine starts.
        viewModelScope.launch {
            val requestActInquiryChatRoomInfo = RequestActInquiryChatRoomInfo(
                BizPref.Config.getUserId(context),
                BizPref.Config.getUseInttId(context),
            )
            // Emits Nothing first so observers drop any earlier result before the new one arrives.
            chatRoomMutable.emit(ChatRoomState.Nothing)
            // Success, Error and Exception results are each turned into the matching
            // ChatRoomState; a throw from the flow itself becomes ChatRoomState.Exception through
            // the catch.
            repository.getInquiryChatRoomInfo(requestActInquiryChatRoomInfo = requestActInquiryChatRoomInfo)
                .map { response ->
                    when (response) {
                        is ResultInquiryChatRoom.Success -> ChatRoomState.Success(chatRoomInfo = response.data)
                        is ResultInquiryChatRoom.Error -> ChatRoomState.Error(networkStateItem = response.getNetworkStateItem())
                        is ResultInquiryChatRoom.Exception -> ChatRoomState.Exception(
                            keywordResId = response.keywordResId,
                            exception = response.exception,
                            requestFrom = response.requestFrom,
                            programId = response.programId
                        )
                    }
                }
                .onEach { chatRoomMutable.emit(it) }
                .catch { t -> chatRoomMutable.emit(ChatRoomState.Exception(exception = t)) }
                .collect()
        }
    }

    /**
     * 상담사업 리스트를 클릭했을 때
     */
    fun onClickCounselingProject(item: CounselingProjectItem) {
        // Passes the tapped item to the navigator unchanged; no request is made here.
        getNavigator()?.onClickCounselingProject(item = item)
    }

    /**
     * 플로우 브렌치 조회
     */
    fun getCounselingProjectList(context: Context) {
        // Uses the Context argument for the BizPref reads rather than the injected Application.
        // Work is subscribed on the IO scheduler and results are observed on the main thread.
        addDisposable(
            repository.getFlowBranch(
                RequestFlowBranchR002ReqData(
                    userId = BizPref.Config.getUserId(context),
                    rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { t ->
                }
                .retryWhen {
                    // Retries a failing request up to three times, each after a 2 second delay.
                    // When the three retries are used up, the handler completes, which completes
                    // the chain without calling either subscriber.
                    it.take(3)
                        .delay(2, TimeUnit.SECONDS)
                }
                .map { response ->
                    if (isResponseError(
                            response.resultCd,
                            response.resultMsg,
                            response.debug
                        )
                    ) {
                        // The map sits after retryWhen, so a server error code is not retried; the
                        // exception goes straight to the error consumer and is only logged.
                        throw IllegalStateException("${response.resultMsg}")
                    }
                    // Only the first respData element is published. An empty list throws
                    // NoSuchElementException, which also ends in the logging consumer.
                    response.respData.first()
                }
                .subscribe({ response ->
                    flowBranchResponse.postValue(response)
                }) { t ->
                    t.printLog()
                }
        )
    }

    /**
     * 플로우 배너 조회
     */
    fun getFlowBanner() {
        // Same chain as getCounselingProjectList (main-thread observe, IO subscribe, three delayed
        // retries, server-error check, first element), publishing to flowBannerResponse.
        addDisposable(
            repository.getFlowBanner(
                RequestFlowBannerR001ReqData(
                    userId = BizPref.Config.getUserId(context),
                    rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { t ->
                }
                .retryWhen {
                    // Three retries with a 2 second delay apply only to failures of the repository
                    // call itself, not to the error check in the map below.
                    it.take(3)
                        .delay(2, TimeUnit.SECONDS)
                }
                .map { response ->
                    if (isResponseError(
                            response.resultCd,
                            response.resultMsg,
                            response.debug
                        )
                    ) {
                        throw IllegalStateException("${response.resultMsg}")
                    }

                    // An empty respData throws here and is logged, and flowBannerResponse keeps
                    // its previous value.
                    response.respData.first()
                }
                .subscribe({ response ->
                    flowBannerResponse.postValue(response)
                }) { t ->
                    t.printLog()
                }
        )
    }

    /**
     * 현재 시간 조회 API
     */
    fun getFlowCurrentTime() {
        // Same retrying Rx chain as the other flow lookups; the request carries no user fields,
        // and the result goes to currentTimeResponse.
        addDisposable(
            repository.getFlowCurrentTime(
                RequestFlowCurTimeR001ReqData()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { t ->
                }
                .retryWhen {
                    // Up to three retries two seconds apart; once they are used up, the chain
                    // completes without posting anything.
                    it.take(3)
                        .delay(2, TimeUnit.SECONDS)
                }
                .map { response ->
                    if (isResponseError(
                            response.resultCd,
                            response.resultMsg,
                            response.debug
                        )
                    ) {
                        throw IllegalStateException("${response.resultMsg}")
                    }

                    // The first element of respData becomes the current time value; an empty list
                    // ends in the logging consumer.
                    response.respData.first()
                }
                .subscribe({ response ->
                    currentTimeResponse.postValue(response)
                }) { t ->
                    t.printLog()
                }
        )
    }

    /**
     * QA Project 요청 API
     */
    fun getFlowQAProject() {
        // Same retrying Rx chain as the other flow lookups, built with the stored user id and
        // registration time, publishing the first QA project element to qaProjectResponse.
        addDisposable(
            repository.getFlowQAProject(
                RequestFlowOneProjReqData(
                    userId = BizPref.Config.getUserId(context),
                    rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { t ->
                }
                .retryWhen {
                    it.take(3)
                        .delay(2, TimeUnit.SECONDS)
                }
                .map { response ->
                    if (isResponseError(
                            response.resultCd,
                            response.resultMsg,
                            response.debug
                        )
                    ) {
                        throw IllegalStateException("${response.resultMsg}")
                    }

                    // An empty respData list throws NoSuchElementException, which is logged and
                    // leaves qaProjectResponse unchanged.
                    response.respData.first()
                }
                .subscribe({ response ->
                    qaProjectResponse.postValue(response)
                }) { t ->
                    t.printLog()
                }
        )
    }

    /**
     * 배너 로그 전송
     */
    fun sendBannerLog(srno: String) {
        // An empty serial number sends nothing.
        if (srno.isEmpty()) {
            return
        }

        // The log is sent once per call; the response is only printed, and any failure is dropped
        // by the empty catch.
        viewModelScope.launch {
            val requestBanner = RequestActBannerLogInsert(
                userId = BizPref.Config.getUserId(context),
                rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                srno = srno
            )
            PrintLog.printSingleLog("SG2", "ConfigViewModel // RequestActBannerLogInsert :$requestBanner")
            repository.insertBannerLog(requestBanner)
                .onEach {
                    PrintLog.printSingleLog("SG2", "ConfigViewModel BannerLog :$it")
                }
                .catch { t -> }
                .collect()
        }
    }

    /**
     * 배너 가져오기
     */
    fun getBanners(channel: BannerChannel) {
        // Builds one banner list for the given channel and posts it to responseBanner, or posts
        // null when the flow fails.
        viewModelScope.launch {
            val requestBanner = RequestActBannerOpenReqData(
                userId = BizPref.Config.getUserId(context),
                rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                channel = channel.value,
            )
            PrintLog.printSingleLog("SG2", "ConfigViewModel // RequestActBannerOpenReqData :$requestBanner")
            repository.getBannerOpen(requestBanner)
                .map {
                    // The badge banner, when present, goes first, followed by the regular banners
                    // in server order. For example, a badge number "3" and two banners give a list
                    // of three with the badge at index 0.
                    val array = arrayListOf<ConfigBannerItem2>()

                    // A null or blank badge number means no badge entry. The badge reuses its
                    // single bannerUrl and lnkUrl for both the regular and mobile fields; string
                    // templates turn a null field into the text "null".
                    if (!it.badgeCount.number.isNullOrBlank()) {
                        array.add(
                            ConfigBannerItem2(
                                bannerUrl = "${it.badgeCount.bannerUrl}",
                                bannerUrlMob = "${it.badgeCount.bannerUrl}",
                                lnkUrl = "${it.badgeCount.lnkUrl}",
                                lnkUrlMob = "${it.badgeCount.lnkUrl}",
                                srno = "${it.badgeCount.srno}",
                                title = "${it.badgeCount.title}",
                                bannerType = BannerType.BADGE
                            )
                        )
                    }

                    // Each regular banner keeps its own regular and mobile URLs; null fields are
                    // rendered as "null" by the templates.
                    if (it.bannerList.isNotEmpty()) {
                        array.addAll(
                            it.bannerList.map { item ->
                                ConfigBannerItem2(
                                    bannerUrl = "${item.bannerUrl}",
                                    bannerUrlMob = "${item.bannerUrlMob}",
                                    lnkUrl = "${item.lnkUrl}",
                                    lnkUrlMob = "${item.lnkUrlMob}",
                                    srno = "${item.srno}",
                                    title = "${item.title}",
                                    bannerType = BannerType.BENNER
                                )
                            }
                        )
                    }
                    // The list may be empty when there is no badge and no banners, and it is still
                    // posted.
                    array
                }
                .onEach { responseBanner.postValue(it) }
                .catch {
                    // Observers receive null on failure, so they must handle a null list.
                    responseBanner.postValue(null)
                }
                .collect()
        }
    }

    fun loadPortalTotalList() {

        // A blank FLOW_PORTAL switch loads nothing, leaving portalItems untouched.
        if (funcDeployList.FLOW_PORTAL.isBlank()) {
            return
        }

        // The request is built before the coroutine starts, so it uses the preference values
        // current at call time.
        val requestPortal = RequestActPortalTotalAppListReqData(
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
        )

        viewModelScope.launch {
            repository.requestPortalTotalMenu(requestPortal)
                .map {
                    val array = arrayListOf<PortalItem>()

                    // Keeps only menus whose URL contains "http", which matches both http and
                    // https addresses.
                    val portalWebviews =
                        it.menuList.filter { menu -> menu.menuUrl.contains("http") }
                    // Exactly one PortalItem is added, holding every matching menu. When none
                    // match, its items list is empty. Each webview carries the response's
                    // publicKey and is marked as a shortcut only when favYn is "Y".
                    array.add(
                        PortalItem(
                            title = context.getString(R.string.portal_title_webview),
                            url = it.portalUrl,
                            items = portalWebviews.map { item ->
                                PortalWebview(
                                    webviewEncYn = item.webviewEncYn,
                                    menuUrl = item.menuUrl,
                                    portalMenuSeCode = "COLL",
                                    publicKey = it.publicKey,
                                    isShortcut = item.favYn == "Y"
                                )
                            }
                        )
                    )

                    // The single-item list is posted from the flow; any failure is dropped by the
                    // empty catch.
                    array
                }
                .filter { it.isNotEmpty() }
                .onEach { portalItems.postValue(it) }
                .catch {
                }
                .collect()
        }
    }

    fun encryptPortalWebview(item: PortalWebview) {

        // An empty public key means nothing is encrypted and the navigator is not called.
        val publicKey = item.publicKey

        if (publicKey.isNotEmpty()) {
            // RSA encryption runs on the IO dispatcher, and the navigator is called back on Main
            // afterwards.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val userId = BizPref.Config.getUserId(context)
                    val rsgnDttm = BizPref.Config.getRGSN_DTTM(context)

                    // Both the user id and the registration time are encrypted separately with the
                    // same key taken from the webview item.
                    val encryptedUserId = RSAUtil.encryptRSA(userId, publicKey)
                    val encryptedRsgnDttm = RSAUtil.encryptRSA(rsgnDttm, publicKey)

                    // Switches to Main because the navigator drives UI.
                    withContext(Dispatchers.Main) {
                        getNavigator()?.postPortalWebview(
                            encryptedUserId,
                            encryptedRsgnDttm,
                            item
                        )
                    }
                } catch (e: Exception) {
                    // Any failure while reading preferences, encrypting or posting is only logged,
                    // and the portal is not opened.
                    PrintLog.printSingleLog("SG2", "ConfigViewModel Portal error :${e.message}")
                }
            }
        }
    }

    /**
     * Returns the launched Job. The menu value and the stored division code select the menu data;
     * the title is passed through unchanged to the navigator.
     */
    fun getActMobileMenuR001(menu: KsfcMenu, title: String) = viewModelScope.launch {
        val request = RequestActMobileMenuR001(
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            ksmcCd = menu.value,
            dvsnCd = BizPref.Config.getDVSN_CD(context)
        )
        // On success, the state goes Loading, then Success, then Nothing. On any failure, catch
        // sits after onCompletion, so Nothing is followed by Exception, and Exception is the final
        // state.
        repository.getActMobileMenuR001(request)
            .onStart { ksfcMenuState.emit(KsfcMenuUiState.Loading) }
            .onCompletion { ksfcMenuState.emit(KsfcMenuUiState.Nothing) }
            .map { response ->
                return@map when (response) {
                    is ResultMobileMenu.Success -> KsfcMenuUiState.Success(response = response.data)
                    is ResultMobileMenu.Error -> KsfcMenuUiState.Error(networkStateItem = response.getNetworkStateItem())
                    is ResultMobileMenu.Exception -> KsfcMenuUiState.Exception(exception = response.exception)
                }
            }
            .onEach {
                ksfcMenuState.emit(it)

                if (it is KsfcMenuUiState.Success) {
                    // Only a Success result opens the menu screen, passing its data1 along with
                    // the original menu and title.
                    getNavigator()?.postMobileMenu(menu, title, it.response.data1)
                }
            }
            .catch { t ->
                ksfcMenuState.emit(KsfcMenuUiState.Exception(exception = t))
            }
            .collect()
    }

    /**
     * Both Error and Exception results are replaced with a ResponseColabo2BuyR001 built from "N",
     * so observers get a value even when the request fails; only a throw from the flow itself
     * posts nothing.
     */
    fun getBuyR001() {
        viewModelScope.launch {
            getBuyR001Usecase().map { response ->
                return@map when (response) {
                    is ResultBuyR001.Success -> {
                        response.data
                    }
                    is ResultBuyR001.Error -> {
                        ResponseColabo2BuyR001("N")
                    }
                    is ResultBuyR001.Exception -> {
                        ResponseColabo2BuyR001("N")
                    }
                }
            }
                .onEach { responseBuyR001.postValue(it) }
                .catch { t ->
                }
                .collect()
        }
    }

    /**
     * The gubun value selects which LiveData receives the returned connect URL: MAIL, MAIL_APP, or
     * the general connect URL for any other value.
     */
    fun getKrxSecretR001(gubun: String) {
        val requestActKrxSecretR001ReqData = RequestActKrxSecretR001ReqData(
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            gubun = gubun
        )

        // Unlike the flow lookups, this chain has no retry: a server error or empty response goes
        // straight to the logging consumer.
        addDisposable(
            repository.getKrxSecretR001(requestActKrxSecretR001ReqData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { response ->
                    if (isResponseError(response.resultCd, response.resultMsg)) {
                        // The result code becomes the Throwable message, which is all the error
                        // consumer sees.
                        throw Throwable(response.resultCd)
                    }

                    // An empty respData throws IndexOutOfBoundsException here.
                    response.respData[0]
                }
                .subscribe({ response ->
                    if (gubun == KrxSecret.MAIL.value) {
                        // A null connect URL is posted as an empty string, so observers never see
                        // null from this path.
                        mailUrlMutable.postValue(response.connectUrl ?: "")
                    } else if (gubun == KrxSecret.MAIL_APP.value) {
                        mailAppUrlMutable.postValue(response.connectUrl ?: "")
                    } else {
                        krxConnectUrlMutable.postValue(response.connectUrl ?: "")
                    }
                }) { t ->
                    t.printLog()
                }
        )
    }

    /**
     * Returns the launched Job. The count is the sum of every respData item's count; for example,
     * counts 2, 0 and 3 give 5. The result is computed but not stored, and failures are dropped.
     */
    fun getFlowCalendarCount() = viewModelScope.launch {
        val requestActCalendarCountApi = RequestFlowCalendarCountApi(
            useInttId = BizPref.Config.getUseInttId(context),
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            currentDateTime = FormatUtil.getNowTime_yyyyMMddHHmmss(),
        )
        // The current time is stamped when the request is built, in yyyyMMddHHmmss form.
        repository.getFlowCalendarCountApi(requestActCalendarCountApi)
            .map { response ->
                if (isResponseError(
                        response.resultCd,
                        response.resultMsg,
                        response.debug
                    )
                ) {
                    throw IllegalStateException("${response.resultMsg}")
                }

                // An empty respData sums to 0 rather than failing.
                response.respData.sumOf { it.count }
            }
            .onEach { }
            .catch { t -> }
            .collect()
    }

    /**
     * Returns the launched Job. The user id is sent as both userId and formUserId. The first
     * respData element is mapped but not stored, and failures, including an empty list, are
     * dropped.
     */
    fun getKrxExecStandbyCount() = viewModelScope.launch {
        val requestKrxExecStandbyCount = RequestKrxExecStandbyCount(
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            formUserId = BizPref.Config.getUserId(context),
        )
        repository.getKrxExecStandbyCount(requestKrxExecStandbyCount)
            .map { response ->
                if (isResponseError(
                        response.resultCd,
                        response.resultMsg,
                        response.debug
                    )
                ) {
                    throw IllegalStateException("${response.resultMsg}")
                }

                // first() throws on an empty list, and that error is swallowed by the catch below.
                response.respData.first()
            }
            .onEach { }
            .catch { t -> }
            .collect()
    }

    /**
     * Combines three independent requests into one badge state. Each branch has its own empty
     * catch, so a failing branch just ends without a value; zip then emits nothing and the state
     * stays Loading.
     */
    fun getKrxMenuCountList() = viewModelScope.launch {
        // Loading is set before any request so the screen can show progress while the three
        // branches run.
        menuBadgeState.emit(MenuBadgeUiState.Loading)
        // 1. 캘린더 카운트
        val requestActCalendarCountApi = RequestFlowCalendarCountApi(
            useInttId = BizPref.Config.getUseInttId(context),
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            currentDateTime = FormatUtil.getNowTime_yyyyMMddHHmmss(),
        )
        // The vacation count is the summed count of all calendar entries, and an empty list gives
        // 0.
        val vacationCountFlow = repository.getFlowCalendarCountApi(requestActCalendarCountApi)
            .map { response ->
                if (isResponseError(
                        response.resultCd,
                        response.resultMsg,
                        response.debug
                    )
                ) {
                    throw IllegalStateException("${response.resultMsg}")
                }

                // Same sum as getFlowCalendarCount; this value later becomes approvalRequestCount
                // in the badge state.
                response.respData.sumOf { it.count }
            }
            .catch { t -> }

        // 2. 결재 대기 카운트
        val requestKrxExecStandbyCount = RequestKrxExecStandbyCount(
            userId = BizPref.Config.getUserId(context),
            rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            formUserId = BizPref.Config.getUserId(context),
        )
        // The user id is sent as both userId and formUserId; the first element later becomes
        // standByApprovalCount.
        val execStandbyFlow = repository.getKrxExecStandbyCount(requestKrxExecStandbyCount)
            .map { response ->
                if (isResponseError(
                        response.resultCd,
                        response.resultMsg,
                        response.debug
                    )
                ) {
                    throw IllegalStateException("${response.resultMsg}")
                }

                response.respData.first()
            }
            .catch { t -> }

        // 3. 메뉴 카운트
        val requestKrxMenuCntInfmR001 = RequestKrxMenuCntInfmR001(
            BizPref.Config.getUserId(context),
            BizPref.Config.getRGSN_DTTM(context),
            BizPref.Config.getDVSN_CD(context)
        )
        // Uses the stored division code; the first element later becomes elseCount.
        val krxMenuCountFlow = repository.getKrxMenuCntInfmR001(requestKrxMenuCntInfmR001)
            .map { response ->
                if (isResponseError(
                        response.resultCd,
                        response.resultMsg,
                        response.debug
                    )
                ) {
                    throw IllegalStateException("${response.resultMsg}")
                }

                response.respData.first()
            }
            .catch { t -> }

        // 4. 카운트를 모아서 전송
        val menuCountFlow = execStandbyFlow.zip(krxMenuCountFlow) { execStandby, krxMenuCount ->
            Pair(execStandby, krxMenuCount)
        }.zip(vacationCountFlow) { counts, vacationCount ->
            Pair(counts, vacationCount)
        }


        // zip pairs the first value of each branch, so Success is emitted at most once per call,
        // and only when all three branches produce a value.
        menuCountFlow
            .onEach {
                // it.second is the calendar sum, it.first.first the standby result and
                // it.first.second the menu count result; swapping the zip order would shift these
                // fields.
                menuBadgeState.emit(
                    MenuBadgeUiState.Success(
                        approvalRequestCount = it.second,
                        standByApprovalCount = it.first.first,
                        elseCount = it.first.second
                    )
                )
            }
            .catch { t -> menuBadgeState.emit(MenuBadgeUiState.Exception(exception = t)) }
            .collect()
    }

    /**
     * 휴가자 설정 리스트를 요청합니다.
     */
    fun requestDayoffList() {
        // Each server entry becomes a DayOffInformation with its code and name, in server order.
        viewModelScope.launch {
            val request = RequestActDayoffInfmR001(
                userId = BizPref.Config.getUserId(context),
                rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                bizId = BizPref.Config.getUseInttId(context),
                koUserSe = ""
            )
            // Failures are dropped, so dayOffList gets no value when the request fails; an empty
            // response posts an empty list.
            repository.requestDayoffInfmR001(request)
                .map {
                    val array = arrayListOf<DayOffInformation>()
                    it.respData.forEach { item ->
                        array.add(
                            DayOffInformation(
                                dayOffCd = item.dayOffSeCd,
                                dayOffName = item.dayOffSeNm
                            )
                        )
                    }
                    return@map array
                }
                .catch { t -> }
                .collect {
                    // Assigned with value rather than postValue, which works because
                    // viewModelScope collects on the main thread.
                    dayOffList.value = it
                }
        }
    }

    /**
     * 휴가자 설정을 업데이트 합니다.
     */
    fun updateProfileDayoff(dayOffCd: String) {
        // The new code comes from the caller and is sent as chgPrsncAbsnSeCode alongside a fixed
        // prsncAbsnSeCode of "N".
        viewModelScope.launch {
            val requestUserProfileDayoffUpdate = RequestActUserPrflDayoffUpdate(
                userId = BizPref.Config.getUserId(context),
                rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
                prsncAbsnSeCode = "N",
                chgPrsncAbsnSeCode = dayOffCd
            )
            // dayOffCd is updated with the requested code whenever the update flow emits, whatever
            // the response says; on failure it keeps its previous value.
            repository.requestUserProfileDayoffUpdate(requestUserProfileDayoffUpdate)
                .catch { t -> }
                .collect { response ->
                    this@ConfigViewModel.dayOffCd.value = dayOffCd
                }
        }
    }

    /**
     * Only one request may be in flight; a second call before completion returns at once, and its
     * redirectUrl is discarded.
     */
    fun getPublicKeyInfo(redirectUrl: String) {
        // compareAndSet both tests and sets the flag in one step, so two concurrent callers cannot
        // both pass.
        if (!publicKeyRequested.compareAndSet(false, true)) {
            return
        }

        viewModelScope.launch {
            val request = RequestActPublicKeyInfoReqData(
                userId = BizPref.Config.getUserId(context),
                rgsnDttm = BizPref.Config.getRGSN_DTTM(context),
            )
            PrintLog.printSingleLog("SG2", "ConfigViewModel // RequestActPublicKeyInfoReqData :$request")
            // The flag is reset in onCompletion after catch, so it clears on success, on a
            // swallowed failure and on cancellation alike.
            repository.getPublicKeyInfo(request)
                .map {
                    // The parameters are read again from BizPref at response time, so they reflect
                    // preferences current at that moment.
                    Pair(it.publicKey, hashMapOf(
                        "userId" to BizPref.Config.getUserId(context),
                        "rgsnDttm" to BizPref.Config.getRGSN_DTTM(context),
                    ))
                }
                .onEach { (publicKey, params) ->
                    if (publicKey.isNotEmpty()) {
                        // The public key only gates the event and is not itself posted; an empty
                        // key produces no event.
                        publicKeyUrl.postValue(Pair(redirectUrl, params))
                    }
                }
                .catch { t -> }
                .onCompletion { publicKeyRequested.set(false) }
                .collect()
        }
    }

    /**
     * Emits each GroupwareLink from the use case as an event for the given gubun; failures are
     * dropped, so observers get no event when the lookup fails.
     */
    fun getGroupwareLink(gubun: String) {
        viewModelScope.launch {
            val request = RequestFlowUseInttLinkR001(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRGSN_DTTM(context),
                BizPref.Config.getUseInttId(context),
                gubun,
            )
            getGroupwareLinkUseCase(request)
                .map { it }
                .onEach { groupwareLinkEvents.emit(it) }
                .catch { t -> }
                .collect()
        }
    }
}
