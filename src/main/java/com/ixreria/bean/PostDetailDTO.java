/*
 * Bundles a single Post, held in the field posts, with a PostProduct; both stay null until set.
 */
package com.ixreria.bean;

public class PostDetailDTO {
    private Post posts;
    
    private PostProduct product;

    public Post getPosts() {
        return posts;
    }

    public PostProduct getProduct() {
        return product;
    }

    public void setPosts(Post posts) {
        this.posts = posts;
    }

    public void setProduct(PostProduct product) {
        this.product = product;
    }
}
