/*
 * Holds one row of the task list, copied from a server response record, and carries it between
 * Android components as a Parcelable. loadTasks walks the response record row by row. For each row
 * it builds one item, gets that row's workers from TaskWorkerItem.loadWorkers, and appends the
 * item to a list the caller owns. The Parcel constructor and writeToParcel must agree field for
 * field, and the nested workers travel through TaskWorkerItem's own Parcelable code.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES_TASK_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 업무관리 리스트 데이터
 */
public class TaskListItem implements Parcelable {

    /**
     * Every task field keeps the raw string the record returns. Dates, priority and progress rate
     * are not parsed or checked here, so callers must convert them.
     */
    private String taskId;
    private String taskName;
    private String startDate;
    private String endDate;
    private String dueDate;
    private String writerName;
    private String writerId;
    private String registerDate;
    private String priority;
    private String progressRate;
    private String stateName;
    private String projectId;
    private String statusCode;
    private String projectName;
    private String memo;
    private String remark;
    private String content;
    /** Serial of the task's post in its project (opened on a tap). */
    private String commtSrno;
    /**
     * loadWorkers never returns null, but an item made with the no-arg constructor, or rebuilt
     * from a Parcel that held null, has null here.
     */
    private ArrayList<TaskWorkerItem> workers;

    public TaskListItem(){
    }

    /**
     * 최초정보 가져와서 리스트에추가
     */
    public static void loadTasks(TX_FLOW_TASK_R001_RES_TASK_REC record, ArrayList<TaskListItem> taskList) {

        // One try covers the whole loop, so an exception on any row ends the walk. Rows already
        // appended stay in taskList and later rows are dropped. For example, with three rows and a
        // failure while reading row two, taskList grows by one.
        try {
            // A null record throws here and is caught below, leaving taskList unchanged.
            record.moveFirst();

            while (!record.isEOR()) {
                TaskListItem task = new TaskListItem();

                task.setTaskId(record.getTaskId());
                task.setTaskName(record.getTaskName());
                task.setStartDate(record.getStartDate());
                task.setEndDate(record.getEndDate());
                task.setDueDate(record.getDueDate());
                task.setWriterName(record.getWriterName());
                task.setWriterId(record.getWriterId());
                task.setRegisterDate(record.getRegisterDate());
                task.setPriority(record.getPriority());
                task.setProgressRate(record.getProgressRate());
                task.setStateName(record.getStateName());
                task.setProjectId(record.getProjectId());
                task.setStatusCode(record.getStatusCode());
                task.setProjectName(record.getProjectName());
                task.setMemo(record.getMemo());
                task.setRemark(record.getRemark());
                task.setContent(record.getContent());
                task.setCommtSrno(record.getColaboCommtSrno());
                // loadWorkers catches its own errors and still returns a list, so a bad worker
                // record does not stop this task from being added; the task just keeps the workers
                // read before the failure.
                task.setWorkers(TaskWorkerItem.loadWorkers(record.getWorkerRecord()));

                // Appends without clearing, so calling loadTasks twice on the same list doubles
                // its entries; a reload must clear the list first.
                taskList.add(task);

                record.moveNext();
            }
        } catch (Exception e) {
            // Logs and returns normally, so the caller can tell a partial load from a full one
            // only by the list size.
            PrintLog.printException(TaskListItem.class.getCanonicalName(), e);
        }
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the caller's list itself, not a copy, and getWorkers hands back that same list, so
     * edits through either reference change this item.
     */
    public void setWorkers(ArrayList<TaskWorkerItem> workers) {
        this.workers = workers;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getWriterId() {
        return writerId;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRemark() {
        return remark;
    }

    public String getMemo() {
        return memo;
    }

    public String getPriority() {
        return priority;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCommtSrno() {
        return commtSrno;
    }

    public void setCommtSrno(String commtSrno) {
        this.commtSrno = commtSrno;
    }

    public String getContent() {
        return content;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public ArrayList<TaskWorkerItem> getWorkers() {
        return workers;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setWriterId(String writerId) {
        this.writerId = writerId;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Reads must follow the exact order and types of writeToParcel: eighteen strings, then the
     * worker list. A change on one side must be mirrored on the other, or every later field is
     * misread.
     */
    protected TaskListItem(Parcel in) {
        taskId = in.readString();
        taskName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        dueDate = in.readString();
        writerName = in.readString();
        writerId = in.readString();
        registerDate = in.readString();
        priority = in.readString();
        progressRate = in.readString();
        stateName = in.readString();
        projectId = in.readString();
        statusCode = in.readString();
        projectName = in.readString();
        memo = in.readString();
        remark = in.readString();
        content = in.readString();
        commtSrno = in.readString();
        // Rebuilds each worker through TaskWorkerItem.CREATOR, so that class's read and write
        // order must match too.
        workers = in.createTypedArrayList(TaskWorkerItem.CREATOR);
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(dueDate);
        dest.writeString(writerName);
        dest.writeString(writerId);
        dest.writeString(registerDate);
        dest.writeString(priority);
        dest.writeString(progressRate);
        dest.writeString(stateName);
        dest.writeString(projectId);
        dest.writeString(statusCode);
        dest.writeString(projectName);
        dest.writeString(memo);
        dest.writeString(remark);
        dest.writeString(content);
        dest.writeString(commtSrno);
        // Each worker is written by TaskWorkerItem.writeToParcel. A null list is written as a
        // marker that createTypedArrayList turns back into null, while an empty list comes back
        // empty.
        dest.writeTypedList(workers);
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a TaskListItem,
     * so it must keep that name.
     */
    public static final Creator<TaskListItem> CREATOR = new Creator<TaskListItem>() {
        @Override
        public TaskListItem createFromParcel(Parcel in) {
            return new TaskListItem(in);
        }

        @Override
        public TaskListItem[] newArray(int size) {
            return new TaskListItem[size];
        }
    };
}
