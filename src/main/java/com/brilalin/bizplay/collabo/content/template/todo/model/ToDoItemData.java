/*
 * One row of a to-do list: text, request date, assistant data, serial numbers, sequence,
 * registrant, status, plus an id and a type that mark header and item rows. It is filled from JSON
 * through the parseFields hook of ReceiveJsonObject, from a TX_TODO_REC cursor by parseRecords, or
 * from a Parcel. The Parcel write order must match both readFromParcel and CREATOR. The selected
 * flag is never parcelled, so a restored item reads as not selected.
 */
package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoAdapter;
import com.brilalin.bizplay.collabo.tx.biz.TX_TODO_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ToDoItemData extends ReceiveJsonObject implements Parcelable {

    private boolean selected;
    private String content;
    private String requestDate;
    private ToDoAssistantData assistantData;
    private String todoSrno;
    private String todoListSrno;
    private String sequence;
    private String registrantId;
    private String status;
    /**
     * For JSON-built items this is the list serial parsed as a long. In parseRecords it is a
     * running count, with 0 for the header.
     */
    private long id;
    /**
     * Compared with WriteToDoAdapter.TYPE_ITEM and TYPE_HEADER; toJsonArray only exports TYPE_ITEM
     * rows.
     */
    private int type;

    /**
     * Leaves every field null, false or 0. CREATOR relies on it and then fills the fields with
     * setters.
     */
    @Deprecated
    public ToDoItemData() {
    }

    /**
     * Both JSON constructors parse eagerly. A failure in parseFields, such as a list serial that
     * Long.parseLong cannot read, propagates out of the constructor.
     */
    public ToDoItemData(JSONArray jArr) throws Exception {
        super(jArr);
        parseFields();
    }

    public ToDoItemData(JSONObject jObj) throws Exception {
        super(jObj);
        parseFields();
    }

    /**
     * Delegates to readFromParcel, which reads the same field order CREATOR uses.
     */
    public ToDoItemData(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.requestDate);
        dest.writeParcelable(this.assistantData, flags);
        dest.writeString(this.todoSrno);
        dest.writeString(this.todoListSrno);
        dest.writeString(this.sequence);
        dest.writeString(this.registrantId);
        dest.writeString(this.status);
        dest.writeInt(this.type);
        dest.writeLong(this.id);
    }

    private void readFromParcel(Parcel source) {
        this.content = source.readString();
        this.requestDate = source.readString();
        this.assistantData = source.readParcelable(ToDoAssistantData.class.getClassLoader());
        this.todoSrno = source.readString();
        this.todoListSrno = source.readString();
        this.sequence = source.readString();
        this.registrantId = source.readString();
        this.status = source.readString();
        this.type = source.readInt();
        this.id = source.readLong();
    }

    /**
     * Builds a row with an empty request date and no assistant data. toJsonArray then writes ""
     * for the five assistant keys of such a row.
     */
    public ToDoItemData(long id, int type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.requestDate = "";
        this.assistantData = null;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRegistrantId(String registrantId) {
        this.registrantId = registrantId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void parseFields() throws Exception {
        this.content = getString("TODO_CNTN");
        this.requestDate = getString("RQST_DTTM");
        ToDoAssistantData data = new ToDoAssistantData();
        data.setUserId(getString("RQST_USER_ID"));
        data.setUseInttId(getString("RQST_USE_INTT_ID"));
        data.setPhone(getString("OUT_RCVR_PHONE"));
        data.setCountryCode(getString("CLPH_NTL_CD"));
        data.setEmail(getString("OUT_RCVR_EMAIL"));
        data.setProfilePhoto(getString("PRFL_PHTG"));
        this.assistantData = data;
        this.todoSrno = getString("COLABO_TODO_SRNO");
        this.todoListSrno = getString("COLABO_TODO_LIST_SRNO");
        this.sequence = getString("OTPT_SQNC");
        this.registrantId = getString("RGSR_ID");
        this.status = getString("STTS");
        // JSON input always yields item rows, never header rows.
        this.type = WriteToDoAdapter.TYPE_ITEM;
        this.id = Long.parseLong(getString("COLABO_TODO_LIST_SRNO"));
    }

    public long getId() {
        return id;
    }

    @Deprecated
    public ArrayList<ToDoItemData> parseRecords(String title, TX_TODO_REC rdao) throws Exception {

        ArrayList<ToDoItemData> todos = new ArrayList<>();

        ToDoItemData item = new ToDoItemData(0, WriteToDoAdapter.TYPE_HEADER, title);
        item.setContent(title);
        todos.add(item);

        rdao.moveFirst();

        long id = 1;
        while (!rdao.isEOR()) {
            item = new ToDoItemData(id++, WriteToDoAdapter.TYPE_ITEM, rdao.getTodoContent());
            item.setTodoSrno(rdao.getTodoSrno());
            item.setTodoListSrno(rdao.getTodoListSrno());
            item.setSequence(rdao.getOutputSequence());
            item.setRegistrantId(rdao.getRegistrantId());
            item.setStatus(rdao.getStatus());
            item.setRequestDate(rdao.getRequestDate());
            // Unlike parseFields, the assistant's user name is not set here and keeps its ""
            // default.
            ToDoAssistantData data = new ToDoAssistantData();
            data.setUserId(rdao.getRequestUserId());
            data.setUseInttId(rdao.getRequestUseInttId());
            data.setPhone(rdao.getReceiverPhone());
            data.setCountryCode(rdao.getCountryCode());
            data.setEmail(rdao.getReceiverEmail());
            data.setProfilePhoto(rdao.getProfilePhoto());
            item.setAssistantData(data);
            todos.add(item);
            rdao.moveNext();
        }

        return todos;
    }

    public ToDoAssistantData getAssistantData() {
        return assistantData;
    }

    public String getTodoListSrno() {
        return todoListSrno;
    }

    public String getTodoSrno() {
        return todoSrno;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSequence() {
        return sequence;
    }

    public String getRegistrantId() {
        return registrantId;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns the same value as getContent; toJsonArray uses it to skip rows with empty text.
     */
    public String getDisplayText() {
        return this.content;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        // Returns content as it is, so it is null for an item built with the no-arg constructor
        // and never given content.
        return this.content;
    }

    public void setAssistantData(ToDoAssistantData assistantData) {
        this.assistantData = assistantData;
    }

    public void setTodoListSrno(String todoListSrno) {
        this.todoListSrno = todoListSrno;
    }

    public void setTodoSrno(String todoSrno) {
        this.todoSrno = todoSrno;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public static final Creator<ToDoItemData> CREATOR
            = new Creator<ToDoItemData>() {
        @Override
        public ToDoItemData createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel wrote them and ends in the same state as
            // the Parcel constructor.
            ToDoItemData item = new ToDoItemData();
            item.setContent(in.readString());
            item.setRequestDate(in.readString());
            item.setAssistantData(in.<ToDoAssistantData> readParcelable(ToDoAssistantData.class.getClassLoader()));
            item.setTodoSrno(in.readString());
            item.setTodoListSrno(in.readString());
            item.setSequence(in.readString());
            item.setRegistrantId(in.readString());
            item.setStatus(in.readString());
            item.setType(in.readInt());
            item.setId(in.readLong());
            return item;
        }

        @Override
        public ToDoItemData[] newArray(int size) {
            return new ToDoItemData[size];
        }
    };
}
