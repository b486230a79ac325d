/*
 * An immutable event; the one-argument constructor leaves content null, so no keyword is carried.
 */
package com.selsavex.zixun;

/**
 * Asks the home screen to open the search screen: index is the result tab to show (4: a search
 * from the forum), content the keyword to start with.
 */
public class SearchEvent {
    private final int index;
    private final String content;

    public SearchEvent(int index) {
        this(index, null);
    }

    public SearchEvent(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
