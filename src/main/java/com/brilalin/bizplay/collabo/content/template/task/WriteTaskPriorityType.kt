/*
 * Task priority levels, each paired with a string code. fromValue maps a code back, and any
 * unrecognized input such as "7" becomes VERY_HIGH, so the result is never null despite the
 * nullable return type.
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class WriteTaskPriorityType(private val value: String) {
    NOT_SELECT(""),
    LOW("0"),
    NORMAL("1"),
    HIGH("2"),
    VERY_HIGH("3");

    fun getValue(): String {
        return value
    }

    companion object {
        fun fromValue(taskPriority: String): WriteTaskPriorityType? {
            return when(taskPriority){
                "" -> NOT_SELECT
                "0" -> LOW
                "1" -> NORMAL
                "2" -> HIGH
                else -> VERY_HIGH
            }
        }
    }
}
