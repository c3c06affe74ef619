/*
 * Reads the fields of one project-list row in COLABO2_L106, one key per getter, through the
 * inherited getValue. Counts, dates and times come back as unparsed strings like every other
 * field, so formatting and arithmetic happen in the caller. The nested SENDIENCE_REC data is not
 * read here but wrapped in its own record type. The reply class uses this same type for its
 * COLABO_REC and FAVORITE_REC sets, so both lists offer the same getters.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxMessage;

/**
 * Project records of COLABO2_L106 (COLABO_REC / FAVORITE_REC): one row of the project list each; the fields under the UPPER_SNAKE names of the getters.
 */
public class TX_COLABO2_L106_RES_COLABOREC extends TxMessage {

    /**
     * Takes the record data handed over by the L106 reply and passes it, with context and
     * transaction code, to TxMessage.
     */
    public TX_COLABO2_L106_RES_COLABOREC(Context context, Object data, String trCode) {
        super(context, data, trCode);
    }

    public String getAttachments() {
        return getValue("ATTACHMENTS");
    }

    /**
     * COLABO_SRNO is the project number used as COLABO_SRNO by the requests in this package.
     */
    public String getColaboSrno() {
        return getValue("COLABO_SRNO");
    }

    /**
     * Comment, like, reader, reply and view counts are all strings; a caller that adds or compares
     * them parses them first.
     */
    public String getCommentCount() {
        return getValue("COMMENT_COUNT");
    }

    public String getCreatorInfo() {
        return getValue("CREATOR_INFO");
    }

    public String getDateSummary() {
        return getValue("DATE_SUMMARY");
    }

    /**
     * DISPLAY_DATE, REGISTERED_DATE, UPDATE_DATE, UPDATE_TIME, WRITTEN_DATE, LAST_UPDATED and
     * SEND_TIME are separate keys, each returned as sent.
     */
    public String getDisplayDate() {
        return getValue("DISPLAY_DATE");
    }

    public String getDisplayName() {
        return getValue("DISPLAY_NAME");
    }

    public String getExtraInfo() {
        return getValue("EXTRA_INFO");
    }

    public String getLastMessage() {
        return getValue("LAST_MESSAGE");
    }

    public String getLastUpdated() {
        return getValue("LAST_UPDATED");
    }

    public String getLikeCount() {
        return getValue("LIKE_COUNT");
    }

    public String getLikesInfo() {
        return getValue("LIKES_INFO");
    }

    public String getMessageFlag() {
        return getValue("MESSAGE_FLAG");
    }

    public String getMoreInfo() {
        return getValue("MORE_INFO");
    }

    /**
     * OWNER_ID and OWNER_TYPE are read apart from REGISTRANT_ID and REGISTRANT_NAME; the class
     * does not relate them.
     */
    public String getOwnerId() {
        return getValue("OWNER_ID");
    }

    public String getOwnerType() {
        return getValue("OWNER_TYPE");
    }

    public String getReaderCount() {
        return getValue("READER_COUNT");
    }

    public String getRegisteredDate() {
        return getValue("REGISTERED_DATE");
    }

    public String getRegistrantId() {
        return getValue("REGISTRANT_ID");
    }

    public String getRegistrantName() {
        return getValue("REGISTRANT_NAME");
    }

    public String getReplyCount() {
        return getValue("REPLY_COUNT");
    }

    public String getReplyPreview() {
        return getValue("REPLY_PREVIEW");
    }

    public String getSendTime() {
        return getValue("SEND_TIME");
    }

    public String getSenderName() {
        return getValue("SENDER_NAME");
    }

    public String getStatusText() {
        return getValue("STATUS_TEXT");
    }

    public String getSummaryText() {
        return getValue("SUMMARY_TEXT");
    }

    public String getThumbnail() {
        return getValue("THUMBNAIL");
    }

    public String getTitleText() {
        return getValue("TITLE_TEXT");
    }

    public String getTopProfilePhoto() {
        return getValue("TOP_PROFILE_PHOTO");
    }

    public String getTopStatus() {
        return getValue("TOP_STATUS");
    }

    public String getTopText() {
        return getValue("TOP_TEXT");
    }

    public String getUpdateDate() {
        return getValue("UPDATE_DATE");
    }

    public String getUpdateTime() {
        return getValue("UPDATE_TIME");
    }

    public String getViewCount() {
        return getValue("VIEW_COUNT");
    }

    public String getWriteMode() {
        return getValue("WRITE_MODE");
    }

    public String getWriteType() {
        return getValue("WRITE_TYPE");
    }

    public String getWrittenDate() {
        return getValue("WRITTEN_DATE");
    }

    /**
     * Builds a new participant wrapper on each call from getRecords("SENDIENCE_REC"), passing on
     * the inherited context and transaction code.
     */
    public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC getSendienceRecord() {
        return new TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC(mContext, getRecords("SENDIENCE_REC"), mTrCode);
    }
}
