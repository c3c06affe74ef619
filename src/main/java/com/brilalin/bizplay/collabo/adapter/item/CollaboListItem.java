/*
 * Holds one row of a collaboration list as strings and moves it between the server record cursor,
 * the detail screen and Android parcels. fillList and parseList walk a
 * TX_COLABO2_L106_RES_COLABOREC record set from moveFirst through moveNext until isEOR and build
 * one item per record; fillList appends to the caller's list, while parseList returns a new one.
 * An item's identity is its collaboration serial number alone: equals compares only colaboSrno,
 * and fillList's duplicate check goes through that equals. writeToParcel and readFromParcel must
 * handle the fields in the same order, and CREATOR rebuilds items through the protected Parcel
 * constructor.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * Instances are mutable. Every list, detail and parcel path writes through the setters or straight
 * into the fields, and clone hands out shallow copies.
 */
public class CollaboListItem implements Parcelable, Cloneable {
	private String listSeq = "";               // 리스트 순번
	private String colaboSrno;          // 협업코드
	private String writeMode;           // 글작성유형
	private String newColaboYn;         // 신규협업여부
	private String commentNewCount;     // 새 댓글 개수
	private String registrantId;        // 등록자 ID
	private String registrantName;
	private String commentCount;        // 댓글 수
	private String sendTime;            // 전송시간
	private String dateSummary;         // 일자 Summary
	private String updateTime;          // 갱신시간
	private String likesInfo;           // 좋아요 내용
	private String moreInfo;            // 더 보기 내용
	private String attachCount;         // 첨부 개수
	private String topContent;          // 상단 내용
	private String topMessage;          // 상단 메세지
	private String topText;             // 상단 텍스트
	private String registeredDate;      // 등록일자
	private String topAttachYn;         // 상단 첨부 여부
	private String pushAlarmYn;         // PUSH 알람 여부
	private String topProfilePhoto;     // 프로필사진
	private String topStatus;           // 삭제 및 변경 대상 플래그
	private String replyCount;          // 답글 수
	/**
	 * Every parser below also sets "N" explicitly, so an item built from server records is never
	 * marked new until setNewFlag is called.
	 */
	private String newFlag = "N";       // 새글여부

	/**
	 * These four start as empty strings while most other fields start as null, but readFromParcel
	 * overwrites them with whatever was parceled, and that can be null.
	 */
	private String commentSummary = ""; // 댓글작성자 요약(Summary)
	private String linkInfo = "";       // 링크정보
	private String fileInfo = "";       // 파일정보
	private String contentLink = "";    // 본문 링크
	private String loadedState;         // 로딩 상태
	private String senderName;          // 등록자 이름 (전체 카테고리)
	private String writeType;           // Compose등록/보내기 구분
	private String readerCount;         // 읽지 않은 사람수(공지사항)
	private String statusText;
	private String lastMessage;         // 최신 메세지
	private String creatorInfo;         // Creator info
	private String summaryText;         // 요약 텍스트
	private String updateDate;          // 업데이트 일자
	private String extraInfo;           // 추가정보
	private String replyPreview;        // 답글 미리보기
	private String writtenDate;         // 초기 등록 시간
	private String displayDate;         // 등록 표시 일자
	private String displayName = "";    // 등록 표시명
	private String viewCount;           // 조회수
	private String[] mentionIds;        // 멘션 아이디
	private String titleText;           // 제목 텍스트
	private String ownerId;             // 오너 아이디
	private String ownerType;           // 오너 타입
	private String likeCount;           // 좋아요 수
	private String pushMessage;         // PUSH 메세지
	private String sessionKey;          // 세션 토큰
	private String lastUpdated;         // 마지막 업데이트
	private String messageFlag;          // 공감
	private String thumbnail;         // 썸네일 설정
	private String attachments;         // 첨부 리스트
	
	/**
	 * This field is neither written to nor read from a Parcel, so an item rebuilt through CREATOR
	 * has it as null; clone shares the same object rather than copying it.
	 */
	private TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC sendienceRecord;
	/**
	 * Only CREATOR calls this. Every parceled field is restored in the order writeToParcel wrote
	 * it.
	 */
	protected CollaboListItem(Parcel parcel) {
		readFromParcel(parcel);
	}
	/**
	 * The explicit "N" only repeats the field's default.
	 */
	public CollaboListItem()
	{
		this.newFlag = "N";
	}
	/**
	 * Sets only the serial number, which is all equals compares, so such an item is enough to find
	 * a full item with contains or indexOf.
	 */
	public CollaboListItem(String colaboSrno)
	{
		this.colaboSrno = colaboSrno;
		this.newFlag = "N";
	}

	/**
	 * Copies the fields the detail screen holds into an existing list item; any field not named
	 * here keeps its previous value. The mention IDs go through setMentionIds, which splits on
	 * commas and throws on null.
	 */
	public static void copyFromDetail(CollaboListItem listItem, CollaboDetailViewItem detailItem)
	{
		listItem.setMentionIds(detailItem.getMentionIds());
		listItem.setColaboSrno(detailItem.getColaboSrno());
		listItem.setWriteMode(detailItem.getWriteMode());
		listItem.setRegistrantId(detailItem.getRegistrantId());
		listItem.setRegistrantName(detailItem.getRegistrantName());
		listItem.setCommentCount(detailItem.getCommentCount());
		listItem.setSendTime(detailItem.getSendTime());
		listItem.setTopMessage(detailItem.getTopMessage());
		listItem.setMoreInfo(detailItem.getRegisteredDate());
		// topContent receives the detail's item count as text, so a detail with 3 entries gives
		// "3" and an empty list gives "0"; getItemList() must not be null.
		listItem.setTopContent(String.valueOf(detailItem.getItemList().size()));
		listItem.setRegisteredDate(detailItem.getRegisteredDate());
		listItem.setTopStatus(detailItem.getTopStatus());
		listItem.setTopProfilePhoto(detailItem.getTopProfilePhoto());
		listItem.setWrittenDate(detailItem.getWrittenDate());
		listItem.setDisplayDate(detailItem.getDisplayDate());
		listItem.setDisplayName(detailItem.getDisplayName());
		listItem.setTitleText(detailItem.getTitleText());
		listItem.setLikesInfo(detailItem.getLikesInfo());     // 좋아요 내용을 채워준다
		listItem.setLastUpdated(detailItem.getLastUpdated());
		listItem.setMessageFlag(detailItem.getMessageFlag());
		listItem.setThumbnail(detailItem.getThumbnail());
	}

	// 목록이 50개 미만이면 중복(같은 협업번호)을 건너뛰고 추가한다
	public static ArrayList<CollaboListItem> fillList(TX_COLABO2_L106_RES_COLABOREC res_colaborec, ArrayList<CollaboListItem> listItems) throws Exception
	{
		// The size test runs once, before the loop. With 49 items in the list, a batch of 10 is
		// still fully de-duplicated even as the list passes 50; with 50 or more, no check is made.
		// For example, 10 existing items plus a batch of 3 in which one serial number is already
		// present leaves 12, while 50 existing items plus the same batch leaves 53. The list
		// passed in is changed in place and also returned.
		CollaboListItem listItem;
		// Rewinds the cursor so the whole record set is read even if an earlier caller left it
		// part way through.
		res_colaborec.moveFirst();
		if (listItems.size() < 50)
		{
			do
			{
				// A do-while runs its body once before testing, so this check stops an empty
				// record set from producing an item.
				if (res_colaborec.isEOR()) {
					break;
				} else {
					listItem = new CollaboListItem();
				}




				listItem.setColaboSrno(res_colaborec.getColaboSrno());                  // 협업 번호
				listItem.setWriteMode(res_colaborec.getWriteMode());                  // 작성 구분자
				listItem.setRegistrantId(res_colaborec.getRegistrantId());               // 담당자 ID
				listItem.setRegistrantName(res_colaborec.getRegistrantName());              // 담당자 명
				listItem.setCommentCount(res_colaborec.getCommentCount());                // 댓글 수
				listItem.setSendTime(res_colaborec.getSendTime());                    // 전송 시점
				listItem.setDateSummary(res_colaborec.getDateSummary());                 // 몇분전, 시간전, 날~, 주~, 달~, 년~ 전
				listItem.setUpdateTime(res_colaborec.getUpdateTime());                  // 수정시간
				listItem.setLikesInfo(res_colaborec.getLikesInfo());                   // 좋아요 개수 정보
				listItem.setMoreInfo(res_colaborec.getMoreInfo());                    // 더 보기 내용
				listItem.setTopText(res_colaborec.getTopText());                    // 본문 내용
				listItem.setRegisteredDate(res_colaborec.getRegisteredDate());             // 등록 일자
				listItem.setTopStatus(res_colaborec.getTopStatus());                  // 삭제 및 변경 대상 플래그
				listItem.setTopProfilePhoto(res_colaborec.getTopProfilePhoto());             // 프로필 사진 URL
				listItem.setReplyCount(res_colaborec.getReplyCount());                  // 답글 개수
				listItem.setNewFlag("N");                                   // 새글 플래그
				listItem.setSenderName(res_colaborec.getSenderName());                  // 등록자 이름 (전체 카테고리)
				listItem.setWriteType(res_colaborec.getWriteType());                  // Compose등록/보내기 구분
				listItem.setReaderCount(res_colaborec.getReaderCount());                // 읽지 않은 사람수(공지사항)
				listItem.setStatusText(res_colaborec.getStatusText());
				listItem.setLastMessage(res_colaborec.getLastMessage());                 // 최신 메세지
				listItem.setCreatorInfo(res_colaborec.getCreatorInfo());                 // Creator info
				listItem.setSummaryText(res_colaborec.getSummaryText());                 // 요약 텍스트
				listItem.setUpdateDate(res_colaborec.getUpdateDate());                  // 업데이트 일자
				listItem.setExtraInfo(res_colaborec.getExtraInfo());                   // 추가정보
				listItem.setReplyPreview(res_colaborec.getReplyPreview());                // 답글 미리보기
				listItem.setWrittenDate(res_colaborec.getWrittenDate());                 // 초기 등록 시간
				listItem.setDisplayDate(res_colaborec.getDisplayDate());                 // 등록 표시 일자
				listItem.setDisplayName(res_colaborec.getDisplayName());                 // 등록 표시명
				listItem.setViewCount(res_colaborec.getViewCount());                   // 조회수
				listItem.setSendienceRecord(res_colaborec.getSendienceRecord());
				listItem.setTitleText(res_colaborec.getTitleText());                   // 제목 텍스트
				listItem.setOwnerId(res_colaborec.getOwnerId());                     // 오너 아이디
				listItem.setOwnerType(res_colaborec.getOwnerType());                   // 오너 타입
				listItem.setLikeCount(res_colaborec.getLikeCount());                   // 좋아요 수
				listItem.setLastUpdated(res_colaborec.getLastUpdated());                 // 마지막 업데이트
				listItem.setMessageFlag(res_colaborec.getMessageFlag());                 // 공감
				listItem.setThumbnail(res_colaborec.getThumbnail());                   // 썸네일 설정
				listItem.setAttachments(res_colaborec.getAttachments());                 // 첨부 파일 리스트
				// pushMessage is set to "0" and newFlag to "N" here, whatever the record holds.
				listItem.setPushMessage("0");                               // PUSH 메세지

				// ArrayList.contains calls listItem.equals on each entry, so only colaboSrno is
				// compared, at a cost linear in the list size per record. If listItem's colaboSrno
				// is null, equals throws internally and returns false, so the item is always added
				// and one error is logged per comparison.
				if (!listItems.contains(listItem)) {
					listItems.add(listItem);
				}


				// Advancing before the while test keeps that test on the next record; without it
				// the loop would keep rebuilding the first record.
				res_colaborec.moveNext();
			}
			while (!res_colaborec.isEOR());
		}

		else
		{
			// Same field mapping as the branch above, but every record is appended, duplicates
			// included.
			do
			{
				if (res_colaborec.isEOR())
				{
					break;
				}
				listItem = new CollaboListItem();

				listItem.setColaboSrno(res_colaborec.getColaboSrno());			// 협업 번호
				listItem.setWriteMode(res_colaborec.getWriteMode());			// 작성 구분자				
				listItem.setRegistrantId(res_colaborec.getRegistrantId());		// 담당자 ID
				listItem.setRegistrantName(res_colaborec.getRegistrantName());		// 담장자 명
				listItem.setCommentCount(res_colaborec.getCommentCount()); 		// 댓글 수
				listItem.setSendTime(res_colaborec.getSendTime());             // 전송 시점
				listItem.setDateSummary(res_colaborec.getDateSummary());			// 몇분전, 시간전, 날~, 주~, 달~, 년~, 전
				listItem.setUpdateTime(res_colaborec.getUpdateTime());			// 수정일자
				listItem.setLikesInfo(res_colaborec.getLikesInfo());           // 좋아요 개수 정보
				listItem.setMoreInfo(res_colaborec.getMoreInfo());            // 더보기

				listItem.setTopText(res_colaborec.getTopText());            // 본문 내용
				listItem.setRegisteredDate(res_colaborec.getRegisteredDate());     // 등록일자
				listItem.setTopStatus(res_colaborec.getTopStatus());          // 삭제 및 변경 대상 플래그
				listItem.setTopProfilePhoto(res_colaborec.getTopProfilePhoto());     // 프로필 사진

				listItem.setReplyCount(res_colaborec.getReplyCount());          // 답글 개수
				listItem.setNewFlag("N");

				listItem.setSenderName(res_colaborec.getSenderName());
				listItem.setWriteType(res_colaborec.getWriteType());
				listItem.setReaderCount(res_colaborec.getReaderCount());
				listItem.setStatusText(res_colaborec.getStatusText());
				listItem.setLastMessage(res_colaborec.getLastMessage());
				listItem.setCreatorInfo(res_colaborec.getCreatorInfo());
				listItem.setSummaryText(res_colaborec.getSummaryText());
				listItem.setUpdateDate(res_colaborec.getUpdateDate());
				listItem.setExtraInfo(res_colaborec.getExtraInfo());
				listItem.setReplyPreview(res_colaborec.getReplyPreview());
				listItem.setWrittenDate(res_colaborec.getWrittenDate());
				listItem.setDisplayDate(res_colaborec.getDisplayDate());
				listItem.setDisplayName(res_colaborec.getDisplayName());
				listItem.setViewCount(res_colaborec.getViewCount());
				listItem.setSendienceRecord(res_colaborec.getSendienceRecord());

				listItem.setTitleText(res_colaborec.getTitleText());
				listItem.setOwnerId(res_colaborec.getOwnerId());
				listItem.setOwnerType(res_colaborec.getOwnerType());
				listItem.setLikeCount(res_colaborec.getLikeCount());
				listItem.setLastUpdated(res_colaborec.getLastUpdated());
				listItem.setMessageFlag(res_colaborec.getMessageFlag());							// 공감
				listItem.setThumbnail(res_colaborec.getThumbnail());							// 썸네일 설정
				listItem.setAttachments(res_colaborec.getAttachments());
				listItem.setPushMessage("0");
				// Appended without a contains check, so fetching the same records again into a
				// list of 50 or more adds their rows a second time.
				listItems.add(listItem);


				res_colaborec.moveNext();
			}
			while (!res_colaborec.isEOR());
		}
		return listItems;
	}
	/**
	 * Fills topText and statusText from the first non-empty source in a fixed order: the post's
	 * unescaped content, then the first to-do item's content, then the first schedule's title.
	 * statusText is a resource string followed by the current user's name from BizPref and a
	 * trailing ", ". If the post has none of these, both fields keep their previous values.
	 */
	public void applyPostTitle(Context context, PostViewItem postItem)
	{
		String topTitle = "";
		
		if(!TextUtils.isEmpty(postItem.getUnescapedContent())) {
			topTitle = postItem.getUnescapedContent();
			statusText = context.getString(R.string.HOME_A_069)+ BizPref.Config.getUserName(context) +", ";
			setTopText(topTitle);
		} else if(postItem.getTodoItems().size() > 0) {
			ToDoItemData todoItem = postItem.getTodoItems().get(0);
			topTitle = todoItem.getContent();
			statusText = context.getString(R.string.HOME_A_070)+ BizPref.Config.getUserName(context) +", ";
			setTopText(topTitle);
		} else if(postItem.getSchedules().size() > 0) {
			ScheduleData schedule = postItem.getSchedules().get(0);
			topTitle = schedule.getTitle();
			statusText = context.getString(R.string.HOME_A_071)+ BizPref.Config.getUserName(context) +", ";
			setTopText(topTitle);
		}
	}
	
	/**
	 * Unlike applyPostTitle, this status text has no trailing ", ", and topText is replaced in
	 * every case, even when the reply content is null or empty.
	 */
	public void applyReplyTitle(Context context, PostViewReplyItem replyItem)
	{
		statusText = context.getString(R.string.HOME_A_072)+ BizPref.Config.getUserName(context);
		setTopText(replyItem.getContent());
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: 43 strings, the mentionIds array, then 10
	 * more strings. A Parcel carries no field names, so adding, removing or reordering a field on
	 * one side only shifts every later value into the wrong field.
	 */
	private void readFromParcel(Parcel parcel)
	{
		listSeq = parcel.readString();
		colaboSrno = parcel.readString();
		writeMode	= parcel.readString();
		newColaboYn  = parcel.readString();
		commentNewCount = parcel.readString();
		registrantId = parcel.readString();
		registrantName = parcel.readString();
		commentCount = parcel.readString();
		sendTime = parcel.readString();
		dateSummary = parcel.readString();
		updateTime = parcel.readString();
		likesInfo = parcel.readString();
		moreInfo = parcel.readString();
		attachCount = parcel.readString();
		topContent = parcel.readString();
		topMessage = parcel.readString();
		topText = parcel.readString();
		registeredDate = parcel.readString();
		topAttachYn = parcel.readString();
		pushAlarmYn = parcel.readString();
		topProfilePhoto	= parcel.readString();
		topStatus = parcel.readString();
		replyCount = parcel.readString();
		newFlag = parcel.readString();
		commentSummary = parcel.readString();
		linkInfo = parcel.readString();
		fileInfo = parcel.readString();
		contentLink = parcel.readString();
		loadedState = parcel.readString();	
		senderName = parcel.readString();
		writeType = parcel.readString();
		readerCount = parcel.readString();
		statusText = parcel.readString();
		lastMessage	= parcel.readString();
		creatorInfo = parcel.readString();
		summaryText = parcel.readString();
		updateDate = parcel.readString();
		extraInfo = parcel.readString();
		replyPreview = parcel.readString();
		writtenDate = parcel.readString();
		displayDate = parcel.readString();
		displayName = parcel.readString();
		viewCount = parcel.readString();
		
		// createStringArray pairs with writeStringArray and gives back null when null was written,
		// so mentionIds can be null after unparcelling.
		mentionIds = parcel.createStringArray();
		
		titleText = parcel.readString();
		ownerId = parcel.readString();
		ownerType = parcel.readString();
		likeCount = parcel.readString();
		pushMessage = parcel.readString();
		sessionKey = parcel.readString();
		lastUpdated = parcel.readString();
		messageFlag = parcel.readString();									// 공감
		thumbnail = parcel.readString();									// 썸네일 설정
		attachments = parcel.readString();
	}

	/**
	 * Writes the same 53 strings and one string array that readFromParcel consumes, in the same
	 * order. flags is not used, since no field is itself Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeString(listSeq);
		parcel.writeString(colaboSrno);
		parcel.writeString(writeMode);
		parcel.writeString(newColaboYn);
		parcel.writeString(commentNewCount);
		parcel.writeString(registrantId);
		parcel.writeString(registrantName);
		parcel.writeString(commentCount);
		parcel.writeString(sendTime);
		parcel.writeString(dateSummary);
		parcel.writeString(updateTime);
		parcel.writeString(likesInfo);
		parcel.writeString(moreInfo);
		parcel.writeString(attachCount);
		parcel.writeString(topContent);
		parcel.writeString(topMessage);
		parcel.writeString(topText);
		parcel.writeString(registeredDate);
		parcel.writeString(topAttachYn);
		parcel.writeString(pushAlarmYn);
		parcel.writeString(topProfilePhoto);
		parcel.writeString(topStatus);
		parcel.writeString(replyCount);
		parcel.writeString(newFlag);
		parcel.writeString(commentSummary);
		parcel.writeString(linkInfo);
		parcel.writeString(fileInfo);
		parcel.writeString(contentLink);
		parcel.writeString(loadedState);
		parcel.writeString(senderName);
		parcel.writeString(writeType);
		parcel.writeString(readerCount);
		parcel.writeString(statusText);
		parcel.writeString(lastMessage);
		parcel.writeString(creatorInfo);
		parcel.writeString(summaryText);
		parcel.writeString(updateDate);
		parcel.writeString(extraInfo);
		parcel.writeString(replyPreview);
		parcel.writeString(writtenDate);
		parcel.writeString(displayDate);
		parcel.writeString(displayName);
		parcel.writeString(viewCount);
		parcel.writeStringArray(mentionIds);		
		parcel.writeString(titleText);
		parcel.writeString(ownerId);
		parcel.writeString(ownerType);
		parcel.writeString(likeCount);
		parcel.writeString(pushMessage);
		parcel.writeString(sessionKey);
		parcel.writeString(lastUpdated);
		parcel.writeString(messageFlag);
		parcel.writeString(thumbnail);
		parcel.writeString(attachments);
	}

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	// isSimple 이면 최대 4건까지만 읽는다
	public ArrayList<CollaboListItem> parseList(TX_COLABO2_L106_RES_COLABOREC res_colaborec, boolean isSimple) throws Exception
	{
		// Builds a fresh list with no duplicate check. i counts the items created and is tested
		// before each new one, so with isSimple the first four records become items and the fifth
		// test sees 4 > 3 and stops. Without isSimple, reading stops only at isEOR. No field of
		// this instance is read or changed.
		ArrayList<CollaboListItem> listItems = new ArrayList<>();
		CollaboListItem listItem;
		int i = 0;
		
		res_colaborec.moveFirst();
		while (true)
		{
			if (res_colaborec.isEOR() || (isSimple == true && i > 3)) {
				break;
			} else {
				listItem = new CollaboListItem();
				i = i + 1;
			}

			listItem.setColaboSrno(res_colaborec.getColaboSrno());			// 협업 번호
			listItem.setWriteMode(res_colaborec.getWriteMode());			// 작성 구분자				
			listItem.setRegistrantId(res_colaborec.getRegistrantId());		// 담당자 ID
			listItem.setRegistrantName(res_colaborec.getRegistrantName());		// 담장자 명
			listItem.setCommentCount(res_colaborec.getCommentCount()); 	    // 댓글수
			listItem.setSendTime(res_colaborec.getSendTime());            // 전송시점								
			listItem.setDateSummary(res_colaborec.getDateSummary());			// 몇분전, 시간전, 날~, 주~, 달~, 년~ 전
			listItem.setUpdateTime(res_colaborec.getUpdateTime());			// 수정시간
			listItem.setLikesInfo(res_colaborec.getLikesInfo());           // 좋아요 개수에 대한 정보
			listItem.setMoreInfo(res_colaborec.getMoreInfo());            // 더보기 안의 메뉴정보

			listItem.setTopText(res_colaborec.getTopText());            // 본문 내용
			listItem.setRegisteredDate(res_colaborec.getRegisteredDate());     // 등록 일자
			listItem.setTopStatus(res_colaborec.getTopStatus());          // 삭제 및 변경 대상 플래그
			listItem.setTopProfilePhoto(res_colaborec.getTopProfilePhoto());     // 프로필 사진

			listItem.setReplyCount(res_colaborec.getReplyCount());          // 답글 개수
			listItem.setNewFlag("N");

			listItem.setSenderName(res_colaborec.getSenderName());
			listItem.setWriteType(res_colaborec.getWriteType());
			listItem.setReaderCount(res_colaborec.getReaderCount());
			listItem.setStatusText(res_colaborec.getStatusText());
			listItem.setLastMessage(res_colaborec.getLastMessage());
			listItem.setCreatorInfo(res_colaborec.getCreatorInfo());
			listItem.setSummaryText(res_colaborec.getSummaryText());
			listItem.setUpdateDate(res_colaborec.getUpdateDate());
			listItem.setExtraInfo(res_colaborec.getExtraInfo());
			listItem.setReplyPreview(res_colaborec.getReplyPreview());
			listItem.setWrittenDate(res_colaborec.getWrittenDate());
			listItem.setDisplayDate(res_colaborec.getDisplayDate());
			listItem.setDisplayName(res_colaborec.getDisplayName());
			listItem.setViewCount(res_colaborec.getViewCount());
			listItem.setSendienceRecord(res_colaborec.getSendienceRecord());

			listItem.setTitleText(res_colaborec.getTitleText());
			listItem.setOwnerId(res_colaborec.getOwnerId());
			listItem.setOwnerType(res_colaborec.getOwnerType());
			listItem.setLikeCount(res_colaborec.getLikeCount());
			listItem.setLastUpdated(res_colaborec.getLastUpdated());
			listItem.setMessageFlag(res_colaborec.getMessageFlag());							// 공감
			listItem.setThumbnail(res_colaborec.getThumbnail());							// 썸네일 설정
			listItem.setAttachments(res_colaborec.getAttachments());
			listItem.setPushMessage("0");

			listItems.add(listItem);
			// moveNext must follow add: the loop's only exit is the break at the top, so skipping
			// it would repeat one record without end.
			res_colaborec.moveNext();
		}
		return listItems;
	}

	/**
	 * Two items are equal when their colaboSrno strings match, whatever their other fields hold. A
	 * null colaboSrno on this item makes the equals call throw NullPointerException, which is
	 * caught, logged through ErrorUtils and reported as not equal; a null argument fails the
	 * instanceof test.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			if(!(o instanceof CollaboListItem)) {
				return false;
			} else {
				CollaboListItem item = (CollaboListItem)o;
				String srNo = item.getColaboSrno();
				if(this.colaboSrno.equals(srNo)) {
					return true;
				} else {
					return false;
				}
			}
		} catch(Exception e) {
			ErrorUtils.logError(e);
			return false;
		}
	}
	
	/**
	 * Object.clone makes a shallow copy. The strings cannot change, but mentionIds and
	 * sendienceRecord are the same objects in both copies. Since the class implements Cloneable,
	 * the catch branch is not expected to run; if it did, null would be returned.
	 */
	@Override
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch(CloneNotSupportedException e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
		return obj;
	}
	
	public String getListSeq() {
		return listSeq;
	}

	public void setListSeq(String listSeq) {
		this.listSeq = listSeq;
	}

	public String getColaboSrno() {
		return colaboSrno;
	}

	public void setColaboSrno(String colaboSrno) {
		this.colaboSrno = colaboSrno;
	}

	public String getWriteMode() {
		return writeMode;
	}

	public void setWriteMode(String writeMode) {
		this.writeMode = writeMode;
	}

	public String getNewColaboYn() {
		return newColaboYn;
	}

	public void setNewColaboYn(String newColaboYn) {
		this.newColaboYn = newColaboYn;
	}

	public String getCommentNewCount() {
		return commentNewCount;
	}

	public void setCommentNewCount(String commentNewCount) {
		this.commentNewCount = commentNewCount;
	}
	
	/**
	 * registrantId must be non-null. Turns "&lt;" and "&gt;" back into angle brackets, e.g.
	 * "a&lt;b&gt;" gives "a<b>". Other entities such as "&amp;" stay as they are.
	 */
	public String getRegistrantIdDecoded() {
		return registrantId.replace("&lt;", "<").replace("&gt;", ">");
	}

	public void setRegistrantId(String registrantId) {
		this.registrantId = registrantId;
	}

	public String getRegistrantName() {
		return registrantName;
	}

	public void setRegistrantName(String registrantName) {
		this.registrantName = registrantName;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getDateSummary() {
		return dateSummary;
	}

	public void setDateSummary(String dateSummary) {
		this.dateSummary = dateSummary;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getLikesInfo() {
		return likesInfo;
	}

	public void setLikesInfo(String likesInfo) {
		this.likesInfo = likesInfo;
	}

	public String getMoreInfo() {
		return moreInfo;
	}

	public void setMoreInfo(String moreInfo) {
		this.moreInfo = moreInfo;
	}

	public String getAttachCount() {
		return attachCount;
	}

	public void setAttachCount(String attachCount) {
		this.attachCount = attachCount;
	}

	public String getTopMessage() {
		return topMessage;
	}

	public void setTopMessage(String topMessage) {
		this.topMessage = topMessage;
	}

	public String getTopContent() {
		return topContent;
	}

	public void setTopContent(String topContent) {
		this.topContent = topContent;
	}

	/**
	 * Removes every occurrence of the platform line separator so the text shows on one row; with
	 * "\n" as the separator, "a\nb" gives "ab". Null or empty text is returned unchanged, and the
	 * stored value keeps its line breaks.
	 */
	public String getTopText() {
		if(!TextUtils.isEmpty(topText)) {
			return topText.replace(System.getProperty("line.separator"), "");
		}
		return topText;
	}

	public void setTopText(String topText) {
		this.topText = topText;
	}
	
	public String getRegisteredDate() {
		return registeredDate;
	}

	public void setRegisteredDate(String registeredDate) {
		this.registeredDate = registeredDate;
	}

	public String getTopAttachYn() {
		return topAttachYn;
	}

	public void setTopAttachYn(String topAttachYn) {
		this.topAttachYn = topAttachYn;
	}
	
	public String getPushAlarmYn() {
		return pushAlarmYn;
	}

	public void setPushAlarmYn(String pushAlarmYn) {
		this.pushAlarmYn = pushAlarmYn;
	}

	public String getTopProfilePhoto() {
		return topProfilePhoto;
	}

	public void setTopProfilePhoto(String topProfilePhoto) {
		this.topProfilePhoto = topProfilePhoto;
	}

	public String getTopStatus()
	{
		return topStatus;
	}

	public void setTopStatus(String topStatus)
	{
		this.topStatus = topStatus;
	}

	public String getReplyCount()
	{
		return replyCount;
	}
	
	public void setReplyCount(String replyCount)
	{
		this.replyCount = replyCount;
	}

	public String getCommentSummary()
	{
		return commentSummary;
	}

	public void setCommentSummary(String commentSummary)
	{
		this.commentSummary = commentSummary;
	}

	public String getNewFlag()
	{
		return newFlag;
	}

	public void setNewFlag(String newFlag)
	{
		this.newFlag = newFlag;
	}
	
	public String getLinkInfo() {
		return linkInfo;
	}
	
	public void setLinkInfo(String linkInfo) {
		this.linkInfo = linkInfo;
	}
	
	public String getFileInfo() {
		return fileInfo;
	}
	
	public void setFileInfo(String fileInfo) {
		this.fileInfo = fileInfo;
	}
	
	public String getContentLink() {
		return contentLink;
	}
	
	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getLoadedState() {
		return loadedState;
	}

	public void setLoadedState(String loadedState) {
		this.loadedState = loadedState;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getWriteType() {
		return writeType;
	}

	public void setWriteType(String writeType) {
		this.writeType = writeType;
	}

	public String getReaderCount() {
		return readerCount;
	}

	public void setReaderCount(String readerCount) {
		this.readerCount = readerCount;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public String getCreatorInfo() {
		return creatorInfo;
	}

	public void setCreatorInfo(String creatorInfo) {
		this.creatorInfo = creatorInfo;
	}

	public String getSummaryText() {
		return summaryText;
	}

	public void setSummaryText(String summaryText) {
		this.summaryText = summaryText;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getReplyPreview() {
		return replyPreview;
	}

	public void setReplyPreview(String replyPreview) {
		this.replyPreview = replyPreview;
	}

	public String getWrittenDate() {
		return writtenDate;
	}
	
	public void setWrittenDate(String writtenDate) {
		this.writtenDate = writtenDate;
	}

	public String getDisplayDate() {
		return displayDate;
	}

	public void setDisplayDate(String displayDate) {
		this.displayDate = displayDate;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	
	public String[] getMentionIds() {
		return mentionIds;
	}

	/**
	 * Takes a comma-separated string and stores the pieces, so "a,b,c" gives three IDs.
	 * String.split drops trailing empty pieces, so "a,b," gives two. A null argument throws
	 * NullPointerException. getMentionIds returns this same array, so a caller that changes it
	 * changes the item.
	 */
	public void setMentionIds(String mentionIds) {
		this.mentionIds = mentionIds.split(",");
	}

	public String getTitleText() {
		return titleText;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getPushMessage() {
		return pushMessage;
	}

	public void setPushMessage(String pushMessage) {
		this.pushMessage = pushMessage;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC getSendienceRecord() {
		return sendienceRecord;
	}

	public void setSendienceRecord(TX_COLABO2_L106_RES_COLABOREC_SENDIENCE_REC sendienceRecord) {
		this.sendienceRecord = sendienceRecord;
	}

	public String getAttachments() {
		return attachments;
	}
	
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public String getMessageFlag() {
		return messageFlag;
	}

	public void setMessageFlag(String messageFlag) {
		this.messageFlag = messageFlag;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	/**
	 * Lists 14 of the fields under upper-case keys; null fields print as "null". It reads the raw
	 * topText field rather than getTopText, so line breaks stay in.
	 */
	@Override
	public String toString()
	{
		return String.format("COLABO_SRNO=%s, W_MODE=%s, NEW_COLABO_YN=%s, COMMT_NEW_CNT=%s, RGSR_ID=%s, RGSR_NM=%s, COMMT_CNT=%s, ATCH_CNT=%s, TOP_CNTN=%s, TOP_TXT=%s, TOP_ATCH_YN=%s, PUSH_ALAM_YN=%s, TOP_PRFL_PHTG=%s, TOP_STTS=%s",	colaboSrno, writeMode, newColaboYn, commentNewCount, registrantId, registrantName, commentCount, attachCount, topContent, topText, topAttachYn, pushAlarmYn, topProfilePhoto, topStatus);
	}

	/**
	 * Android finds this public static field by name to unmarshal items. createFromParcel goes
	 * through the protected constructor, and newArray gives typed arrays for parceled arrays.
	 */
	public static final Creator<CollaboListItem> CREATOR = new Parcelable.Creator<CollaboListItem>()
	{
		@Override
		public CollaboListItem createFromParcel(Parcel source)
		{
			return new CollaboListItem(source);
		}

		@Override
		public CollaboListItem[] newArray(int size)
		{
			return new CollaboListItem[size];
		}
	};
}
