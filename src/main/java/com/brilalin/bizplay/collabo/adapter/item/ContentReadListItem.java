package com.brilalin.bizplay.collabo.adapter.item;

/**
 * A row of the read-status list: a reader (name, ids, photo, position, department, company, read status) or a section header (header = true, name = header text).
 */
public class ContentReadListItem {

    private String name = "";
    private String userId = "";
    private String loginId = "";
    private String profileImage = "";
    private String position = "";
    private String department = "";
    private String companyName = "";
    /** "Y" read, "" not; a section header has none (null), so it never counts as unread. */
    private String readStatus = null;
    private boolean header = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
