package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task record of a task post (its state, priority, progress and dates), kept as the server
 * sent it; posted on the event bus when a post screen changes it.
 */
public class TaskItem implements Parcelable {

    private final String record;

    public TaskItem(JSONObject json) {
        record = json.toString();
    }

    /** The task record (STTS, PRIORITY, PROGRESS, WORKER_REC...), as the post card shows it. */
    public JSONObject getRecord() throws JSONException {
        return new JSONObject(record);
    }

    protected TaskItem(Parcel in) {
        record = in.readString();
    }

    public static final Creator<TaskItem> CREATOR = new Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel in) {
            return new TaskItem(in);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(record);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
