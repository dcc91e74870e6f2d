/*
 * Wraps a single PostComment under the field comment, which stays null until set.
 */
package com.ixreria.bean;

public class PostCommentDTO {
    
    private PostComment comment;

    public PostComment getComment() {
        return comment;
    }

    public void setComment(PostComment comment) {
        this.comment = comment;
    }
    

}
