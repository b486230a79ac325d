/*
 * Getters only, with no setters or constructor; addTime is text and never parsed here, and
 * avgRating is a float held as given, 0 until filled.
 */
package com.quavavo.o2o.model.shop;

/** A buyer's review of an item (item/review): who, when, what, and the average of its ratings. */
public class GoodAppraisal {
    private String userName;
    private String addTime;
    private String content;
    private float avgRating;

    public String getUserName() {
        return userName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public float getAvgRating() {
        return avgRating;
    }
}
