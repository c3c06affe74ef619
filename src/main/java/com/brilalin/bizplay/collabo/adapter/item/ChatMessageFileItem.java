/*
 * Serializable value object for one file of a chat file message. Every field is text and starts as
 * "". Every setter turns null into "", so no getter ever returns null. Size and the "Y"/"N" flags
 * are kept as the strings they arrive as, so callers must parse or compare them, and an unset flag
 * reads as "", which is neither "Y" nor "N".
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

/**
 * One file of a chat file message: where it is stored, its name, size (bytes, text), id, addresses and whether it may be downloaded or previewed ("Y"/"N").
 */
public class ChatMessageFileItem implements Serializable {

    private String storageType = "";
    private String fileName = "";
    /**
     * Byte count as text, for example "20480", so arithmetic needs a parse, and "" when the size
     * was never set.
     */
    private String fileSize = "";
    private String fileId = "";
    private String fileUrl = "";
    private String thumbnailUrl = "";
    /**
     * Compared as text: only "Y" means yes. "" from an unset or null value is not equal to "Y".
     */
    private String downloadYn = "";
    private String previewYn = "";

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String value) {
        // Null becomes "" here, as in every setter of this class, so callers can call equals or
        // isEmpty on a getter without a null check.
        storageType = value == null ? "" : value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value == null ? "" : value;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String value) {
        fileSize = value == null ? "" : value;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String value) {
        fileId = value == null ? "" : value;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String value) {
        fileUrl = value == null ? "" : value;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String value) {
        thumbnailUrl = value == null ? "" : value;
    }

    public String getDownloadYn() {
        return downloadYn;
    }

    public void setDownloadYn(String value) {
        downloadYn = value == null ? "" : value;
    }

    public String getPreviewYn() {
        return previewYn;
    }

    public void setPreviewYn(String value) {
        previewYn = value == null ? "" : value;
    }
}
