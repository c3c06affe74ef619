package com.ui.screen.note.bindingadpater

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.brilalin.bizplay.collabo.hide
import com.brilalin.bizplay.collabo.show

object NoteBindingAdapter {

    /**
     * JvmStatic lets data binding call these on the object.
     */
    @JvmStatic
    @BindingAdapter("bindAddedUserCount")
    fun bindAddedUserCount(view: TextView, userCount: Int) {
        // 추가로 지정된 사용자가 있을 경우 (+ {추가로 지정된 사용자 수} ) 텍스트 출력
        if (userCount <= 0) {
            // A count of zero or less hides the label.
            view.hide()
        } else {
            // For example, 3 shows as "+3".
            view.text =  "+"+userCount
            view.show()
        }
    }

    @JvmStatic
    @BindingAdapter("bindImageViewAlpha")
    fun bindImageViewAlpha(view: View, alpha: Boolean) {
        // 투명도 처리
        if(alpha) view.alpha = 0.6F // 투명도 60
        else      view.alpha = 1F   // 투명도 100
    }

}
