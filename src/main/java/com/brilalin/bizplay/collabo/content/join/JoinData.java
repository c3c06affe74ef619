/*
 * Holds one member's id, name, email, phone and an int type, and carries them between Android
 * components as a Parcelable. fromRecords builds a list of these from a server response record
 * cursor. writeToParcel and readFromParcel must use the same field order: memberId, name, email,
 * phone, type.
 */
package com.brilalin.bizplay.collabo.content.join;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_RES_JOIN_REC;

import java.util.ArrayList;

public class JoinData implements Parcelable {
    private String memberId;
    private String name;
    private String email;
    private String phone;
    /**
     * Both the no-argument constructor and fromRecords set this to 1. No other value is assigned
     * in the code shown here.
     */
    private int type;

    /**
     * The strings start as empty strings, not null, so the getters of a fresh instance return ""
     * until a setter is called.
     */
    public JoinData() {
        memberId = "";
        name = "";
        email = "";
        phone = "";
        type = 1;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray(3) gives an array of
     * three null slots. createFromParcel delegates to the protected constructor.
     */
    public static final Creator<JoinData> CREATOR = new Creator<JoinData>() {
        @Override
        public JoinData createFromParcel(Parcel parcel) {
            return new JoinData(parcel);
        }

        @Override
        public JoinData[] newArray(int i) {
            return new JoinData[i];
        }
    };

    /**
     * Walks the record cursor and makes one JoinData per row, always with type 1. Because of
     * moveFirst, a cursor that was already read is still read from the start. An empty record set
     * returns an empty list, and any exception from the record accessors stops the loop and
     * propagates.
     */
    public static ArrayList<JoinData> fromRecords(TX_COLABO2_INVT_R003_RES_JOIN_REC joinRec) throws Exception {
        ArrayList<JoinData> list = new ArrayList<>();
        joinRec.moveFirst();
        while(!joinRec.isEOR()) {
            JoinData data = new JoinData();
            data.setMemberId(joinRec.getMemberId());
            data.setEmail(joinRec.getEmail());
            data.setName(joinRec.getName());
            data.setPhone(joinRec.getPhone());
            data.setType(1);
            list.add(data);
            // Without this advance, isEOR never becomes true and the loop runs forever. On return
            // the cursor sits at its end.
            joinRec.moveNext();
        }
        return list;
    }

    /**
     * The read order must match writeToParcel exactly. A swapped pair would put, for example, the
     * email into name.
     */
    private void readFromParcel(Parcel parcel) {
        memberId = parcel.readString();
        name = parcel.readString();
        email = parcel.readString();
        phone = parcel.readString();
        type = parcel.readInt();
    }

    public int getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(memberId);
        parcel.writeString(name);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeInt(type);
    }

    protected JoinData(Parcel in) {
        readFromParcel(in);
    }
}
