package com.brilalin.bizplay.collabo.adapter.item;

/**
 * A photo of the reply composer: a local file picked or shot (local, path) or a photo of the
 * reply being edited (remote url). The id tells the thumbnails apart.
 */
public class PhotoFileItem {

    private int id;
    private String url = "";
    private String originalUrl = "";
    private String thumbnailUrl = "";
    private String path = "";
    private String fileName = "";
    private String fileSize = "";
    private String fileId = "";
    private String expiredYn = "N";
    private boolean local;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getOriginalUrl() { return originalUrl; }
    public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileSize() { return fileSize; }
    public void setFileSize(String fileSize) { this.fileSize = fileSize; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getExpiredYn() { return expiredYn; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }

    // a picked photo sent by an upload: its MIME type and content Uri
    private String imageMimeType = "";
    private android.net.Uri imageUri;

    public String getImageMimeType() { return imageMimeType; }
    public void setImageMimeType(String imageMimeType) { this.imageMimeType = imageMimeType; }
    public android.net.Uri getImageUri() { return imageUri; }
    public void setImageUri(android.net.Uri imageUri) { this.imageUri = imageUri; }
}
