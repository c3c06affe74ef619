/*
 * Holds one chat participant's profile as a Parcelable value, and builds a list of them from a
 * TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC record set. loadParticipants walks the record
 * set once, creating one item per record and appending it to the caller's list. Role is never read
 * during that walk, so loaded items keep the default "0". equals and hashCode both rest on userId
 * alone, so they agree. writeToParcel and the Parcel constructor move the same seventeen strings
 * in the same order, and CREATOR relies on that order to rebuild an item.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 채팅 참석자 정보 아이템 클래스
 */
public class ChatParticipantItem implements Parcelable
{
    private String userId;         //사용자 ID
    private String empName;        //사원 이름
    private String empId;          //사원 ID
    private String positionName;   //직책
    private String branchName;     //영업소명
    private String corpName;       //회사명
    private String deptName;       //부서명
    private String deptCode;       //부서코드
    private String profileImage;   // 프로필 이미지
    private String statusMessage;  // 상태 메세지
    private String teamName;       // 팀명
    private String jobTitle;       // 직무
    private String workplace;      // 근무지
    private String email;          // 이메일 주소
    private String phone;          // 전화번호
    private String mobile;         // 모바일 전화번호
    /**
     * Starts as "0" and only setRole or the Parcel constructor changes it; loadParticipants never
     * sets it. A Parcel round trip keeps whatever value was set, including null.
     */
    private String role="0";        // 권한


    /**
     * Appends to result without clearing it, so items from earlier calls stay ahead of the new
     * ones. There is no filtering: every record the loop visits becomes one item, duplicates
     * included. rec.s() is called once before the loop, the loop runs while rec.p() returns false,
     * and rec.u() is called after each item is added.
     */
    public static void loadParticipants(TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec, ArrayList<ChatParticipantItem> result)
    {
        try
        {
            rec.s();

            while ( !rec.p() )
            {
                ChatParticipantItem item = new ChatParticipantItem();

                // Sixteen fields are copied from the record, one accessor each. role is not among
                // them.
                item.setEmpId( rec.J() );
                item.setEmpName( rec.I() );
                item.setUserId( rec.w() );
                item.setPositionName( rec.K() );
                item.setBranchName( rec.x() );
                item.setCorpName( rec.G() );
                item.setDeptName( rec.L() );
                item.setDeptCode( rec.M() );
                item.setProfileImage( rec.B() );
                item.setStatusMessage( rec.A() );
                item.setTeamName( rec.z() );
                item.setJobTitle( rec.D() );
                item.setWorkplace( rec.C() );
                item.setEmail( rec.H() );
                item.setPhone( rec.E() );
                item.setMobile( rec.F() );

                // The item is added before rec.u() runs, so if that call throws, this item is
                // already in result.
                result.add( item );

                rec.u();
            }
        }
        catch ( Exception e )
        {
            // Any exception, including one from a null rec or result, ends the walk here and is
            // passed to PrintLog.f with the class name. The method then returns normally, and
            // items added before the failure stay in result.
            PrintLog.f( ChatParticipantItem.class.getCanonicalName(), e );
        }
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setCorpName(String corpName)
    {
        this.corpName = corpName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmpName(String empName)
    {
        this.empName = empName;
    }

    public void setEmpId(String empId)
    {
        this.empId = empId;
    }

    public void setPositionName(String positionName)
    {
        this.positionName = positionName;
    }

    public void setDeptName(String deptName)
    {
        this.deptName = deptName;
    }

    public void setDeptCode(String deptCode)
    {
        this.deptCode = deptCode;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getBranchName()
    {
        return branchName;
    }

    public String getRole()
    {
        return role;
    }

    /**
     * Compares only userId, calling equals on the other item's userId. If that userId is null, the
     * NullPointerException is caught and false is returned. A null userId on this side against a
     * non-null one also gives false. Example: two items with userId "u1" but different empName are
     * equal.
     */
    @Override
    public boolean equals( @Nullable Object obj )
    {
        try
        {
            if ( obj instanceof ChatParticipantItem )
            {
                if ( ( (ChatParticipantItem) obj ).userId.equals( this.userId ) )
                {
                    return true;
                }

            }
        }
        catch ( Exception e )
        {
            PrintLog.f( getClass().getCanonicalName(), e );
        }

        return false;

    }

    /**
     * Uses userId alone, like equals, so items that are equal by userId always hash alike. A null
     * userId maps to 0.
     */
    @Override
    public int hashCode()
    {
        return userId == null ? 0 : userId.hashCode();
    }

    public String getTeamName()
    {
        return teamName;
    }

    public String getStatusMessage()
    {
        return statusMessage;
    }

    public String getProfileImage()
    {
        return profileImage;
    }

    public String getWorkplace()
    {
        return workplace;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getCorpName()
    {
        return corpName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEmpName()
    {
        return empName;
    }

    public String getEmpId()
    {
        return empId;
    }

    public String getPositionName()
    {
        return positionName;
    }

    public String getDeptName()
    {
        return deptName;
    }

    public String getDeptCode()
    {
        return deptCode;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setBranchName(String branchName)
    {
        this.branchName = branchName;
    }

    public void setRole( String role )
    {
        this.role = role;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    /**
     * Leaves every field null except role, which is "0". loadParticipants fills the rest through
     * setters.
     */
    public ChatParticipantItem()
    {
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly: both start with empId, empName,
     * userId. Adding or moving a field on one side only would shift every later value into the
     * wrong field, with no error raised.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.empId );
        dest.writeString( this.empName );
        dest.writeString( this.userId );
        dest.writeString( this.positionName );
        dest.writeString( this.branchName );
        dest.writeString( this.corpName );
        dest.writeString( this.deptName );
        dest.writeString( this.deptCode );
        dest.writeString( this.profileImage );
        dest.writeString( this.statusMessage );
        dest.writeString( this.teamName );
        dest.writeString( this.jobTitle );
        dest.writeString( this.workplace );
        dest.writeString( this.email );
        dest.writeString( this.phone );
        dest.writeString( this.mobile );
        dest.writeString( this.role );
    }

    public void setStatusMessage(String statusMessage)
    {
        this.statusMessage = statusMessage;
    }

    public void setProfileImage(String profileImage)
    {
        this.profileImage = profileImage;
    }

    public void setWorkplace(String workplace)
    {
        this.workplace = workplace;
    }

    /**
     * Reads the seventeen strings in the order writeToParcel wrote them. role comes from the
     * parcel, so the "0" default applies only to items made with the no-arg constructor.
     */
    protected ChatParticipantItem( Parcel in )
    {
        this.empId = in.readString();
        this.empName = in.readString();
        this.userId = in.readString();
        this.positionName = in.readString();
        this.branchName = in.readString();
        this.corpName = in.readString();
        this.deptName = in.readString();
        this.deptCode = in.readString();
        this.profileImage = in.readString();
        this.statusMessage = in.readString();
        this.teamName = in.readString();
        this.jobTitle = in.readString();
        this.workplace = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.mobile = in.readString();
        this.role = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<ChatParticipantItem> CREATOR = new Creator<ChatParticipantItem>()
    {
        @Override
        public ChatParticipantItem createFromParcel( Parcel source )
        {
            return new ChatParticipantItem( source );
        }

        @Override
        public ChatParticipantItem[] newArray( int size )
        {
            return new ChatParticipantItem[size];
        }
    };
}
