/*
 * Holds one file or folder row as strings that default to "", plus a checked flag for selection.
 * Setters replace null with "", so getters return non-null strings. Instances move between screens
 * as Parcelable: the Parcel constructor reads the fields in the exact order writeToParcel writes
 * them, ending with checked as one byte. A new field must be added at the same spot in both.
 * isFolder compares itemType with the folder constant.
 */
package com.brilalin.bizplay.collabo.content.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file of a project (attachment, image or chat file) as the file and gallery screens pass it on.
 * itemType: "0" folder, "1" file of a post, "2" file or image of a chat. A folder row uses the
 * folder fields (folderSrno, folderName, upperFolderSrno, upperFolderName); a file row the others.
 */
public class ProjectFileData implements Parcelable {

    /**
     * Values of itemType; they are compared with equals, so a padded or other value such as " 0"
     * matches none of them.
     */
    public static final String ITEM_TYPE_FOLDER = "0";
    public static final String ITEM_TYPE_FILE = "1";
    public static final String ITEM_TYPE_CHAT = "2";

    /**
     * Empty by default, so a new instance is not a folder under isFolder until its type is set.
     */
    private String itemType = "";
    private String attachSrno = "";
    private String fileKey = "";
    private String fileName = "";
    private String originalFileName = "";
    private String fileExtension = "";
    /**
     * Sizes, dimensions and times are kept as the strings received and are not parsed here;
     * callers convert them as needed.
     */
    private String fileSize = "";
    private String viewUrl = "";
    private String downloadUrl = "";
    private String saveUrl = "";
    private String previewUrl = "";
    private String thumbnailUrl = "";
    private String imageWidth = "";
    private String imageHeight = "";
    private String rgsnDttm = "";
    private String chatSrno = "";
    private String senderId = "";
    private String senderName = "";
    private String senderImage = "";
    private String sendDate = "";
    private String registrantName = "";
    private String folderSrno = "";
    private String folderName = "";
    private String upperFolderSrno = "";
    private String upperFolderName = "";
    /**
     * Selection mark for check mode; the only non-string field, sent through a Parcel as one byte.
     */
    private boolean checked = false;

    /**
     * Starts every string field at "" and checked at false; rows built this way are filled through
     * the setters.
     */
    public ProjectFileData() {
    }

    /**
     * Reads in the same order writeToParcel writes, itemType first and upperFolderName last, then
     * the checked byte; a mismatch would shift every later field. The fields are assigned
     * directly, not through the setters. Values stay non-null because every field written from an
     * instance of this class is non-null.
     */
    protected ProjectFileData(Parcel in) {
        itemType = in.readString();
        attachSrno = in.readString();
        fileKey = in.readString();
        fileName = in.readString();
        originalFileName = in.readString();
        fileExtension = in.readString();
        fileSize = in.readString();
        viewUrl = in.readString();
        downloadUrl = in.readString();
        saveUrl = in.readString();
        previewUrl = in.readString();
        thumbnailUrl = in.readString();
        imageWidth = in.readString();
        imageHeight = in.readString();
        rgsnDttm = in.readString();
        chatSrno = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        senderImage = in.readString();
        sendDate = in.readString();
        registrantName = in.readString();
        folderSrno = in.readString();
        folderName = in.readString();
        upperFolderSrno = in.readString();
        upperFolderName = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemType);
        dest.writeString(attachSrno);
        dest.writeString(fileKey);
        dest.writeString(fileName);
        dest.writeString(originalFileName);
        dest.writeString(fileExtension);
        dest.writeString(fileSize);
        dest.writeString(viewUrl);
        dest.writeString(downloadUrl);
        dest.writeString(saveUrl);
        dest.writeString(previewUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(imageWidth);
        dest.writeString(imageHeight);
        dest.writeString(rgsnDttm);
        dest.writeString(chatSrno);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(senderImage);
        dest.writeString(sendDate);
        dest.writeString(registrantName);
        dest.writeString(folderSrno);
        dest.writeString(folderName);
        dest.writeString(upperFolderSrno);
        dest.writeString(upperFolderName);
        // Written last, after all 25 strings, to match the read order.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, e.g. a list of them passed
     * in an intent; newArray gives typed arrays for that.
     */
    public static final Creator<ProjectFileData> CREATOR = new Creator<ProjectFileData>() {
        @Override
        public ProjectFileData createFromParcel(Parcel in) {
            return new ProjectFileData(in);
        }

        @Override
        public ProjectFileData[] newArray(int size) {
            return new ProjectFileData[size];
        }
    };

    /**
     * True only for itemType "0"; an empty or unknown type counts as not a folder.
     */
    public boolean isFolder() {
        return ITEM_TYPE_FOLDER.equals(itemType);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        // Null becomes "", which spares isFolder and callers of the getters any null checks.
        this.itemType = itemType == null ? "" : itemType;
    }

    public String getAttachSrno() {
        return attachSrno;
    }

    public void setAttachSrno(String attachSrno) {
        this.attachSrno = attachSrno == null ? "" : attachSrno;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey == null ? "" : fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        // Same null-to-empty rule as every other setter here.
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName == null ? "" : originalFileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension == null ? "" : fileExtension;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize == null ? "" : fileSize;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl == null ? "" : viewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl == null ? "" : downloadUrl;
    }

    public String getSaveUrl() {
        return saveUrl;
    }

    public void setSaveUrl(String saveUrl) {
        this.saveUrl = saveUrl == null ? "" : saveUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl == null ? "" : previewUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth == null ? "" : imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight == null ? "" : imageHeight;
    }

    public String getRgsnDttm() {
        return rgsnDttm;
    }

    public void setRgsnDttm(String rgsnDttm) {
        this.rgsnDttm = rgsnDttm == null ? "" : rgsnDttm;
    }

    public String getChatSrno() {
        return chatSrno;
    }

    public void setChatSrno(String chatSrno) {
        this.chatSrno = chatSrno == null ? "" : chatSrno;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId == null ? "" : senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName == null ? "" : senderName;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage == null ? "" : senderImage;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate == null ? "" : sendDate;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName == null ? "" : registrantName;
    }

    public String getFolderSrno() {
        return folderSrno;
    }

    public void setFolderSrno(String folderSrno) {
        this.folderSrno = folderSrno == null ? "" : folderSrno;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName == null ? "" : folderName;
    }

    public String getUpperFolderSrno() {
        return upperFolderSrno;
    }

    public void setUpperFolderSrno(String upperFolderSrno) {
        this.upperFolderSrno = upperFolderSrno == null ? "" : upperFolderSrno;
    }

    public String getUpperFolderName() {
        return upperFolderName;
    }

    public void setUpperFolderName(String upperFolderName) {
        // A folder row with no parent set reads back "" here and in upperFolderSrno, never null.
        this.upperFolderName = upperFolderName == null ? "" : upperFolderName;
    }
}
