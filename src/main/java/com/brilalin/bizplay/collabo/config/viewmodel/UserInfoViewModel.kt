/*
 * Loads the signed-in user's profile for a settings screen, fills in a device and app version
 * label, and copies all of it to the clipboard as plain text. Creating the view model starts both
 * loaders. The profile goes through a StateFlow of UiState that starts as Loading and becomes
 * Success or Error, while device and version go through LiveData. copyText reads the latest
 * profile and does nothing until a Success has been emitted.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.data.remote.dto.profile.RequestColabo2UserPrflR002
import com.ui.screen.routine.ToastUtil
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.AES256Util
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.config.model.UserInfoItem
import com.brilalin.bizplay.collabo.config.model.mapperToUserInfo
import com.brilalin.bizplay.collabo.config.repository.ConfigRepository
import com.brilalin.bizplay.collabo.content.template.UiState
import com.brilalin.bizplay.collabo.content.template.successOrNull
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class UserInfoViewModel @Inject constructor(@ApplicationContext val context: Context, private val configRepository: ConfigRepository, private val clipboardManager: ClipboardManager ) : BaseViewModel(){

    /**
     * Starts as Loading so observers have a state before the request finishes; only getUserProfile
     * changes it.
     */
    private val _userProfile = MutableStateFlow<UiState<UserInfoItem>>(UiState.Loading)
    val userProfile: StateFlow<UiState<UserInfoItem>> = _userProfile.asStateFlow()
    private val _deviceId = MutableLiveData<String>()
    val deviceId: LiveData<String> = _deviceId
    private val _appVersion = MutableLiveData<String>()
    val appVersion: LiveData<String> = _appVersion

    /**
     * getUserProfile only launches a coroutine and returns at once, while getDeviceInfo sets its
     * LiveData values before init ends.
     */
    init {
        getUserProfile()
        getDeviceInfo()
    }

    fun getDeviceInfo(){
        // Gives text such as "<model> (<release>)". LiveData.setValue must run on the main thread,
        // so this function must be called from there.
        _deviceId.value = "${Build.MODEL} (${Build.VERSION.RELEASE})"
        _appVersion.value = "1.1.6 (Build 57 ${context.getString(R.string.SETTING_A_014)})"
    }

    fun copyText(){
        // While the profile is Loading or Error, this returns without touching the clipboard or
        // showing the toast.
        val userInfo = userProfile.value.successOrNull() ?: return
        // The deviceId and appVersion values are set in init, so they hold text here rather than
        // null.
        val clipData = ClipData.newPlainText(
            "flow clip label",
            context.getString(R.string.SETTING_A_158) + "\n"
                + deviceId.value + "\n\n"
                + context.getString(R.string.SETTING_A_159) + "\n"
                + appVersion.value + "\n\n"
                + context.getString(R.string.SETTING_A_160) + "\n"
                + userInfo.gubun + "\n"
                + userInfo.emplId + "\n"
                + userInfo.emplNm + "\n"
                + userInfo.emplUrl + "\n\n"
                + context.getString(R.string.SETTING_A_161) + "\n"
                + userInfo.userId + "\n"
                + userInfo.userNm + "\n"
                + userInfo.userEmail
        )
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.showToast(context, R.string.POSTDETAIL_A_075, context, Toast.LENGTH_SHORT)
    }

    /**
     * Returns the Job so a caller can cancel or join it. Calling it again starts another
     * collection into the same state without going back to Loading.
     */
    fun getUserProfile(): Job {
        return viewModelScope.launch {
            val bizPref = BizPref.Config
            // The deploy flags are parsed again from preferences on every call.
            val deploy_list: FUNC_DEPLOY_LIST = CommonUtil.getJsonToFuncDeployList(bizPref.getFUNC_DEPLOY_LIST(context))
            // The user id is sent encrypted when encrypted profile search is deployed
            var data = if(!TextUtils.isEmpty(deploy_list.ENC_PRFL_SEARCH)) {
                // In both branches the plain user id still goes in the userId field below.
                AES256Util.aesEncodeWithCurrentTime(bizPref.getUserId(context))
            }else bizPref.getUserId(context)

            configRepository.getUserProfile(
                RequestColabo2UserPrflR002(
                    userId = bizPref.getUserId(context),
                    timeStamp = bizPref.getRGSN_DTTM(context),
                    data = data!!
                )
            ).map {
                // Turns an error response into an exception so the catch below reports it as
                // UiState.Error, with resultMsg as the message.
                if(isResponseError(it.resultCd, it.resultMsg, it.debug)){
                    throw IllegalStateException(it.resultMsg.toString())
                }
                // Only the first respData entry is used; an empty list maps to null.
                return@map it.respData.firstOrNull()?.mapperToUserInfo(context)
            }.onEach {
                // A null result, meaning an empty response, becomes an Error instead of a Success.
                _userProfile.emit(
                    if(it != null) UiState.Success(it) else UiState.Error(NullPointerException("response body is empty"))
                )
            }.catch {
                // Catches exceptions from the repository flow and from map. collect() suspends
                // until the flow completes.
                _userProfile.emit(
                    UiState.Error(it)
                )
            }.collect()
        }
    }
}
