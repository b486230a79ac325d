/*
 * Both callbacks have empty bodies, so an implementer overrides only the one it uses and a caller
 * may call either on any receiver.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * A search screen and its pages hand each other the keyword searched and the list of past
 * keywords; a page takes what it shows and leaves the rest.
 */
public interface KeywordReceiver {

    default void onKeywordSubmitted(String keyword) {
    }

    default void onHistoryListChanged(List<String> list) {
    }
}
