package com.selsavex.zixun.fragment.search;

import java.util.List;

/**
 * Contract for a view that exposes and receives search keywords and reacts to query edits.
 */
public interface SearchKeywordView {

    List<String> getKeywords();

    void setKeywords(List<String> keywords);

    void onQueryChanged(String query);
}
