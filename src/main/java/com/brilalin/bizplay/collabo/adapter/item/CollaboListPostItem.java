/*
 * Carries one post's fields as plain strings so that Android can pass a post between components as
 * a Parcel. CREATOR rebuilds an item through the protected constructor, which reads 15 strings in
 * the order writeToParcel writes them, so the two methods must change together.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field has a default and nothing is checked, so each getter returns null until its setter or
 * the parcel fills that field.
 */
public class CollaboListPostItem implements Parcelable
{
	private String postId;				// 글번호
	private String postSeq;				// 글시퀀스
	private String writerId;			// 글작성자(아바타ID)
	private String writerName;
	private String contents;			// 내용
	private String writeDate;			// 글작성시간
	private String readCount;			// 조회수
	private String commentTotal;		// 코멘트수
	private String fileCount;			// 파일수
	private String attachList;			// json 첨부파일
	private String tagList;             // json 태그리스트
	private String replyTotal;
	private String lastRead;
	private String reserved;
	private String extra;

	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public CollaboListPostItem()
	{
		
	}
	
	protected CollaboListPostItem(Parcel in)
	{
		readFromParcel(in);
	}
	
	/**
	 * Android finds this field by name when unmarshalling. createFromParcel delegates to the
	 * protected constructor, and newArray gives typed arrays.
	 */
	public static final Creator<CollaboListPostItem> CREATOR = new Creator<CollaboListPostItem>()
	{
		@Override
		public CollaboListPostItem createFromParcel(Parcel in)
		{
			return new CollaboListPostItem(in);
		}

		@Override
		public CollaboListPostItem[] newArray(int size)
		{
			return new CollaboListPostItem[size];
		}
	};
	
	/**
	 * Each readString takes the next value in the parcel, so this order must match writeToParcel
	 * exactly. A null that was written comes back as null.
	 */
	private void readFromParcel(Parcel in)
	{
		postId = in.readString();
		postSeq = in.readString();
		writerId = in.readString();
		writerName = in.readString();
		contents = in.readString();
		writeDate = in.readString();
		readCount = in.readString();
		commentTotal = in.readString();
		fileCount = in.readString();
		attachList = in.readString();
		tagList = in.readString();
		replyTotal = in.readString();
		lastRead = in.readString();
		reserved = in.readString();
		extra = in.readString();
	}

	/**
	 * No file descriptors are written, so no special content flags are reported.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes all 15 fields in the order readFromParcel reads them. flags is not used, since every
	 * field is a string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(postId);
		dest.writeString(postSeq);
		dest.writeString(writerId);
		dest.writeString(writerName);
		dest.writeString(contents);
		dest.writeString(writeDate);
		dest.writeString(readCount);
		dest.writeString(commentTotal);
		dest.writeString(fileCount);
		dest.writeString(attachList);
		dest.writeString(tagList);
		dest.writeString(replyTotal);
		dest.writeString(lastRead);
		dest.writeString(reserved);
		dest.writeString(extra);
	}

	public String getReserved()
	{
		return reserved;
	}

	public void setReserved(String reserved)
	{
		this.reserved = reserved;
	}

	public String getPostSeq()
	{
		return postSeq;
	}

	public void setPostSeq(String postSeq)
	{
		this.postSeq = postSeq;
	}

	public String getPostId()
	{
		return postId;
	}

	public void setPostId(String postId)
	{
		this.postId = postId;
	}

	public String getWriterId()
	{
		return writerId;
	}

	public void setWriterId(String writerId)
	{
		this.writerId = writerId;
	}

	public String getFileCount()
	{
		return fileCount;
	}

	public void setFileCount(String fileCount)
	{
		this.fileCount = fileCount;
	}

	public String getWriteDate()
	{
		return writeDate;
	}

	public void setWriteDate(String writeDate)
	{
		this.writeDate = writeDate;
	}

	public String getCommentTotal()
	{
		return commentTotal;
	}

	public void setCommentTotal(String commentTotal)
	{
		this.commentTotal = commentTotal;
	}

	public String getReadCount()
	{
		return readCount;
	}

	public void setReadCount(String readCount)
	{
		this.readCount = readCount;
	}

	public String getWriterName() 
	{
		return writerName;
	}

	public void setWriterName(String writerName) 
	{
		this.writerName = writerName;
	}

	public String getContents() 
	{
		return contents;
	}

	public void setContents(String contents) 
	{
		this.contents = contents;
	}

	public String getAttachList()
	{
		return attachList;
	}

	public void setAttachList(String attachList)
	{
		this.attachList = attachList;
	}

	public String getTagList() {
		return tagList;
	}

	public void setTagList(String tagList) {
		this.tagList = tagList;
	}

	public String getExtra()
	{
		return extra;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}

	public String getLastRead()
	{
		return lastRead;
	}

	public void setLastRead(String lastRead)
	{
		this.lastRead = lastRead;
	}

	public String getReplyTotal()
	{
		return replyTotal;
	}

	public void setReplyTotal(String replyTotal)
	{
		this.replyTotal = replyTotal;
	}


}
