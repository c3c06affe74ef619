/*
 * Represents one row of a member list. A row is either a member copied from a
 * TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST record, or a section header that holds only a rank and a
 * memberStatus text. Three static loaders walk the record set with moveFirst, isEOR and moveNext.
 * loadCnplList copies members that have an id. buildGroupedList splits rows into ranked sections
 * with headers. buildSectionedList merges role-"Y" rows into a section at the front of an existing
 * list. rank orders the sections (0, 2 and 4 for headers; 1, 3 and 5 for members) and leaderYn
 * marks chosen rows.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class CnplListItem implements Parcelable {

    /**
     * Kept as "Y"/"N" text so it travels through the Parcel as a string. isEnabled is true only
     * for exactly "Y", so null or any other text counts as not enabled.
     */
    private String enabledFlag = "N"; // 선택 여부

    private String memberName; // 사용자 이름
    private String memberId; // 사용자 ID
    private String memberDeptName;// 부서 이름
    private String memberPosition; // 직책
    private String memberTitle; //직책
    private String memberPhone; // 전화번호
    private String memberMobile; // 모바일 전화번호
    private String memberEmail; // 이메일 주소
    private String memberStatus; // 상태 메세지
    private String memberCode; // 사용자 코드
    private String memberImage; // 사용자 프로필 이미지
    private String memberCorpName; // 사용자 회사이름
    private String memberTeamName; // 회원 팀 이름
    private String memberRole; // 권한 부여 유무
    /**
     * Section order set by the build methods: 0 for the first header, 1 for the row after it, 2
     * for the role-"Y" header, 3 for role-"Y" members, 4 for the last header and 5 for all other
     * members. Items from loadCnplList or the no-arg constructor keep 0.
     */
    private int rank; // 목록 내 항목 구분 순서
    /**
     * Null until setLeader runs. isLeader treats null and "N" alike as false.
     */
    private String leaderYn;// 팀장 여부
    private String roomName;// 방 이름
    private String deptName;// 부서 이름
    private String lastMessage;// 마지막 메시지

    public CnplListItem() {}

    /**
     * Appends members without clearing result. A row whose userId is null or empty is read but
     * dropped. Items keep rank 0 and a null leaderYn, so they carry none of the section ordering
     * the build methods add.
     */
    public static void loadCnplList (TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplListRes,
                                     ArrayList<CnplListItem> result){
        try {
            cnplListRes.moveFirst();
            while (!cnplListRes.isEOR()) {
                CnplListItem listItem = new CnplListItem();
                listItem.setEnabledFlag("N");
                listItem.setMemberName(cnplListRes.getName());
                listItem.setMemberId(cnplListRes.getUserId());
                listItem.setMemberDeptName(cnplListRes.getOrgName());
                listItem.setMemberPhone(cnplListRes.getPhone());
                listItem.setMemberTitle(cnplListRes.getTitle());
                listItem.setMemberPosition(cnplListRes.getPosition());
                listItem.setMemberCode(cnplListRes.getCode());
                listItem.setMemberImage(cnplListRes.getImageUrl());
                listItem.setMemberEmail(cnplListRes.getEmail());
                listItem.setMemberCorpName(cnplListRes.getCorpName());
                listItem.setMemberStatus(cnplListRes.getStatus());
                listItem.setMemberTeamName(cnplListRes.getTeamName());
                listItem.setMemberRole(cnplListRes.getRole());
                listItem.setMemberMobile(cnplListRes.getMobile());
                listItem.setRoomName(cnplListRes.getGroupName());
                listItem.setDeptName(cnplListRes.getDeptName());
                listItem.setLastMessage(cnplListRes.getLastMessage());
                // TextUtils.isEmpty is true for both null and "", so either value drops the row.
                // The record is still advanced below, so a dropped row does not stall the loop.
                if (!TextUtils.isEmpty(listItem.getMemberId()))
                    result.add(listItem);
                cnplListRes.moveNext();
            }
        } catch (Exception e) {
            // An exception ends the walk here. Members added before it stay in result.
            PrintLog.printException(CnplListItem.class.getCanonicalName(), e);
        }
    }

    /**
     * Only the rank-1 row goes into result during the loop. Role-"Y" rows collect in YListResult
     * and all other rows in NOListResult, and both lists are appended after the loop behind their
     * headers. The two lists are appended to, not cleared, so members already in them also reach
     * result. Example: rows "I", A (role Y), B (role N) on empty lists give header0, the "I" row
     * as rank-1 leader, header2, A, header4, B, and B is marked leader as the last row.
     */
    public static void buildGroupedList(Activity context, TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplListRes,
                                   ArrayList<CnplListItem> YListResult, ArrayList<CnplListItem> NOListResult,
                                   ArrayList<CnplListItem> result) {

        CnplListItem listItem;
        // Starts at -1, so a first row reaches rank 1 only if it is an "I" row or if the caller's
        // result already ends with a rank-0 row.
        int beforRank = -1;
        try {
            cnplListRes.moveFirst();
            while (!cnplListRes.isEOR()) {
                // Compares cnplListRes.getName() with "I", and a null value throws here and ends the
                // build. The same getName() value is also stored as memberName below.
                if(cnplListRes.getName().equals("I")) {
                    CnplListItem initialItem = new CnplListItem();
                    // A header row gets only rank and memberStatus. memberId and the other member
                    // fields stay null.
                    initialItem.setRank(0);
                    initialItem.setMemberStatus(context.getString(R.string.MORE_A_074));
                    result.add(initialItem);
                    // Setting 0 here makes the "I" row itself, built just below, the rank-1 leader
                    // entry directly after its header.
                    beforRank = initialItem.getRank();
                } else {
                    // Rank of the last row in result. During the loop this can only be a rank-0
                    // header or the rank-1 row after it, because other members go to YListResult
                    // or NOListResult until after the loop.
                    if(result.size() > 0) {
                        beforRank = result.get(result.size() - 1).getRank();
                    }
                }
                listItem = new CnplListItem();
                listItem.setEnabledFlag("N");
                listItem.setMemberName(cnplListRes.getName());
                listItem.setMemberId(cnplListRes.getUserId());
                listItem.setMemberDeptName(cnplListRes.getOrgName());
                listItem.setMemberPhone(cnplListRes.getPhone());
                listItem.setMemberTitle(cnplListRes.getTitle());
                listItem.setMemberPosition(cnplListRes.getPosition());
                listItem.setMemberCode(cnplListRes.getCode());
                listItem.setMemberImage(cnplListRes.getImageUrl());
                listItem.setMemberEmail(cnplListRes.getEmail());
                listItem.setMemberCorpName(cnplListRes.getCorpName());
                listItem.setMemberStatus(cnplListRes.getStatus());
                listItem.setMemberTeamName(cnplListRes.getTeamName());
                listItem.setMemberRole(cnplListRes.getRole());
                listItem.setMemberMobile(cnplListRes.getMobile());
                listItem.setRoomName(cnplListRes.getGroupName());
                listItem.setDeptName(cnplListRes.getDeptName());
                listItem.setLastMessage(cnplListRes.getLastMessage());
                // A row takes the rank-1 slot only when the row before it in result has rank 0.
                // That row then has rank 1, so at most one row follows each header in this slot.
                if (beforRank == 0) {
                    listItem.setRank(1);
                    listItem.setLeader(true);
                    result.add(listItem);
                }else{
                    // An exact, case-sensitive match on "Y": a null or "y" role goes to
                    // NOListResult.
                    if ("Y".equals(listItem.getMemberRole())) {
                        listItem.setRank(3);
                        listItem.setLeader(false);
                        YListResult.add(listItem);
                    } else {
                        listItem.setRank(5);
                        listItem.setLeader(false);
                        NOListResult.add(listItem);
                    }
                }
                cnplListRes.moveNext();
                // For non-"I" rows, this value is replaced at the top of the next pass whenever
                // result is non-empty. It therefore matters only while result is empty, where it
                // is 3 or 5 and never selects rank 1.
                beforRank = listItem.getRank();
            }
            // The rank-2 header appears only when at least one role-"Y" member exists.
            if (YListResult.size() > 0) {
                CnplListItem groupItem = new CnplListItem();
                groupItem.setRank(2);
                groupItem.setMemberStatus(context.getString(R.string.MORE_A_075));
                result.add(groupItem);
                result.addAll(YListResult);
            }

            // The rank-4 header is always added, even when NOListResult is empty.
            CnplListItem groupItem = new CnplListItem();
            groupItem.setRank(4);
            groupItem.setMemberStatus(context.getString(R.string.MORE_A_076));
            result.add(groupItem);

            result.addAll(NOListResult);
            // Marks the final row as leader. That is normally the last non-"Y" member, but it is
            // the rank-4 header itself when NOListResult is empty. result now holds at least that
            // header, so this index is never -1.
            result.get(result.size() - 1).setLeader(true);
        } catch (Exception e) {
            // If the exception came from the loop, the headers and list merging are skipped,
            // leaving only the rank 0 and 1 rows added so far.
            PrintLog.printException(CnplListItem.class.getCanonicalName(), e);
        }
    }

    /**
     * Merges one batch into an existing result. Role-"Y" rows join a section at the front, and
     * other rows are appended at the end with rank 5. YListResult is the running list of all
     * role-"Y" rows merged so far. The index arithmetic below requires that, whenever YListResult
     * is non-empty, result starts with the rank-2 header followed by exactly those members in the
     * same order.
     */
    public static void buildSectionedList(Activity context, TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplListRes,
                                   ArrayList<CnplListItem> YListResult,
                                   ArrayList<CnplListItem> NOListResult, ArrayList<CnplListItem> result) {
        try {
            cnplListRes.moveFirst();
            // Gathers this batch's role-"Y" rows so they can be inserted as one block after the
            // loop, rather than at the end of result.
            ArrayList<CnplListItem> tmpResult = new ArrayList<>();
            while (!cnplListRes.isEOR()) {
                CnplListItem cnplListItem = new CnplListItem();
                cnplListItem.setEnabledFlag("N");
                cnplListItem.setMemberName(cnplListRes.getName());
                cnplListItem.setMemberId(cnplListRes.getUserId());
                cnplListItem.setMemberDeptName(cnplListRes.getOrgName());
                cnplListItem.setMemberPhone(cnplListRes.getPhone());
                cnplListItem.setMemberTitle(cnplListRes.getTitle());
                cnplListItem.setMemberPosition(cnplListRes.getPosition());
                cnplListItem.setMemberCode(cnplListRes.getCode());
                cnplListItem.setMemberImage(cnplListRes.getImageUrl());
                cnplListItem.setMemberEmail(cnplListRes.getEmail());
                cnplListItem.setMemberCorpName(cnplListRes.getCorpName());
                cnplListItem.setMemberStatus(cnplListRes.getStatus());
                cnplListItem.setMemberTeamName(cnplListRes.getTeamName());
                cnplListItem.setMemberRole(cnplListRes.getRole());
                cnplListItem.setMemberMobile(cnplListRes.getMobile());
                cnplListItem.setRoomName(cnplListRes.getGroupName());
                cnplListItem.setDeptName(cnplListRes.getDeptName());
                cnplListItem.setLastMessage(cnplListRes.getLastMessage());
                if ("Y".equals(cnplListItem.getMemberRole())) {
                    cnplListItem.setRank(3);
                    cnplListItem.setLeader(false);
                    tmpResult.add(cnplListItem);
                } else {
                    cnplListItem.setRank(5);
                    cnplListItem.setLeader(false);
                    // Non-"Y" rows go straight to the end of result, behind rows from earlier
                    // calls.
                    result.add(cnplListItem);
                }
                cnplListRes.moveNext();
            }
            if (tmpResult.size() > 0) {
                // A header is added only when YListResult has no members yet. It is inserted at
                // the start of result.
                if(YListResult.size() == 0){
                    CnplListItem groupItem = new CnplListItem();
                    groupItem.setRank(2);
                    groupItem.setMemberStatus(context.getString(R.string.MORE_A_075));
                    result.add(0, groupItem);
                }
                // Example: a first call with rows A (Y), B (N), C (Y) and empty lists ends the
                // loop with result [B] and tmp [A, C]. The header makes [H, B], and inserting at
                // index 1 gives [H, A, C, B]. A later call with one Y row E inserts at index 3,
                // right after C.
                result.addAll(YListResult.size()+1,tmpResult);
                // YListResult.size() is read before the list grows, so it points at the previous
                // last Y member and clears its flag. On the first merge it points at the header
                // instead.
                result.get(YListResult.size()).setLeader(false);
                YListResult.addAll(tmpResult);
                // After the list grows, the same index formula points at the new last Y member, so
                // only the final row of the Y section stays leader.
                result.get(YListResult.size()).setLeader(true);
            }
        } catch (Exception e) {
            // If the loop throws, tmpResult is discarded and YListResult is unchanged. Non-"Y"
            // rows of the batch that were already appended stay in result.
            PrintLog.printException(CnplListItem.class.getCanonicalName(), e);
        }
    }

    public void setMemberCode( String memberCode ) {
        this.memberCode = memberCode;
    }

    public void setMemberImage( String memberImage ) {
        this.memberImage = memberImage;
    }

    public void setMemberEmail( String memberEmail ) {
        this.memberEmail = memberEmail;
    }

    public void setDeptName( String deptName ) {
        this.deptName = deptName;
    }

    public void setMemberCorpName( String memberCorpName ) {
        this.memberCorpName = memberCorpName;
    }

    public void setMemberStatus( String memberStatus ) {
        this.memberStatus = memberStatus;
    }

    public void setMemberTeamName( String memberTeamName ) {
        this.memberTeamName = memberTeamName;
    }

    public void setMemberName( String memberName ) {
        this.memberName = memberName;
    }

    public void setRoomName( String roomName ) {
        this.roomName = roomName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    /**
     * Maps true to "Y" and false to "N", so isEnabled returns the value that was last passed here.
     */
    public void setEnabled(boolean enabled)
    { setEnabledFlag( enabled ? "Y" : "N" ); }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Same "Y"/"N" mapping as setEnabled. isLeader reads it back as a boolean.
     */
    public void setLeader(boolean isLeader){
        this.leaderYn =  isLeader ? "Y" : "N";
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public void setMemberDeptName(String memberDeptName) {
        this.memberDeptName = memberDeptName;
    }

    public void setEnabledFlag( String enabledFlag ) {
        this.enabledFlag = enabledFlag;
    }

    public void setMemberId( String memberId ) {
        this.memberId = memberId;
    }

    public void setMemberPosition( String memberPosition ) {
        this.memberPosition = memberPosition;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public boolean isEnabled(){
        return "Y".equals( this.enabledFlag );
    }

    public boolean isLeader(){
        return "Y".equals( this.leaderYn );
    }

    /**
     * Equal only when memberId, rank and memberStatus all match, so the same member at rank 3 and
     * at rank 5 is not equal. A null memberId or memberStatus on this item throws inside the
     * check; the exception is caught and false is returned.
     */
    @Override
    public boolean equals( Object anObject ) {
        try {
            if (anObject instanceof CnplListItem) {
                CnplListItem item = (CnplListItem) anObject;

                return (this.memberId.equals(item.memberId)) && (this.rank == item.rank)
                        && (this.memberStatus.equals(item.memberStatus) );
            }
        }
        catch ( Exception e ) {
            PrintLog.printException( this.getClass().getCanonicalName(), e );
        }
        return false;
    }

    /**
     * Returns 0 because only strings and one int are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getMemberCorpName() {
        return memberCorpName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberTeamName() {
        return memberTeamName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public String getMemberDeptName() {
        return memberDeptName;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberPosition() {
        return memberPosition;
    }

    public int getRank(){
        return rank;
    }

    /**
     * rank is written with writeInt between memberRole and leaderYn. The Parcel constructor must
     * call readInt at that same position, or every later string shifts into the wrong field.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.enabledFlag );
        dest.writeString( this.memberName );
        dest.writeString( this.memberId );
        dest.writeString( this.memberDeptName );
        dest.writeString( this.memberPosition );
        dest.writeString( this.memberTitle );
        dest.writeString( this.memberPhone );
        dest.writeString( this.memberMobile );
        dest.writeString( this.memberEmail );
        dest.writeString( this.memberStatus );
        dest.writeString( this.memberCode );
        dest.writeString( this.memberImage );
        dest.writeString( this.memberCorpName );
        dest.writeString( this.memberTeamName );
        dest.writeString( this.memberRole );
        dest.writeInt( this.rank );
        dest.writeString( this.leaderYn );
        dest.writeString( this.roomName );
        dest.writeString( this.deptName );
        dest.writeString( this.lastMessage );
    }

    public void setMemberPhone( String memberPhone ) {
        this.memberPhone = memberPhone;
    }

    /**
     * enabledFlag is read from the parcel first, so a null written there stays null instead of
     * going back to the "N" default.
     */
    protected CnplListItem( Parcel in )
    {
        this.enabledFlag = in.readString();
        this.memberName = in.readString();
        this.memberId = in.readString();
        this.memberDeptName = in.readString();
        this.memberPosition = in.readString();
        this.memberTitle = in.readString();
        this.memberPhone = in.readString();
        this.memberMobile = in.readString();
        this.memberEmail = in.readString();
        this.memberStatus = in.readString();
        this.memberCode = in.readString();
        this.memberImage = in.readString();
        this.memberCorpName = in.readString();
        this.memberTeamName = in.readString();
        this.memberRole = in.readString();
        this.rank = in.readInt();
        this.leaderYn = in.readString();
        this.roomName = in.readString();
        this.deptName = in.readString();
        this.lastMessage = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<CnplListItem> CREATOR = new Creator<CnplListItem>()
    {
        @Override
        public CnplListItem createFromParcel( Parcel source )
        {
            return new CnplListItem( source );
        }

        @Override
        public CnplListItem[] newArray( int size )
        {
            return new CnplListItem[size];
        }
    };



}
