/*
 * Stores every field as a string in one Bundle keyed by the server's column names. Many getter and
 * setter aliases map onto the same key: setName, setUserName, setFlnm and setMemberName all
 * overwrite the one USER_NM value. Missing values read back as an empty string, never null. View
 * type and the selected and checked flags are separate fields and travel in the parcel after the
 * bundle, in a fixed order.
 */
package com.brilalin.bizplay.collabo.participant;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A person or a department as the pickers, the organisation chart and the participant lists show
 * it; passed between screens in Parcelable lists. Values are kept under the server's field names
 * (USER_ID, DVSN_CD, ...); screens read and write them under the names they use. Two participants
 * are equal when they are the same user, or, for departments, the same department.
 */
public class Participant implements Parcelable {

    /**
     * View type of a person row; every new instance starts with it.
     */
    public static final int VIEW_TYPE_USER = 0;
    /** A department row (organisation chart). */
    public static final int VIEW_TYPE_DVSN = 1;
    /**
     * The same value as VIEW_TYPE_DVSN (1), so either name compares equal.
     */
    public static final int VIEW_TYPE_DIVISION = VIEW_TYPE_DVSN;

    /**
     * Holds every string field, so the whole set goes into a Parcel in one writeBundle call.
     */
    private final Bundle values = new Bundle();
    private int viewType = VIEW_TYPE_USER;
    private boolean selected;
    private boolean checked;

    public Participant() {
    }

    /**
     * Absent keys and stored nulls both read as "", so callers can call equals or isEmpty without
     * null checks; an absent key cannot be told from a stored "".
     */
    private String get(String key) {
        String value = values.getString(key);
        return value == null ? "" : value;
    }

    private void put(String key, String value) {
        // A null value is stored as is, and get reads it back as "".
        values.putString(key, value);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Shared with getUSER_ID. LoadPhoneContact puts a cleaned phone number here for contacts, so
     * this value is not always a server account id.
     */
    public String getUserId() {
        return get("USER_ID");
    }

    public void setUserId(String value) {
        put("USER_ID", value);
    }

    public String getUSER_ID() {
        return get("USER_ID");
    }

    /**
     * getUserName, getName, getFlnm, getMemberName and getDisplayName all read USER_NM, so
     * whichever name setter ran last wins for all of them.
     */
    public String getUserName() {
        return get("USER_NM");
    }

    public void setUserName(String value) {
        put("USER_NM", value);
    }

    public String getName() {
        return get("USER_NM");
    }

    public void setName(String value) {
        put("USER_NM", value);
    }

    public String getFlnm() {
        return get("USER_NM");
    }

    public void setFlnm(String value) {
        put("USER_NM", value);
    }

    public String getMemberName() {
        return get("USER_NM");
    }

    public void setMemberName(String value) {
        put("USER_NM", value);
    }

    public String getDisplayName() {
        return get("USER_NM");
    }

    public String getEmail() {
        return get("EMAIL");
    }

    public void setEmail(String value) {
        put("EMAIL", value);
    }

    public String getEml() {
        return get("EMAIL");
    }

    public void setEml(String value) {
        put("EMAIL", value);
    }

    /**
     * DVSN_CD has four getters and three setters, and equals and hashCode fall back to it when the
     * user id is empty.
     */
    public String getDvsnCd() {
        return get("DVSN_CD");
    }

    public void setDvsnCd(String value) {
        put("DVSN_CD", value);
    }

    public String getDivisionCode() {
        return get("DVSN_CD");
    }

    public void setDivisionCode(String value) {
        put("DVSN_CD", value);
    }

    public String getDeptCode() {
        return get("DVSN_CD");
    }

    public void setDeptCode(String value) {
        put("DVSN_CD", value);
    }

    public String getDVSN_CD() {
        return get("DVSN_CD");
    }

    /**
     * DVSN_NM has five getters and three setters over one value.
     */
    public String getDvsnNm() {
        return get("DVSN_NM");
    }

    public void setDvsnNm(String value) {
        put("DVSN_NM", value);
    }

    public String getDepartmentName() {
        return get("DVSN_NM");
    }

    public void setDepartmentName(String value) {
        put("DVSN_NM", value);
    }

    public String getDeptName() {
        return get("DVSN_NM");
    }

    public void setDeptName(String value) {
        put("DVSN_NM", value);
    }

    public String getDivisionName() {
        return get("DVSN_NM");
    }

    public String getMemberDeptName() {
        return get("DVSN_NM");
    }

    /**
     * DVSN_TYPE, read and written under two names each.
     */
    public String getDvsnType() {
        return get("DVSN_TYPE");
    }

    public void setDvsnType(String value) {
        put("DVSN_TYPE", value);
    }

    public String getDivisionType() {
        return get("DVSN_TYPE");
    }

    public void setDivisionType(String value) {
        put("DVSN_TYPE", value);
    }

    public String getUpperDvsnCd() {
        return get("UPPER_DVSN_CD");
    }

    public void setUpperDvsnCd(String value) {
        put("UPPER_DVSN_CD", value);
    }

    public String getUpperDivisionCode() {
        return get("UPPER_DVSN_CD");
    }

    public void setUpperDivisionCode(String value) {
        put("UPPER_DVSN_CD", value);
    }

    public String getDvsnOrder() {
        return get("DVSN_ORDER");
    }

    public void setDvsnOrder(String value) {
        put("DVSN_ORDER", value);
    }

    public String getDvsnLevel() {
        return get("DVSN_LEVEL");
    }

    public void setDvsnLevel(String value) {
        put("DVSN_LEVEL", value);
    }

    public String getDivisionLevel() {
        return get("DVSN_LEVEL");
    }

    public void setDivisionLevel(String value) {
        put("DVSN_LEVEL", value);
    }

    /**
     * Counts are kept as strings. An absent count reads as "", not "0", so parsing it as a number
     * needs a fallback.
     */
    public String getDvsnMemberCount() {
        return get("DVSN_MEMBER_CNT");
    }

    public void setDvsnMemberCount(String value) {
        put("DVSN_MEMBER_CNT", value);
    }

    public String getEmployeeCount() {
        return get("DVSN_MEMBER_CNT");
    }

    public void setEmployeeCount(String value) {
        put("DVSN_MEMBER_CNT", value);
    }

    public String getDvsnChildCount() {
        return get("DVSN_CHILD_CNT");
    }

    public void setDvsnChildCount(String value) {
        put("DVSN_CHILD_CNT", value);
    }

    public String getChildCount() {
        return get("DVSN_CHILD_CNT");
    }

    public void setChildCount(String value) {
        put("DVSN_CHILD_CNT", value);
    }

    /**
     * JBCL_NM has four getter and setter pairs over one value.
     */
    public String getJobPosition() {
        return get("JBCL_NM");
    }

    public void setJobPosition(String value) {
        put("JBCL_NM", value);
    }

    public String getPositionName() {
        return get("JBCL_NM");
    }

    public void setPositionName(String value) {
        put("JBCL_NM", value);
    }

    public String getPosition() {
        return get("JBCL_NM");
    }

    public void setPosition(String value) {
        put("JBCL_NM", value);
    }

    public String getJbclNm() {
        return get("JBCL_NM");
    }

    public void setJbclNm(String value) {
        put("JBCL_NM", value);
    }

    /**
     * RSPT_NM has three getter and setter pairs; TITLE_NM below is a separate key.
     */
    public String getDutyName() {
        return get("RSPT_NM");
    }

    public void setDutyName(String value) {
        put("RSPT_NM", value);
    }

    public String getDuty() {
        return get("RSPT_NM");
    }

    public void setDuty(String value) {
        put("RSPT_NM", value);
    }

    public String getRsptNm() {
        return get("RSPT_NM");
    }

    public void setRsptNm(String value) {
        put("RSPT_NM", value);
    }

    public String getTitleName() {
        return get("TITLE_NM");
    }

    public void setTitleName(String value) {
        put("TITLE_NM", value);
    }

    public String getTitle() {
        return get("TITLE_NM");
    }

    public void setTitle(String value) {
        put("TITLE_NM", value);
    }

    public String getCompanyName() {
        return get("CMNM");
    }

    public void setCompanyName(String value) {
        put("CMNM", value);
    }

    public String getCmnm() {
        return get("CMNM");
    }

    public void setCmnm(String value) {
        put("CMNM", value);
    }

    public String getCompanyId() {
        return get("COMPANY_ID");
    }

    public void setCompanyId(String value) {
        put("COMPANY_ID", value);
    }

    public String getCompanyTel() {
        return get("CMPN_TLPH_NO");
    }

    public void setCompanyTel(String value) {
        put("CMPN_TLPH_NO", value);
    }

    public String getExtensionNumber() {
        return get("EXTENSION_NO");
    }

    public void setExtensionNumber(String value) {
        put("EXTENSION_NO", value);
    }

    /**
     * PRFL_PHTG has five getters and four setters over one value.
     */
    public String getPhotoUrl() {
        return get("PRFL_PHTG");
    }

    public void setPhotoUrl(String value) {
        put("PRFL_PHTG", value);
    }

    public String getProfileImage() {
        return get("PRFL_PHTG");
    }

    public void setProfileImage(String value) {
        put("PRFL_PHTG", value);
    }

    public String getProfileImageUrl() {
        return get("PRFL_PHTG");
    }

    public void setProfileImageUrl(String value) {
        put("PRFL_PHTG", value);
    }

    public String getPrflPhtg() {
        return get("PRFL_PHTG");
    }

    public void setPrflPhtg(String value) {
        put("PRFL_PHTG", value);
    }

    public String getProfileImagePath() {
        return get("PRFL_PHTG");
    }

    /**
     * CLPH_NO has four getter and setter pairs. CLPH_NTNL_CD is kept under its own key and is
     * never joined with the number here.
     */
    public String getCellphone() {
        return get("CLPH_NO");
    }

    public void setCellphone(String value) {
        put("CLPH_NO", value);
    }

    public String getPhoneNumber() {
        return get("CLPH_NO");
    }

    public void setPhoneNumber(String value) {
        put("CLPH_NO", value);
    }

    public String getPhone() {
        return get("CLPH_NO");
    }

    public void setPhone(String value) {
        put("CLPH_NO", value);
    }

    public String getClphNo() {
        return get("CLPH_NO");
    }

    public void setClphNo(String value) {
        put("CLPH_NO", value);
    }

    public String getClphNtnlCd() {
        return get("CLPH_NTNL_CD");
    }

    public void setClphNtnlCd(String value) {
        put("CLPH_NTNL_CD", value);
    }

    public String getStatusMessage() {
        return get("STTS_MSG");
    }

    public void setStatusMessage(String value) {
        put("STTS_MSG", value);
    }

    /**
     * MEMBER_STATUS, read and written as member status, status and work status.
     */
    public String getMemberStatus() {
        return get("MEMBER_STATUS");
    }

    public void setMemberStatus(String value) {
        put("MEMBER_STATUS", value);
    }

    public String getStatus() {
        return get("MEMBER_STATUS");
    }

    public void setStatus(String value) {
        put("MEMBER_STATUS", value);
    }

    public String getWorkStatus() {
        return get("MEMBER_STATUS");
    }

    public void setWorkStatus(String value) {
        put("MEMBER_STATUS", value);
    }

    public String getRgsnDttm() {
        return get("RGSN_DTTM");
    }

    public void setRgsnDttm(String value) {
        put("RGSN_DTTM", value);
    }

    public String getFlowUserYn() {
        return get("FLOW_USER_YN");
    }

    public void setFlowUserYn(String value) {
        put("FLOW_USER_YN", value);
    }

    public String getGroupId() {
        return get("GRP_CD");
    }

    public void setGroupId(String value) {
        put("GRP_CD", value);
    }

    public String getGRP_CD() {
        return get("GRP_CD");
    }

    /**
     * TYPE is a free string. LoadPhoneContact sets "PHONE" for phone contacts; OBJECT_TYPE below
     * is a separate key.
     */
    public String getType() {
        return get("TYPE");
    }

    public void setType(String value) {
        put("TYPE", value);
    }

    public String getObjectType() {
        return get("OBJECT_TYPE");
    }

    public void setObjectType(String value) {
        put("OBJECT_TYPE", value);
    }

    public String getDescription() {
        return get("DESCRIPTION");
    }

    public void setDescription(String value) {
        put("DESCRIPTION", value);
    }

    public String getDefaultKey() {
        return get("DEFAULT_KEY");
    }

    public void setDefaultKey(String value) {
        put("DEFAULT_KEY", value);
    }

    public String getElearningYn() {
        return get("ELEARNING_YN");
    }

    public void setElearningYn(String value) {
        put("ELEARNING_YN", value);
    }

    public String getAccYn() {
        return get("ACC_YN");
    }

    public void setAccYn(String value) {
        put("ACC_YN", value);
    }

    public String getDualApproverYn() {
        return get("DUAL_APPROVER_YN");
    }

    public void setDualApproverYn(String value) {
        put("DUAL_APPROVER_YN", value);
    }

    public String getUserCode() {
        return get("USER_CODE");
    }

    public void setUserCode(String value) {
        put("USER_CODE", value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Participant)) {
            return false;
        }
        Participant that = (Participant) other;
        // Participants are compared by user id as soon as either side has one. A user with id "a"
        // never equals a row with an empty id, since "a" differs from "". Only when both ids are
        // empty do view type and department code decide. Two department rows with DVSN_CD "D1" are
        // equal; a person row and a department row with the same code and no ids are not.
        if (!TextUtils.isEmpty(getUserId()) || !TextUtils.isEmpty(that.getUserId())) {
            return getUserId().equals(that.getUserId());
        }
        return viewType == that.viewType && getDvsnCd().equals(that.getDvsnCd());
    }

    @Override
    public int hashCode() {
        // Consistent with equals. Equal by user id means the same non-empty id and so the same
        // hash. With both ids empty, equality needs the same DVSN_CD, and so the same hash. View
        // type only narrows equality, so leaving it out of the hash is fine.
        return TextUtils.isEmpty(getUserId()) ? getDvsnCd().hashCode() : getUserId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (bundle, view type, selected, checked) must match the read order in
        // createFromParcel.
        dest.writeBundle(values);
        dest.writeInt(viewType);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            Participant participant = new Participant();
            // The class loader is passed for the bundle read. The values are copied with putAll
            // because the field is final and cannot be replaced; a null bundle leaves the values
            // empty.
            Bundle values = in.readBundle(Participant.class.getClassLoader());
            if (values != null) {
                participant.values.putAll(values);
            }
            participant.viewType = in.readInt();
            // The flags travel as 1 or 0; any other value reads as false.
            participant.selected = in.readInt() == 1;
            participant.checked = in.readInt() == 1;
            return participant;
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
}
