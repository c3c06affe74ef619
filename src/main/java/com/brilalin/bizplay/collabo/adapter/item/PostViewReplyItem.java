/*
 * Holds one reply and moves it between JSON, the Android parcel and the list code. The JSON
 * constructor fills every field from a record. parseRecords builds one item per record and notes
 * which replies are unread. writeToParcel and CREATOR write and read the fields in one fixed
 * order. Identity rests only on the three serials, so a list can find or replace a reply whose
 * text or files have changed.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One reply (remark) to a post: its three serials (project, post, reply), the text, the writer and
 * the attached images and files, read from a REMARK_REC record. Two replies are the same when the
 * three serials are.
 */
public class PostViewReplyItem implements Parcelable {

    /**
     * The serials start as "" so equals and hashCode work on an item built by the no-arg
     * constructor. The three-argument constructor and the parcel reader store whatever they
     * receive.
     */
    private String colaboSrno = "";
    private String commtSrno = "";
    private String remarkSrno = "";
    private String content = "";
    private String userId = "";
    private String writerName = "";
    private String photoUrl = "";
    private String registerDateTime = "";
    private String writerYn = "";
    private String postWriterYn = "";
    /**
     * Not part of the JSON record; it starts true and travels only through the parcel.
     */
    private boolean visible = true;
    /**
     * Both lists are created here so parsing, the setters and readTypedList always have a list to
     * fill.
     */
    private ArrayList<AttachImageFileItem> imageFiles = new ArrayList<>();
    private ArrayList<AttachFileItem> attachFiles = new ArrayList<>();

    public PostViewReplyItem() {
    }

    public PostViewReplyItem(String colaboSrno, String commtSrno, String remarkSrno) {
        this.colaboSrno = colaboSrno;
        this.commtSrno = commtSrno;
        this.remarkSrno = remarkSrno;
    }

    /** A REMARK_REC record. */
    public PostViewReplyItem(JSONObject record) throws Exception {
        // optString gives "" for a missing key, so every absent field ends up as "".
        colaboSrno = record.optString("COLABO_SRNO");
        commtSrno = record.optString("COLABO_COMMT_SRNO");
        remarkSrno = record.optString("COLABO_REMARK_SRNO");
        content = record.optString("CNTN");
        userId = record.optString("RGSR_ID");
        writerName = record.optString("RGSR_NM");
        photoUrl = record.optString("PRFL_PHTG");
        registerDateTime = record.optString("RGSN_DTTM");
        writerYn = record.optString("SELF_YN");
        postWriterYn = record.optString("COMMT_WRITER_YN");
        // optJSONArray returns null when the key is absent or not an array, and the null check in
        // the loop condition then leaves the list empty. A non-object entry makes getJSONObject
        // throw, which ends the constructor.
        JSONArray images = record.optJSONArray("IMG_ATCH_REC");
        for (int i = 0; images != null && i < images.length(); i++) {
            imageFiles.add(new AttachImageFileItem(images.getJSONObject(i)));
        }
        JSONArray files = record.optJSONArray("ATCH_REC");
        for (int i = 0; files != null && i < files.length(); i++) {
            attachFiles.add(new AttachFileItem(files.getJSONObject(i)));
        }
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    public String getCommtSrno() {
        return commtSrno;
    }

    public String getRemarkSrno() {
        return remarkSrno;
    }

    public void setRemarkSrno(String remarkSrno) {
        this.remarkSrno = remarkSrno;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the same field as getContent.
     */
    public String getContents() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRegisterDateTime() {
        return registerDateTime;
    }

    /** "Y" when the signed-in user wrote this reply. */
    public String getWriterYn() {
        return writerYn;
    }

    /** "Y" when the reply's writer also wrote the post. */
    public String getPostWriterYn() {
        return postWriterYn;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ArrayList<AttachImageFileItem> getImageFiles() {
        return imageFiles;
    }

    /**
     * Returns the same list object as getImageFiles, so a change made through either getter shows
     * in both.
     */
    public ArrayList<AttachImageFileItem> getAttachImages() {
        return imageFiles;
    }

    public void setImageFiles(ArrayList<AttachImageFileItem> imageFiles) {
        // A null argument becomes a fresh empty list, so the getters and writeTypedList never see
        // null.
        this.imageFiles = imageFiles == null ? new ArrayList<>() : imageFiles;
    }

    public ArrayList<AttachFileItem> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(ArrayList<AttachFileItem> attachFiles) {
        this.attachFiles = attachFiles == null ? new ArrayList<>() : attachFiles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostViewReplyItem)) {
            return false;
        }
        PostViewReplyItem that = (PostViewReplyItem) other;
        // Content, writer, visibility and attachments are ignored, so two items with serials
        // ("1","2","3") are equal even if their texts differ.
        return colaboSrno.equals(that.colaboSrno) && commtSrno.equals(that.commtSrno) && remarkSrno.equals(that.remarkSrno);
    }

    @Override
    public int hashCode() {
        // The "/" separators keep ("1","23","4") and ("12","3","4") apart as "1/23/4" and
        // "12/3/4". Hashing only the serials keeps this consistent with equals.
        return (colaboSrno + "/" + commtSrno + "/" + remarkSrno).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the three serials, the seven other strings, visible, then the image
        // and file lists. createFromParcel reads in exactly this order, so any change must be made
        // on both sides.
        dest.writeString(colaboSrno);
        dest.writeString(commtSrno);
        dest.writeString(remarkSrno);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(writerName);
        dest.writeString(photoUrl);
        dest.writeString(registerDateTime);
        dest.writeString(writerYn);
        dest.writeString(postWriterYn);
        // The boolean is written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(visible ? 1 : 0);
        dest.writeTypedList(imageFiles);
        dest.writeTypedList(attachFiles);
    }

    public static final Creator<PostViewReplyItem> CREATOR = new Creator<PostViewReplyItem>() {
        @Override
        public PostViewReplyItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads yield the project, post
            // and reply serials in the order they were written.
            PostViewReplyItem item = new PostViewReplyItem(in.readString(), in.readString(), in.readString());
            item.content = in.readString();
            item.userId = in.readString();
            item.writerName = in.readString();
            item.photoUrl = in.readString();
            item.registerDateTime = in.readString();
            item.writerYn = in.readString();
            item.postWriterYn = in.readString();
            item.visible = in.readInt() == 1;
            // Fills the empty lists that the field initializers created while the constructor ran.
            in.readTypedList(item.imageFiles, AttachImageFileItem.CREATOR);
            in.readTypedList(item.attachFiles, AttachFileItem.CREATOR);
            return item;
        }

        @Override
        public PostViewReplyItem[] newArray(int size) {
            return new PostViewReplyItem[size];
        }
    };

    /** Adds the replies of a reply-list record set to items, and the serials of those not yet read to unreadIds. */
    public static void parseRecords(java.util.List<PostViewReplyItem> items, JSONArray records, ArrayList<String> unreadIds) throws Exception {
        // A null array counts as empty. A record that fails to parse throws, and the items added
        // before it stay in the list.
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            PostViewReplyItem item = new PostViewReplyItem(record);
            items.add(item);
            // A missing READ_YN counts as read because the default is "Y". Any other value, such
            // as "N" or "", adds the reply's serial to unreadIds.
            if (!"Y".equals(record.optString("READ_YN", "Y"))) {
                unreadIds.add(item.getRemarkSrno());
            }
        }
    }
}
