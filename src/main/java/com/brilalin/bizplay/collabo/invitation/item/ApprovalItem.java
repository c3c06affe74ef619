/*
 * Holds one approval entry as eight strings (a person's id, name, department, position, photo URL,
 * email, status and date) and lets it travel between Android components as a Parcelable.
 * addFromRecords walks a record set from its first row to its end and appends one item per row to
 * the caller's list. writeToParcel and the Parcel constructor must keep the same field order,
 * because parcel data is read back by position.
 */
package com.brilalin.bizplay.collabo.invitation.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_JOIN_REQ_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class ApprovalItem implements Parcelable {
    private String id;
    private String name;
    private String department;
    private String position;
    private String photoUrl;
    private String email;
    private String status;

    public String getDate() {
        return date;
    }

    private String date;

    /**
     * Leaves every field null; addFromRecords fills them in through the setters.
     */
    public ApprovalItem() {
    }


    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }


    public String getStatus() {
        return status;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, department, position, photoUrl, email, status, date must match the
        // reading constructor exactly. A new field has to go in at the same position in both
        // places.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(department);
        dest.writeString(position);
        dest.writeString(photoUrl);
        dest.writeString(email);
        dest.writeString(status);
        dest.writeString(date);
    }

    public static final Creator<ApprovalItem> CREATOR = new Creator<ApprovalItem>() {
        @Override
        public ApprovalItem createFromParcel(Parcel p) {
            return new ApprovalItem(p);
        }

        @Override
        public ApprovalItem[] newArray(int size) {
            return new ApprovalItem[size];
        }
    };

    /**
     * Reads the strings back in the order writeToParcel wrote them, and a null that was written
     * comes back as null.
     */
    protected ApprovalItem(Parcel p) {

        id = p.readString();
        name = p.readString();
        department = p.readString();
        position = p.readString();
        photoUrl = p.readString();
        email = p.readString();
        status = p.readString();
        date = p.readString();
    }

    public static void addFromRecords(ArrayList<ApprovalItem> listItems, TX_FLOW_JOIN_REQ_R002_RES_INVT_REC records) {
        try {
            // Rewinds first so every row is read even if the cursor was moved earlier.
            records.moveFirst();
            while (!records.isEOR()) {
                ApprovalItem info = new ApprovalItem();
                info.setId(records.getId());
                info.setName(records.getName());
                info.setDate(records.getDate());
                info.setEmail(records.getEmail());
                info.setDepartment(records.getDepartment());
                info.setPosition(records.getPosition());
                info.setStatus(records.getStatus());
                info.setPhotoUrl(records.getPhotoUrl());
                // The cursor advances before the add. If a getter throws partway through a row,
                // that row's item is never added and the loop ends.
                records.moveNext();
                listItems.add(info);
            }
        } catch (Exception e) {
            // Any exception, including a NullPointerException from a null records or listItems,
            // ends the walk and is only logged. Items already appended stay in listItems, so the
            // caller can receive a partial list with no error signal.
            PrintLog.printException(ApprovalItem.class.getCanonicalName(), e);
        }
    }
}
