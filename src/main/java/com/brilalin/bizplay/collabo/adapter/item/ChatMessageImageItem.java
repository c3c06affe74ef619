package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

/**
 * One image of a chat image message: its size in pixels (text), the local path while it uploads and its address once stored (null until then).
 */
public class ChatMessageImageItem implements Serializable {

    private String width = "0";
    private String height = "0";
    private String sourcePath;
    private String imageUrl;

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        width = value == null ? "" : value;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String value) {
        height = value == null ? "" : value;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String value) {
        sourcePath = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }
}
