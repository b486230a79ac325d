/*
 * Four string getters that name a page, its title and the object the page shows.
 */
package com.selsavex.zixun;

/**
 * A screen whose page views are tracked with the object it shows.
 */
public interface TrackablePage {
    String getPageId();

    String getPageTitle();

    String getObjectId();

    String getObjectType();
}
