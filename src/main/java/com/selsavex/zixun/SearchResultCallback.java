/*
 * Both the search screen and its fragments implement this interface; in each fragment, getResults
 * returns what setResults last gave.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.SearchResultBean;

import java.util.List;

/**
 * The search screen and its pages hand each other the keyword searched, a result picked by its
 * url, and the search history.
 */
public interface SearchResultCallback {

    void onKeywordSubmit(String keyword);

    void onResultSelected(String url, String text);

    List<SearchResultBean> getResults();

    void setResults(List<SearchResultBean> results);
}
