package com.selsavex.zxpt.user.model.json;

import com.selsavex.zixun.Clearable;

/**
 * Clearable with no state to release, so clear() has nothing to reset.
 */
public class EmptyModel implements Clearable {
    @Override
    public void clear() {
        //do nothing
    }
}
