/*
 * A single source of the query map for the collect screen's requests.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/** The collect screen or one of its lists: the parameters of what it asks for. */
public interface CollectionView {
    HashMap<String, Object> getRequestParams();
}
