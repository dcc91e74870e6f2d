/*
 * Describes one selected media file by its local path, its parent path and its MediaType. It also
 * holds an upYunUrl, which the constructor leaves null until setUpYunUrl is called.
 */
package com.ixreria.sns.bean;

public class SelectedMedia {
    // 文件原始路径 （多媒体文件）
    private String originalPath;

    /**
     * Stored as given and not derived from originalPath, so the two can disagree if a caller
     * passes mismatched values.
     */
    private String parentPath;

    // 又拍云路径
    private String upYunUrl;

    private MediaType mediaType;

    public SelectedMedia(String originalPath,
                         String parentPath, MediaType mediaType) {
        this.originalPath = originalPath;
        this.parentPath = parentPath;
        this.mediaType = mediaType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getUpYunUrl() {
        return upYunUrl;
    }

    public void setUpYunUrl(String upYunUrl) {
        this.upYunUrl = upYunUrl;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Only Image and Video exist, so any code that branches on getMediaType has just these two
     * cases.
     */
    public enum MediaType {
        Image,
        Video
    }
}
