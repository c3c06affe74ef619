/*
 * Task progress steps in twenty-point increments, stored as percentage strings. fromValue maps
 * each known code back, and any other input, for example "50" or "", becomes ZERO, so it never
 * returns null.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskProgressType(private val value: String) {
    HUNDRED("100"),
    EIHTY("80"),
    SIXTY("60"),
    FORTY("40"),
    TWENTY("20"),
    ZERO("0");
    fun getValue(): String {
        return value
    }

    companion object {
        fun fromValue(taskProgress: String): WriteTaskProgressType? {
            return when(taskProgress){
                "100" -> HUNDRED
                "80" -> EIHTY
                "60" -> SIXTY
                "40" -> FORTY
                "20" -> TWENTY
                else -> ZERO
            }
        }
    }
}
