/*
 * Loads a business card profile for the user id held in saved state and exposes the result as a
 * StateFlow of Loading, Success or Error. The state starts at Loading, and `init` runs the fetch
 * once on construction. Callers may run `getBusinessCard` again to reload. Each call collects one
 * repository flow inside `viewModelScope`.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.config.repository.BusinessCardRepository
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class KrxBusinessViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val businessCardRepository: BusinessCardRepository,
    @ApplicationContext private val context: Context,
) : BaseViewModel() {

    /**
     * Only this class emits into the mutable flow; observers see it through the read-only
     * `businessCard` view.
     */
    private val businessCardState: MutableStateFlow<BusinessCardUiState> =
        MutableStateFlow(BusinessCardUiState.Loading)
    val businessCard: StateFlow<BusinessCardUiState> get() = businessCardState.asStateFlow()

    init {
        getBusinessCard()
    }

    fun getBusinessCard() {
        // A missing or blank id under `KEY_SRCH_USER` sets the Error state and skips the
        // repository call.
        val userId = savedStateHandle.get<String>("KEY_SRCH_USER")
            .takeIf { it != null }

        viewModelScope.launch {

            if (userId.isNullOrBlank()) {
                businessCardState.emit(
                    BusinessCardUiState.Error(Throwable("조회 아이디가 없습니다."))
                )
                return@launch
            }

            // The value read from `BizPref.Config` is passed to the repository together with the
            // user id.
            val rgsnDttm = BizPref.Config.getRGSN_DTTM(context)

            userId.let {
                businessCardRepository.getBusinessCardProfile(it,rgsnDttm)
                    .map { response ->
                        // an error response or missing data ends up in the catch below
                        check(!isResponseError(response.resultCd, response.resultMsg))
                        // Only the first record of `respData` is shown, and any later records are
                        // ignored.
                        BusinessCardUiState.Success(response.respData.firstOrNull()!!)
                    }
                    .onEach {
                        businessCardState.emit(it)
                    }
                    .catch { t ->
                        PrintLog.printSingleLog("GetBusinessCard::", t.toString())
                        // The flow completes after this, so the state stays at Error until
                        // `getBusinessCard` is called again.
                        businessCardState.emit(BusinessCardUiState.Error(t))
                    }.collect()
            }
        }
    }
}
