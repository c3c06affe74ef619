package com.brilalin.bizplay.collabo.imagepicker

/**
 * An image picked in the image editor: its source path, the edited copy in the cache, whether it
 * is selected, and its rotation in degrees.
 */
data class SelectImageItem(
    var path: String = "",
    var cachePath: String = "",
    var isSelected: Boolean = false,
    var rotation: Float = 0f,
)
