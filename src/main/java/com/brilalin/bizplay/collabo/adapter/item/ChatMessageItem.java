/*
 * Serializable model of one row in a chat room list. The VIEW_TYPE constants are the values
 * getVIEW_TYPE is compared against. String fields start as "" and their setters store "" for null,
 * so string getters never return null. Booleans start false and PROGRESS starts at 0, so a new row
 * shows no progress, failure, time, profile or link preview until those are set. IMG_REC and
 * FILE_REC start empty, but their setters, like setCHAT_BOT_MESSAGE_ITEM, store null as given.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a chat room: a message (VIEW_TYPE "0" sent by the user, "1" received, "5" from a chat
 * bot), a date line ("2") or a join/leave line ("3"). MSG_GB: "" text (a video meeting when VC_SRNO
 * is set), "I" image, "F" file, "E" emoticon, "X" deleted or recalled. The *_VISIBILITY flags are
 * the row's display state (upload progress, failed send, time, profile, link preview).
 */
public class ChatMessageItem implements Serializable {

    /**
     * No constant for "4" is defined here; only these five values have names.
     */
    public static final String VIEW_TYPE_SEND = "0";
    public static final String VIEW_TYPE_RECEIVE = "1";
    public static final String VIEW_TYPE_DATE = "2";
    public static final String VIEW_TYPE_IN_OUT = "3";
    public static final String VIEW_TYPE_CHAT_BOT = "5";

    /**
     * One of the VIEW_TYPE_* values, or "" until set, which matches none of them.
     */
    private String VIEW_TYPE = "";
    /**
     * "" is both the initial value and the code for a text message, so a row whose type was never
     * set reads as plain text.
     */
    private String MSG_GB = "";
    private String CNTN = "";
    /**
     * Unread count as text, for example "2", so callers parse it before comparing it to a number.
     */
    private String NOT_READ_CNT = "";
    private String RGSN_DTTM = "";
    private String ROOM_SRNO = "";
    private String ROOM_CHAT_SRNO = "";
    /**
     * A non-empty value together with MSG_GB "" marks a video meeting row, so an ordinary text row
     * must keep this at "".
     */
    private String VC_SRNO = "";
    private String EMOTI_PATH = "";
    /**
     * The flag and the timer are both text, so the timer needs parsing before any time arithmetic.
     */
    private String BOMB_YN = "";
    private String BOMB_TIMER = "";
    private String JBCL_NM = "";
    private String RGSR_DVSN_NM = "";
    private String RGSR_NM = "";
    private String RGSR_ID = "";
    private String PRFL_PHTG = "";
    /**
     * Stored as text; setLOAD_IMG turns null into "" like every other string setter.
     */
    private String LOAD_IMG = "";
    private String PREVIEW_LINK = "";
    private String PREVIEW_TTL = "";
    private String PREVIEW_CNTN = "";
    private String CONVT_CNTN = "";
    private String CHAT_PREVIEW_LINK = "";
    private String CHAT_PREVIEW_IMG = "";
    private String CHAT_PREVIEW_CNTN = "";
    private String CHAT_PREVIEW_TTL = "";
    private String CHAT_PREVIEW_VIDEO = "";
    private String CHAT_PREVIEW_TYPE = "";
    private String CHAT_PREVIEW_GB = "";
    /**
     * Starts false; only setIS_CHAT_BOT_LOADING changes it.
     */
    private boolean IS_CHAT_BOT_LOADING;
    private boolean PROGRESS_VISIBILITY;
    private boolean FAIL_VISIBILITY;
    private boolean TIME_VISIBILITY;
    private boolean PRFL_VISIBILITY;
    private boolean LINK_VISIBILITY;
    /**
     * Starts false along with the other display flags above.
     */
    private boolean ALL_VISIBILITY;
    /**
     * Starts false, so a new row is not highlighted until search marks it.
     */
    private boolean SEARCH_HIGHLIGHT_BACKGROUND;
    /**
     * Stored as given by setPROGRESS, without a range check, so a caller can store values outside
     * 0 to 100.
     */
    private int PROGRESS;
    /**
     * Untyped list: each element must be cast by the reader. setIMG_REC(null) makes getIMG_REC
     * return null.
     */
    private ArrayList<Object> IMG_REC = new ArrayList<>();
    /**
     * Same rules as IMG_REC: elements are untyped, and a null from the setter is kept.
     */
    private ArrayList<Object> FILE_REC = new ArrayList<>();
    /**
     * Null until set, so a reader of any row without a bot answer gets null.
     */
    private ChatBotMessageItem CHAT_BOT_MESSAGE_ITEM;

    public String getVIEW_TYPE() {
        return VIEW_TYPE;
    }

    public void setVIEW_TYPE(String value) {
        // Null becomes "", so getVIEW_TYPE().equals(VIEW_TYPE_SEND) cannot throw.
        VIEW_TYPE = value == null ? "" : value;
    }

    public String getMSG_GB() {
        return MSG_GB;
    }

    public void setMSG_GB(String value) {
        // Null is stored as "", which is also the code for text, so a null message type reads as a
        // text message.
        MSG_GB = value == null ? "" : value;
    }

    public String getCNTN() {
        return CNTN;
    }

    public void setCNTN(String value) {
        CNTN = value == null ? "" : value;
    }

    public String getNOT_READ_CNT() {
        return NOT_READ_CNT;
    }

    public void setNOT_READ_CNT(String value) {
        NOT_READ_CNT = value == null ? "" : value;
    }

    public String getRGSN_DTTM() {
        return RGSN_DTTM;
    }

    public void setRGSN_DTTM(String value) {
        RGSN_DTTM = value == null ? "" : value;
    }

    public String getROOM_SRNO() {
        return ROOM_SRNO;
    }

    public void setROOM_SRNO(String value) {
        ROOM_SRNO = value == null ? "" : value;
    }

    public String getROOM_CHAT_SRNO() {
        return ROOM_CHAT_SRNO;
    }

    public void setROOM_CHAT_SRNO(String value) {
        ROOM_CHAT_SRNO = value == null ? "" : value;
    }

    public String getVC_SRNO() {
        return VC_SRNO;
    }

    public void setVC_SRNO(String value) {
        // A null id becomes "", so clearing it keeps a text row from reading as a video meeting.
        VC_SRNO = value == null ? "" : value;
    }

    public String getEMOTI_PATH() {
        return EMOTI_PATH;
    }

    public void setEMOTI_PATH(String value) {
        EMOTI_PATH = value == null ? "" : value;
    }

    public String getBOMB_YN() {
        return BOMB_YN;
    }

    public void setBOMB_YN(String value) {
        BOMB_YN = value == null ? "" : value;
    }

    public String getBOMB_TIMER() {
        return BOMB_TIMER;
    }

    public void setBOMB_TIMER(String value) {
        BOMB_TIMER = value == null ? "" : value;
    }

    public String getJBCL_NM() {
        return JBCL_NM;
    }

    public void setJBCL_NM(String value) {
        JBCL_NM = value == null ? "" : value;
    }

    public String getRGSR_DVSN_NM() {
        return RGSR_DVSN_NM;
    }

    public void setRGSR_DVSN_NM(String value) {
        RGSR_DVSN_NM = value == null ? "" : value;
    }

    public String getRGSR_NM() {
        return RGSR_NM;
    }

    public void setRGSR_NM(String value) {
        RGSR_NM = value == null ? "" : value;
    }

    public String getRGSR_ID() {
        return RGSR_ID;
    }

    public void setRGSR_ID(String value) {
        RGSR_ID = value == null ? "" : value;
    }

    public String getPRFL_PHTG() {
        return PRFL_PHTG;
    }

    public void setPRFL_PHTG(String value) {
        PRFL_PHTG = value == null ? "" : value;
    }

    public String getLOAD_IMG() {
        return LOAD_IMG;
    }

    public void setLOAD_IMG(String value) {
        LOAD_IMG = value == null ? "" : value;
    }

    public String getPREVIEW_LINK() {
        return PREVIEW_LINK;
    }

    public void setPREVIEW_LINK(String value) {
        PREVIEW_LINK = value == null ? "" : value;
    }

    public String getPREVIEW_TTL() {
        return PREVIEW_TTL;
    }

    public void setPREVIEW_TTL(String value) {
        PREVIEW_TTL = value == null ? "" : value;
    }

    public String getPREVIEW_CNTN() {
        return PREVIEW_CNTN;
    }

    public void setPREVIEW_CNTN(String value) {
        PREVIEW_CNTN = value == null ? "" : value;
    }

    public String getCONVT_CNTN() {
        return CONVT_CNTN;
    }

    public void setCONVT_CNTN(String value) {
        CONVT_CNTN = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_LINK() {
        return CHAT_PREVIEW_LINK;
    }

    public void setCHAT_PREVIEW_LINK(String value) {
        CHAT_PREVIEW_LINK = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_IMG() {
        return CHAT_PREVIEW_IMG;
    }

    public void setCHAT_PREVIEW_IMG(String value) {
        CHAT_PREVIEW_IMG = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_CNTN() {
        return CHAT_PREVIEW_CNTN;
    }

    public void setCHAT_PREVIEW_CNTN(String value) {
        CHAT_PREVIEW_CNTN = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_TTL() {
        return CHAT_PREVIEW_TTL;
    }

    public void setCHAT_PREVIEW_TTL(String value) {
        CHAT_PREVIEW_TTL = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_VIDEO() {
        return CHAT_PREVIEW_VIDEO;
    }

    public void setCHAT_PREVIEW_VIDEO(String value) {
        CHAT_PREVIEW_VIDEO = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_TYPE() {
        return CHAT_PREVIEW_TYPE;
    }

    public void setCHAT_PREVIEW_TYPE(String value) {
        CHAT_PREVIEW_TYPE = value == null ? "" : value;
    }

    public String getCHAT_PREVIEW_GB() {
        return CHAT_PREVIEW_GB;
    }

    public void setCHAT_PREVIEW_GB(String value) {
        CHAT_PREVIEW_GB = value == null ? "" : value;
    }

    public boolean getIS_CHAT_BOT_LOADING() {
        return IS_CHAT_BOT_LOADING;
    }

    public void setIS_CHAT_BOT_LOADING(boolean value) {
        IS_CHAT_BOT_LOADING = value;
    }

    public boolean getPROGRESS_VISIBILITY() {
        return PROGRESS_VISIBILITY;
    }

    public void setPROGRESS_VISIBILITY(boolean value) {
        PROGRESS_VISIBILITY = value;
    }

    public boolean getFAIL_VISIBILITY() {
        return FAIL_VISIBILITY;
    }

    public void setFAIL_VISIBILITY(boolean value) {
        FAIL_VISIBILITY = value;
    }

    public boolean getTIME_VISIBILITY() {
        return TIME_VISIBILITY;
    }

    public void setTIME_VISIBILITY(boolean value) {
        TIME_VISIBILITY = value;
    }

    public boolean getPRFL_VISIBILITY() {
        return PRFL_VISIBILITY;
    }

    public void setPRFL_VISIBILITY(boolean value) {
        PRFL_VISIBILITY = value;
    }

    public boolean getLINK_VISIBILITY() {
        return LINK_VISIBILITY;
    }

    public void setLINK_VISIBILITY(boolean value) {
        LINK_VISIBILITY = value;
    }

    public boolean getALL_VISIBILITY() {
        return ALL_VISIBILITY;
    }

    public void setALL_VISIBILITY(boolean value) {
        ALL_VISIBILITY = value;
    }

    /**
     * Uses the "is" prefix, while the other boolean getters of this class use "get".
     */
    public boolean isSEARCH_HIGHLIGHT_BACKGROUND() {
        return SEARCH_HIGHLIGHT_BACKGROUND;
    }

    public void setSEARCH_HIGHLIGHT_BACKGROUND(boolean value) {
        SEARCH_HIGHLIGHT_BACKGROUND = value;
    }

    public int getPROGRESS() {
        return PROGRESS;
    }

    /**
     * Stores the value unchanged, with no clamping.
     */
    public void setPROGRESS(int value) {
        PROGRESS = value;
    }

    /** Images of an image message ({@link ChatMessageImageItem}). */
    public ArrayList<Object> getIMG_REC() {
        return IMG_REC;
    }

    public void setIMG_REC(ArrayList<Object> value) {
        // Keeps the caller's list itself, not a copy, so later changes to that list appear in this
        // row.
        IMG_REC = value;
    }

    /** Files of a file message ({@link ChatMessageFileItem}). */
    public ArrayList<Object> getFILE_REC() {
        return FILE_REC;
    }

    public void setFILE_REC(ArrayList<Object> value) {
        // Keeps the given reference as is, null included.
        FILE_REC = value;
    }

    public ChatBotMessageItem getCHAT_BOT_MESSAGE_ITEM() {
        return CHAT_BOT_MESSAGE_ITEM;
    }

    public void setCHAT_BOT_MESSAGE_ITEM(ChatBotMessageItem value) {
        // Stores the reference as given, null included.
        CHAT_BOT_MESSAGE_ITEM = value;
    }
}
