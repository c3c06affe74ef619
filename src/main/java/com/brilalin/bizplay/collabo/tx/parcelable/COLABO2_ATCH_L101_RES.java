/*
 * Turns a file-list reply, given as a JSONArray, into a list of file rows plus the paging values.
 * The constructor reads only the first element of the array, and an absent reply falls back to
 * "N", "0" and an empty list. The static toFile converts one record, so other code can reuse the
 * same field mapping.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of COLABO2_ATCH_L101 (the files of a project, or of all the user's projects): one page of
 * files (FILE_REC), NEXT_YN and TOTAL_COUNT.
 */
public class COLABO2_ATCH_L101_RES {

    /**
     * The list is filled only by the constructor and is final, so it is never replaced.
     */
    private final ArrayList<ProjectFileData> fileList = new ArrayList<>();
    /**
     * Both initial values are overwritten in the constructor by optString, which falls back to
     * these same values.
     */
    private String nextYn = "N";
    private String totalCount = "0";

    /**
     * Throws when the first element, or any FILE_REC entry, is not a JSON object.
     */
    public COLABO2_ATCH_L101_RES(JSONArray data) throws Exception {
        // A null or empty array becomes an empty object, so every later lookup falls back to its
        // default and no exception is thrown.
        JSONObject reply = data == null || data.length() == 0 ? new JSONObject() : data.getJSONObject(0);
        // Example: [{"NEXT_YN":"Y","FILE_REC":[{},{}]}] gives nextYn "Y", totalCount "0" and two
        // rows whose fields are all "".
        nextYn = reply.optString("NEXT_YN", "N");
        totalCount = reply.optString("TOTAL_COUNT", "0");
        // If FILE_REC is missing or is not an array, optJSONArray returns null.
        JSONArray files = reply.optJSONArray("FILE_REC");
        // The null check sits in the loop condition, so a missing FILE_REC means no iterations and
        // an empty list.
        for (int i = 0; files != null && i < files.length(); i++) {
            // Rows from this reply are always tagged as ITEM_TYPE_FILE.
            fileList.add(toFile(files.getJSONObject(i), ProjectFileData.ITEM_TYPE_FILE));
        }
    }

    /** A file record of the gateway as a file row. */
    public static ProjectFileData toFile(JSONObject rec, String itemType) {
        ProjectFileData file = new ProjectFileData();
        // The item type comes from the caller and is not read from the record.
        file.setItemType(itemType);
        file.setAttachSrno(rec.optString("ATCH_SRNO"));
        file.setFileKey(rec.optString("FILE_KEY"));
        // FILE_NAME fills both the file name and the original file name.
        file.setFileName(rec.optString("FILE_NAME"));
        file.setOriginalFileName(rec.optString("FILE_NAME"));
        file.setFileExtension(rec.optString("FILE_EXTENSION"));
        file.setFileSize(rec.optString("FILE_SIZE"));
        file.setViewUrl(rec.optString("VIEW_URL"));
        file.setDownloadUrl(rec.optString("DOWNLOAD_URL"));
        file.setThumbnailUrl(rec.optString("THUMBNAIL_URL"));
        file.setImageWidth(rec.optString("IMAGE_WIDTH"));
        file.setImageHeight(rec.optString("IMAGE_HEIGHT"));
        file.setRgsnDttm(rec.optString("RGSN_DTTM"));
        file.setRegistrantName(rec.optString("RGSR_NM"));
        file.setFolderSrno(rec.optString("FILE_FLD_SRNO"));
        return file;
    }

    /**
     * Returns the internal list itself, so any change a caller makes is seen by every other holder
     * of this reply.
     */
    public ArrayList<ProjectFileData> getFileList() {
        return fileList;
    }

    public String getNextYn() {
        return nextYn;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
