package com.selsavex.zixun;

import java.util.HashMap;

/**
 * The decoration course screen: the lesson it shows and the query of its video list.
 */
public interface LessonView extends BaseView2 {

    /** The lesson to show; null for the user's current one. */
    String getLessonId();

    /** The video list's query (key, page_index, page_size). */
    HashMap<String, Object> getRequestParams();
}
