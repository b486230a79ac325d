package com.selsavex.zixun.event;

import java.util.List;

/**
 * Description: 筛选事件
 */

public class FilterEvent {

    /**
     * Filter kind; callers decide what each number means.
     */
    private int type;
    /**
     * A single keyword and a keyword list are kept separately; either may be null.
     */
    private String keyword;
    private List<String> keywords;

    /**
     * Where the filter was triggered; null unless set.
     */
    private String source;

    public FilterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
