package com.selsavex.zixun.model;

import java.io.Serializable;

/**
 * Serializable search suggestion; the text-only constructor leaves url and keyWord null.
 */
public class SearchResultBean implements Serializable {

    /**
     * 分词结果
     */
    private String keyWord;

    /**
     * 标题
     */
    private String text;

    /**
     * 跳转链接
     */
    private String url;

    public String getKeyWord() {
        return keyWord;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SearchResultBean(String text) {
        this.text = text;
    }

    public SearchResultBean(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public SearchResultBean() {
    }
}
