package com.brilalin.bizplay.collabo.task

/**
 * Request conditions of one task list (FLOW_TASK_R001): the search screen fills the public fields,
 * the task list fragment the task* properties. An empty collaboSrNo / projectSrno means all projects.
 */
class TaskItem {
    // search screen
    @JvmField var projectSrno: String = ""
    @JvmField var filterType: String = ""
    @JvmField var orderType: String = ""
    @JvmField var statusCodes: String = ""
    @JvmField var priorityCodes: String = ""
    @JvmField var dateFilter: String = ""
    @JvmField var userFilter: String = ""

    // task list
    var collaboSrNo: String = ""
    var taskFilter: String? = null
    var taskOrderType: String? = null
    var taskOrderGubun: String? = null
    var taskPostType: String? = null
    var taskPostStart: String? = null
    var taskPostEnd: String? = null
    var taskPostSearchStatus: String? = null
    var taskPostSearch: String? = null
    var taskDraft: String? = null
}
