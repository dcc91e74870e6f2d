/*
 * Describes one picked image or video by its path, its parent directory path and its MediaType.
 * Later it also carries the UpYun identifier, once a caller sets it.
 */
package com.ixreria.bean;

public class SelectedMedia {

    /**
     * Only two kinds exist, so a switch on mediaType needs just Image and Video cases, plus null
     * if the field may be unset.
     */
    public static enum MediaType {
        Image, Video
    }

    /**
     * 视频，或图片的原始路径
     */
    private String originalPath;

    /**
     * 视频，或图片的父目录路径
     */
    private String parentPath;

    /**
     * 文件类型
     */
    private MediaType mediaType;

    /**
     * 上传到又拍云的元素标识
     */
    private String upYunUrl;

    /**
     * Sets three of the four fields. upYunUrl stays null until setUpYunUrl is called.
     */
    public SelectedMedia(String originalPath, String parentPath,
            MediaType mediaType) {
        super();
        this.originalPath = originalPath;
        this.parentPath = parentPath;
        this.mediaType = mediaType;
    }

    
    public MediaType getMediaType() {
        return mediaType;
    }

    
    public String getOriginalPath() {
        return originalPath;
    }

    
    public String getParentPath() {
        return parentPath;
    }

    
    public String getUpYunUrl() {
        return upYunUrl;
    }

    
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    
    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    
    public void setUpYunUrl(String upYunUrl) {
        this.upYunUrl = upYunUrl;
    }

}
