/*
 * Bundles one Post, held in the field posts, with one PostProduct. Both stay null until they are
 * set.
 */
package com.ixreria.sns.bean;

/**
 * 帖子详情DTO
 */
public class PostDetailDTO {
    private Post posts;
    private PostProduct product;

    public Post getPosts() {
        return posts;
    }

    public void setPosts(Post posts) {
        this.posts = posts;
    }

    public PostProduct getProduct() {
        return product;
    }

    public void setProduct(PostProduct product) {
        this.product = product;
    }
}
