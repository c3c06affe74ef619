package com.brilalin.bizplay.collabo.adapter.item;

/**
 * The post a project room acts on next (a new or changed post to show): its serials, whether the newest page is loaded again, and whether the list keeps its scroll position.
 */
public class DetailViewSelectionItem {

    private String collaboSrno = "";
    private String commtSrno = "";
    private boolean loadRecent = false;
    private boolean keepPosition = false;

    public String getCollaboSrno() {
        return collaboSrno;
    }

    public void setCollaboSrno(String collaboSrno) {
        this.collaboSrno = collaboSrno;
    }

    public String getCommtSrno() {
        return commtSrno;
    }

    public void setCommtSrno(String commtSrno) {
        this.commtSrno = commtSrno;
    }

    public boolean isLoadRecent() {
        return loadRecent;
    }

    public void setLoadRecent(boolean loadRecent) {
        this.loadRecent = loadRecent;
    }

    public boolean isKeepPosition() {
        return keepPosition;
    }

    public void setKeepPosition(boolean keepPosition) {
        this.keepPosition = keepPosition;
    }
}
