/*
 * Carries a code, a message and a content URL as three independent strings; nothing ties them
 * together, and toString prints all three in declaration order.
 */
package com.ixreria.bean.v2;

public class ApplyStage {
    
    /**
     * Unlike the classes extending AMBaseDto, this class declares its own code field.
     */
    private String code;
    private String message;
    private String contentUrl;
    
    public String getCode() {
        return code;
    }
    public String getContentUrl() {
        return contentUrl;
    }
    public String getMessage() {
        return message;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public String toString() {
        return "ApplyStage [code=" + code + ", message=" + message
                + ", contentUrl=" + contentUrl + "]";
    }
}
