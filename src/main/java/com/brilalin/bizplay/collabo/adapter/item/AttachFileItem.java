/*
 * Holds one attached file and carries it between screens as a Parcelable. Gateway records come in
 * through the JSON constructor, which marks them downloadable. Items built with the empty
 * constructor start with empty strings, false flags and null uris, and are filled in by setters.
 * The parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must change together. Every string setter turns null into an empty string.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An attached file: of a post or reply as the gateway lists it (ATCH_SRNO, FILE_KEY, FILE_NAME,
 * FILE_SIZE, VIEW_URL, THUMBNAIL_URL, LIMIT_YN, RESTRICT_MSG...), of a project's file box, or a
 * local file picked for upload (uri, path, mime type). limitYn "Y": the plan does not open it
 * (the upgrade screen shows instead); a restrict message: the file may not be downloaded.
 */
public class AttachFileItem implements Parcelable {

    private String fileId = "";
    private String attachSrno = "";
    private String fileKey = "";
    private String fileName = "";
    private String fileSize = "";
    private String fileUrl = "";
    private String thumbnailUrl = "";
    /**
     * Empty by default; the JSON constructor turns a missing LIMIT_YN into "N".
     */
    private String limitYn = "";
    private String restrictMessage = "";
    private String path = "";
    private String regDttm = "";
    private String mimeType = "";
    private String storageType = "";
    private String previewYn = "";
    private String width = "";
    private String height = "";
    /**
     * Flags start false and both uris start null. Of the constructors, only the JSON one sets
     * downloadable.
     */
    private boolean uploaded = false;
    private boolean localFile = false;
    private boolean downloadable = false;
    private Uri uri;
    private Uri originalUri;

    public AttachFileItem() {
    }

    /** A file record of the gateway. */
    public AttachFileItem(JSONObject rec) throws Exception {
        attachSrno = rec.optString("ATCH_SRNO");
        // FILE_ID falls back to the ATCH_SRNO just read, so this line must come after it. With the
        // lines swapped, a missing FILE_ID would fall back to "".
        fileId = rec.optString("FILE_ID", attachSrno);
        fileKey = rec.optString("FILE_KEY");
        fileName = rec.optString("FILE_NAME");
        fileSize = rec.optString("FILE_SIZE");
        fileUrl = rec.optString("VIEW_URL");
        thumbnailUrl = rec.optString("THUMBNAIL_URL");
        limitYn = rec.optString("LIMIT_YN", "N");
        restrictMessage = rec.optString("RESTRICT_MSG");
        regDttm = rec.optString("RGSN_DTTM");
        width = rec.optString("IMAGE_WIDTH");
        height = rec.optString("IMAGE_HEIGHT");
        // Every gateway record counts as downloadable. Items from the empty constructor stay false
        // unless a setter changes that.
        downloadable = true;
    }

    /**
     * Reads in writeToParcel's order: sixteen strings, then three flags as bytes, then the two
     * uris. Any mismatch shifts every later field.
     */
    protected AttachFileItem(Parcel in) {
        fileId = in.readString();
        attachSrno = in.readString();
        fileKey = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        fileUrl = in.readString();
        thumbnailUrl = in.readString();
        limitYn = in.readString();
        restrictMessage = in.readString();
        path = in.readString();
        regDttm = in.readString();
        mimeType = in.readString();
        storageType = in.readString();
        previewYn = in.readString();
        width = in.readString();
        height = in.readString();
        // Any byte other than 0 reads as true, matching the 1 or 0 written for each flag.
        uploaded = in.readByte() != 0;
        localFile = in.readByte() != 0;
        downloadable = in.readByte() != 0;
        // Either uri may be null. writeParcelable writes a null marker, and readParcelable turns
        // it back into null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        originalUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(attachSrno);
        dest.writeString(fileKey);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(fileUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(limitYn);
        dest.writeString(restrictMessage);
        dest.writeString(path);
        dest.writeString(regDttm);
        dest.writeString(mimeType);
        dest.writeString(storageType);
        dest.writeString(previewYn);
        dest.writeString(width);
        dest.writeString(height);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (localFile ? 1 : 0));
        dest.writeByte((byte) (downloadable ? 1 : 0));
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(originalUri, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static creator so that Bundles and Intent extras can rebuild the
     * item and its arrays.
     */
    public static final Creator<AttachFileItem> CREATOR = new Creator<AttachFileItem>() {
        @Override
        public AttachFileItem createFromParcel(Parcel in) {
            return new AttachFileItem(in);
        }

        @Override
        public AttachFileItem[] newArray(int size) {
            return new AttachFileItem[size];
        }
    };

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        // Null becomes an empty string, so callers can compare fields without null checks; every
        // string setter below does the same.
        this.fileId = fileId == null ? "" : fileId;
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
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize == null ? "" : fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl == null ? "" : fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
    }

    public String getLimitYn() {
        return limitYn;
    }

    public void setLimitYn(String limitYn) {
        this.limitYn = limitYn == null ? "" : limitYn;
    }

    public String getRestrictMessage() {
        return restrictMessage;
    }

    public void setRestrictMessage(String restrictMessage) {
        this.restrictMessage = restrictMessage == null ? "" : restrictMessage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getRegDttm() {
        return regDttm;
    }

    public void setRegDttm(String regDttm) {
        this.regDttm = regDttm == null ? "" : regDttm;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType == null ? "" : mimeType;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType == null ? "" : storageType;
    }

    public String getPreviewYn() {
        return previewYn;
    }

    public void setPreviewYn(String previewYn) {
        this.previewYn = previewYn == null ? "" : previewYn;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width == null ? "" : width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height == null ? "" : height;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        // Uris are stored as given, null included, unlike the string fields.
        this.uri = uri;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }
}
