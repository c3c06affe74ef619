/*
 * A string-only record of a person tied to a to-do: user id, useInttId, email, country code,
 * phone, profile photo URL and name. It can be filled from the signed-in user's stored preferences
 * or rebuilt from a Parcel. writeToParcel and CREATOR must handle the seven fields in the same
 * order.
 */
package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

public class ToDoAssistantData implements Parcelable {

    /**
     * Each field starts as "" so a built instance never returns null for a field its builder
     * skipped.
     */
    private String userId = "";
    private String useInttId = "";
    private String email = "";
    private String countryCode = "";
    private String phone = "";
    private String profilePhoto = "";
    private String userName = "";

    public static ToDoAssistantData loadFromPref(Context context) {
        ToDoAssistantData data = new ToDoAssistantData();
        data.setUserId(BizPref.Config.getUserId(context));
        data.setUserName(BizPref.Config.getUserName(context));
        data.setUseInttId(BizPref.Config.getUseInttId(context));
        data.setProfilePhoto(BizPref.Config.getProfileImageUrl(context));
        return data;
    }
    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUseInttId() {
        return useInttId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUseInttId(String useInttId) {
        this.useInttId = useInttId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are strings, so if this order and the reads in createFromParcel differ,
        // values land in the wrong fields with no error.
        dest.writeString(userId);
        dest.writeString(useInttId);
        dest.writeString(email);
        dest.writeString(countryCode);
        dest.writeString(phone);
        dest.writeString(profilePhoto);
        dest.writeString(userName);
    }

    public static final Creator<ToDoAssistantData> CREATOR
            = new Creator<ToDoAssistantData>() {
        @Override
        public ToDoAssistantData createFromParcel(Parcel in) {
            ToDoAssistantData item = new ToDoAssistantData();
            // Reads in exactly the order writeToParcel wrote: userId, useInttId, email,
            // countryCode, phone, profilePhoto, userName.
            item.setUserId(in.readString());
            item.setUseInttId(in.readString());
            item.setEmail(in.readString());
            item.setCountryCode(in.readString());
            item.setPhone(in.readString());
            item.setProfilePhoto(in.readString());
            item.setUserName(in.readString());
            return item;
        }

        @Override
        public ToDoAssistantData[] newArray(int size) {
            return new ToDoAssistantData[size];
        }
    };
}
