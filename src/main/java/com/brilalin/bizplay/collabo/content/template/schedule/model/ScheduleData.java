/*
 * Holds one schedule entry as a set of string fields plus a list of attendees, and fills it in one
 * of three ways: from server JSON through parseFields, from a Parcel through readFromParcel, or,
 * in the deprecated parsers, by walking a transaction record cursor and copying selected fields
 * into new instances. The JSON constructors hand the data to ReceiveJsonObject first and then call
 * parseFields, which reads each field by its upper-case key and rebuilds the attendee list.
 * writeToParcel and readFromParcel must keep the same field order, because the parcel carries
 * values without names. recordType is set only by the cursor parsers.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SCHD_R002_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_SCHD_REC;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 일정에서 사용하는 일정정보
 *
 */
public class ScheduleData extends ReceiveJsonObject implements Parcelable {
    /**
     * 레코드 구분 (Parcel 에는 포함되지 않음)
     */
    private String recordType = "";

    /**
     * 콜라보 일련번호
     */
    private String colaboSrno = "";

    /**
     * 콜라보 댓글 일련번호
     */
    private String colaboCommtSrno = "";

    /**
     * 제목
     */
    private String title = "";

    /**
     * 종일여부
     */
    private String allDayYn = "";

    /**
     * 시작일시
     */
    private String startDateTime = "";
    
    /**
     * 종료일시
     */
    private String endDateTime = "";

    /**
     * 장소
     */
    private String place = "";

    /**
     * 위치
     */
    private String location = "";

    /**
     * 메모
     */
    private String memo = "";

    /**
     * 알람시간
     */
    private String preAlarm = "";

    /**
     * 상태
     */
    private String status = "";

    /**
     * 양력일자
     */
    private String solarDate = "";

    /**
     * 등록자ID(사용자통합ID)
     */
    private String registrantId;

    /**
     * 등록자명
     */
    private String registrantName;

    /**
     * 등록자 회원번호
     */
    private String registrantUseInttId;

    /**
     * 수정일시
     */
    private String editDateTime;

    /**
     * 외부연동 고유ID/일정ID
     */
    private String scheduleItemId = "";

    /**
     * 대상자수
     */
    private String workerCount = "";

    /**
     * 대상자명
     */
    private String workerName = "";

    /**
     * 화상회의 정보(일련번호)
     */
    private String vcSerialNo;

    /**
     * 화상회의 정보(제목)
     */
    private String vcTitle;

    /**
     * 화상회의 정보(시작일시)
     */
    private String vcStartDateTime;

    /**
     * 화상회의 정보(종료일시)
     */
    private String vcEndDateTime;

    /**
     * Filled from the PB_SALES_SRNO key in parseFields and carried in its own slot of the parcel,
     * between vcEndDateTime and scheduleType.
     */
    private String pbSalesSrno = "";

    /**
     * 일정구분
     */
    private String scheduleType = "";

    /**
     * 고객 ID
     */
    private String customerId = "";
    /**
     * 고객 타입
     */
    private String customerType = "";
    /**
     * 고객 정보
     */
    private String customerInfo = "";

    /**
     * 활동내용
     */
    private String activityContent = "";
    /**
     * 완료 여부(Y/N)
     */
    private String completeYn = "";
    /**
     * 고객상태(임시/확정)
     */
    private String officialYn = "";

    /**
     * 참석명수
     */
    private String attendCount = "";
    /**
     * 참석자수
     */
    private String presentCount = "";
    /**
     * 불참자수
     */
    private String absentCount = "";
    /**
     * 미정자수
     */
    private String undefinedCount = "";
    /**
     * EWS_SID
     */
    private String ewsSid = "";
    /**
     * 참석자 리스트
     */
    private ArrayList<ATTEND_LIST_ITEM> attendList = new ArrayList<>();

    /**
     * Used by the deprecated cursor parsers below. It leaves most fields at their "" initializers,
     * but registrantId, registrantName, registrantUseInttId, editDateTime and the four
     * video-conference fields have no initializer and stay null until set.
     */
    @Deprecated
    public ScheduleData() {
    }

    /******************** Begin - Part.화상회의 일정목록 ********************/
    public void setVcSerialNo(String vcSerialNo) {
        // The four video-conference fields are filled from the VC_* keys in parseFields and travel
        // through the parcel. None of the cursor parsers copies them, so on those instances they
        // stay null.
        this.vcSerialNo = vcSerialNo;
    }

    public String getVcSerialNo() {
        return vcSerialNo;
    }

    public void setVcTitle(String vcTitle) {
        this.vcTitle = vcTitle;
    }

    public String getVcTitle() {
        return vcTitle;
    }

    public void setVcStartDateTime(String vcStartDateTime) {
        this.vcStartDateTime = vcStartDateTime;
    }

    public String getVcStartDateTime() {
        return vcStartDateTime;
    }

    public void setVcEndDateTime(String vcEndDateTime) {
        this.vcEndDateTime = vcEndDateTime;
    }

    public String getVcEndDateTime() {
        return vcEndDateTime;
    }
    /******************** End - Part.화상회의 일정목록 ********************/

    /***************************************************
     * 생성자
     **************************************************/
    public ScheduleData(JSONArray array) throws Exception {
        // The superclass takes the JSON first, so the getString lookups in parseFields have data to
        // read.
        super(array);

        // Any exception from a key lookup propagates out of the constructor, so a caller never
        // receives a partly parsed instance.
        parseFields();
    }

    public ScheduleData(JSONObject jsonObject) throws Exception {
        // Same path as the JSONArray constructor, but the data arrives as a single JSONObject that
        // is handed to ReceiveJsonObject.
        super(jsonObject);

        parseFields();
    }

    @Override
    public void parseFields() throws Exception {
        // Each field is overwritten with whatever getString returns for its key, replacing the ""
        // initializers. recordType is not read here, so JSON-built instances keep recordType as
        // "".
        colaboSrno = getString("COLABO_SRNO");
        colaboCommtSrno = getString("COLABO_COMMT_SRNO");
        title = getString("TTL");
        allDayYn = getString("ALL_DAY_YN");
        startDateTime = getString("STTG_DTTM");
        endDateTime = getString("FNSH_DTTM");
        place = getString("PLACE");
        location = getString("LOCATION");
        memo = getString("MEMO");
        preAlarm = getString("PRE_ALAM");
        status = getString("STTS");
        solarDate = getString("SOLAR_DATE");
        registrantId = getString("RGSR_ID");
        registrantName = getString("RGSR_NM");
        registrantUseInttId = getString("RGSR_USE_INTT_ID");
        editDateTime = getString("EDTR_DTTM");
        scheduleItemId = getString("SCHEDULE_ITEM_ID");
        workerCount = getString("WORKER_CNT");
        workerName = getString("WORKER_NM");
        vcSerialNo = getString("VC_SRNO");
        vcTitle = getString("VC_TTL");
        vcStartDateTime = getString("VC_START_DTTM");
        vcEndDateTime = getString("VC_END_DTTM");
        pbSalesSrno = getString("PB_SALES_SRNO");
        scheduleType = getString("SCHEDULE_GB");
        customerId = getString("CUSTOMER_ID");
        customerType = getString("CUSTOMER_TYPE");
        customerInfo = getString("CUSTOMER_INFO");
        activityContent = getString("ACTIVITY_CONTENT");
        completeYn = getString("COMPLETE_YN");
        officialYn = getString("OFFICIAL_YN");
        attendCount = getString("ATD_CNT");
        presentCount = getString("ATD_ATTEND_CNT");
        absentCount = getString("ATD_NONATTEND_CNT");
        undefinedCount = getString("ATD_UNDEFINED_CNT");
        ewsSid = getString("EWS_SID");


        // A fresh list is made on every parse, so calling parseFields again replaces the attendees
        // instead of appending duplicates.
        attendList = new ArrayList<>();
        // Each element of the ATTENDENCE_REC array becomes one ATTEND_LIST_ITEM, in array order.
        // For example, three elements yield a list of size 3 with index 0 first.
        JSONArray array = getJSONArray("ATTENDENCE_REC");
        for (int i = 0; i < array.length(); i++) {
            attendList.add(new ATTEND_LIST_ITEM(array.getJSONObject(i)));
        }
    }

    /**
     * collabo tx 의 response 중 구분이 "H" 인 첫번째 데이터를 얻어옴
     */
    @Deprecated
    public ScheduleData parseFirstRecord(TX_COLABO2_SCHD_R002_RES_REC colabo2SchdR002ResRec) throws Exception {
        // The cursor is rewound first, so the result does not depend on where an earlier caller
        // left it. Because of that, the walk changes the cursor position that the caller shares.
        colabo2SchdR002ResRec.moveFirst();
        while (!colabo2SchdR002ResRec.isEOR()) {
            // Rows with an empty or null title are never returned. Only non-empty titles on "H"
            // rows reach the copy below.
            if (TextUtils.isEmpty(colabo2SchdR002ResRec.getTitle())) {
                colabo2SchdR002ResRec.moveNext();
            }
            else {

                // The first row whose type is exactly "H" and whose title is not empty wins. The
                // comparison is case-sensitive, and it is null-safe because the literal is on the
                // left.
                if (!"H".equals(colabo2SchdR002ResRec.getRecordType())) {
                    colabo2SchdR002ResRec.moveNext();
                }
                else {
                    // A new object is built and returned, and the receiver is not modified, so
                    // this method works the same on any instance.
                    ScheduleData scheduleData = new ScheduleData();
                    scheduleData.setRecordType(colabo2SchdR002ResRec.getRecordType());
                    scheduleData.setColaboSrno(colabo2SchdR002ResRec.getColaboSrno());
                    scheduleData.setColaboCommtSrno(colabo2SchdR002ResRec.getColaboCommtSrno());
                    // replaceAll takes a regular expression, but "<br>" has no metacharacters, so
                    // it matches literally. For example, "Kickoff<br>Review" becomes "Kickoff,
                    // Review". Only this method rewrites the title; parseRecordList copies it
                    // unchanged.
                    scheduleData.setTitle(colabo2SchdR002ResRec.getTitle().replaceAll("<br>", ", "));
                    scheduleData.setAllDayYn(colabo2SchdR002ResRec.getAllDayYn());
                    scheduleData.setStartDateTime(colabo2SchdR002ResRec.getStartDateTime());
                    scheduleData.setEndDateTime(colabo2SchdR002ResRec.getEndDateTime());
                    scheduleData.setPlace(colabo2SchdR002ResRec.getPlace());
                    scheduleData.setLocation(colabo2SchdR002ResRec.getLocation());
                    scheduleData.setMemo(colabo2SchdR002ResRec.getMemo());
                    scheduleData.setPreAlarm(colabo2SchdR002ResRec.getPreAlarm());
                    scheduleData.setStatus(colabo2SchdR002ResRec.getStatus());

                    return scheduleData;
                }
            }
        }

        // Returns null when the cursor reaches its end without an "H" row that has a non-empty
        // title, including when the record set is empty, so callers must check for null.
        return null;
    }

    /**
     * collabo tx 의 response 데이터를 얻어옴
     */
    @Deprecated
    public ArrayList<ScheduleData> parseRecordList(TX_COLABO2_SCHD_R002_RES_REC colabo2SchdR002ResRec) throws Exception {
        // This walk uses the opposite filter from parseFirstRecord. It collects every row with a
        // non-empty title whose type is not "H", including rows with a null type, and keeps their
        // order. It returns an empty list rather than null when nothing matches.
        ArrayList<ScheduleData> scheduleList = new ArrayList<ScheduleData>();

        colabo2SchdR002ResRec.moveFirst();
        while (!colabo2SchdR002ResRec.isEOR()) {
            if (TextUtils.isEmpty(colabo2SchdR002ResRec.getTitle())) {
                // Each branch advances the cursor. A branch that skipped moveNext would leave
                // isEOR false forever and the loop would never end.
                colabo2SchdR002ResRec.moveNext();
            }
            else {

                if ("H".equals(colabo2SchdR002ResRec.getRecordType())) {
                    colabo2SchdR002ResRec.moveNext();
                }
                else {

                    ScheduleData scheduleData = new ScheduleData();
                    scheduleData.setRecordType(colabo2SchdR002ResRec.getRecordType());
                    scheduleData.setColaboSrno(colabo2SchdR002ResRec.getColaboSrno());
                    scheduleData.setColaboCommtSrno(colabo2SchdR002ResRec.getColaboCommtSrno());
                    // Unlike parseFirstRecord, the title is copied as is, so any "<br>" stays in
                    // the text.
                    scheduleData.setTitle(colabo2SchdR002ResRec.getTitle());
                    scheduleData.setAllDayYn(colabo2SchdR002ResRec.getAllDayYn());
                    scheduleData.setStartDateTime(colabo2SchdR002ResRec.getStartDateTime());
                    scheduleData.setEndDateTime(colabo2SchdR002ResRec.getEndDateTime());
                    scheduleData.setPlace(colabo2SchdR002ResRec.getPlace());
                    scheduleData.setLocation(colabo2SchdR002ResRec.getLocation());
                    scheduleData.setMemo(colabo2SchdR002ResRec.getMemo());
                    scheduleData.setPreAlarm(colabo2SchdR002ResRec.getPreAlarm());
                    scheduleData.setStatus(colabo2SchdR002ResRec.getStatus());

                    scheduleList.add(scheduleData);


                    // The cursor moves on only after the copied row has been added, so each
                    // qualifying row is added exactly once.
                    colabo2SchdR002ResRec.moveNext();
                }
            }
        }

        return scheduleList;
    }


    /**
     * 일정조회 콜라보 tx 의 response 데이터 목록을 얻어옴
     */
    @Deprecated
    public ArrayList<ScheduleData> parseSchdRecordList(TX_SCHD_REC txSchdRec) throws Exception {
        // Reads a different record type, TX_SCHD_REC, and copies only eight fields: title, all-day
        // flag, start, end, place, location, memo and alarm. Status, record type and the serial
        // numbers keep their "" defaults, and the fields without initializers stay null.
        ArrayList<ScheduleData> scheduleList = new ArrayList<ScheduleData>();

        txSchdRec.moveFirst();
        while (!txSchdRec.isEOR()) {
            // Rows with an empty title are skipped here too. There is no record-type filter, so
            // every other row becomes an entry.
            if (TextUtils.isEmpty(txSchdRec.getTitle())) {
                txSchdRec.moveNext();
            }
            else {
                ScheduleData scheduleData = new ScheduleData();
                scheduleData.setTitle(txSchdRec.getTitle());
                scheduleData.setAllDayYn(txSchdRec.getAllDayYn());
                scheduleData.setStartDateTime(txSchdRec.getStartDateTime());
                scheduleData.setEndDateTime(txSchdRec.getEndDateTime());
                scheduleData.setPlace(txSchdRec.getPlace());
                scheduleData.setLocation(txSchdRec.getLocation());
                scheduleData.setMemo(txSchdRec.getMemo());
                scheduleData.setPreAlarm(txSchdRec.getPreAlarm());

                scheduleList.add(scheduleData);
                txSchdRec.moveNext();
            }
        }

        return scheduleList;
    }

    // for parcelable
    public ScheduleData(Parcel in) {
        // Field initializers run before this constructor body, so attendList is already an empty
        // list when readTypedList fills it.
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // The 36 strings must be read in the same order that writeToParcel writes them. Adding a
        // field means inserting it at the same position in both methods; otherwise every value
        // after it lands in the wrong field.
        colaboSrno = in.readString();
        colaboCommtSrno = in.readString();
        title = in.readString();
        allDayYn = in.readString();
        startDateTime = in.readString();
        endDateTime = in.readString();
        place = in.readString();
        location = in.readString();
        memo= in.readString();
        preAlarm = in.readString();
        status= in.readString();
        solarDate= in.readString();
        registrantId= in.readString();
        registrantName = in.readString();
        registrantUseInttId = in.readString();
        editDateTime = in.readString();
        scheduleItemId= in.readString();
        workerCount= in.readString();
        workerName= in.readString();
        vcSerialNo= in.readString();
        vcTitle= in.readString();
        vcStartDateTime= in.readString();
        vcEndDateTime= in.readString();
        pbSalesSrno= in.readString();
        scheduleType= in.readString();
        customerId=in.readString();
        customerType=in.readString();
        customerInfo=in.readString();
        activityContent=in.readString();
        completeYn=in.readString();
        officialYn=in.readString();
        attendCount=in.readString();
        presentCount=in.readString();
        absentCount=in.readString();
        undefinedCount=in.readString();
        ewsSid=in.readString();
        // The attendee list comes after all 36 strings, matching the last writeTypedList call.
        // readTypedList rebuilds each item through ATTEND_LIST_ITEM.CREATOR.
        in.readTypedList(attendList,ATTEND_LIST_ITEM.CREATOR);
    }
    /**
     * 콜라보 일련번호
     */
    public String getColaboSrno() {
        return colaboSrno;
    }

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    /**
     * 콜라보 댓글 일련번호
     */
    public String getColaboCommtSrno() {
        return colaboCommtSrno;
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        this.colaboCommtSrno = colaboCommtSrno;
    }

    /**
     * 제목
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 종일여부
     */
    public String getAllDayYn() {
        return allDayYn;
    }

    public void setAllDayYn(String allDayYn) {
        this.allDayYn = allDayYn;
    }

    /**
     * 시작일시
     */
    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * 종료일시
     */
    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * 장소
     */
    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * 위치
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** Same as setLocation. */
    public void setLocationLegacy(String location) {
        // Delegates to setLocation, so both setters write the same field.
        setLocation(location);
    }

    /**
     * 메모
     */
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }


    /**
     * 알람시간
     */
    public String getPreAlarm() {
        return preAlarm;
    }

    public void setPreAlarm(String preAlarm) {
        this.preAlarm = preAlarm;
    }

    /**
     * 상태
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 양력일자
     */
    public String getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(String solarDate) {
        this.solarDate = solarDate;
    }

    /**
     * 등록자ID
     */
    public String getRegistrantId() {
        return registrantId;
    }

    public void setRegistrantId(String registrantId) {
        this.registrantId = registrantId;
    }

    /**
     * 등록자명
     */
    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    /**
     * 일정ID
     */
    public String getScheduleItemId() {
        return scheduleItemId;
    }

    public void setScheduleItemId(String scheduleItemId) {
        this.scheduleItemId = scheduleItemId;
    }

    /**
     * 대상자수
     */
    public String getWorkerCount() {
        return workerCount;
    }

    public void setWorkerCount(String workerCount) {
        this.workerCount = workerCount;
    }

    /**
     * 대상자명
     */
    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Set only by parseFirstRecord and parseRecordList. It stays "" after JSON parsing, and it
     * comes back as "" after a parcel round trip because neither parcel method carries it.
     */
    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getPbSalesSrno() {
        return pbSalesSrno;
    }

    public void setPbSalesSrno(String pbSalesSrno) {
        this.pbSalesSrno = pbSalesSrno;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getCompleteYn() {
        return completeYn;
    }

    public void setCompleteYn(String completeYn) {
        this.completeYn = completeYn;
    }

    public String getOfficialYn() {
        return officialYn;
    }

    public void setOfficialYn(String officialYn) {
        this.officialYn = officialYn;
    }


    public String getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(String attendCount) {
        this.attendCount = attendCount;
    }

    public void setPresentCount(String presentCount) {
        this.presentCount = presentCount;
    }
    public String getPresentCount() {
        return presentCount;
    }


    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }
    public String getAbsentCount() {
        return absentCount;
    }

    public void setUndefinedCount(String undefinedCount) {
        this.undefinedCount = undefinedCount;
    }
    public String getUndefinedCount() {
        return undefinedCount;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the caller's list show
     * through this object. A later parseFields call discards this list and builds a new one.
     */
    public void setAttendList(ArrayList<ATTEND_LIST_ITEM> attendList) {
        this.attendList = attendList;
    }
    /**
     * Returns the live list rather than a copy. Changes made through it affect what writeToParcel
     * writes.
     */
    public ArrayList<ATTEND_LIST_ITEM> getAttendList() {
        return attendList;
    }

    public void setEwsSid(String ewsSid) {
        this.ewsSid = ewsSid;
    }
    public String getEwsSid() {
        return ewsSid;
    }
    /******************** Begin - Part.Parcelable ********************/

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and the typed attendee list, with no
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the wire layout that readFromParcel depends on: colaboSrno first,
        // then each field down to ewsSid, then the list.
        dest.writeString(colaboSrno);
        dest.writeString(colaboCommtSrno);
        dest.writeString(title);
        dest.writeString(allDayYn);
        dest.writeString(startDateTime);
        dest.writeString(endDateTime);
        dest.writeString(place);
        dest.writeString(location);
        dest.writeString(memo);
        dest.writeString(preAlarm);
        dest.writeString(status);
        dest.writeString(solarDate);
        dest.writeString(registrantId);
        dest.writeString(registrantName);
        dest.writeString(registrantUseInttId);
        dest.writeString(editDateTime);
        dest.writeString(scheduleItemId);
        dest.writeString(workerCount);
        dest.writeString(workerName);
        dest.writeString(vcSerialNo);
        dest.writeString(vcTitle);
        dest.writeString(vcStartDateTime);
        dest.writeString(vcEndDateTime);
        dest.writeString(pbSalesSrno);
        dest.writeString(scheduleType);
        dest.writeString(customerId);
        dest.writeString(customerType);
        dest.writeString(customerInfo);
        dest.writeString(activityContent);
        dest.writeString(completeYn);
        dest.writeString(officialYn);
        dest.writeString(attendCount);
        dest.writeString(presentCount);
        dest.writeString(absentCount);
        dest.writeString(undefinedCount);
        dest.writeString(ewsSid);
        // Writes each ATTEND_LIST_ITEM through its own writeToParcel. It must stay the last call
        // so that the readTypedList at the end of readFromParcel lines up with it.
        dest.writeTypedList(attendList);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel goes through the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<ScheduleData> CREATOR = new Parcelable.Creator<ScheduleData>() {
        public ScheduleData createFromParcel(Parcel in) {
            return new ScheduleData(in);
        }

        public ScheduleData[] newArray(int size) {
            return new ScheduleData[size];
        }
    };

}
