/*
 * Holds one folder record taken from a JSON response and lets it cross component boundaries as a
 * Parcelable. The JSON constructors hand the payload to ReceiveJsonObject and then call
 * parseFields, which fills each field through getString under an upper-case key. The parcel
 * constructor skips JSON entirely and restores the fields in the exact order writeToParcel stored
 * them. All nine values are kept as plain strings; accessors and setters store and return them
 * without conversion.
 */
package com.brilalin.bizplay.collabo.content.file.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectFldData extends ReceiveJsonObject implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor, and newArray just allocates an array of the
     * requested size.
     */
    public static final Parcelable.Creator<ProjectFldData> CREATOR = new Parcelable.Creator<ProjectFldData>() {

        @Override
        public ProjectFldData createFromParcel(Parcel in) {
            return new ProjectFldData(in);
        }

        @Override
        public ProjectFldData[] newArray(int size) {
            return new ProjectFldData[size];
        }

    };
    /**
     * The empty-string defaults hold only until parseFields or readFromParcel overwrites them; a
     * null written with writeString comes back from readString as null.
     */
    private String rgsrId = "";
    private String edtrDttm = "";
    private String fileFldSrno = "";
    private String fileFldNm = "";
    private String upFileFldSrno = "";
    private String otptSqnc = "";
    private String depth = "";
    private String rgsrNm = "";
    private String lastFldYn = "";

    /**
     * parseFields runs after super(object), so the parent has the JSON before any getString call;
     * an exception from either step reaches the caller and no object is returned.
     */
    public ProjectFldData(JSONObject object) throws Exception {
        super(object);
        parseFields();
    }

    public ProjectFldData(JSONArray array) throws Exception {
        super(array);
        parseFields();
    }

    protected ProjectFldData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The read order must match writeToParcel field for field; swapping one line on either side
     * shifts every later value into the wrong field without any error.
     */
    private void readFromParcel(Parcel in) {
        rgsrId = in.readString();
        edtrDttm = in.readString();
        fileFldSrno = in.readString();
        fileFldNm = in.readString();
        upFileFldSrno = in.readString();
        otptSqnc = in.readString();
        depth = in.readString();
        rgsrNm = in.readString();
        lastFldYn = in.readString();
    }

    /**
     * Getters return the stored string as is, with no null check or trimming.
     */
    public String getDepth() {
        return depth;
    }

    public String getEdtrDttm() {
        return edtrDttm;
    }

    public String getFileFldNm() {
        return fileFldNm;
    }

    public String getFileFldSrno() {
        return fileFldSrno;
    }

    public String getLastFldYn() {
        return lastFldYn;
    }

    public String getOtptSqnc() {
        return otptSqnc;
    }

    public String getRgsrId() {
        return rgsrId;
    }

    public String getRgsrNm() {
        return rgsrNm;
    }

    public String getUpFileFldSrno() {
        return upFileFldSrno;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setEdtrDttm(String edtrDttm) {
        this.edtrDttm = edtrDttm;
    }

    public void setFileFldNm(String fileFldNm) {
        this.fileFldNm = fileFldNm;
    }

    public void setFileFldSrno(String fileFldSrno) {
        this.fileFldSrno = fileFldSrno;
    }

    public void setOtptSqnc(String otptSqnc) {
        this.otptSqnc = otptSqnc;
    }

    public void setRgsrId(String rgsrId) {
        this.rgsrId = rgsrId;
    }

    public void setRgsrNm(String rgsrNm) {
        this.rgsrNm = rgsrNm;
    }

    public void setLastFldYn(String lastFldYn) {
        this.lastFldYn = lastFldYn;
    }

    public void setUpFileFldSrno(String upFileFldSrno) {
        this.upFileFldSrno = upFileFldSrno;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void parseFields() throws Exception {
        rgsrId = getString("RGSR_ID");
        edtrDttm = getString("EDTR_DTTM");
        fileFldSrno = getString("FILE_FLD_SRNO");
        fileFldNm = getString("FILE_FLD_NM");
        upFileFldSrno = getString("UP_FILE_FLD_SRNO");
        otptSqnc = getString("OTPT_SQNC");
        depth = getString("DEPTH");
        rgsrNm = getString("RGSR_NM");
        lastFldYn = getString("LAST_FLD_YN");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rgsrId);
        dest.writeString(edtrDttm);
        dest.writeString(fileFldSrno);
        dest.writeString(fileFldNm);
        dest.writeString(upFileFldSrno);
        dest.writeString(otptSqnc);
        dest.writeString(depth);
        dest.writeString(rgsrNm);
        dest.writeString(lastFldYn);
    }
}
