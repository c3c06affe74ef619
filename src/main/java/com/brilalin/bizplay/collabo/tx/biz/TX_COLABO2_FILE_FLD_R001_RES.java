/*
 * Turns the raw folder reply into list items without TxMessage. The constructor reads the first
 * reply object, walks its FOLDER_REC array, parses each record with ProjectFldData and copies the
 * fields into a new ProjectFileData marked as a folder. The list is filled once, at construction,
 * and handed out by getFolderList.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.bizplay.collabo.content.file.model.ProjectFldData;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of COLABO2_FILE_FLD_R001: the sub-folders of a project folder (FOLDER_REC), each with its
 * upper folder's serial and name.
 */
public class TX_COLABO2_FILE_FLD_R001_RES {

    private final ArrayList<ProjectFileData> folderList = new ArrayList<>();

    /**
     * If element 0 or any FOLDER_REC entry is not a JSON object, getJSONObject throws and the
     * exception reaches the caller.
     */
    public TX_COLABO2_FILE_FLD_R001_RES(JSONArray data) throws Exception {
        // A null or empty array falls back to an empty object, so the result is an empty list
        // instead of an exception. Only element 0 is ever read.
        JSONObject reply = data == null || data.length() == 0 ? new JSONObject() : data.getJSONObject(0);
        JSONArray folders = reply.optJSONArray("FOLDER_REC");
        // optJSONArray gives null when FOLDER_REC is missing or is not an array; the null check in
        // the loop condition then leaves the list empty.
        for (int i = 0; folders != null && i < folders.length(); i++) {
            JSONObject rec = folders.getJSONObject(i);
            ProjectFldData fld = new ProjectFldData(rec);
            ProjectFileData folder = new ProjectFileData();
            folder.setItemType(ProjectFileData.ITEM_TYPE_FOLDER);
            folder.setFolderSrno(fld.getFileFldSrno());
            folder.setFolderName(fld.getFileFldNm());
            folder.setUpperFolderSrno(fld.getUpFileFldSrno());
            // The upper folder name is read straight from the raw record with optString, which
            // gives an empty string when the key is missing.
            folder.setUpperFolderName(rec.optString("UP_FILE_FLD_NM"));
            folder.setRegistrantName(fld.getRgsrNm());
            // The folder's date comes from the editor time, not from a registration time.
            folder.setRgsnDttm(fld.getEdtrDttm());
            folderList.add(folder);
        }
    }

    /**
     * Returns the list itself, so changes the caller makes show in later calls.
     */
    public ArrayList<ProjectFileData> getFolderList() {
        return folderList;
    }
}
