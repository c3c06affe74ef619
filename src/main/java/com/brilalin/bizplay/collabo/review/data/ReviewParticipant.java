/*
 * Holds one person's profile fields and a selected flag, plus a score and a text. The String
 * profile fields start as empty strings, so their getters return "" rather than null until a
 * setter runs. The selected flag starts false and score starts at 0. Content has no initializer
 * and stays null until set. Every setter stores the value it is given unchanged, including null,
 * with no checks.
 */
package com.brilalin.bizplay.collabo.review.data;

public class ReviewParticipant {
    //사용자 아이디
    private String userId = "";
    //사용자 이름
    private String userName = "";
    //직책
    private String jobTitle = "";
    //부서
    private String department = "";
    //담당업무/포기션
    private String position = "";
    //프로파일 사진
    private String profileImageUrl = "";
    //이메일
    private String email = "";
    //선택 여부
    private boolean selected = false;

    public String getUserId() {
        return userId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getDepartment() {
        return department;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns false for a new instance until setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The review's score (0-5). */
    private int score;
    /** The review's text. */
    private String content;

    public int getScore() {
        return score;
    }

    /**
     * Stores the value as given, so the 0 to 5 range in the field comment is not checked here.
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns null until setContent is called, unlike the profile getters, which default to "".
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
