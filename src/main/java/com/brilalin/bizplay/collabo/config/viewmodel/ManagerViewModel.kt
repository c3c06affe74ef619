/*
 * Loads buyer data through GetBuyR001UseCase and turns the first record's mngrDsnc flag into a
 * manager Boolean, where only "Y" means true. loadBuyR001 launches in viewModelScope, maps the
 * response, and writes the result into managerEvent, which isManager exposes. Any failure along
 * the way is logged and written as false, so observers of isManager get a value either way.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.data.repository.file.FileLogger
import com.domain.usecase.user.GetBuyR001UseCase
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.bizplay.collabo.viewmodel.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 관리자의 정보를 가져오는 viewModel class
 * */
@HiltViewModel
class ManagerViewModel @Inject constructor(
    @ApplicationContext val context : Context ,
    private val getBuyR001Usecase : GetBuyR001UseCase
) : BaseViewModel() {

    private val managerEvent = SingleLiveEvent<Boolean>()
    /**
     * Read-only LiveData view of managerEvent, so only this class can set values.
     */
    private val managerLiveData : LiveData<Boolean> = managerEvent

    // 관리자 여부
    val isManager : LiveData<Boolean>
        get() = managerLiveData

    /*
    관리자 정보 로드
     */
    fun loadBuyR001() {
        viewModelScope.launch {
            getBuyR001Usecase()
                .map {
                    if (isResponseError(it.resultCd, it.resultMsg, it.debug)) {
                        throw IllegalStateException(it.resultMsg. toString() )
                    }

                    // If respData is empty, first() throws, and the catch below turns that into
                    // false.
                    it.respData.first().mngrDsnc
                }
                .onEach { mangerDsnc ->
                    managerEvent.value = mangerDsnc == "Y"
                }
                .catch { cause ->
                    FileLogger.log("ManagerViewModel loadBuyR001 Error : ",cause,"SG2")
                    // Also reached when the isResponseError check above throws.
                    managerEvent.value = false
                }
                .collect()
        }
    }

}
