/*
 * Holds an up-link task's serial and name plus the colabo and comment serials, read from a JSON
 * response by parseFields or restored from a Parcel.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONObject;

/**
 * 업링크 업무관리 정보
 */
public class UpLinkTaskItem extends ReceiveJsonObject implements Parcelable {
    /**
     * The empty defaults hold only until parseFields or the Parcel constructor overwrites them. A
     * null written to a Parcel comes back as null, not as an empty string.
     */
    private String upLinkTaskId = "";
    private String upLinkTaskName = "";
    private String colaboId = "";
    private String colaboCommentId = "";

    /**
     * Reads the four strings in writeToParcel's order: task id, task name, colabo id, comment id.
     */
    protected UpLinkTaskItem(Parcel in) {
        upLinkTaskId = in.readString();
        upLinkTaskName = in.readString();
        colaboId = in.readString();
        colaboCommentId = in.readString();
    }

    @Override
    public void parseFields() throws Exception {
        // A getString error stops parsing partway, and the fields not reached keep their
        // empty-string defaults.
        upLinkTaskId = getString("UP_LINK_TASK_SRNO");
        upLinkTaskName = getString("UP_LINK_TASK_NM");
        colaboId = getString("COLABO_SRNO");
        colaboCommentId = getString("COLABO_COMMT_SRNO");
    }

    public String getColaboCommentId() {
        return colaboCommentId;
    }

    public String getColaboId() {
        return colaboId;
    }

    public String getUpLinkTaskName() {
        return upLinkTaskName;
    }

    public String getUpLinkTaskId() {
        return upLinkTaskId;
    }

    public void setColaboCommentId(String colaboCommentId) {
        this.colaboCommentId = colaboCommentId;
    }

    public void setColaboId(String colaboId) {
        this.colaboId = colaboId;
    }

    public void setUpLinkTaskName(String upLinkTaskName) {
        this.upLinkTaskName = upLinkTaskName;
    }

    public void setUpLinkTaskId(String upLinkTaskId) {
        this.upLinkTaskId = upLinkTaskId;
    }

    /**
     * Java assigns the field defaults only after super(json) returns, so parseFields must come
     * after it. Any value set inside the base constructor would be replaced by the empty strings.
     */
    public UpLinkTaskItem(JSONObject json) throws Exception {
        super(json);
        parseFields();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(upLinkTaskId);
        dest.writeString(upLinkTaskName);
        dest.writeString(colaboId);
        dest.writeString(colaboCommentId);
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild an UpLinkTaskItem from a Parcel.
     */
    public static final Parcelable.Creator<UpLinkTaskItem> CREATOR = new Parcelable.Creator<UpLinkTaskItem>() {
        @Override
        public UpLinkTaskItem createFromParcel(Parcel in) {
            return new UpLinkTaskItem(in);
        }

        @Override
        public UpLinkTaskItem[] newArray(int size) {
            return new UpLinkTaskItem[size];
        }
    };
}
