/*
 * Chooses between two GPT repository recommendation calls using a schedule flag. The chosen call's
 * Flow comes back unchanged.
 */
package com.domain.usecase.gpt

import com.data.remote.dto.gpt.RequestActWorkerRecommend
import com.data.remote.dto.gpt.ResponseActWorkerRecommend
import com.data.remote.util.BaseResponseK
import com.domain.repository.GptRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetRecommendedWorker @Inject constructor(
    private val gptRepository: GptRepository
) {
    suspend operator fun invoke(
        params: RequestActWorkerRecommend,
        isSchedule: Boolean
    ): Flow<BaseResponseK<ResponseActWorkerRecommend>> {
       // true selects the attendance recommendation and false the worker recommendation. Both take
       // the same request type and return the same response type.
       if (isSchedule) {
           return gptRepository.getRecommendAttendance(params)
       } else {
           return gptRepository.getRecommendWorker(params)
       }
    }
}
