/*
 * Supplies the query map that ForumListPresenter sends for each page of posts.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A paged list of forum posts: it names the page (and for a plate, the plate and its sort) it
 * wants.
 */
public interface ForumListView extends BaseView2 {

    HashMap<String, Object> getParams();
}
