package com.brilalin.sws.comm.tx;

import android.content.Context;

import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of every gateway message (TX_*). A request message ({@code TX_..._REQ}) gathers its
 * fields under UPPER_SNAKE keys ({@code setUserId} writes {@code USER_ID}) and gives them as the
 * JSON text of REQ_DATA through {@link #getSendMessage()}. A response message
 * ({@code TX_..._RES}) and a record set ({@code TX_..._RES_XXX}) read a JSONArray of records
 * (the reply's RESP_DATA, or a list field of it) with a cursor on the current record; the getters
 * of the subclasses read the fields of that record, "" when absent.
 */
public class TxMessage {

    protected Context mContext;
    protected String mTrCode;

    private final JSONObject mSendData = new JSONObject();
    private JSONArray mRecords = new JSONArray();
    private int mIndex = 0;

    /** Request message. */
    public TxMessage(Context context, String trCode) {
        mContext = context;
        mTrCode = trCode;
    }

    /**
     * Response message or record set over {@code data}: a JSONArray of records, one record as
     * JSONObject, or the JSON text of either.
     */
    public TxMessage(Context context, Object data, String trCode) {
        this(context, trCode);
        mRecords = toRecords(data);
    }

    private static JSONArray toRecords(Object data) {
        try {
            if (data instanceof JSONArray) {
                return (JSONArray) data;
            }
            if (data instanceof JSONObject) {
                return new JSONArray().put(data);
            }
            if (data instanceof String) {
                String text = ((String) data).trim();
                if (text.startsWith("[")) {
                    return new JSONArray(text);
                }
                if (text.startsWith("{")) {
                    return new JSONArray().put(new JSONObject(text));
                }
            }
        } catch (JSONException e) {
            PrintLog.printException("TxMessage", e);
        }
        return new JSONArray();
    }

    /** REQ_DATA of a request message as JSON text. */
    public String getSendMessage() {
        return mSendData.toString();
    }

    /** The request's fields by key, as FlowApi posts them as form fields. */
    public HashMap<String, Object> toFieldMap() {
        HashMap<String, Object> fields = new HashMap<>();
        for (Iterator<String> keys = mSendData.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, mSendData.opt(key));
        }
        return fields;
    }

    protected void setValue(String key, Object value) {
        try {
            mSendData.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            PrintLog.printException("TxMessage", e);
        }
    }

    /** Field of the current record as text; "" when there is no such record or field. */
    protected String getValue(String key) {
        JSONObject record = mRecords.optJSONObject(mIndex);
        if (record == null || record.isNull(key)) {
            return "";
        }
        return String.valueOf(record.opt(key));
    }

    /** List field of the current record (a JSONArray, or its JSON text), for a record set. */
    protected JSONArray getRecords(String key) {
        JSONObject record = mRecords.optJSONObject(mIndex);
        return record == null ? new JSONArray() : toRecords(record.opt(key));
    }

    public int getLength() {
        return mRecords.length();
    }

    public void moveFirst() {
        mIndex = 0;
    }

    public void moveNext() {
        mIndex++;
    }

    /** End of records: the cursor has passed the last record. */
    public boolean isEOR() {
        return mIndex >= mRecords.length();
    }
}
