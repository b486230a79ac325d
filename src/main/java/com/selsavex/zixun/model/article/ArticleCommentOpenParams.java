/*
 * Plain holder mapped by Gson and not Parcelable. The field keeps the snake-case name
 * comment_count, and its getter and setter are named after it.
 */
package com.selsavex.zixun.model.article;

import com.google.gson.annotations.SerializedName;

/**
 * What opens an article's comment list: the article and its comment count so far.
 */
public class ArticleCommentOpenParams {

    @SerializedName("id")
    private String id;

    /**
     * 0 when the JSON has no comment_count.
     */
    @SerializedName("comment_count")
    private int comment_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
}
