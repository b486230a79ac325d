/*
 * Implemented by screens that show the live list; getAppIndex has a default, so only a screen
 * keeping its own index overrides it.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.HomeLiveEntity;

import java.util.HashMap;

/** The live tab of the home screen, as {@link HomeLivePresenter} fills it. */
public interface HomeLiveView {

    void showLiveList(HomeLiveEntity entity);

    /** The list request: statuses, page and tab type. */
    HashMap<Object, Object> getParams_2();

    /** The home index the list is tracked under; the live list screen keeps the saved one. */
    default String getAppIndex() {
        // Reads the saved home index from UserManager on every call.
        return UserManager.readAppIndex();
    }
}
