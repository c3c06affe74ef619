/*
 * Holds one task worker's id, name and profile photo value. An item is built from a response
 * record row by loadWorkers, from JSON through parseFields, or from a Parcel. writeToParcel and
 * the Parcel constructor handle the same three strings in the same order, and TaskListItem relies
 * on that to carry its worker list.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_R001_RES_WORKER_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class TaskWorkerItem extends ReceiveJsonObject implements Parcelable {
    private String workerId;
    private String workerName;
    private String profilePhoto;

    public TaskWorkerItem() {
    }

    /**
     * 최초정보 가져와서 워커리스트 추가
     * */
    public static ArrayList<TaskWorkerItem> loadWorkers(TX_FLOW_TASK_R001_RES_WORKER_REC record) {
        // The list is created before the try, so the method never returns null. A null or failing
        // record yields an empty list, or the workers read before the error.
        ArrayList<TaskWorkerItem> workers = new ArrayList<>();

        try {
            record.moveFirst();

            while (!record.isEOR()) {
                TaskWorkerItem item = new TaskWorkerItem();

                item.setWorkerId(record.getWorkerId());
                item.setWorkerName(record.getWorkerName());
                item.setProfilePhoto(record.getProfilePhoto());

                workers.add(item);

                record.moveNext();
            }
        } catch (Exception e) {
            // Errors are logged and swallowed here so that TaskListItem.loadTasks can still add
            // the task that owns this record.
            PrintLog.printException("TaskWorkerItem", e);
        }

        return workers;
    }

    @Override
    public void parseFields() throws Exception {
        workerId = getString("WORKER_ID");              // 업무 담당자 아이디
        workerName = getString("WORKER_NM");            // 업무 담당자 이름
        profilePhoto = getString("WORKER_PRFL_PHTG");   // 업무 담당자 프로필사진
    }

    public String getWorkerId() {
        return workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    /**
     * parseFields runs once the base part is built from json. Any parse error is thrown to the
     * caller.
     */
    public TaskWorkerItem(JSONObject json) throws Exception {
        super(json);
        parseFields();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three strings are written; nothing else the base class holds goes into the
        // Parcel.
        dest.writeString(workerId);
        dest.writeString(workerName);
        dest.writeString(profilePhoto);
    }

    /**
     * Must read in the order writeToParcel writes: id, then name, then photo.
     */
    protected TaskWorkerItem(Parcel in) {
        workerId = in.readString();
        workerName = in.readString();
        profilePhoto = in.readString();
    }

    public static final Creator<TaskWorkerItem> CREATOR = new Creator<TaskWorkerItem>() {
        @Override
        public TaskWorkerItem createFromParcel(Parcel in) {
            return new TaskWorkerItem(in);
        }

        @Override
        public TaskWorkerItem[] newArray(int size) {
            return new TaskWorkerItem[size];
        }
    };
}
