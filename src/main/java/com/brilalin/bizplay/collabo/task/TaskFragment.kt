/*
 * Shows a paged, pull-to-refresh list of tasks, either across all tasks or for the one project
 * whose collaboSrNo the host TaskActivity holds. On view creation, applyFilterSettings copies the
 * saved BizPref filter choices into taskItem. requestTaskList then resets pagination and sends
 * FLOW_TASK_R001 through comTran, and msgTrRecv turns each response into rows in taskList, the
 * list the adapter shows. The scroll listener asks for later pages, and the callbacks
 * (onTaskGbSelected, onFilterChanged, onTaskUpdated) change the conditions or patch single rows.
 * The pagination loading flag is the shared guard that keeps page requests from overlapping.
 */
package com.brilalin.bizplay.collabo.task

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.adapter.TaskCollectListAdapter
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.BottomMenuBarAnimation
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskStateType
import com.brilalin.bizplay.collabo.databinding.TaskAllFragmentBinding
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES
import com.brilalin.sws.comm.debug.PrintLog
import com.brilalin.sws.comm.tran.BizInterface

/**
 * Answers ComTran transaction results through BizInterface (msgTrRecv, msgTrFail, msgTrError) and
 * task events through TaskCallbackListener, so it must run inside a TaskActivity.
 */
class TaskFragment : Fragment, BizInterface, TaskCallback.TaskCallbackListener {
    constructor() : super() {}

    /**
     * Empty collaboSrNo means the all-tasks list; otherwise the list is scoped to one project. The
     * first access casts the host to TaskActivity, so the fragment must be attached to one. It
     * also reads the matching filter prefs and, in all-tasks mode only, creates
     * bottomMenuAnimation.
     */
    private val taskItem: TaskItem by lazy {
        val item = TaskItem()
        val activity = requireActivity() as TaskActivity

        item.collaboSrNo = activity.collaboSrNo

        if (item.collaboSrNo.isEmpty()) {
            item.taskFilter = BizPref.AllFilter.getFilterGb(requireActivity())
            // Only the all-tasks mode assigns bottomMenuAnimation; in project mode it stays null.
            bottomMenuAnimation = BottomMenuBarAnimation(requireActivity(), activity.getBottomMenuBar())
        } else {
            item.taskFilter = BizPref.ProjectFilter.getFilterGb(requireActivity())
        }

        item
    }

    /**
     * Holds the page number, the has-next flag and the loading flag; msgTrRecv treats page "1" as
     * a fresh load that replaces the list.
     */
    private val pagination = Pagination()
    /**
     * The adapter receives this same instance, so rows are added, removed and replaced in place
     * rather than by making a new list.
     */
    private val taskList: ArrayList<TaskListItem> = ArrayList()
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val adapter: TaskCollectListAdapter by lazy {
        // True when the list is scoped to a project, false for the all-tasks list.
        val projectListShow = if (taskItem.collaboSrNo.isEmpty()) false else true

        TaskCollectListAdapter(requireActivity(), taskList, projectListShow)
    }

    private var bottomMenuAnimation: BottomMenuBarAnimation? = null

    private lateinit var binding: TaskAllFragmentBinding

    /**
     * The layout manager's child count seen at the previous scroll event.
     */
    private var lastChildCount = 0

    /**
     * Server total from the page-1 response; a delete lowers it by one, never below zero, and it
     * drives the activity's count text.
     */
    private var totalCount = 0

    /**
     * Built with this fragment as the listener, so its responses come back to msgTrRecv, msgTrFail
     * or msgTrError.
     */
    private val comTran by lazy { ComTran(requireActivity(), this) }

    /**
     * Reads the saved order type, order and post-type index lists, and date range from AllFilter
     * or ProjectFilter, depending on the mode, and stores them in taskItem. In all-tasks mode
     * taskPostSearchStatus is not set here and keeps whatever TaskItem already holds. Example: if
     * only request and complete are "Y", the status string is those two state values joined by a
     * single comma.
     */
    private fun applyFilterSettings() {
        val orderType : String
        val orderGubun : String
        val postType : String
        val startDate : String
        val endDate : String

        if (taskItem.collaboSrNo.isEmpty()) {
            orderType = BizPref.AllFilter.getOrderType(activity)
            orderGubun = applyAllTaskAPIFilter()
            postType = applyAllTaskAPIPostTypeFilter()
            startDate = BizPref.AllFilter.getFilterStart(activity)
            endDate = BizPref.AllFilter.getFilterEnd(activity)
        } else {
            orderType = BizPref.ProjectFilter.getOrderType(activity)
            orderGubun = applyProjectTaskAPIFilter()
            postType = applyProjectTaskAPIPostTypeFilter()
            startDate = BizPref.ProjectFilter.getFilterStart(activity)
            endDate = BizPref.ProjectFilter.getFilterEnd(activity)
            // The states the room's task report chose (DetailView), as WriteTaskStateType values.
            taskItem.taskPostSearchStatus = listOf(
                BizPref.ProjectFilter.getRequestYn(activity) to WriteTaskStateType.REQUEST,
                BizPref.ProjectFilter.getProgressYn(activity) to WriteTaskStateType.PROGRESS,
                BizPref.ProjectFilter.getCompleteYn(activity) to WriteTaskStateType.COMPLETE,
                BizPref.ProjectFilter.getHoldYn(activity) to WriteTaskStateType.HOLD,
                BizPref.ProjectFilter.getFeedbackYn(activity) to WriteTaskStateType.FEEDBACK
            ).filter { it.first == "Y" }.joinToString(",") { it.second.getValue() }
        }

        taskItem.taskOrderType = orderType
        taskItem.taskOrderGubun = orderGubun
        taskItem.taskPostType = postType
        taskItem.taskPostStart = startDate
        taskItem.taskPostEnd = endDate
    }

    /**
     * Builds the all-tasks post-type condition as ascending indexes: project 0, folder 1, board 2,
     * project alarm 3, task alarm 4. Example: project and board on gives "0,2," and then "0,2"
     * after the trim.
     */
    private fun applyAllTaskAPIPostTypeFilter():String {
        val isRcvCardProjAlarmOpen = BizPref.AllFilter.getFilterCardProjAlarm(activity) == "Y"
        val isRcvCardBoardOpen = BizPref.AllFilter.getFilterCardBoard(activity) == "Y"
        val isRcvCardForderOpen = BizPref.AllFilter.getFilterCardFolder(activity) == "Y"
        val isRcvCardProjectOpen = BizPref.AllFilter.getFilterCardProject(activity) == "Y"
        val isRcvTaskAlarm = BizPref.AllFilter.getFilterTaskAlarm(activity) == "Y"

        var postType = ""
        // comma-separated indexes of the enabled post types, ex) 0,1,2,3,4
        if (isRcvCardProjectOpen) {
            postType = "${postType}0,"
        }

        if (isRcvCardForderOpen) {
            postType = "${postType}1,"
        }

        if (isRcvCardBoardOpen) {
            postType = "${postType}2,"
        }

        if (isRcvCardProjAlarmOpen) {
            postType = "${postType}3,"
        }

        if (isRcvTaskAlarm) {
            postType = "${postType}4,"
        }

        // Drops the trailing comma; when no type is on, the result stays an empty string.
        if (postType.length > 0) {
            postType = postType.substring(0,postType.length - 1)
        }

        return postType
    }

    /**
     * Builds the all-tasks order condition with tm 0, priority 1, date 2, status 3 and file 4. The
     * indexes come out in this order, whatever order the prefs were read in, so priority and file
     * on gives "1,4".
     */
    private fun applyAllTaskAPIFilter():String {
        val isRcvTmOpen = BizPref.AllFilter.getFilterTm(activity) == "Y"
        val isRcvPriOpen = BizPref.AllFilter.getFilterPriority(activity) == "Y"
        val isRcvFileOpen = BizPref.AllFilter.getFilterFile(activity) == "Y"
        val isRcvDateOpen = BizPref.AllFilter.getFilterDate(activity) == "Y"
        val isRcvStatusOpen = BizPref.AllFilter.getFilterStatus(activity) == "Y"

        var orderGubun = ""

        if (isRcvTmOpen) {
            orderGubun = "${orderGubun}0,"
        }

        if (isRcvPriOpen) {
            orderGubun = "${orderGubun}1,"
        }

        if (isRcvDateOpen) {
            orderGubun = "${orderGubun}2,"
        }

        if (isRcvStatusOpen) {
            orderGubun = "${orderGubun}3,"
        }

        if (isRcvFileOpen) {
            orderGubun = "${orderGubun}4,"
        }

        if (orderGubun.length > 0) {
            orderGubun = orderGubun.substring(0,orderGubun.length - 1)
        }

        return orderGubun
    }

    /**
     * Same index scheme as applyAllTaskAPIPostTypeFilter, but it reads the ProjectFilter prefs.
     */
    private fun applyProjectTaskAPIPostTypeFilter():String {
        val isRcvCardProjAlarmOpen = BizPref.ProjectFilter.getFilterCardProjAlarm(activity) == "Y"
        val isRcvCardBoardOpen = BizPref.ProjectFilter.getFilterCardBoard(activity) == "Y"
        val isRcvCardForderOpen = BizPref.ProjectFilter.getFilterCardFolder(activity) == "Y"
        val isRcvCardProjectOpen = BizPref.ProjectFilter.getFilterCardProject(activity) == "Y"
        val isRcvTaskAlarm = BizPref.ProjectFilter.getFilterTaskAlarm(activity) == "Y"

        var postType = ""
        // comma-separated indexes of the enabled post types, ex) 0,1,2,3,4
        if (isRcvCardProjectOpen) {
            postType = "${postType}0,"
        }

        if (isRcvCardForderOpen) {
            postType = "${postType}1,"
        }

        if (isRcvCardBoardOpen) {
            postType = "${postType}2,"
        }

        if (isRcvCardProjAlarmOpen) {
            postType = "${postType}3,"
        }

        if (isRcvTaskAlarm) {
            postType = "${postType}4,"
        }

        if (postType.length > 0) {
            postType = postType.substring(0,postType.length - 1)
        }

        return postType
    }

    /**
     * Same index scheme as applyAllTaskAPIFilter, but it reads the ProjectFilter prefs.
     */
    private fun applyProjectTaskAPIFilter():String {
        val isRcvTmOpen = BizPref.ProjectFilter.getFilterTm(activity) == "Y"
        val isRcvPriOpen = BizPref.ProjectFilter.getFilterPriority(activity) == "Y"
        val isRcvFileOpen = BizPref.ProjectFilter.getFilterFile(activity) == "Y"
        val isRcvDateOpen = BizPref.ProjectFilter.getFilterDate(activity) == "Y"
        val isRcvStatusOpen = BizPref.ProjectFilter.getFilterStatus(activity) == "Y"

        var orderGubun = ""

        if (isRcvTmOpen) {
            orderGubun = "${orderGubun}0,"
        }

        if (isRcvPriOpen) {
            orderGubun = "${orderGubun}1,"
        }

        if (isRcvDateOpen) {
            orderGubun = "${orderGubun}2,"
        }

        if (isRcvStatusOpen) {
            orderGubun = "${orderGubun}3,"
        }

        if (isRcvFileOpen) {
            orderGubun = "${orderGubun}4,"
        }

        if (orderGubun.length > 0) {
            orderGubun = orderGubun.substring(0,orderGubun.length - 1)
        }

        return orderGubun
    }

    /**
     * isTotal selects which prefs to check. A filter flag of "N" shows the empty layout with its
     * mode's message. Any other value hides that layout and shows the filtered-empty text instead.
     */
    private fun updateEmptyView(isTotal: Boolean) {
        if (isTotal) {
            if (BizPref.AllFilter.getFilterYn(activity) == "N") {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvFilterEmptyText.visibility = View.GONE
                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_007)
                // msgTrRecv hides the text when rows arrive; an empty list shows it again.
                binding.tvEmptyText.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        } else {
            if (BizPref.ProjectFilter.getFilterYn(activity) == "N") {
                binding.llEmpty.visibility = View.VISIBLE
                binding.tvFilterEmptyText.visibility = View.GONE
                binding.tvEmptyText.text = activity!!.getString(R.string.TASK_A_005)
                // msgTrRecv hides the text when rows arrive; an empty list shows it again.
                binding.tvEmptyText.visibility = View.VISIBLE
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.tvFilterEmptyText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets to the first page and sets the loading flag before sending, so the scroll listener
     * cannot start a next-page request while this one is pending.
     */
    private fun requestTaskList() {
        pagination.initialize()
        pagination.setLoading(true)
        requestTran("FLOW_TASK_R001")
    }

    /**
     * Stops the refresh spinner and clears the loading flag.
     */
    override fun msgTrFail(tranCd: String?) {
        binding.srlTask.isRefreshing = false
        pagination.setLoading(false)
    }

    /**
     * Handles an error response the same way as a failure: it stops the spinner and clears the
     * loading flag so later requests can go out.
     */
    override fun msgTrError(tranCd: String?) {
        binding.srlTask.isRefreshing = false
        pagination.setLoading(false)
    }

    /**
     * Handles only FLOW_TASK_R001; any other code sends nothing. The request is built from the
     * current page number and every condition held in taskItem.
     */
    fun requestTran(tranCd: String?) {
        try {
            when (tranCd) {
                "FLOW_TASK_R001" -> {
                    val txFlowTaskReq = TX_FLOW_TASK_R001_REQ(activity, tranCd)

                    txFlowTaskReq.setUserId(BizPref.Config.getUserId(activity))
                    txFlowTaskReq.setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
                    txFlowTaskReq.setPageNo(pagination.getPageNo())
                    txFlowTaskReq.setColaboSrno(taskItem.collaboSrNo)
                    txFlowTaskReq.setTaskFilter(taskItem.taskFilter)
                    txFlowTaskReq.setPostSearchStatus(taskItem.taskPostSearchStatus)
                    txFlowTaskReq.setPostSearch(taskItem.taskPostSearch)
                    txFlowTaskReq.setDraft(taskItem.taskDraft)
                    txFlowTaskReq.setOrderGubun(taskItem.taskOrderGubun)
                    txFlowTaskReq.setPostType(taskItem.taskPostType)
                    txFlowTaskReq.setPostStart(taskItem.taskPostStart)
                    txFlowTaskReq.setPostEnd(taskItem.taskPostEnd)
                    txFlowTaskReq.setOrderType(taskItem.taskOrderType)
                    // The order flag defaults to "0" and becomes "1" only for the STTS and END_DT
                    // order types.
                    txFlowTaskReq.setOrderFlag("0")

                    if (taskItem.taskOrderType == "STTS" || taskItem.taskOrderType == "END_DT") {
                        txFlowTaskReq.setOrderFlag("1")
                    }

                    // While the swipe spinner is showing, the last sendRequest argument is false;
                    // in every other case it is true.
                    if (binding.srlTask.isRefreshing) {
                        comTran.sendRequest(tranCd, txFlowTaskReq.getSendMessage(), false)
                    } else {
                        comTran.sendRequest(tranCd, txFlowTaskReq.getSendMessage(), true)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while building or sending the request is shown to the user
            // through ErrorUtils.
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }

    /**
     * Reloads the list from page 1 with the conditions in use (TaskActivity.refreshTaskFragment).
     */
    fun refreshList() {
        // Called from outside, for example by the host activity, to reload with the current
        // conditions.
        requestTaskList()
    }

    /**
     * Reloads the list when the selected task filter changes.
     */
    override fun onTaskGbSelected(taskGb: String?) {
        // Reloads only when the value really differs, so selecting the same filter again sends
        // nothing.
        if (taskItem.taskFilter != taskGb) {
            taskItem.taskFilter = taskGb
            requestTaskList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Later binding accesses depend on this assignment; touching the lateinit binding before
        // onCreateView throws.
        binding = TaskAllFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.iv_move_top -> scrollToTop()
        }
    }

    /**
     * scroll to top
     */
    fun scrollToTop() {
        // Jumps to the first row without animation and hides the move-to-top button at once.
        layoutManager.scrollToPosition(0)
        binding.ivMoveTop.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the first requestTaskList so the request carries the saved conditions.
        // This is also usually the first access to taskItem, which casts the host to TaskActivity.
        applyFilterSettings()

        binding.srlTask.isEnabled = true
        binding.srlTask.setColorSchemeResources(R.color.colorPrimary)
        binding.srlTask.setOnRefreshListener {
            requestTaskList()
        }

        binding.rvTask.layoutManager = layoutManager
        binding.rvTask.overScrollMode = View.OVER_SCROLL_NEVER
        // The listener updates the move-to-top button and loads the next page when the end of the
        // list comes near.
        binding.rvTask.addOnScrollListener(TaskScrollListener())
        binding.rvTask.adapter = adapter
        binding.ivMoveTop.setOnClickListener { onViewClick(it) }

        // First load, from page 1.
        requestTaskList()
    }

    /**
     * Ignores the call when taskSrno is empty or position is -1. A delete removes the row locally.
     * Otherwise the one task is fetched again by its number and its row is replaced.
     */
    override fun onTaskUpdated(taskSrno: String?, position: Int, isDelete: Boolean) {
        try {
            if (!TextUtils.isEmpty(taskSrno) && position != -1) {
                if (isDelete) {
                    // A position outside the list throws here, and the outer catch only logs it.
                    taskList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    if (activity is TaskActivity) {
                        // The count text is cleared instead of showing zero.
                        if (totalCount > 0) totalCount--
                        (activity as TaskActivity).setCountText(if (totalCount > 0) totalCount.toString() else "")

                        // When the last row is gone, the empty view shown matches the mode: all
                        // tasks without collaboSrNo, project otherwise.
                        if (TextUtils.isEmpty(taskItem.collaboSrNo) && taskList.size < 1) {
                            updateEmptyView(true)
                        } else if (taskList.size < 1) {
                            updateEmptyView(false)
                        }
                    }
                } else {
                    // Request code FLOW_TASK_R001 again, this time carrying a task number instead
                    // of the page conditions.
                    val txFlowTaskReq = TX_FLOW_TASK_R001_REQ(activity, "FLOW_TASK_R001")

                    txFlowTaskReq.setUserId(BizPref.Config.getUserId(activity))
                    txFlowTaskReq.setRgsnDttm(BizPref.Config.getRgsnDttm(activity))
                    txFlowTaskReq.setTaskSrno(taskSrno)
                    // The row object is captured now so the response can find it by identity, even
                    // if rows before it have shifted in the meantime.
                    val target = taskList[position]

                    // A separate ComTran with its own listener, so this single-task response never
                    // reaches the fragment's msgTrRecv or changes the paging state.
                    ComTran(activity, object : BizInterfaceAdapter() {
                        override fun msgTrRecv(tranCd: String, obj: Any) {
                            try {
                                val res = TX_FLOW_TASK_R001_RES(activity, obj, tranCd)

                                if (res.taskRecord.getLength() > 0) {
                                    val updateList: ArrayList<TaskListItem> = ArrayList()
                                    TaskListItem.loadTasks(res.taskRecord, updateList)
                                    // The first returned record replaces the row that was at the
                                    // passed position when the request was sent, if still listed.
                                    val index = taskList.indexOfFirst { it === target }
                                    // If a reload or a delete removed the captured row, index is
                                    // -1 and the response is dropped.
                                    if (index != -1) {
                                        taskList[index] = updateList[0]
                                        adapter.notifyItemChanged(index)
                                    }

                                    // Clears the activity's pending task number and position only
                                    // after a non-empty response.
                                    if (activity is TaskActivity) {
                                        (activity as TaskActivity).setTaskSrno("")
                                        (activity as TaskActivity).setTaskPosition(-1)
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures while parsing this single-row response are only logged.
                                PrintLog.printException(javaClass.canonicalName, e)
                            }
                        }
                    }).sendRequest("FLOW_TASK_R001", txFlowTaskReq.getSendMessage(), true)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(TaskFragment::class.java.canonicalName, e)
        }
    }

    /**
     * Each scroll event updates the move-to-top button and may trigger the next page load.
     */
    private inner class TaskScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val childCount =
                recyclerView.layoutManager!!.getChildCount()

            if (dy < 0) {
                if (childCount != lastChildCount) {
                    if (dy > 0) {
                        binding.ivMoveTop.visibility = View.VISIBLE
                    }
                }
            } else if (dy > 0) {
                binding.ivMoveTop.visibility = View.VISIBLE
            }

            lastChildCount = childCount

            // The button is hidden again whenever the first row is in view.
            if (layoutManager.findFirstVisibleItemPosition() < 1) {
                binding.ivMoveTop.visibility = View.GONE
            }

            // Example: with 40 items, a last visible position of 31 is above 30, so the next page
            // is considered.
            if (layoutManager.findLastVisibleItemPosition() > (layoutManager.getItemCount() - 10)) { // 무한 스크롤 구현을 위해
                // Runs only when at least 20 rows are loaded, so a short first page never asks for
                // more.
                if (taskList.size >= 20) {
                    // onScrolled fires many times per gesture; the loading flag lets only one page
                    // request be in flight at a time.
                    if (pagination.isLoading()) return
                    if (pagination.hasNext()) {
                        pagination.nextPage()
                        pagination.setLoading(true)
                        requestTran("FLOW_TASK_R001")
                    }
                }
            }
        }
    }

    /**
     * Overwrites the order, post-type and date conditions with the filter screen's values and
     * reloads from page 1. taskFilter and taskPostSearchStatus are left as they are.
     */
    override fun onFilterChanged(filter: Extra_TaskFilter) {
        taskItem.taskOrderType = filter.param.getOrderType()
        taskItem.taskOrderGubun = filter.param.getOrderGubun()
        taskItem.taskPostType = filter.param.getPostType()
        taskItem.taskPostStart = filter.param.getPostStart()
        taskItem.taskPostEnd = filter.param.getPostEnd()
        requestTaskList()
    }

    override fun msgTrRecv(tranCd: String?, obj: Any?) {
        try {
            when (tranCd) {
                "FLOW_TASK_R001" -> {
                    val res = TX_FLOW_TASK_R001_RES(activity, obj, tranCd)
                    // More pages are available only when nextYn is exactly "Y".
                    pagination.setHasNext(res.getNextYn() == "Y")

                    // A page-1 response replaces the list and the count; a later page only appends
                    // rows.
                    if (pagination.getPageNo() == "1") {
                        taskList.clear()
                        // A null or non-numeric total becomes 0.
                        totalCount = res.getTotalCount()?.toIntOrNull() ?: 0

                        // The count text is left blank when the total is empty or "0".
                        if (TextUtils.isEmpty(res.getTotalCount())) {
                            (activity as TaskActivity).setCountText("")
                        } else {
                            (activity as TaskActivity).setCountText(if (res.getTotalCount() != "0") res.getTotalCount() else "")
                        }
                    }

                    // Rows are appended to taskList. An empty response on a later page leaves the
                    // list and empty views as they are.
                    if (res.taskRecord.getLength() > 0) {
                        binding.llEmpty.visibility = View.GONE
                        binding.tvEmptyText.visibility = View.GONE
                        TaskListItem.loadTasks(res.taskRecord, taskList)
                    } else if (res.taskRecord.getLength() < 1 && pagination.getPageNo() == "1") {
                        if (TextUtils.isEmpty(taskItem.collaboSrNo)) {
                            updateEmptyView(true)
                        } else {
                            updateEmptyView(false)
                        }
                    }

                    // Passes the list to the adapter on every response, including an empty one, so
                    // a page-1 clear is shown as well.
                    adapter.setTaskList(taskList)
                    binding.srlTask.isRefreshing = false
                    pagination.setLoading(false)
                }
            }
        } catch (e: Exception) {
            // Clears the spinner and the loading flag even when parsing fails; otherwise paging
            // would stay blocked.
            binding.srlTask.isRefreshing = false
            pagination.setLoading(false)
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e)
        }
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val TAG = "TaskFragment"
    }
}
