/*
 * Holds one chat room entry as thirty Parcelable string fields. It also offers loadChatList, which
 * copies records from a TX_COLABO2_CHAT_LIST_R001_RES_REC record set into CHAT_LIST_ITEM objects
 * in a list the caller supplies. loadChatList neither creates nor changes ChattingListItem
 * instances. A ChattingListItem is filled through its setters or rebuilt from a Parcel;
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR depends on it.
 * Every value, counts, times and Y/N flags included, is kept as a String with no parsing or
 * checks.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 채팅목록 아이템 클래스
 */
public class ChattingListItem implements Parcelable
{
    private String roomId;                           //채팅방 ID
    private String roomName;                         //채팅방 이름
    private String senderId;                           //발신자 ID
    private String senderName;                       //발신자 이름
    /**
     * Counts such as this one, participantCount, notReadCnt and sendienceCount are plain strings.
     * Nothing in this class parses them, so a caller that needs a number must parse the text and
     * handle null or non-numeric values itself.
     */
    private String messageCount;                     //메시지 카운트
    private String senderDept;                       //발신자 소속 부서
    private String sendTime;                         //메시지 전송 시간
    private String roomSrno;                         //채팅방 시리얼 번호
    private String colaboSrno;                       //콜라보 시리얼 번호
    private String messageType;                   //메세지 유형
    private String previewType;                   //미리보기 유형
    private String previewVideo;                   //미리보기 비디오
    private String previewTitle;                   //미리보기 제목
    private String previewImage;                   //미리보기 이미지
    private String previewLink;                   //미리보기 링크
    private String previewText;                   //미리보기 텍스트
    private String roomKind;                   //채팅방 종류
    private String chatSrno;                   // 채팅 시리얼 번호
    private String bombTimer;                   //폭탄 메세지 타이머
    private String bombMode;                   //폭탄 메세지 모드
    private String senderCorp; // 발신자 소속 회사
    private String participantCount;                 // 채팅 참석자 수
    /**
     * pushYn, leaveYn and pinYn are stored exactly as given. There is no boolean accessor, so
     * callers compare the string themselves.
     */
    private String pushYn;            // 채팅방 알람 설정 여부
    private String leaveYn;      // 채팅방 퇴장 여부
    private String roomGb;    // 채팅방 그룹 유형
    private String pinYn;       // PIN 등록 여부

    /**
     * convertTime, notReadCnt, readTime and sendienceCount are set only through their setters or
     * the Parcel constructor.
     */
    private String convertTime;     // 변환 시간
    private String notReadCnt;      // 채팅방 안읽음 개수
    private String readTime;      // 읽음 시간
    private String sendienceCount;      // 채팅방 참가자수

    /**
     * Appends to result without clearing it, so entries already there stay in front. Each record
     * visited yields exactly one CHAT_LIST_ITEM, with no filtering of empty or duplicate rows.
     * Because the item type is CHAT_LIST_ITEM, the entries keep the record's own field names
     * (ROOM_SRNO, CNTN, RGSN_DTTM and so on) rather than this class's property names.
     */
    public static void loadChatList( TX_COLABO2_CHAT_LIST_R001_RES_REC rec, ArrayList<CHAT_LIST_ITEM> result )
    {
        try
        {
            // rec.moveFirst() runs once before the loop. The loop runs until rec.isEOR() returns true, with
            // rec.moveNext() called after each item is added.
            rec.moveFirst();

            while ( !rec.isEOR() )
            {
                CHAT_LIST_ITEM item = new CHAT_LIST_ITEM();

                // Every setter takes the record getter of the same name, so a new record field
                // needs one matching line here. Values are passed through as returned, with no
                // conversion or default applied at this point.
                item.setROOM_SRNO( rec.getROOM_SRNO() );
                item.setPUSH_ALAM_YN( rec.getPUSH_ALAM_YN() );
                item.setROOM_CHAT_SRNO( rec.getROOM_CHAT_SRNO() );
                item.setCNTN( rec.getCNTN() );
                item.setRGSR_ID( rec.getRGSR_ID() );
                item.setRGSR_USE_INTT_ID( rec.getRGSR_USE_INTT_ID() );
                item.setRGSR_NM( rec.getRGSR_NM() );
                item.setRGSR_CORP_NM( rec.getRGSR_CORP_NM() );
                item.setRGSR_DVSN_NM( rec.getRGSR_DVSN_NM() );
                item.setRGSN_DTTM( rec.getRGSN_DTTM() );
                item.setMSG_GB( rec.getMSG_GB() );
                item.setPREVIEW_CNTN( rec.getPREVIEW_CNTN() );
                item.setPREVIEW_GB( rec.getPREVIEW_GB() );
                item.setPREVIEW_IMG( rec.getPREVIEW_IMG() );
                item.setPREVIEW_LINK( rec.getPREVIEW_LINK() );
                item.setPREVIEW_TTL( rec.getPREVIEW_TTL() );
                item.setPREVIEW_TYPE( rec.getPREVIEW_TYPE() );
                item.setPREVIEW_VIDEO( rec.getPREVIEW_VIDEO() );
                item.setROOM_GB( rec.getROOM_GB() );
                item.setROOM_NM( rec.getROOM_NM() );
                item.setSENDIENCE_PHTG( rec.getSENDIENCE_PHTG() );
                item.setSENDIENCE_CNT( rec.getSENDIENCE_CNT() );
                item.setCONVT_DTTM( rec.getCONVT_DTTM() );
                item.setNOT_READ_CNT( rec.getNOT_READ_CNT() );
                item.setLEAVE_YN( rec.getLEAVE_YN() );
                item.setCOLABO_SRNO( rec.getCOLABO_SRNO() );
                item.setROOM_KIND( rec.getROOM_KIND() );
                item.setPIN_YN( rec.getPIN_YN() );
                item.setBOMB_MODE_YN( rec.getBOMB_MODE_YN() );
                item.setSET_BOMB_TIMER( rec.getSET_BOMB_TIMER() );

                // The item is appended before rec.moveNext() runs, so if moveNext throws, this
                // item is already in result.
                result.add( item );

                rec.moveNext();
            }
        }
        catch ( Exception e )
        {
            // Any exception, including one from a null rec or result, stops the walk and is handed
            // to PrintLog.printException. The method then returns normally with whatever entries
            // were added before the failure.
            PrintLog.printException( ChattingListItem.class.getCanonicalName(), e );
        }
    }

    /**
     * 생성자
     */
    public ChattingListItem()
    {
    }


    /**
     * Parcel 생성자
     *
     * @param in Parcel이 담겨있는 매개변수
     */
    protected ChattingListItem( Parcel in )
    {
        // Reads thirty strings in exactly the order writeToParcel writes them, starting with
        // roomId, roomName, senderId. If the two lists get out of step, every later value lands in
        // the wrong field without any error.
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.senderId = in.readString();
        this.senderName = in.readString();
        this.messageCount = in.readString();
        this.senderDept = in.readString();
        this.sendTime = in.readString();
        this.roomSrno = in.readString();
        this.colaboSrno = in.readString();
        this.messageType = in.readString();
        this.previewType = in.readString();
        this.previewVideo = in.readString();
        this.previewTitle = in.readString();
        this.previewImage = in.readString();
        this.previewLink = in.readString();
        this.previewText = in.readString();
        this.roomKind = in.readString();
        this.chatSrno = in.readString();
        this.bombTimer = in.readString();
        this.bombMode = in.readString();
        this.senderCorp = in.readString();
        this.participantCount = in.readString();
        this.pushYn = in.readString();
        this.leaveYn = in.readString();
        this.roomGb = in.readString();
        this.pinYn = in.readString();
        this.convertTime = in.readString();
        this.notReadCnt = in.readString();
        this.readTime = in.readString();
        this.sendienceCount = in.readString();
    }

    /**
     * convertTime and sendTime are separate strings. Nothing here derives one from the other, so
     * changing sendTime leaves convertTime as it was.
     */
    public String getConvertTime()
    {
        return convertTime;
    }

    public String getBombMode()
    {
        return bombMode;
    }

    public String getRoomId()
    {
        return roomId;
    }

    public String getParticipantCount()
    {
        return participantCount;
    }

    public String getSenderCorp()
    {
        return senderCorp;
    }

    /**
     * Kept apart from participantCount. Each has its own setter and parcel slot, and nothing in
     * this class keeps the two in agreement.
     */
    public String getSendienceCount()
    {
        return sendienceCount;
    }

    /**
     * No format is enforced: any text set here comes back unchanged from getReadTime and survives
     * a Parcel round trip.
     */
    public void setReadTime( String readTime )
    {
        this.readTime = readTime;
    }

    public void setSenderName( String senderName )
    {
        this.senderName = senderName;
    }

    public void setPinYn( String pinYn )
    {
        this.pinYn = pinYn;
    }

    public void setPushYn( String pushYn )
    {
        this.pushYn = pushYn;
    }

    public void setRoomGb( String roomGb )
    {
        this.roomGb = roomGb;
    }

    public void setPreviewType( String previewType )
    {
        this.previewType = previewType;
    }

    public void setLeaveYn( String leaveYn )
    {
        this.leaveYn = leaveYn;
    }

    /**
     * Stored as text. A caller that changes the unread count must parse the current value and
     * write back a new string, since there is no numeric setter.
     */
    public void setNotReadCnt( String notReadCnt )
    {
        this.notReadCnt = notReadCnt;
    }

    public void setPreviewVideo( String previewVideo )
    {
        this.previewVideo = previewVideo;
    }

    public void setPreviewTitle( String previewTitle )
    {
        this.previewTitle = previewTitle;
    }

    public void setPreviewImage( String previewImage )
    {
        this.previewImage = previewImage;
    }

    public void setPreviewLink( String previewLink )
    {
        this.previewLink = previewLink;
    }

    public void setPreviewText( String previewText )
    {
        this.previewText = previewText;
    }

    public void setRoomKind( String roomKind )
    {
        this.roomKind = roomKind;
    }

    public void setChatSrno( String chatSrno )
    {
        this.chatSrno = chatSrno;
    }

    public void setRoomName( String roomName )
    {
        this.roomName = roomName;
    }

    public void setMessageType( String messageype )
    {
        this.messageType = messageype;
    }

    public void setRoomSrno( String roomSrno )
    {
        this.roomSrno = roomSrno;
    }

    public void setColaboSrno( String colaboSrno )
    {
        this.colaboSrno = colaboSrno;
    }

    public void setMessageCount( String messageCount )
    {
        this.messageCount = messageCount;
    }

    public String getReadTime()
    {
        return readTime;
    }

    public String getSenderName()
    {
        return senderName;
    }

    public void setSendTime( String sendTime )
    {
        this.sendTime = sendTime;
    }

    public String getPinYn()
    {
        return pinYn;
    }

    public void setSenderDept( String senderDept )
    {
        this.senderDept = senderDept;
    }

    public String getPushYn()
    {
        return pushYn;
    }

    public void setSenderId( String senderId )
    {
        this.senderId = senderId;
    }

    public String getRoomGb()
    {
        return roomGb;
    }

    /**
     * bombTimer and bombMode are independent fields. Setting one neither requires nor changes the
     * other.
     */
    public void setBombTimer( String bombTimer )
    {
        this.bombTimer = bombTimer;
    }

    public String getPreviewType()
    {
        return previewType;
    }

    public void setConvertTime( String convertTime )
    {
        this.convertTime = convertTime;
    }

    public String getLeaveYn()
    {
        return leaveYn;
    }

    public void setBombMode( String bombMode )
    {
        this.bombMode = bombMode;
    }

    public String getNotReadCnt()
    {
        return notReadCnt;
    }

    /**
     * roomId and roomSrno are filled separately; neither setter copies into the other field.
     */
    public void setRoomId( String roomId )
    {
        this.roomId = roomId;
    }

    public String getPreviewVideo()
    {
        return previewVideo;
    }

    public void setParticipantCount( String participantCount )
    {
        this.participantCount = participantCount;
    }

    public String getPreviewTitle()
    {
        return previewTitle;
    }

    public void setSenderCorp( String senderCorp )
    {
        this.senderCorp = senderCorp;
    }

    public String getPreviewImage()
    {
        return previewImage;
    }

    public void setSendienceCount( String sendienceCount )
    {
        this.sendienceCount = sendienceCount;
    }

    public String getPreviewLink()
    {
        return previewLink;
    }

    public String getPreviewText()
    {
        return previewText;
    }

    public String getRoomKind()
    {
        return roomKind;
    }

    public String getChatSrno()
    {
        return chatSrno;
    }

    public String getRoomName()
    {
        return roomName;
    }

    public String getMessageType()
    {
        return messageType;
    }

    public String getRoomSrno()
    {
        return roomSrno;
    }

    public String getColaboSrno()
    {
        return colaboSrno;
    }

    public String getMessageCount()
    {
        return messageCount;
    }

    public String getSendTime()
    {
        return sendTime;
    }

    public String getSenderDept()
    {
        return senderDept;
    }

    public String getSenderId()
    {
        return senderId;
    }

    public String getBombTimer()
    {
        return bombTimer;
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
     * Writes the same thirty strings in the same order on every call. A null field is written as
     * null, and Parcel.readString returns null for it on the other side.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.roomId );
        dest.writeString( this.roomName );
        dest.writeString( this.senderId );
        dest.writeString( this.senderName );
        dest.writeString( this.messageCount );
        dest.writeString( this.senderDept );
        dest.writeString( this.sendTime );
        dest.writeString( this.roomSrno );
        dest.writeString( this.colaboSrno );
        dest.writeString( this.messageType );
        dest.writeString( this.previewType );
        dest.writeString( this.previewVideo );
        dest.writeString( this.previewTitle );
        dest.writeString( this.previewImage );
        dest.writeString( this.previewLink );
        dest.writeString( this.previewText );
        dest.writeString( this.roomKind );
        dest.writeString( this.chatSrno );
        dest.writeString( this.bombTimer );
        dest.writeString( this.bombMode );
        dest.writeString( this.senderCorp );
        dest.writeString( this.participantCount );
        dest.writeString( this.pushYn );
        dest.writeString( this.leaveYn );
        dest.writeString( this.roomGb );
        dest.writeString( this.pinYn );
        dest.writeString( this.convertTime );
        dest.writeString( this.notReadCnt );
        dest.writeString( this.readTime );
        dest.writeString( this.sendienceCount );
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Creator<ChattingListItem> CREATOR = new Creator<ChattingListItem>()
    {
        @Override
        public ChattingListItem createFromParcel( Parcel in )
        {
            return new ChattingListItem( in );
        }

        @Override
        public ChattingListItem[] newArray( int size )
        {
            return new ChattingListItem[size];
        }
    };
}
