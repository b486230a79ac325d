/*
 * Plain holder that Gson fills from the keys id and link and that callers read back through its
 * getters; a key missing from the JSON leaves its field null.
 */
package com.selsavex.zixun.model.article;

import com.google.gson.annotations.SerializedName;

/**
 * What opens an article page: the article and the address of its body.
 */
public class ArticleDetailOpenParams {

    @SerializedName("id")
    private String id;

    @SerializedName("link")
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
