package com.brilalin.bizplay.collabo.content.template.task

/** Which option list WriteTaskSettingDialog shows: the task's state, priority or progress. */
enum class WriteTaskSettingType {
    STATE,
    PRIORITY,
    PROGRESS
}
