/*
 * Loads a paged, keyword-filtered contact list and sends contact invitations through the
 * repository, publishing outcomes as flows for the UI. search cancels any earlier search, builds a
 * request from stored user settings and the shared page object, and turns the response into
 * Loading, Empty, Success or Error states while updating page flags. invite builds a request from
 * one contact and publishes that contact's name on success or null on failure. Both read the user
 * id and registration value from BizPref.Config, and page persists across search calls so flag and
 * page-number changes carry into the next request.
 */
package com.brilalin.bizplay.collabo.contact.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.contact.model.ContactItem
import com.brilalin.bizplay.collabo.contact.model.RequestColabo2ChatCnplR001
import com.brilalin.bizplay.collabo.contact.model.RequestColabo2CnplU001
import com.brilalin.bizplay.collabo.contact.model.mapper
import com.brilalin.bizplay.collabo.contact.repository.ContactListRepository
import com.brilalin.bizplay.collabo.content.template.vote.base.EventFlow
import com.brilalin.bizplay.collabo.content.template.vote.base.MutableEventFlow
import com.brilalin.bizplay.collabo.content.template.vote.base.asEventFlow
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * 연락처 > 전체 리스트 뷰모델
 */
@HiltViewModel
class ContactListViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val contactListRepository: ContactListRepository
) : BaseViewModel() {
    /**
     * 연락처 검색 Job
     */
    var searchJob: Job? = null
    
    /**
     * 연락처 전체 리스트 ui state
     */
    private var mutableContactListUiState: MutableEventFlow<ContactListUiState> = MutableEventFlow()
    /**
     * Read-only view for collectors; every emission comes from inside search.
     */
    val contactListUiState: EventFlow<ContactListUiState> = mutableContactListUiState.asEventFlow()

    /**
     * 초대한 사용자 이름 (실패 시 null)
     */
    private var mutableInviteUserEvent: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Starts as null; because a StateFlow ignores a value equal to its current one, a repeated
     * success for the same name, or a failure while already null, reaches no collector as a new
     * value.
     */
    val inviteUserEvent: StateFlow<String?> = mutableInviteUserEvent.asStateFlow()

    /**
     * Returns the launched Job so the caller can wait on or cancel the invitation.
     */
    fun invite(contactItem: ContactItem): Job {
        return viewModelScope.launch {
            val config = BizPref.Config

            val request = RequestColabo2CnplU001(
                userIdn = config.getUserId(context),
                rgsnDttm = config.getRGSN_DTTM(context),
                cnplUserIdn = contactItem.userId,
                flnm = contactItem.flnm,
                clphNo = contactItem.clphNo,
                clphNtlCd = contactItem.clphNtlCd,
                eml = contactItem.eml
            )

            // A result code flagged by isResponseError throws, and an empty responseData list
            // throws on index 0; both exceptions end in catch, which emits null.
            contactListRepository.inviteUser(request)
                .map { responseData ->
                    if (responseData.resultCd.isResponseError(responseData.resultMsg, responseData.debug))
                    {
                        throw IllegalStateException(responseData.resultMsg.toString())
                    }
                    else {
                        // 응답 데이터가 없는 경우 IndexOutOfBoundsException 처리
                        responseData.responseData[0]
                    }
                }
                .onEach {
                    // Runs once per successful item, emitting the invited contact's name rather
                    // than anything from the response.
                    mutableInviteUserEvent.emit(contactItem.flnm)
                }
                .catch { throwable ->
                    // 네트워크 통신 에러
                    mutableInviteUserEvent.emit(null)
                }
                .collect()
        }
    }
    
    /**
     * 페이지 정보
     */
    val page = Pagination("40")

    /**
     * 연락처 전체 리스트 검색
     * Note : 검색 키워드가 변경되었을 때 기존 검색 Job을 오래된 요청을 취소하기 위해 사용
     * @param keyword 검색 키워드
     */
    fun search(keyword: String? = "") {
        // Cancelling the previous job stops its collection, so a slow older response cannot
        // overwrite the state of a newer keyword.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val config = BizPref.Config

            // A null keyword is sent as an empty search text; page number and size come from the
            // shared page object.
            val request = RequestColabo2ChatCnplR001(
                userIdn = config.getUserId(context),
                rgsnDttm = config.getRGSN_DTTM(context),
                pageNo = page.pageNo,
                pageCnt = page.pageCnt,
                schTxt = keyword ?: "",
                pageCtgr = "",
                sortType = "",
                filterType = ""
            )

            // Operator order matters: onStart flags sending and emits Loading before the request;
            // onCompletion clears the flag after success, failure or cancellation; catch sits
            // after onCompletion, so an error thrown in map still resets the flag before Error is
            // emitted.
            contactListRepository.getContactList(request)
                .onStart {
                    // 전송 중 상태로 변경
                    page.trSending = true
                    // 네트워크 통신 중 로딩
                    mutableContactListUiState.emit(ContactListUiState.Loading)
                }
                .map { responseData ->
                    if (responseData.resultCd.isResponseError(responseData.resultMsg, responseData.debug)) {
                        throw IllegalStateException(responseData.resultMsg.toString())
                    }
                    else {
                        // 응답 데이터가 없는 경우 IndexOutOfBoundsException 처리
                        responseData.responseData[0].run {
                            // 다음 페이지 존재 여부
                            if (nextYn == "Y") {
                                // Only the exact value "Y" calls addPageNo and sets morePageYN, so
                                // the next search call builds its request from whatever page
                                // number addPageNo leaves.
                                page.addPageNo()
                                page.morePageYN = true
                            }
                            else {
                                // Any other nextYn value marks that no further page exists and
                                // leaves the page number unchanged.
                                page.morePageYN = false
                            }

                            // mapper 확장함수로 연락처 리스트 객체 변환 처리
                            cnplList.map { it.mapper() }
                        }
                    }
                }
                .onEach { berthList ->
                    if (berthList.isEmpty()) {
                        // 검색 결과 빈화면 상태로 변경
                        mutableContactListUiState.emit(ContactListUiState.Empty)
                    }
                    else {
                        // 검색 성공 상태로 변경
                        mutableContactListUiState.emit(ContactListUiState.Success(berthList))
                    }
                }
                .onCompletion {
                    // 전송 완료 상태로 변경
                    page.trSending = false
                }
                .catch { throwable ->
                    // 네트워크 통신 에러 상태 emit
                    mutableContactListUiState.emit(ContactListUiState.Error(throwable.message ?: ""))
                }
                .collect()
        }
    }
}
