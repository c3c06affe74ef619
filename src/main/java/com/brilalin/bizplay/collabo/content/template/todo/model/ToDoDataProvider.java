package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.text.TextUtils;

import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToDoDataProvider {
    private ArrayList<ToDoItemData> items = new ArrayList<>();

    public ToDoDataProvider() {
    }

    public void insert(int position, ToDoItemData item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // A position past the end is clamped so the item is appended. A negative position still
        // makes ArrayList.add throw.
        if (position > items.size()) {
            position = items.size();
        }
        items.add(position, item);
    }
    public void addItem(ToDoItemData item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserts in front of the last element so that element stays last. With three items the
        // new one goes to index 2 and the old index-2 item moves to 3; an empty list takes index
        // 0.
        int insertIndex = items.size() == 0 ? 0 : items.size() - 1;
        items.add(insertIndex, item);
    }

    /**
     * Works on the list passed in, not on this provider's own items. Rows whose type is not
     * TYPE_ITEM are skipped, and so are rows with empty display text. OTPT_SQNC is the index in
     * the passed list, skipped rows included, so a header at index 0 gives the first item sequence
     * 1.
     */
    public JSONArray toJsonArray(ArrayList<ToDoItemData> items) throws JSONException {
        JSONArray jArray = new JSONArray();
        JSONObject jObj = null;
        ToDoItemData item = null;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item.getType() != WriteToDoAdapter.TYPE_ITEM) {
                continue;
            }
            jObj = new JSONObject();
            if (!TextUtils.isEmpty(item.getDisplayText())) {
                ToDoAssistantData data = item.getAssistantData();
                jObj.put("TODO_CNTN", item.getDisplayText());
                jObj.put("RQST_DTTM", item.getRequestDate());
                jObj.put("COLABO_TODO_LIST_SRNO", item.getTodoListSrno());
                jObj.put("COLABO_TODO_SRNO", item.getTodoSrno());
                jObj.put("STTS", item.getStatus());
                jObj.put("OTPT_SQNC", i);
                // With no assistant data the five keys are still written as "", so every object
                // carries the same key set.
                if (data == null) {
                    jObj.put("RQST_USER_ID", "");
                    jObj.put("RQST_USE_INTT_ID", "");
                    jObj.put("OUT_RCVR_EMAIL", "");
                    jObj.put("CLPH_NTL_CD", "");
                    jObj.put("OUT_RCVR_PHONE", "");
                } else {
                    jObj.put("RQST_USER_ID", item.getAssistantData().getUserId());
                    jObj.put("RQST_USE_INTT_ID", item.getAssistantData().getUseInttId());
                    jObj.put("OUT_RCVR_EMAIL", item.getAssistantData().getEmail());
                    jObj.put("CLPH_NTL_CD", item.getAssistantData().getCountryCode());
                    jObj.put("OUT_RCVR_PHONE", item.getAssistantData().getPhone());
                }
                jArray.put(jObj);
            }
        }
        return jArray;
    }

    public int size() {
        return items.size();
    }

    public ToDoItemData get(int position) {
        // Checks bounds here so the exception message carries the requested index.
        if (position < 0 || position >= this.size()) {
            throw new IndexOutOfBoundsException("index = " + position);
        }
        return items.get(position);
    }
    public void move(int fromPosition, int toPosition) {
        // Equal positions do nothing. Otherwise toPosition counts after the removal: [A,B,C] with
        // move(0,2) removes A to give [B,C], then inserts at 2 to give [B,C,A].
        if (fromPosition == toPosition) {
            return;
        }
        final ToDoItemData fromItem = items.remove(fromPosition);

        items.add(toPosition, fromItem);
    }

    public void remove(int position) {

        // Positions at or beyond the size are ignored without error, but a negative position still
        // throws from ArrayList.remove.
        if(items.size()  <= position) {
            return;
        }
        items.remove(position);
    }
}
