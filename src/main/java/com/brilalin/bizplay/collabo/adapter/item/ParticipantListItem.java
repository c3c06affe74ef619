package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R003_RES_JOIN_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;

import java.util.ArrayList;

/**
 * A row of a project's participant list: a section title (VIEW_TYPE_TITLE), a participant
 * (VIEW_TYPE_PARTICIPANT; participantGb "M" member) or an invited person who has not joined yet
 * (VIEW_TYPE_INVITE; participantGb "I").
 */
public class ParticipantListItem {

    public static final int VIEW_TYPE_TITLE = 0;
    public static final int VIEW_TYPE_PARTICIPANT = 1;
    public static final int VIEW_TYPE_INVITE = 2;

    private int viewType = VIEW_TYPE_PARTICIPANT;
    private String title = "";
    private String selectableYn = "Y";
    private String userId = "";
    private String userName = "";
    private String companyName = "";
    private String departmentName = "";
    private String position = "";
    private String profileImageUrl = "";
    private String participantGb = "";
    private String managerYn = "N";
    private String email = "";
    private String phone = "";

    /** The participants of a COLABO2_SENDIENCE_R101 page, from the record set's first record on. */
    public static ArrayList<ParticipantListItem> createList(TX_COLABO2_SENDIENCE_R101_RES_REC1 rec) {
        ArrayList<ParticipantListItem> list = new ArrayList<>();
        rec.moveFirst();
        while (!rec.isEOR()) {
            ParticipantListItem item = new ParticipantListItem();
            item.viewType = VIEW_TYPE_PARTICIPANT;
            item.userId = rec.getUserId();
            item.userName = rec.getUserName();
            item.companyName = rec.getCompanyName();
            item.departmentName = rec.getDepartmentName();
            item.position = rec.getPosition();
            item.profileImageUrl = rec.getProfileImageUrl();
            item.participantGb = rec.getParticipantGb();
            item.managerYn = rec.getManagerYn();
            item.email = rec.getEmail();
            list.add(item);
            rec.moveNext();
        }
        return list;
    }

    /** The invited people of a COLABO2_INVT_R004 answer, from the record set's first record on. */
    public ArrayList<ParticipantListItem> createInviteList(TX_COLABO2_INVT_R003_RES_JOIN_REC rec) {
        ArrayList<ParticipantListItem> list = new ArrayList<>();
        rec.moveFirst();
        while (!rec.isEOR()) {
            ParticipantListItem item = new ParticipantListItem();
            item.viewType = VIEW_TYPE_INVITE;
            item.selectableYn = "N";
            item.participantGb = "I";
            item.userId = rec.getMemberId();
            item.userName = rec.getName();
            item.email = rec.getEmail();
            item.phone = rec.getPhone();
            list.add(item);
            rec.moveNext();
        }
        return list;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelectableYn() {
        return selectableYn;
    }

    public void setSelectableYn(String selectableYn) {
        this.selectableYn = selectableYn;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPosition() {
        return position;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getParticipantGb() {
        return participantGb;
    }

    public String getManagerYn() {
        return managerYn;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /** How the name card looks the person up: "E" by e-mail, "C" by cell phone, "U" by user id. */
    public String getParticipantType() {
        if (viewType == VIEW_TYPE_INVITE && userId.isEmpty()) {
            return email.isEmpty() ? "C" : "E";
        }
        return "U";
    }

    /** The id the name card looks the person up by (see getParticipantType). */
    public String getParticipantId() {
        switch (getParticipantType()) {
            case "E":
                return email;
            case "C":
                return phone;
            default:
                return userId;
        }
    }

    /** "Y": the person uses the service (a participant); "N": only invited. */
    public String getUseYn() {
        return viewType == VIEW_TYPE_INVITE ? "N" : "Y";
    }
}
