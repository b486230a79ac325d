package com.selsavex.zxpt.user.model.json.evaluation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One scored item. Its setters return this so calls can be chained.
 */
public class EvaluateTypeModel implements Serializable {
    @SerializedName("score")
    private int mScore;
    @SerializedName("item_name")
    private String mType;

    public int getScore() {
        return mScore;
    }

    public String getType() {
        return mType;
    }

    /**
     * Returns this so that setType can be chained on the same call.
     */
    public EvaluateTypeModel setScore(int score) {
        this.mScore = score;
        return this;
    }

    public EvaluateTypeModel setType(String type) {
        this.mType = type;
        return this;
    }
}
