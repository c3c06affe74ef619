package com.brilalin.bizplay.collabo.tx.parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the models read from one gateway record (a JSON object): the subclass's parseFields()
 * reads its fields through getString / getJSONArray, which give "" and an empty array for a
 * missing field. Built from the record, or from a record list (its first record).
 */
public class ReceiveJsonObject {

    protected JSONObject jsonObject = new JSONObject();

    public ReceiveJsonObject() {
    }

    public ReceiveJsonObject(JSONObject object) throws Exception {
        if (object != null) {
            jsonObject = object;
        }
    }

    public ReceiveJsonObject(JSONArray array) throws Exception {
        this(array == null || array.length() == 0 ? null : array.getJSONObject(0));
    }

    /** Reads the subclass's fields from the record. */
    public void parseFields() throws Exception {
    }

    protected String getString(String key) {
        if (jsonObject.isNull(key)) {
            return "";
        }
        return String.valueOf(jsonObject.opt(key));
    }

    protected JSONArray getJSONArray(String key) {
        JSONArray array = jsonObject.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
