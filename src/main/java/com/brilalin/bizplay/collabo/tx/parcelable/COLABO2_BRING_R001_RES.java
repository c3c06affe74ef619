package com.brilalin.bizplay.collabo.tx.parcelable;

import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of COLABO2_BRING_R001: the posts of one page (POST_REC, one PostViewItem each) and whether a
 * next page follows (NEXT_YN).
 */
public class COLABO2_BRING_R001_RES {

    private final ArrayList<PostViewItem> postList = new ArrayList<>();
    private String nextYn = "N";

    public COLABO2_BRING_R001_RES(JSONArray data) throws Exception {
        JSONObject answer = data.optJSONObject(0);
        if (answer == null) {
            return;
        }
        nextYn = answer.optString("NEXT_YN", "N");
        JSONArray posts = answer.optJSONArray("POST_REC");
        for (int i = 0; posts != null && i < posts.length(); i++) {
            postList.add(new PostViewItem(posts.getJSONObject(i)));
        }
    }

    public ArrayList<PostViewItem> getPostList() {
        return postList;
    }

    public String getNextYn() {
        return nextYn;
    }
}
