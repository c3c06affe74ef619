package com.brilalin.bizplay.collabo.tx.parcelable;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reply of COLABO2_R104 (posts of a project): the posts of the page (POST_REC) and NEXT_YN.
 * With a view filter (the project's PostViewSelect: template types to show, comma-separated,
 * empty = all), the posts of other types are kept but marked DisplayGb "A" (not shown); with the
 * project's ManagerCommentYn, each post takes it as its manager-only-reply setting.
 */
public class COLABO2_R104_RES {

    private final ArrayList<PostViewItem> postList = new ArrayList<>();
    private String nextYn = "N";

    public COLABO2_R104_RES(JSONArray data) throws Exception {
        this(data, "", "", "");
    }

    public COLABO2_R104_RES(JSONArray data, String projectType) throws Exception {
        this(data, "", projectType, "");
    }

    public COLABO2_R104_RES(JSONArray data, String viewFilter, String projectType, String managerCommentYn) throws Exception {
        JSONObject reply = data == null || data.length() == 0 ? new JSONObject() : data.getJSONObject(0);
        nextYn = reply.optString("NEXT_YN", "N");
        List<String> shownTypes = TextUtils.isEmpty(viewFilter)
                ? new ArrayList<>() : Arrays.asList(viewFilter.split(","));
        JSONArray posts = reply.optJSONArray("POST_REC");
        for (int i = 0; posts != null && i < posts.length(); i++) {
            PostViewItem item = new PostViewItem(posts.getJSONObject(i));
            if (!shownTypes.isEmpty() && !shownTypes.contains(item.getTemplateType())) {
                item.setDisplayGb("A");
            }
            if (!TextUtils.isEmpty(managerCommentYn)) {
                item.setManagerWriteCommentYn(managerCommentYn);
            }
            postList.add(item);
        }
    }

    public ArrayList<PostViewItem> getPostList() {
        return postList;
    }

    public String getNextYn() {
        return nextYn;
    }
}
