package com.selsavex.zixun;

import com.selsavex.zixun.model.home.topic.TopicListEntity;

import java.util.HashMap;

/**
 * A list of specials (albums) of one kind of house: the request of its next page and the page the
 * presenter loaded.
 */
public interface SpecialView extends BaseView {

    /** label_list, page_index and page_size of the next page. */
    HashMap<String, Object> getParams();

    /** The page; an empty one when the request failed. */
    void onTopicListLoaded(TopicListEntity topicList);

    /** The entry (app index) the list was opened from. */
    String getCachedAppIndex();
}
