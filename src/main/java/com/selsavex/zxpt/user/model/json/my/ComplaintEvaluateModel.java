/*
 * Read-only on the app side: Gson fills the private fields from the "score", "comment" and
 * "labels" keys, and only getters are offered.
 */
package com.selsavex.zxpt.user.model.json.my;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The owner's evaluation of how a complaint was handled: a ranking, a comment and labels. */
public class ComplaintEvaluateModel {

    @SerializedName("score")
    private int mScore;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("labels")
    private List<String> mLabels;

    public int getScore() {
        return mScore;
    }

    public String getComment() {
        return mComment;
    }

    /**
     * Null when the response has no labels key.
     */
    public List<String> getLabels() {
        return mLabels;
    }
}
