/*
 * Carries one invitee's user id, name, email, phone and department as strings so Android can pass
 * it between components as a Parcel. writeToParcel writes the five fields in a fixed order.
 * CREATOR rebuilds an object through the protected Parcel constructor, which reads the fields back
 * in that same order. Objects built with the no-argument constructor start with every field set to
 * an empty string.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteData implements Parcelable {
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String department = "";

    public InviteData() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two lines in either method shifts
     * values into the wrong fields; for example, the email would come back as the user name.
     */
    private void readFromParcel(Parcel src) {
        userId = src.readString();
        userName = src.readString();
        email = src.readString();
        phone = src.readString();
        department = src.readString();
    }

    public String getPhone() {
        return phone;
    }

    public String getDepartment() {
        return department;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling. newArray
     * only allocates the array and leaves every slot null.
     */
    public static final Parcelable.Creator<InviteData> CREATOR = new Parcelable.Creator<InviteData>() {
        public InviteData createFromParcel(Parcel in) {
            return new InviteData(in);
        }

        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };

    /**
     * Returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * <pre>
     * Flatten this object in to a Parcel
     * @param      dest   Parcel in which the object should be written.
     * @param      flags  Additional flags about how the object should be written.
     *             May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(department);
    }

    protected InviteData(Parcel in) {
        readFromParcel(in);
    }

}
