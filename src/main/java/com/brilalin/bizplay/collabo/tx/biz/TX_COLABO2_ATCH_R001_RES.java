package com.brilalin.bizplay.collabo.tx.biz;

import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_ATCH_L101_RES;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of COLABO2_ATCH_R001: one page of the files of a project folder (FILE_REC) and NEXT_YN.
 */
public class TX_COLABO2_ATCH_R001_RES {

    private final ArrayList<ProjectFileData> fileList = new ArrayList<>();
    private final String nextYn;

    public TX_COLABO2_ATCH_R001_RES(JSONArray data) throws Exception {
        this(data, false);
    }

    /** uploadMode: the files are offered for picking (the list that returns FILE_LIST). */
    public TX_COLABO2_ATCH_R001_RES(JSONArray data, boolean uploadMode) throws Exception {
        JSONObject reply = data == null || data.length() == 0 ? new JSONObject() : data.getJSONObject(0);
        nextYn = reply.optString("NEXT_YN", "N");
        JSONArray files = reply.optJSONArray("FILE_REC");
        for (int i = 0; files != null && i < files.length(); i++) {
            ProjectFileData file = COLABO2_ATCH_L101_RES.toFile(files.getJSONObject(i), ProjectFileData.ITEM_TYPE_FILE);
            file.setChecked(false);
            fileList.add(file);
        }
    }

    public ArrayList<ProjectFileData> getFileList() {
        return fileList;
    }

    public String getNextYn() {
        return nextYn;
    }
}
