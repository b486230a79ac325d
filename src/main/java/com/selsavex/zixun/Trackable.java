/*
 * getParams returns a raw HashMap, so its keys and values are not type-checked.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A list page that hands its presenter the parameters of its next request (its page and size).
 */
public interface Trackable {
    HashMap getParams();
}
