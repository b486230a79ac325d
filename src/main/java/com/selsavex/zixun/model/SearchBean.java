/*
 * Plain holder filled from JSON. tags stays a raw fastjson JSONObject, so callers read each entry
 * by its string key.
 */
package com.selsavex.zixun.model;

import com.alibaba.fastjson.JSONObject;

/**
 * The reply of the search-hint request: the tags matching the typed text, keyed "0", "1", ...
 */
public class SearchBean {

    private JSONObject tags;

    public JSONObject getTags() {
        return tags;
    }

    public void setTags(JSONObject tags) {
        this.tags = tags;
    }
}
