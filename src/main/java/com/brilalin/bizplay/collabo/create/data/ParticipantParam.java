/*
 * Carries one invitation receiver between screens as a Parcelable, writing and reading its three
 * strings in the same order. The no-argument constructor starts with an empty id and name and the
 * kind U.
 */
package com.brilalin.bizplay.collabo.create.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One receiver of an invitation as COLABO2_SENDIENCE_C001 takes it: RCVR_ID, RCVR_NM and
 * RCVR_GB ("U" a user of the service, "E" an e-mail address, "P" a phone number).
 */
public class ParticipantParam implements Parcelable {

    public String receiverId = "";
    public String receiverName = "";
    /**
     * Defaults to U, so a receiver built without arguments is treated as a service user.
     */
    public String receiverGb = "U";

    public ParticipantParam() {
    }

    public ParticipantParam(String receiverId, String receiverName, String receiverGb) {
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.receiverGb = receiverGb;
    }

    /**
     * Fields are read in the order writeToParcel writes them; changing one order without the other
     * would swap the values.
     */
    protected ParticipantParam(Parcel in) {
        receiverId = in.readString();
        receiverName = in.readString();
        receiverGb = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiverId);
        dest.writeString(receiverName);
        dest.writeString(receiverGb);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no content flags to report.
        return 0;
    }

    public static final Creator<ParticipantParam> CREATOR = new Creator<ParticipantParam>() {
        @Override
        public ParticipantParam createFromParcel(Parcel in) {
            return new ParticipantParam(in);
        }

        @Override
        public ParticipantParam[] newArray(int size) {
            return new ParticipantParam[size];
        }
    };
}
