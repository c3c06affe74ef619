/*
 * Reads one attendee from a JSON record or from a Parcel, and writes it back in the same
 * three-field order so it can travel between screens in intents.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One attendee of a schedule post (an ATTENDENCE_REC record: USER_ID, USER_NM, ATD_STTS the
 * answer, "" while undecided).
 */
public class ATTEND_LIST_ITEM implements Parcelable {

    private final String userId;
    private final String userName;
    private final String attendStatus;

    public ATTEND_LIST_ITEM(JSONObject json) throws JSONException {
        // USER_ID is required: getString throws JSONException when it is missing, while the name
        // and the answer fall back to "" through optString.
        userId = json.getString("USER_ID");
        userName = json.optString("USER_NM");
        attendStatus = json.optString("ATD_STTS");
    }

    protected ATTEND_LIST_ITEM(Parcel in) {
        // The read order must match writeToParcel: id, then name, then status.
        userId = in.readString();
        userName = in.readString();
        attendStatus = in.readString();
    }

    public static final Creator<ATTEND_LIST_ITEM> CREATOR = new Creator<ATTEND_LIST_ITEM>() {
        @Override
        public ATTEND_LIST_ITEM createFromParcel(Parcel in) {
            return new ATTEND_LIST_ITEM(in);
        }

        @Override
        public ATTEND_LIST_ITEM[] newArray(int size) {
            return new ATTEND_LIST_ITEM[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(attendStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
