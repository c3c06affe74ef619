/*
 * Task states, each paired with a string code. fromValue maps "0" through "4" to their constants,
 * and any other input, for example "9" or "", falls back to REQUEST, so the result is never null.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskStateType(private val value: String) {
    REQUEST("0"),
    PROGRESS("1"),
    COMPLETE("2"),
    HOLD("3"),
    FEEDBACK("4");

    fun getValue(): String {
        return value
    }

    companion object {
        fun fromValue(taskStatus: String): WriteTaskStateType? {
            return when(taskStatus){
                "0" -> REQUEST
                "1" -> PROGRESS
                "2" -> COMPLETE
                "3" -> HOLD
                "4" -> FEEDBACK
                else -> REQUEST
            }
        }
    }
}
