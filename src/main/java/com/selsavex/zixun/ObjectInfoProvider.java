/*
 * Implemented by pages so that tracking code can read their object id and type.
 */
package com.selsavex.zixun;

/**
 * A page that names the object it shows (its id and its type code) for the tracker's events.
 */
public interface ObjectInfoProvider {

    String getObjectId();

    String getObjectType();
}
