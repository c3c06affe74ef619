/*
 * Shows a bottom sheet for picking one task setting (status, priority or progress), and the type
 * passed at construction decides which one. The caller builds the sheet with a type and a
 * callback, presets the current value through the matching setter, and then shows it.
 * onViewCreated shows only that type's section, marks the preset row with a grey background and a
 * check icon, and wires that section's rows. A row click stores the new enum in the matching
 * field, reports its getValue() string and dismisses the sheet. Status picks go to the task
 * callback when it is set, and otherwise to the sub-task callback along with the row position.
 */
package com.brilalin.bizplay.collabo.content.template.task

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilalin.bizplay.collabo.R

class WriteTaskSettingDialog : BottomSheetDialogFragment {
    /**
     * For the fragment manager, which re-creates a shown sheet after rotation or a process restart.
     * The choices and callbacks are not kept, so onCreate closes the re-created sheet.
     */
    constructor() : this(WriteTaskSettingType.STATE)

    /**
     * Leaves both callbacks null, so clicks only update the field and dismiss the sheet.
     */
    constructor(type: WriteTaskSettingType) {
        this.type = type
    }

    /**
     * For a whole task: status, priority and progress picks are all reported through this
     * callback.
     */
    constructor(type: WriteTaskSettingType, callback: TaskSettingCallback) {
        this.type = type
        this.callback = callback
    }

    /**
     * For a sub-task row: status picks go to subCallback with this position. Priority and progress
     * picks reach nobody, because callback stays null unless it is assigned later.
     */
    constructor(type: WriteTaskSettingType, callback: SubTaskSettingCallback, position: Int) {
        this.type = type
        this.subCallback = callback
        this.position = position
        this.isSubTaskMode = true
    }

    /**
     * Fixed at construction; onViewCreated uses it to choose the single visible section and the
     * listeners it wires.
     */
    private val type: WriteTaskSettingType

    /**
     * These three are lateinit. The field matching type must be set before the view is created,
     * because onViewCreated reads it, and reading it unset throws
     * UninitializedPropertyAccessException. Example: a PRIORITY sheet needs only setTaskPriority;
     * status and progress may stay unset.
     */
    lateinit var status: WriteTaskStateType
    lateinit var priority: WriteTaskPriorityType
    lateinit var progress: WriteTaskProgressType
    /**
     * Public and mutable, so it can also be assigned after construction. When it is null,
     * dispatchStatus falls through to subCallback.
     */
    var callback: TaskSettingCallback? = null

    /**
     * Only reaches a listener through subCallback, which is set only by the constructor that also
     * sets this. With the other constructors, the -1 is never sent anywhere.
     */
    private var position = -1//하위할일 포지션
    private var isSubTaskMode = false //하위할일 모드(서브테스크 모드일 경우 true)
    private var subCallback: SubTaskSettingCallback? = null //하위할일 콜백

    //할일 설정 콜백
    interface TaskSettingCallback {
        /**
         * Each method receives the enum's getValue() string rather than the enum itself.
         */
        fun onStatusSelected(status: String)
        fun onPrioritySelected(priority: String)
        fun onProgressSelected(progress: String)
    }

    //하위할일 설정 콜백
    interface SubTaskSettingCallback {
        /**
         * position echoes the value given at construction, so the receiver can tell which sub-task
         * row changed.
         */
        fun onSubStatusSelected(status: String, position: Int)
    }

    //우선순위 클릭 리스너 설정
    private fun setPriorityClickListeners() {
        //낮음 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderLow).setOnClickListener {
            // The field is updated before the callback fires, so the sheet's own field already
            // holds the new choice when the listener runs.
            priority = WriteTaskPriorityType.LOW
            callback?.onPrioritySelected(priority.getValue())
            // Dismissing after the callback lets the listener run while the sheet is still
            // attached.
            dismiss()
        }
        //보통 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderNormal).setOnClickListener {
            priority = WriteTaskPriorityType.NORMAL
            callback?.onPrioritySelected(priority.getValue())
            dismiss()
        }

        //높음 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderHigh).setOnClickListener {
            priority = WriteTaskPriorityType.HIGH
            callback?.onPrioritySelected(priority.getValue())
            dismiss()
        }

        //매우 높음 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskOrderVeryHigh)
            .setOnClickListener {
                priority = WriteTaskPriorityType.VERY_HIGH
                callback?.onPrioritySelected(priority.getValue())
                dismiss()
            }

        //선택 안함 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_notSelect).setOnClickListener {
            // "Not selected" is reported like any other choice, as the getValue() string of
            // NOT_SELECT, not as null.
            priority = WriteTaskPriorityType.NOT_SELECT
            callback?.onPrioritySelected(priority.getValue())
            dismiss()
        }
    }

    //진행률 클릭 리스너 설정
    private fun setProgressClickListeners() {
        //100% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_hundred).setOnClickListener {
            // Same pattern as priority: store the enum, report its string through callback only,
            // then close.
            progress = WriteTaskProgressType.HUNDRED
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
        //80% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_eighty).setOnClickListener {
            progress = WriteTaskProgressType.EIHTY
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
        //60% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_sixty).setOnClickListener {
            progress = WriteTaskProgressType.SIXTY
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
        //40% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_forty).setOnClickListener {
            progress = WriteTaskProgressType.FORTY
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
        //20% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_twenty).setOnClickListener {
            progress = WriteTaskProgressType.TWENTY
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
        //0% 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_zero).setOnClickListener {
            progress = WriteTaskProgressType.ZERO
            callback?.onProgressSelected(progress.getValue())
            dismiss()
        }
    }

    //진행상태 클릭 리스너 설정
    private fun setStatusClickListeners() {
        //요청 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusRequest).setOnClickListener {
            status = WriteTaskStateType.REQUEST
            // Unlike priority and progress, status goes through dispatchStatus, so sub-task sheets
            // also receive it.
            dispatchStatus(status.getValue())
            dismiss()
        }
        //진행 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusProgress).setOnClickListener {
            status = WriteTaskStateType.PROGRESS
            dispatchStatus(status.getValue())
            dismiss()
        }
        //피드백 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusFeedback).setOnClickListener {
            status = WriteTaskStateType.FEEDBACK
            dispatchStatus(status.getValue())
            dismiss()
        }
        //완료 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusComplete).setOnClickListener {
            status = WriteTaskStateType.COMPLETE
            dispatchStatus(status.getValue())
            dismiss()
        }
        //보류 클릭
        requireView().findViewById<ConstraintLayout>(R.id.cl_TaskStatusHold).setOnClickListener {
            status = WriteTaskStateType.HOLD
            dispatchStatus(status.getValue())
            dismiss()
        }
    }

    /**
     * Public, so a caller can also report a status string without a click.
     */
    fun dispatchStatus(status: String) {
        // onStatusSelected returns Unit, which is non-null, so the elvis branch runs only when
        // callback itself is null. Example: with the sub-task constructor and position 3, callback
        // is null, so subCallback gets (status, 3). If both callbacks are null, nothing is
        // reported.
        callback?.let {
            it.onStatusSelected(status)
        } ?: subCallback?.onSubStatusSelected(status, position)
    }
    //우선순위 정보 설정해주는 함수
    fun setTaskPriority(taskPriority: WriteTaskPriorityType){
        // Call this before the sheet's view is created whenever type is PRIORITY; the value
        // decides which row is checked.
        this.priority = taskPriority
    }
    //진행률 정보 설정해주는 함수
    fun setTaskProgress(taskProgress:WriteTaskProgressType){
        // Required before showing a PROGRESS sheet, for the same reason as the priority setter.
        this.progress = taskProgress
    }

    /**
     * Required before showing a STATE sheet. Without it, onViewCreated fails when it reads status.
     */
    fun setTaskStatus(taskStatus: WriteTaskStateType){
        this.status = taskStatus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    //뷰 생성
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.write_task_setting_dialog, container, false)
    }

    //뷰 생성 후 처리
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView() in the listener setup methods works from here on, because the view from
        // onCreateView is already set. Calling them earlier throws IllegalStateException.
        super.onViewCreated(view, savedInstanceState)

        //타입에 따라 설정
        when (type) {
            // The title and visibility settings show only the status section; the priority and
            // progress sections are GONE.
            WriteTaskSettingType.STATE -> {
                view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.WTASK_A_019)
                view.findViewById<LinearLayout>(R.id.ll_state_setting).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.ll_priority_setting).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_progress_setting).visibility = View.GONE

                //현재 상태에 따라 체크 표시
                when (status) {
                    // Only the row matching the preset status gets the grey background and check
                    // icon. The other rows keep whatever the layout defines. The safe calls skip
                    // silently if an id is missing from the inflated layout.
                    WriteTaskStateType.REQUEST -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskStatusRequest)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_request_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskStateType.PROGRESS -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskStatusProgress)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_progress_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskStateType.COMPLETE -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskStatusComplete)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_complete_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskStateType.FEEDBACK -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskStatusFeedback)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_feedback_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskStateType.HOLD -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskStatusHold)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_hold_check)?.visibility = View.VISIBLE
                    }
                }

                // Listeners are wired only for the visible section, and only after the current row
                // is marked.
                setStatusClickListeners()
            }

            //우선순위 선택 모드
            WriteTaskSettingType.PRIORITY -> {
                // Same structure as the status branch, but only the priority section is visible.
                view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.WTASK_A_030)
                view.findViewById<LinearLayout>(R.id.ll_state_setting).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_priority_setting).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.ll_progress_setting).visibility = View.GONE

                //현재 우선순위에 따라 체크 표시
                when (priority) {
                    WriteTaskPriorityType.LOW -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskOrderLow)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_low_check)?.visibility = View.VISIBLE
                    }

                    WriteTaskPriorityType.NORMAL -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskOrderNormal)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_normal_check)?.visibility = View.VISIBLE
                    }

                    WriteTaskPriorityType.HIGH -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskOrderHigh)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_high_check)?.visibility = View.VISIBLE
                    }

                    WriteTaskPriorityType.VERY_HIGH -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_TaskOrderVeryHigh)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_veryHigh_check)?.visibility =
                            View.VISIBLE
                    }
                    // NOT_SELECT has its own row, so a task with no priority still shows a checked
                    // entry.
                    WriteTaskPriorityType.NOT_SELECT -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_notSelect)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_notSelect_check)?.visibility = View.VISIBLE
                    }
                }
                // Wires the priority rows; each click reports through callback only.
                setPriorityClickListeners()
            }

            //진행률 선택 모드
            WriteTaskSettingType.PROGRESS -> {
                // The title comes from a string resource outside the task-writing group, but it is
                // used the same way as the other titles.
                view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.POSTDETAIL_A_051)
                view.findViewById<LinearLayout>(R.id.ll_state_setting).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_priority_setting).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_progress_setting).visibility = View.VISIBLE

                //현재 진행률에 따라 체크 표시
                when (progress) {
                    // Six fixed steps, from HUNDRED down to ZERO; the preset value picks the one
                    // row to mark.
                    WriteTaskProgressType.HUNDRED -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_hundred)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_hundred_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskProgressType.EIHTY -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_eighty)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_eighty_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskProgressType.SIXTY -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_sixty)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_sixty_check)?.visibility = View.VISIBLE
                    }

                    WriteTaskProgressType.FORTY -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_forty)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_forty_check)?.visibility = View.VISIBLE
                    }

                    WriteTaskProgressType.TWENTY -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_twenty)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_twenty_check)?.visibility =
                            View.VISIBLE
                    }

                    WriteTaskProgressType.ZERO -> {
                        view.findViewById<ConstraintLayout>(R.id.cl_zero)
                            ?.setBackgroundColor(Color.parseColor("#f4f6f9"))
                        view.findViewById<ImageView>(R.id.iv_zero_check)?.visibility = View.VISIBLE
                    }
                }
                // Wires the progress rows last, as the other branches do, so the highlight is done
                // before any click can dismiss the sheet.
                setProgressClickListeners()
            }
        }
    }

    //뷰 소멸 처리
    override fun onDestroyView() {
        //기본 로직 실행(super.onDestroyView()) 후 추가 동작 없음
        super.onDestroyView()
    }
}
