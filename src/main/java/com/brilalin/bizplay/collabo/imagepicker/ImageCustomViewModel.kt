/*
 * Holds observable state for one entry of an image picker: the selection-number text, a checked
 * flag and a list of selected image strings. Getters hand out the ObservableField instances so
 * data binding can observe them, and setters push new values that notify those bindings.
 */
package com.brilalin.bizplay.collabo.imagepicker

import androidx.databinding.ObservableField

import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel

import java.util.ArrayList

class ImageCustomViewModel : BaseViewModel() {

    // 선택 index 표시
    private val count = ObservableField<String>()

    // 선택 유무에 따라서 check 표시
    private val checked = ObservableField<Boolean>()

    // 이미지 선택 리스트
    private val images = ObservableField<ArrayList<String>?>()

    /**
     * The same field instance is always returned, so a binding keeps receiving updates made later
     * through the setters.
     */
    fun getChecked(): ObservableField<Boolean> {
        return checked
    }

    fun getCount(): ObservableField<String> {
        return count
    }

    fun getImages(): ObservableField<ArrayList<String>?> {
        return images
    }

    fun setChecked(checked: Boolean) {
        this.checked.set(checked)
    }

    fun setCount(count: String) {
        this.count.set(count)
    }

    /**
     * Stores the given list reference as is; changing that list afterwards does not notify
     * observers, only a new set call does.
     */
    fun setImages(images: ArrayList<String>) {
        this.images.set(images)
    }
}
