/*
 * Holds one image attached to a post or reply, read from a post record's JSON, and carries it
 * between Android components as a Parcelable made of five strings. The JSON constructor uses
 * optString, so a missing key becomes "", and a missing thumbnail address falls back to the full
 * image address. The Parcel constructor reads the five strings back in exactly the order
 * writeToParcel writes them.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An image attached to a post or reply, as the post records carry it (ATCH_SRNO, FILE_NM,
 * FILE_SIZE, IMG_PATH: the image, THUM_IMG_PATH: its thumbnail).
 */
public class AttachImageFileItem implements Parcelable {

    /**
     * Every field starts as "", so an item built with the empty constructor has no null getters.
     */
    private String fileId = "";
    private String fileName = "";
    private String fileSize = "";
    private String url = "";
    private String thumbnailUrl = "";

    public AttachImageFileItem() {
    }

    public AttachImageFileItem(JSONObject json) {
        fileId = json.optString("ATCH_SRNO");
        fileName = json.optString("FILE_NM");
        fileSize = json.optString("FILE_SIZE");
        url = json.optString("IMG_PATH");
        // A record without THUM_IMG_PATH gets the full image address as its thumbnail, so a list
        // can show the full image when no thumbnail exists. A present but empty THUM_IMG_PATH is
        // kept as "".
        thumbnailUrl = json.optString("THUM_IMG_PATH", url);
    }

    /**
     * Parcel strings are read by position, not by name, so this order must match writeToParcel;
     * swapping two lines here would silently swap those two fields.
     */
    protected AttachImageFileItem(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        url = in.readString();
        thumbnailUrl = in.readString();
    }

    public static final Creator<AttachImageFileItem> CREATOR = new Creator<AttachImageFileItem>() {
        @Override
        public AttachImageFileItem createFromParcel(Parcel in) {
            return new AttachImageFileItem(in);
        }

        @Override
        public AttachImageFileItem[] newArray(int size) {
            return new AttachImageFileItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order fileId, fileName, fileSize, url, thumbnailUrl, which is the order the Parcel
        // constructor reads.
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
