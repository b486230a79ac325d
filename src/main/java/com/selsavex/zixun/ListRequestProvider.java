/*
 * One method: the parameter map of the next page's request.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/** A list screen: the parameters of the page it asks for next. */
public interface ListRequestProvider {
    HashMap<Object, Object> getRequestParams();
}
