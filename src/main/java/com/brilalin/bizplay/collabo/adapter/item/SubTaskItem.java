package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONObject;

/**
 * A sub-task of a task post: one record of the post's SUBTASK_REC, kept whole (nothing reads its
 * fields yet) and parcelled as its JSON text.
 */
public class SubTaskItem extends ReceiveJsonObject implements Parcelable {

    public SubTaskItem(JSONObject json) throws Exception {
        super(json);
        parseFields();
    }

    protected SubTaskItem(Parcel in) {
        try {
            jsonObject = new JSONObject(in.readString());
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonObject.toString());
    }

    public static final Parcelable.Creator<SubTaskItem> CREATOR = new Parcelable.Creator<SubTaskItem>() {
        @Override
        public SubTaskItem createFromParcel(Parcel in) {
            return new SubTaskItem(in);
        }

        @Override
        public SubTaskItem[] newArray(int size) {
            return new SubTaskItem[size];
        }
    };
}
