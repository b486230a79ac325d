/*
 * A single source of the query map for a collected-items list.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/** A list of the user's collected items: the parameters of the page it asks for. */
public interface CollectBrandView {
    HashMap<String, Object> getParams();
}
