/*
 * Pairs each kind of sub-task list item with the string code that getValue returns ("0", "1" or
 * "2").
 */
package com.brilalin.bizplay.collabo.content.template.task

enum class SubTaskItemTypeEnum(private val value : String) {
    SUB_TASK_ITEM("0"),
    SUB_TASK_TITLE_ITEM("1"),
    SUB_TASK_ADD_ITEM("2");

    fun getValue(): String {
        return value
    }
}
