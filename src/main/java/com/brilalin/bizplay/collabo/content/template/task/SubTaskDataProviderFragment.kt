/*
 * Headless fragment that owns a SubTaskDataProvider created in onCreate. Because the fragment is
 * retained, the same provider survives activity recreation. Calling getDataProvider before
 * onCreate throws UninitializedPropertyAccessException.
 */
package com.brilalin.bizplay.collabo.content.template.task

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider

class SubTaskDataProviderFragment : Fragment() {
    private lateinit var mDataProvider : SubTaskDataProvider

    fun getDataProvider(): SubTaskDataProvider {
        return mDataProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true // 설정 변경 시에도 인스턴스 유지
        mDataProvider = SubTaskDataProvider()
    }
}
