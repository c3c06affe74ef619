/*
 * Shows a task list screen that hosts a TaskFragment in fl_container and works in one of two
 * modes: a global mode, when the launching intent has no collabo serial number, and a per-collabo
 * mode otherwise. onCreate chooses the mode, sets the title from the stored filter kind, shows or
 * hides the bottom menu bar, and then loads a fresh fragment. Popup menu choices and
 * TaskFilterActivity results store the filter in BizPref, under AllFilter or ProjectFilter
 * depending on the mode, and pass it to the fragment through TaskCallback. The taskSrno and
 * taskPosition fields must be set before onTaskListUpdate runs, because it hands them to the
 * fragment.
 */
package com.brilalin.bizplay.collabo.task

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView
import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.databinding.TaskActivityBinding
import com.brilalin.bizplay.collabo.ga.GAEventsConstants
import com.brilalin.bizplay.collabo.ga.GAUtils
import com.brilalin.bizplay.collabo.otto.EventProvider
import com.brilalin.sws.comm.debug.PrintLog

/**
 * @FileName : TaskActivity.kt
 * @내할일 액티비티
 */
class TaskActivity : BaseActivity(), PopupMenu.OnMenuItemClickListener, BaseActivity.TaskListUpdateListener {
    // 뷰
    private val bindingDelegate by lazy {
        // Inflated on first access. onCreate reaches it first in setContentView, so the view tree
        // exists before any other use of the binding.
        TaskActivityBinding.inflate(LayoutInflater.from(this))
    }
    private val viewModelDelegate by lazy {
        // Created once per activity instance by the lazy delegate. It is bound to the layout and
        // used in onResume to refresh unread counts.
        ChattingListViewModel()
    }
    private val extraDetailViewDelegate by lazy {
        // Wraps the launching intent. Its param.collaboSrno is what selects the global or
        // per-collabo mode.
        Extra_DetailView(this, intent)
    }
    private val binding: TaskActivityBinding get() = bindingDelegate
    private val viewModel: ChattingListViewModel get() = viewModelDelegate
    private val extraDetailView: Extra_DetailView get() = extraDetailViewDelegate
    /**
     * Set in setupToolbar from the custom toolbar view. It stays null if toolbar setup throws, and
     * then setCountText does nothing.
     */
    private var countView: TextView? = null

    // 변수
    var collaboSrNo = empty
        /**
         * Only this class assigns it: "" in global mode, or the intent's collabo serial number
         * otherwise. Blank checks on it choose AllFilter or ProjectFilter and decide whether
         * analytics events are logged.
         */
        private set

    var taskSrno = empty
    /**
     * -1 until setTaskPosition is called. It is passed to the fragment unchanged by
     * onTaskListUpdate.
     */
    var taskPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.activity = this
        binding.vm = viewModel

        binding.lifecycleOwner = this
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventProvider.getInstance().register(this)

        setupToolbar()

        // An empty collabo serial number in the intent selects the global task list.
        if (TextUtils.isEmpty(extraDetailView.param.collaboSrno)) {
            setBadgeCountChangedListener ( object : BaseActivity.BadgeCountChangedListener {
                override fun onBadgeCountChanged(
                    badgeCount: String?,
                    pushCollaboSrno: String?,
                    pushChannelSrno: String?,
                    isAlarm: Boolean,
                    isTalk: Boolean,
                    badgeActivity: String
                ) {
                    // The badge shows only for talk pushes whose target activity is this class.
                    // Any other notification hides it.
                    if (isTalk && badgeActivity == this@TaskActivity.javaClass.name) {
                        binding.bottomMenuBar.showBadge()
                    } else {
                        binding.bottomMenuBar.hideBadge()
                    }
                }
            })
            // Registered only in global mode.
            setTaskListUpdateListener(this);
            collaboSrNo = ""
            // 전체 내할일 조회
            binding.tvTask.text = getFilterTitle(BizPref.AllFilter.getFilterGb(this)) // 필터 값에 따른 타이틀 변경
            // 하단 메뉴
            binding.bottomMenuBar.visibility = View.VISIBLE;
            // The filter indicator turns on when the stored flag for this mode is "Y".
            updateFilterIcon(BizPref.AllFilter.getFilterYn(this))
        } else {
            // 콜라보 내 내할일 조회
            collaboSrNo = extraDetailView.param.collaboSrno
            binding.tvTask.text = getFilterTitle(BizPref.ProjectFilter.getFilterGb(this)) // 필터 값에 따른 타이틀 변경
            // 하단 메뉴
            binding.bottomMenuBar.visibility = View.GONE;
            updateFilterIcon(BizPref.ProjectFilter.getFilterYn(this))
        }
        // Called in both branches, after collaboSrNo has been settled.
        showTaskFragment()
    }

    /**
     * Maps the stored filter kind to a title: "1" gives TASK_A_001 and "2" gives TASK_A_003. Any
     * other value, such as the "3" saved by menu_all_task or an empty string, falls through to
     * TASK_A_004.
     */
    private fun getFilterTitle(filterGb: String): String {
        return when (filterGb) {
            "1" -> {
                // 나에게 요청
                getString(R.string.TASK_A_001)
            }

            "2" -> {
                // 내가 요청한
                getString(R.string.TASK_A_003)
            }

            else -> {
                getString(R.string.TASK_A_004)
            }
        }
    }

    private fun setupToolbar() {
        try {
            // Defaults to true when the extra is absent, so the up arrow and the project subtitle
            // appear unless the caller passes false.
            val isBack = intent.getBooleanExtra("IS_BACK", true)

            setSupportActionBar(binding.toolbar);
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(isBack)
                setDisplayShowTitleEnabled(false)
                setDisplayShowCustomEnabled(true)
                setCustomView(R.layout.toolbar_title_view)
                val title = customView.findViewById<TextView>(team.flow.gktBizWorks.R.id.tv_title) as TextView
                val subTitle = customView.findViewById<TextView>(R.id.tv_subTitle) as TextView
                countView = customView.findViewById<TextView>(R.id.tv_count)
                title.text = getString(R.string.TASK_A_000)
                if (isBack) {
                    // The subtitle text comes from the intent's projectTitle and is shown only
                    // when the back arrow is enabled.
                    val item = extraDetailView.param
                    subTitle.setVisibility(View.VISIBLE)
                    subTitle.text = item.projectTitle
                }
                applyToolbarTheme(binding.toolbar)
                applyTextTheme(title)
                applyTextTheme(subTitle)
            }
        } catch (e: Exception) {
            // Any failure while building the toolbar is logged and swallowed, and the rest of
            // onCreate still runs.
            PrintLog.printException(TaskActivity::class.java.canonicalName, e)
        }
    }

    override fun finish() {
        super.finish()
        // Global mode closes with no exit animation. Collabo mode keeps the default animation.
        if (collaboSrNo.isBlank()) overridePendingTransition(0, 0)
    }

    /**
     * @MethodName : onStart
     * @Method 설명 : Activity OnStart시 Life Cycle
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * @MethodName : onResume
     * @Method 설명 : Activity OnResume시 Life Cycle
     */
    override fun onResume() {
        super.onResume()

        if (extraDetailView.param.collaboSrno.isBlank()) {
            viewModel.refreshUnreadCount(this)
        }
        // Suppresses the transition animation on every resume, in both modes.
        overridePendingTransition(0, 0)
        binding.bottomMenuBar.refreshMenu()
    }

    /**
     * @MethodName : onDestroy
     * @Method 설명 : Activity OnDestroy시 Life Cycle
     */
    override fun onDestroy() {

        // OTTO
        EventProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * @MethodName : onCreateOptionsMenu
     * @Method 설명 : TaskActivity OptionsMenu
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.task_toolbar_menu, menu)
        menu!!.findItem(R.id.menu_task_search).setIcon(R.drawable.menu_02)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * @MethodName : onOptionsItemSelected
     * @Method 설명 : TaskActivity Options Item Click
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_task_search -> {

                // Analytics are logged only in global mode.
                if (collaboSrNo.isBlank()) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.SEARCH);
                }

                var intent = Intent(this, TaskSearchActivity::class.java)
                // Passes the current collabo serial number, which is empty in global mode.
                intent.putExtra("COLABO_SRNO", collaboSrNo)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * @MethodName : onBackPressed
     * @Method 설명 : 백버튼 이벤트 생성
     */
    override fun onBackPressed() {
            // Shadows the property and reads the intent directly. After onCreate it holds the same
            // value as collaboSrNo.
            val collaboSrNo = extraDetailView.param.collaboSrno
            if (collaboSrNo.isBlank()) {
                // In global mode, back goes to a main screen instead of finishing. That is the
                // chatting list when CommonUtil reports chat as the main screen, and otherwise the
                // slide menu activity. REORDER_TO_FRONT brings an existing instance forward, and
                // this activity is not finished.
                var intent = Intent(this, MaterialSlideMenuActivity::class.java)
                if (CommonUtil.isChattingMain(this)) {
                    intent = Intent(this, ChattingListActivity::class.java)
                }
                intent!!.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                collabo.setBadgeCount(0)
            } else {
                finish()
            }
    }

    /**
     * The layout calls this click handler through binding.activity.
     */
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.rl_task -> {
                // Anchored to taskTypeAnchor. Selections are handled in onMenuItemClick, because
                // this activity is the listener.
                val popup = PopupMenu(this, binding.taskTypeAnchor)
                menuInflater.inflate(R.menu.collect_task_popup_menu, popup.menu)
                popup.setOnMenuItemClickListener(this)
                popup.show()
            }
            R.id.rl_filter -> {
                if (TextUtils.isEmpty(collaboSrNo)) {
                    GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.FILTER);
                } else {
                    GAUtils.logEvent(this, GAEventsConstants.DETAIL_TASK.FILTER);
                }

                val intent = Intent(this, TaskFilterActivity::class.java)
                intent.putExtra("COLABO_SRNO", collaboSrNo)

                // The result comes back in onActivityResult under TASK_FILTER_REQUEST.
                startActivityForResult(intent, RequestCode.TASK_FILTER_REQUEST)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        var result = false

        item?.let {
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)

            // Each branch changes the title at once, but it saves and forwards the filter only
            // when the container holds a TaskFragment. The codes are "3" for all, "1" for mine and
            // "2" for requested, the same codes that getFilterTitle reads.
            when (it.itemId) {
                R.id.menu_all_task -> {
                    if (collaboSrNo.isBlank()) {
                        GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.ALL_TASK);
                    }

                    binding.tvTask.text = getString(R.string.TASK_A_004)
                    if (fragment is TaskFragment) {
                        saveFilterGb("3")
                        TaskCallback(fragment).changeFilterGb("3");
                    }
                }
                R.id.menu_my_task -> {
                    if (collaboSrNo.isBlank()) {
                        GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.MY_TASK);
                    }

                    binding.tvTask.text = getString(R.string.TASK_A_001)
                    if (fragment is TaskFragment) {
                        saveFilterGb("1")
                        TaskCallback(fragment).changeFilterGb("1");
                    }
                }
                R.id.menu_request_task -> {
                    if (collaboSrNo.isBlank()) {
                        GAUtils.logEvent(this, GAEventsConstants.TASK_MAIN.REQUEST_TASK);
                    }

                    binding.tvTask.text = getString(R.string.TASK_A_003)
                    if (fragment is TaskFragment) {
                        saveFilterGb("2")
                        TaskCallback(fragment).changeFilterGb("2");
                    }
                }
            }
        }

        return result
    }

    private fun updateFilterIcon(filterYn: String) {
        // Only the exact string "Y" turns the indicator on. Any other value, including empty,
        // shows the off state.
        if (filterYn == "Y") {
            binding.taskFilterIcon.setImageResource(R.drawable.icon_filter_on)
            binding.taskFilterText.setTextColor(resources.getColor(R.color.colorPrimaryText))
        } else {
            binding.taskFilterIcon.setImageResource(R.drawable.icon_filter_off)
            binding.taskFilterText.setTextColor(Color.parseColor("#A3A1A1"))
        }
    }

    private fun saveFilterGb(filterGb: String) {
        // The mode decides which preference group stores the filter kind.
        if (collaboSrNo.isBlank()) {
            // 전체 뷰
            BizPref.AllFilter.setFilterGb(this, filterGb)
        } else {
            // 콜라보 뷰
            BizPref.ProjectFilter.setFilterGb(this, filterGb)
        }
    }

    private object RequestCode {
        internal const val TASK_FILTER_REQUEST = 10001
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled filter screen leaves both the icon and the fragment's filter unchanged.
        if (Activity.RESULT_OK != resultCode) {

            return
        }

        when (requestCode) {
            RequestCode.TASK_FILTER_REQUEST -> {
                try {
                    val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
                    if (fragment != null && fragment is TaskFragment) {
                        // The icon is reread from the preferences for the current mode, not from
                        // the result intent.
                        if (collaboSrNo.isBlank()) {
                            // 전체 뷰
                            updateFilterIcon(BizPref.AllFilter.getFilterYn(this))

                        } else {
                            // 콜라보 뷰
                            updateFilterIcon(BizPref.ProjectFilter.getFilterYn(this))
                        }

                        // The result intent is wrapped in Extra_TaskFilter and applied to the
                        // fragment that is currently shown.
                        TaskCallback(fragment).applyFilter(Extra_TaskFilter(this, data))
                    }
                } catch (oe: Exception) {
                    // Any exception while applying the filter is passed to ErrorUtils.showError
                    // with a Korean message instead of propagating.
                    ErrorUtils.showError(this, "오류가 발생하였습니다", oe);
                }
            }
        }
    }

    /**
     * @MethodName : getBottomMenuBar
     * @Method 설명 : 하단 메뉴바 참조용 메소드
     */
    fun getBottomMenuBar(): BottomMenuBar {
        return binding.bottomMenuBar
    }

    /**
     * @MethodName : onTaskListUpdate
     * @Method 설명 : Callback 메소드 : 이벤트를 [TaskFragment]로 전달하여 Call되는 메소드
     */
    override fun onTaskListUpdate(isDelete: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment != null && fragment is TaskFragment) {
            // Uses the taskSrno and taskPosition that were last set through the setters.
            TaskCallback(fragment).updateTask(taskSrno, taskPosition, isDelete)
        }
    }

    fun refreshTaskFragment() {
        // Looks up the fragment by the tag that showTaskFragment assigns, while the other methods
        // look it up by container id.
        val fragment = supportFragmentManager.findFragmentByTag("TaskFragment")
        if (fragment != null) {
            (fragment as TaskFragment).refreshList()
        }
    }

    /**
     * The JvmName avoids a JVM signature clash with the setter that Kotlin generates for the
     * public var taskPosition.
     */
    @JvmName("_setTaskPosition")
    fun setTaskPosition(value: Int) {
        taskPosition = value
    }

    /**
     * Same as above, for the setter generated for taskSrno.
     */
    @JvmName("_setTaskSrno")
    fun setTaskSrno(value: String) {
        taskSrno = value
    }

    /**
     * Each call creates a new fragment and replaces whatever is in the container, so the previous
     * fragment's state is discarded.
     */
    fun showTaskFragment() {
        // 내할일 Fragment
        val fragment = TaskFragment()

        // Fragment를 Replace합니다.
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_container, fragment, "TaskFragment")
        // The commit is asynchronous, so lookups by id or tag can miss the new fragment until the
        // transaction has executed.
        fragmentTransaction.commit()
    }

    /**
     * Writes the count in bold into the toolbar count view, and does nothing if setupToolbar never
     * found that view.
     */
    fun setCountText(count: String?) {
        if (countView != null) {
            countView!!.setText(count)
            countView!!.setTypeface(null, Typeface.BOLD)
        }
    }
}
