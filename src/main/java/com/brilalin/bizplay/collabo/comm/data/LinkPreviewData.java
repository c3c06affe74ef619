/*
 * Holds the data for one link preview as seven nullable strings: the URL, title, description,
 * image, site name, favicon and domain. Code sets the values one at a time through setters. The
 * object can cross process or component boundaries as a Parcelable, and can also be stored through
 * Java serialization.
 */
package com.brilalin.bizplay.collabo.comm.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LinkPreviewData implements Parcelable, Serializable {
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    private String siteName;
    private String faviconUrl;
    private String domain;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public String getDomain() {
        return domain;
    }

    public LinkPreviewData() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Used by Android to rebuild instances from a Parcel; each one goes through the private
     * constructor and readFromParcel.
     */
    public static final Creator<LinkPreviewData> CREATOR = new Creator<LinkPreviewData>() {
        @Override
        public LinkPreviewData createFromParcel(Parcel in) {
            return new LinkPreviewData(in);
        }

        @Override
        public LinkPreviewData[] newArray(int size) {
            return new LinkPreviewData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format: readFromParcel must read the same seven strings in
        // the same order. A field added to one method must be added to the other at the same
        // position. Null values are written as null.
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(siteName);
        parcel.writeString(faviconUrl);
        parcel.writeString(domain);
    }

    /**
     * Public, so an existing instance can be refilled from a parcel. The order must match
     * writeToParcel exactly, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        url = source.readString();
        title = source.readString();
        description = source.readString();
        imageUrl = source.readString();
        siteName = source.readString();
        faviconUrl = source.readString();
        domain = source.readString();
    }

    private LinkPreviewData(Parcel in) {
        readFromParcel(in);
    }
}
