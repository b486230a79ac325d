/*
 * Declares what MeituPresenter reads from a picture screen, each value asked for when its request
 * is made. The defaults return empty maps or null, so a screen overrides the methods its requests
 * use.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A picture screen that a {@link MeituPresenter} loads: the parameters of its list and comment
 * requests, and the picture set shown at an index.
 */
public interface MeituView extends BaseView {

    /** Parameters added to the screen's tracked events; null when there are none. */
    HashMap getExtraParams();

    /** The request of the next page of pictures (page_index, page_size, filters). */
    default HashMap getParams_2() {
        // A new empty map on each call: a screen that keeps the default sends list requests
        // without paging or filters.
        return new HashMap();
    }

    /** The request of the next page of comments (page_index, page_size, entity_id, entity_type). */
    default HashMap getRequestParams() {
        return new HashMap();
    }

    /** The tracked title of the page at the position. */
    default String getPageTitle(int position) {
        return null;
    }

    /** The message a failed load shows; null for the default one. */
    default String getErrorMessage(int errorCode) {
        return null;
    }

    /** The id of the picture set at the index of the screen's list. */
    default String getObjectIdAt(int index) {
        // Null by default, and fetchDetail sends that null as the set's id.
        return null;
    }
}
