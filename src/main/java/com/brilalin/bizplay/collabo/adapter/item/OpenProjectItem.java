package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC;

import java.util.ArrayList;

/**
 * A row of the open-project search: the header (viewType 0: how many open projects the
 * category holds) or an open project (viewType 1: serial, title, description, participant count
 * and the user's join status, "Y" joined, "W" waiting for approval, "N" not joined).
 */
public class OpenProjectItem {

    private int viewType = 1;
    private String totalCount = "";
    private String projectId = "";
    private String projectTitle = "";
    private String projectContent = "";
    private String participantCount = "";
    private String joinStatus = "N";

    /** Appends the projects of a FLOW_PUB_PRJ_R001 page. */
    public static void addProjects(ArrayList<OpenProjectItem> list, TX_FLOW_PUB_PRJ_R001_RES_PRJ_REC rec) {
        rec.moveFirst();
        while (!rec.isEOR()) {
            OpenProjectItem item = new OpenProjectItem();
            item.viewType = 1;
            item.projectId = rec.getCollaboSrno();
            item.projectTitle = rec.getProjectTitle();
            item.projectContent = rec.getProjectContent();
            item.participantCount = rec.getParticipantCount();
            item.joinStatus = rec.getJoinStatus();
            list.add(item);
            rec.moveNext();
        }
    }

    /** Takes the header's figures from the first header record. */
    public void setHeaderRecord(TX_FLOW_PUB_PRJ_R001_RES_HEADER_REC rec) {
        rec.moveFirst();
        totalCount = rec.getTotalCount();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }
}
