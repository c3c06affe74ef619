package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 게시물정보를 포함한 객체.
 */
public class PostViewItem extends ReceiveJsonObject implements Parcelable {

    private String emtShow;
    /**
     * Starts as "N" and changes only through setVisibilityYn. parseFields and the parcel methods
     * leave it alone, so a parcelled copy reverts to "N".
     */
    private String visibilityYn = "N";
    /**
     * These start as empty strings, so they read "" rather than null before any parse. parseFields
     * and readFromParcel then overwrite them with whatever getString or readString returns.
     */
    private String emtView1 = "";
    private String emtView2 = "";
    private String emtCodes = "";
    private String firstLineContent = "";
    private String outContent = "";
    
    /**
     * Together with commentSrno this is the identity that equals compares. A null value here makes
     * equals log an error and return false.
     */
    private String colaboSrno;          // 협업 일련번호
    private String commentSrno;         // 댓글 일련번호
    private String colaboTitle;         // 콜라보 제목
    private String profilePhoto;        // 등록자 사진
    /**
     * Holds the raw text from CNTN. getUnescapedContent derives the display form from it on each
     * call.
     */
    private String content;             // 게시 내용
    private String parsedContent;       // 파싱된 게시물내용
    private String commentInOut;        // 댓글 내부/외부 구분
    private String commentType;         // 댓글 유형
    private String registrantId;        // 등록자 ID
    private String registrantName;      // 등록자 명
    private String registrantCorpName;  // 등록자 회사명
    private String registrantDivisionName;      // 등록자 부서명
    private String registrantJobClassName;      // 등록자 직급
    /**
     * Kept as the raw text from RGSR_DTTM; nothing here parses it into a date.
     */
    private String registrationTime;    // 등록 일시
    private String readUserCount;       // 읽음 사용자 수
    /**
     * Kept as text. getRemarkCountInt turns it into a number, and setRemarkCountInt writes a
     * number back as text.
     */
    private String remarkCount;         // 댓글 개수
    private String todoYn = "";               // 투두 유무
    private String pinYn;               // 고정 유무
    private String authYn;              // 권한 유무
    private String bringYn;             // 소환 여부
    private String colaboGb;            // 협업 구분
    private String selfYn = "";               // 내 댓글 여부
    private String commentNameYn = "";
    /**
     * previewEnabled and shareEnabled are boxed and stay null until their setters run. Neither is
     * parsed nor parcelled.
     */
    private Boolean previewEnabled;
    private Boolean shareEnabled;
    /**
     * screenNo, projectAuth, rangeType, commentTitle and searchAuthYn start as "", but parseFields
     * overwrites them from the record and readFromParcel from the parcel.
     */
    private String screenNo= "";              // 화면 번호
    private String pinUseYn;            // 고정기능 사용여부
    private String projectAuth = "";         // 프로젝트 권한
    private String rangeType= "";             // 조회 범위 유형
    private String deleteYn;            // 삭제여부
    private String modifyYn;            // 수정가능 / 불가능 구분
    private String templateType;        // 템플릿 종류
    private String videoConfSrno;       // 화상회의 일련번호
    private String videoConfTitle;      // 화상회의 제목
    private String videoConfStart;      // 화상회의 시작시간
    private String videoConfEnd;        // 화상회의 종료시간
    private String commentTitle= "";          // 댓글 제목
    private String searchAuthYn= "";          // 검색 권한 유무
    private String managerDescription = "";  // 관리자 설명텍스트
    private String managerWriteYn = "";      // 관리자 등록 게시판 여부
    private String managerWriteCommentYn = "";      // 관리자 등록 댓글 여부
    private String readYn;              // 읽음 여부
    private String subtaskYn;           // 서브업무 유무
    /**
     * extraA starts null while extraB starts "". Neither is parsed or parcelled, so only the
     * setters change them.
     */
    private String extraA;
    private String extraB= "";

    /**
     * Unlike the other lists, parseFields appends to this list rather than replacing it, adding
     * one preview per call.
     */
    private ArrayList<LinkPreviewData> linkPreviews = new ArrayList<>();
    /**
     * parseFields does not fill this list. It gets items only from setReplies or readFromParcel,
     * yet it is still written to the parcel.
     */
    private ArrayList<PostViewReplyItem> replies = new ArrayList<>();                       // 댓글
    private ArrayList<AttachFileItem> attachFiles = new ArrayList<>();                      // 첨부파일
    private ArrayList<AttachImageFileItem> attachImages = new ArrayList<>();                // 첨부이미지

    private ArrayList<ToDoItemData> todoItems = new ArrayList<>();                          // 투두
    private ArrayList<ScheduleData> schedules = new ArrayList<>();                          // 일정
    /**
     * Set only through setPinItems. It is neither parsed nor parcelled, so a parcelled copy starts
     * with an empty list.
     */
    private ArrayList<PostViewPinItem> pinItems = new ArrayList<>();                        // 고정아이템
    private ArrayList<PostViewReplyItem> remarkItems = new ArrayList<>();                   // 댓글(REMARK)
    private ArrayList<TaskItem> tasks = new ArrayList<>();                                  // 업무
    /**
     * Filled only by setModifyEditItems or readFromParcel. It is the last list in the parcel
     * order.
     */
    private ArrayList<ModifyPostEditItem> modifyEditItems = new ArrayList<>();              // 수정된 편집
    private ArrayList<UpLinkTaskItem> upLinkTasks = new ArrayList<>();
    private ArrayList<SubTaskItem> subTasks = new ArrayList<>();                            // 서브업무
    /**
     * Neither parsed nor parcelled, so each new instance, including a parcelled copy, gets its own
     * fresh provider.
     */
    private SubTaskDataProvider subTaskProvider = new SubTaskDataProvider();                // 서브업무
    /**
     * Row view state set by callers and never parsed or parcelled, so a parcelled copy reverts to
     * true and false.
     */
    private boolean commentEnabled = true;
    private boolean expanded = false;

    /**
     * Empty item whose fields keep their declared defaults until setters run.
     */
    public PostViewItem() {
    }

    /**
     * Field initializers run before readFromParcel, so the lists it fills already exist and the
     * fields it does not read keep their defaults.
     */
    public PostViewItem(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The superclass keeps the JSON, and parseFields then copies it into fields. Any exception
     * parseFields throws, such as a JSONException from getJSONObject, reaches the caller and no
     * item is made.
     */
    public PostViewItem(JSONArray jsonArray) throws Exception {
        super(jsonArray);
        parseFields();
    }

    /**
     * Same path as the array constructor, starting from a single JSON object.
     */
    public PostViewItem(JSONObject jsonObject) throws Exception {
        super(jsonObject);
        parseFields();
    }

    /**
     * Builds an item holding only its two keys, which is all equals needs. It can therefore be
     * used to find a parsed item with the same two serials in a list, while every other field
     * keeps its default.
     */
    public PostViewItem(String colaboSrno, String commentSrno) {
        this.colaboSrno = colaboSrno;
        this.commentSrno = commentSrno;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setExpanded(boolean value) {
        this.expanded = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setTodoYn(String value) {
        this.todoYn = value;
    }

    public String getPinUseYn() {
        return pinUseYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setPinUseYn(String value) {
        this.pinUseYn = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setPinYn(String value) {
        this.pinYn = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setAuthYn(String value) {
        this.authYn = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setBringYn(String value) {
        this.bringYn = value;
    }

    public String getProjectAuth() {
        return projectAuth;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setProjectAuth(String value) {
        this.projectAuth = value;
    }

    public String getRangeType() {
        return rangeType;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRangeType(String value) {
        this.rangeType = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setScreenNo(String value) {
        this.screenNo = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setCommentNameYn(String value) {
        this.commentNameYn = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setSelfYn(String value){
        this.selfYn = value;
    }

    public String getRegistrantJobClassName() {
        return registrantJobClassName;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRegistrantJobClassName(String value){
        this.registrantJobClassName = value;
    }

    /**
     * Returns the field's own list, not a copy, so a caller adding or removing items changes this
     * post. The other list getters behave the same way.
     */
    public ArrayList<PostViewReplyItem> getReplies() {
        return replies;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setReplies(ArrayList<PostViewReplyItem> list) {
        // Keeps the caller's list object itself, with no copy, so later changes through either
        // reference are seen by both. The other list setters work the same way.
        this.replies = list;
    }

    public String getManagerDescription() {
        return managerDescription;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setManagerDescription(String value) {
        this.managerDescription = value;
    }

    public String getManagerWriteYn() {
        return managerWriteYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setManagerWriteYn(String value) {
        this.managerWriteYn = value;
    }

    public String getManagerWriteCommentYn() {
        return managerWriteCommentYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setManagerWriteCommentYn(String value) {
        this.managerWriteCommentYn = value;
    }

    public String getFirstLineContent() {
        return firstLineContent;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setFirstLineContent(String value) {
        this.firstLineContent = value;
    }

    public String getOutContent() {
        return outContent;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setOutContent(String value) {
        this.outContent = value;
    }

    public Boolean getPreviewEnabled() {
        return previewEnabled;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setPreviewEnabled(Boolean value) {
        this.previewEnabled = value;
    }

    public Boolean getShareEnabled() {
        return shareEnabled;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setShareEnabled(Boolean value) {
        this.shareEnabled = value;
    }

    public String getExtraA() {
        return extraA;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setExtraA(String value) {
        this.extraA = value;
    }

    public String getExtraB() {
        return extraB;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setExtraB(String value) {
        this.extraB = value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setSearchAuthYn(String value) {
        this.searchAuthYn = value;
    }

    public ArrayList<LinkPreviewData> getLinkPreviews() {
        return linkPreviews;
    }

    /**
     * 첫번째 미리 보기 정보를 반환함.
     * @return 미리보기 객체
     */
    public LinkPreviewData getFirstLinkPreview() {
        // Returns null when the list is empty or the first preview has an empty or null title.
        // parseFields always appends one preview whose title comes from PREVIEW_GB, so a parsed
        // post with an empty PREVIEW_GB yields null. Only index 0 is checked, so a titled preview
        // later in the list is never returned.
        if (linkPreviews.size() <= 0 || TextUtils.isEmpty(linkPreviews.get(0).getTitle())) return null;
        return linkPreviews.get(0);
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setLinkPreviews(ArrayList<LinkPreviewData> list) {
        this.linkPreviews = list;
    }

    public ArrayList<AttachFileItem> getAttachFiles() {
        return attachFiles;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setAttachFiles(ArrayList<AttachFileItem> list) {
        this.attachFiles = list;
    }

    public ArrayList<AttachImageFileItem> getAttachImages() {
        return attachImages;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setAttachImages(ArrayList<AttachImageFileItem> list) {
        this.attachImages = list;
    }

    public ArrayList<ToDoItemData> getTodoItems() {
        return todoItems;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setTodoItems(ArrayList<ToDoItemData> list) {
        this.todoItems = list;
    }

    public ArrayList<ScheduleData> getSchedules() {
        return schedules;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setSchedules(ArrayList<ScheduleData> list) {
        this.schedules = list;
    }

    public ArrayList<PostViewPinItem> getPinItems() {
        return pinItems;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setPinItems(ArrayList<PostViewPinItem> list) {
        this.pinItems = list;
    }

    public ArrayList<PostViewReplyItem> getRemarkItems() {
        return remarkItems;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setRemarkItems(ArrayList<PostViewReplyItem> list) {
        this.remarkItems = list;
    }

    public ArrayList<TaskItem> getTasks() {
        return tasks;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setTasks(ArrayList<TaskItem> list) {
        this.tasks = list;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setCommentEnabled(boolean value) {
        this.commentEnabled = value;
    }

    public String getReadYn() {
        return readYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setReadYn(String value) {
        this.readYn = value;
    }

    public String getSubtaskYn() {
        return subtaskYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setSubtaskYn(String value) {
        this.subtaskYn = value;
    }

    public ArrayList<ModifyPostEditItem> getModifyEditItems() {
        return modifyEditItems;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setModifyEditItems(ArrayList<ModifyPostEditItem> list) {
        this.modifyEditItems = list;
    }

    public ArrayList<UpLinkTaskItem> getUpLinkTasks() {
        return upLinkTasks;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setUpLinkTasks(ArrayList<UpLinkTaskItem> list) {
        this.upLinkTasks = list;
    }

    public ArrayList<SubTaskItem> getSubTasks() {
        return subTasks;
    }

    /**
     * 값 설정.
     * @param list 목록
     */
    public void setSubTasks(ArrayList<SubTaskItem> list) {
        this.subTasks = list;
    }

    public SubTaskDataProvider getSubTaskProvider() {
        return subTaskProvider;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setSubTaskProvider(SubTaskDataProvider value) {
        this.subTaskProvider = value;
    }

    public String getModifyYn() {
        return modifyYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setModifyYn(String value) {
        this.modifyYn = value;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setDeleteYn(String value) {
        this.deleteYn = value;
    }

    public String getTemplateType() {
        return templateType;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setTemplateType(String value) {
        this.templateType = value;
    }

    public String getVideoConfSrno() {
        return videoConfSrno;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setVideoConfSrno(String value) {
        this.videoConfSrno = value;
    }

    public String getVideoConfTitle() {
        return videoConfTitle;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setVideoConfTitle(String value) {
        this.videoConfTitle = value;
    }

    public String getVideoConfStart() {
        return videoConfStart;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setVideoConfStart(String value) {
        this.videoConfStart = value;
    }

    public String getVideoConfEnd() {
        return videoConfEnd;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setVideoConfEnd(String value) {
        this.videoConfEnd = value;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setCommentTitle(String value) {
        this.commentTitle = value;
    }

    public String getSearchAuthYn() {
        return searchAuthYn;
    }

    public String getSelfYn() {
        return selfYn;
    }

    public String getCommentNameYn() {
        return commentNameYn;
    }

    public String getReadUserCount() {
        return readUserCount;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setReadUserCount(String value) {
        this.readUserCount = value;
    }

    public String getRemarkCount() {
        return remarkCount;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRemarkCount(String value) {
        this.remarkCount = value;
    }

    /**
     * Any parse failure returns -1, including a null, empty, fractional or out-of-int-range count,
     * so -1 means unknown rather than zero. For example, "12" gives 12, "" gives -1, "1.5" gives
     * -1 and "99999999999" gives -1.
     */
    public int getRemarkCountInt() {
        try {
            return Integer.parseInt(remarkCount);
        } catch (Exception ignored) {
            return -1;
        }
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRemarkCountInt(int value) {
        // Stores the decimal text, so 5 becomes "5" and a later getRemarkCountInt returns 5 again.
        this.remarkCount = String.valueOf(value);
    }

    public String getTodoYn() {
        return todoYn;
    }

    public String getPinYn() {
        return pinYn;
    }

    public String getAuthYn() {
        return authYn;
    }

    public String getBringYn() {
        return bringYn;
    }

    public String getColaboGb() {
        return colaboGb;
    }

    public String getEmtShow() {
        return emtShow;
    }

    public String getEmtView1() {
        return emtView1;
    }

    public String getEmtView2() {
        return emtView2;
    }

    public String getEmtCodes() {
        return emtCodes;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getVisibilityYn() {
        return visibilityYn;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setEmtShow(String value) {
        this.emtShow = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setVisibilityYn(String value) {
        this.visibilityYn = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setEmtView1(String value) {
        this.emtView1 = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setEmtView2(String value) {
        this.emtView2 = value;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setEmtCodes(String value) {
        this.emtCodes = value;
    }

    public String getCommentSrno() {
        return commentSrno;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setCommentSrno(String value) {
        this.commentSrno = value;
    }

    public String getCommentInOut() {
        return commentInOut;
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setColaboSrno(String value) {
        this.colaboSrno = value;
    }

    public String getColaboTitle() {
        return colaboTitle;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setColaboTitle(String value) {
        this.colaboTitle = value;
    }

    public String getRegistrantId() {
        return registrantId;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRegistrantId(String value) {
        this.registrantId = value;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    /**
     * 값 설정.
     * @param value 값
     */
    public void setRegistrantName(String value) {
        this.registrantName = value;
    }

    public String getRegistrantCorpName() {
        return registrantCorpName;
    }

    /**
     * 값 설정.
     * @param registrantCorpName 값
     */
    public void setRegistrantCorpName(String registrantCorpName) {
        this.registrantCorpName = registrantCorpName;
    }

    public String getRegistrantDivisionName() {
        return registrantDivisionName;
    }

    /**
     * 값 설정.
     * @param registrantDivisionName 값
     */
    public void setRegistrantDivisionName(String registrantDivisionName) {
        this.registrantDivisionName = registrantDivisionName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    /**
     * 값 설정.
     * @param profilePhoto 사진
     */
    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    /**
     * 값 설정.
     * @param content 값
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getParsedContent() {
        return parsedContent;
    }

    /**
     * 값 설정.
     * @param parsedContent 게시 내용
     */
    public void setParsedContent(String parsedContent) {
        this.parsedContent = parsedContent;
    }

    public String getUnescapedContent() {
        // Only &lt; and &gt; are turned back. Other entities such as &amp; stay as they are.
        // content must be non-null here, because replace is called on it directly.
        return content.replace("&lt;", "<").replace("&gt;", ">");
    }

    public String getCommentType() {
        return commentType;
    }

    /**
     * 값 설정.
     * @param commentType 값
     */
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    /**
     * 값 설정.
     * @param registrationTime 값
     */
    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    /**
     * 값 설정.
     * @param commentInOut 값
     */
    public void setCommentInOut(String commentInOut) {
        this.commentInOut = commentInOut;
    }

    public void setColaboGb(String colaboGb) {
        this.colaboGb = colaboGb;
    }

    @Override
    public void parseFields() throws Exception {
        // Each string field takes the value stored under its key in the record held by
        // ReceiveJsonObject. Fields not named in this method, such as visibilityYn, expanded,
        // replies, pinItems and modifyEditItems, keep whatever they held before the call.
        emtShow = getString("EMT_SHOW");

        colaboSrno = getString("COLABO_SRNO");
        commentSrno = getString("COLABO_COMMT_SRNO");
        colaboTitle = getString("COLABO_TTL");
        profilePhoto = getString("PRFL_PHTG");
        content = getString("CNTN");
        parsedContent = getString("PARSE_CNTN");
        commentInOut = getString("COMMT_INOUT");
        commentType = getString("COMMT_GB");
        registrantId = getString("RGSR_ID");
        registrantName = getString("RGSR_NM");
        registrantCorpName = getString("RGSR_CORP_NM");
        registrantDivisionName = getString("RGSR_DVSN_NM");
        registrantJobClassName = getString("RGSR_JBCL_NM");
        registrationTime = getString("RGSR_DTTM");
        readUserCount = getString("READ_USER_CNT");
        remarkCount = getString("REMARK_CNT");
        todoYn = getString("TODO_YN");
        pinYn = getString("PIN_YN");
        authYn = getString("AUTH_YN");
        bringYn = getString("BRING_YN");
        colaboGb = getString("COLABO_GB");
        emtView1 = getString("EMT_VIEW1");
        emtView2 = getString("EMT_VIEW2");
        emtCodes = getString("EMT_CDS");
        firstLineContent = getString("CNTN_FIRST_LINE");
        outContent = getString("OUT_CNTN");
        selfYn = getString("SELF_YN");                              // 내 댓글 여부
        commentNameYn = getString("CMNM_YN");
        managerWriteYn = getString("MNGR_WR_YN");
        managerWriteCommentYn = getString("MNGR_WR_CM_YN");
        managerDescription = getString("MNGR_DSNC");

        screenNo = getString("SCRN_NO");
        rangeType = getString("RANGE_TYPE");
        commentTitle = getString("COMMT_TTL");
        projectAuth = getString("PRJ_AUTH");
        searchAuthYn = getString("SRCH_AUTH_YN");
        pinUseYn = getString("PIN_USE_YN");
        deleteYn = getString("DELETE_YN");
        modifyYn = getString("MODIFY_YN");
        templateType = getString("TMPL_TYPE");
        videoConfSrno = getString("VC_SRNO");
        videoConfTitle = getString("VC_TTL");
        videoConfStart = getString("VC_START_DTTM");
        videoConfEnd = getString("VC_END_DTTM");
        readYn = getString("READ_YN");
        subtaskYn = getString("SUBTASK_YN");

        // One preview object is built from the flat PREVIEW_ keys on every parse, even when none
        // of them carries a value. Each key goes into the setter written beside it.
        LinkPreviewData previewData = new LinkPreviewData();
        previewData.setFaviconUrl(getString("PREVIEW_TYPE"));
        previewData.setTitle(getString("PREVIEW_GB"));
        previewData.setImageUrl(getString("PREVIEW_LINK"));
        previewData.setSiteName(getString("PREVIEW_TTL"));
        previewData.setDescription(getString("PREVIEW_IMG"));
        if(getString("PREVIEW_IMG").startsWith("//s.")) {
            previewData.setDescription("http://" + getString("PREVIEW_IMG").substring(2));
        }
        previewData.setUrl(getString("PREVIEW_CNTN"));
        previewData.setDomain(getString("PREVIEW_VIDEO"));
        // Appended, not assigned: calling parseFields twice on one item leaves two previews, and
        // getFirstLinkPreview keeps reading the first one.
        linkPreviews.add(previewData);

        JSONArray jsonArray;
        // Each child list is replaced by a new one before it is filled, so a repeated parse keeps
        // no items from an earlier record. An element that fails to build aborts the rest of the
        // parse, leaving the lists after it as they were.
        attachFiles = new ArrayList<>();
        // length is called on the result directly, so the loop needs getJSONArray to return an
        // array object for the key.
        jsonArray = getJSONArray("ATCH_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            attachFiles.add(new AttachFileItem(jsonArray.getJSONObject(j)));
        }

        attachImages = new ArrayList<>();
        jsonArray = getJSONArray("IMG_ATCH_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            attachImages.add(new AttachImageFileItem(jsonArray.getJSONObject(j)));
        }

        // TO-DO 목록 처리
        todoItems = new ArrayList<>();
        jsonArray = getJSONArray("TODO_REC");

        if (jsonArray.length() > 0) { // TODO_TTL 항목을 목록 맨 앞에 추가
            todoItems.add(new ToDoItemData(0L, 2, getString("TODO_TTL")));
        }

        for (int j = 0; j < jsonArray.length(); j++) {
            todoItems.add(new ToDoItemData(jsonArray.getJSONObject(j)));
        }

        // 일정(스케쥴) 항목 처리
        schedules = new ArrayList<>();
        jsonArray = getJSONArray("SCHD_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            schedules.add(new ScheduleData(jsonArray.getJSONObject(j)));
        }

        // 댓글(REMARK)
        remarkItems = new ArrayList<>();
        // Records under REMARK_REC are built as reply items too, but they go into remarkItems, not
        // replies.
        jsonArray = getJSONArray("REMARK_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            remarkItems.add(new PostViewReplyItem(jsonArray.getJSONObject(j)));
        }

        // 업링크 업무 처리
        upLinkTasks = new ArrayList<>();
        jsonArray = getJSONArray("UP_LINK_TASK_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            upLinkTasks.add(new UpLinkTaskItem(jsonArray.getJSONObject(j)));
        }

        // 서브 업무 처리
        subTasks = new ArrayList<>();
        // SUBTASK_REC fills subTasks only; subTaskProvider is not touched here.
        jsonArray = getJSONArray("SUBTASK_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            subTasks.add(new SubTaskItem(jsonArray.getJSONObject(j)));
        }

        // Task 처리
        tasks = new ArrayList<>();
        jsonArray = getJSONArray("TASK_REC");
        for (int j = 0; j < jsonArray.length(); j++) {
            tasks.add(new TaskItem(jsonArray.getJSONObject(j)));
        }
    }

    @Override
    public int describeContents() {
        // No content flags are reported; the parcel holds only strings and typed lists.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match readFromParcel step for step: 47 strings, then 11 typed
        // lists. A new field has to be added at the same place in both methods, or every value
        // after it is read into the wrong field.
        dest.writeString(emtShow);
        dest.writeString(colaboSrno);
        dest.writeString(commentSrno);
        dest.writeString(colaboTitle);
        dest.writeString(profilePhoto);
        dest.writeString(content);
        dest.writeString(parsedContent);
        dest.writeString(commentInOut);
        dest.writeString(commentType);
        dest.writeString(registrantId);
        dest.writeString(registrantName);
        dest.writeString(registrantCorpName);
        dest.writeString(registrantDivisionName);
        dest.writeString(registrantJobClassName);
        dest.writeString(registrationTime);
        dest.writeString(readUserCount);
        dest.writeString(remarkCount);
        dest.writeString(todoYn);
        dest.writeString(pinYn);
        dest.writeString(authYn);
        dest.writeString(bringYn);
        dest.writeString(colaboGb);
        dest.writeString(emtView1);
        dest.writeString(emtView2);
        dest.writeString(emtCodes);
        dest.writeString(firstLineContent);
        dest.writeString(outContent);
        dest.writeString(selfYn);
        dest.writeString(commentNameYn);
        dest.writeString(managerWriteYn);
        dest.writeString(managerWriteCommentYn);
        dest.writeString(managerDescription);
        dest.writeString(screenNo);
        dest.writeString(rangeType);
        dest.writeString(commentTitle);
        dest.writeString(projectAuth);
        dest.writeString(searchAuthYn);
        dest.writeString(pinUseYn);
        dest.writeString(deleteYn);
        dest.writeString(modifyYn);
        dest.writeString(templateType);
        dest.writeString(videoConfSrno);
        dest.writeString(videoConfTitle);
        dest.writeString(videoConfStart);
        dest.writeString(videoConfEnd);
        dest.writeString(readYn);
        dest.writeString(subtaskYn);

        // Lists are written even when parseFields never fills them, such as replies and
        // modifyEditItems, so the reader always finds all 11 in place. pinItems and
        // subTaskProvider are not written at all.
        dest.writeTypedList(linkPreviews);
        dest.writeTypedList(attachFiles);
        dest.writeTypedList(attachImages);
        dest.writeTypedList(replies);
        dest.writeTypedList(todoItems);
        dest.writeTypedList(schedules);
        dest.writeTypedList(remarkItems);
        dest.writeTypedList(upLinkTasks);
        dest.writeTypedList(subTasks);
        dest.writeTypedList(tasks);
        dest.writeTypedList(modifyEditItems);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. The Parcel constructor calls it, so the
     * Parcel must be positioned at the start of this item's data.
     */
    public void readFromParcel(Parcel parcel) {
        emtShow = parcel.readString();

        colaboSrno = parcel.readString();
        commentSrno = parcel.readString();
        colaboTitle = parcel.readString();
        profilePhoto = parcel.readString();
        content = parcel.readString();
        parsedContent = parcel.readString();
        commentInOut = parcel.readString();
        commentType = parcel.readString();
        registrantId = parcel.readString();
        registrantName = parcel.readString();
        registrantCorpName = parcel.readString();
        registrantDivisionName = parcel.readString();
        registrantJobClassName = parcel.readString();
        registrationTime = parcel.readString();
        readUserCount = parcel.readString();
        remarkCount = parcel.readString();
        todoYn = parcel.readString();
        pinYn = parcel.readString();
        authYn = parcel.readString();
        bringYn = parcel.readString();
        colaboGb = parcel.readString();
        emtView1 = parcel.readString();
        emtView2 = parcel.readString();
        emtCodes = parcel.readString();
        firstLineContent = parcel.readString();
        outContent = parcel.readString();
        selfYn = parcel.readString();
        commentNameYn = parcel.readString();
        managerWriteYn = parcel.readString();
        managerWriteCommentYn = parcel.readString();
        managerDescription = parcel.readString();
        screenNo = parcel.readString();
        rangeType = parcel.readString();
        commentTitle = parcel.readString();
        projectAuth = parcel.readString();
        searchAuthYn = parcel.readString();
        pinUseYn = parcel.readString();
        deleteYn = parcel.readString();
        modifyYn = parcel.readString();
        templateType = parcel.readString();
        videoConfSrno = parcel.readString();
        videoConfTitle = parcel.readString();
        videoConfStart = parcel.readString();
        videoConfEnd = parcel.readString();
        readYn = parcel.readString();
        subtaskYn = parcel.readString();

        // readTypedList fills the list objects already held in the fields, which the field
        // initializers created, using each element type's CREATOR.
        parcel.readTypedList(linkPreviews, LinkPreviewData.CREATOR);
        parcel.readTypedList(attachFiles, AttachFileItem.CREATOR);
        parcel.readTypedList(attachImages, AttachImageFileItem.CREATOR);
        parcel.readTypedList(replies, PostViewReplyItem.CREATOR);
        parcel.readTypedList(todoItems, ToDoItemData.CREATOR);
        parcel.readTypedList(schedules, ScheduleData.CREATOR);
        parcel.readTypedList(remarkItems, PostViewReplyItem.CREATOR);
        parcel.readTypedList(upLinkTasks, UpLinkTaskItem.CREATOR);
        parcel.readTypedList(subTasks, SubTaskItem.CREATOR);
        parcel.readTypedList(tasks, TaskItem.CREATOR);
        parcel.readTypedList(modifyEditItems, ModifyPostEditItem.CREATOR);
    }

    @Override
    public String toString() {
        // Starts with a newline so each item begins on its own line when a list of items is
        // printed. Only seven fields are shown, and content is printed in full.
        return "\n" + String.format("COLABO_SRNO=%s, COLABO_COMMT_SRNO=%s, PRFL_PHTG=%s, CNTN=%s, RGSR_ID=%s, RGSR_NM=%s, REMARK_CNT=%s",
                colaboSrno, commentSrno, profilePhoto, content, registrantId, registrantName, remarkCount);
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the two serials and ignores every other field, so an edited copy of a post
        // still equals the original.
        try {
            // A null colaboSrno or commentSrno on this item throws NullPointerException inside the
            // try, which is logged and yields false. A null serial on the other item only makes
            // equals return false.
            return     other instanceof PostViewItem
                    && colaboSrno.equals(((PostViewItem)other).getColaboSrno())
                    && commentSrno.equals(((PostViewItem)other).getCommentSrno());
        } catch (Exception e) {
            ErrorUtils.logError(e);
            return false;
        }
    }

    /**
     * Rebuilds items through the Parcel constructor, which reads the fields back in the order
     * writeToParcel wrote them.
     */
    public static final Creator<PostViewItem> CREATOR = new Creator<PostViewItem>() {
        @Override
        public PostViewItem createFromParcel(Parcel in) {
            return new PostViewItem(in);
        }

        @Override
        public PostViewItem[] newArray(int size) {
            return new PostViewItem[size];
        }
    };

    // region read by the post list adapters (from the record; a parcelled copy gives "")
    /** Who scrapped (bookmarked) the post, handed to the detail screen. */
    public String getScrapUser() {
        return getString("SCRAP_USER");
    }

    /** The post's file key, handed to the detail screen. */
    public String getFileKey() {
        return getString("FILE_KEY");
    }

    /** "1" for a notice. */
    public String getNoticeType() {
        return getString("NOTICE_TYPE");
    }

    /**
     * Starts as "N" and is neither parsed nor parcelled.
     */
    private String inCardYn = "N";

    /** "Y" while the post is shown inside a card. */
    public void setInCardYn(String value) {
        inCardYn = value;
    }
    // endregion

    // region read by the project room (its post list and COLABO2_R104's view filter)
    private String displayGb = "";

    /** "A" when the room's view filter hides the post (its template type is not shown). */
    public String getDisplayGb() {
        return displayGb;
    }

    /**
     * Not parsed or parcelled, so a parcelled copy returns "" until this is called again.
     */
    public void setDisplayGb(String value) {
        displayGb = value;
    }
    // endregion
}
