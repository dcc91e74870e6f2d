/*
 * Wraps a single PostComment in the field comment, one level above the comment's own fields.
 */
package com.ixreria.sns.bean;

public class PostCommentDTO {
    private PostComment comment;

    public PostComment getComment() {
        return comment;
    }

    public void setComment(PostComment comment) {
        this.comment = comment;
    }
}
