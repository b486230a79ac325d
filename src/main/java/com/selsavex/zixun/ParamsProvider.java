/*
 * Supplies raw request-body maps for a social bar's collect and like calls.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * Gives the request bodies of a social bar's collect and like requests (entity_id, entity_type).
 */
public interface ParamsProvider {

    HashMap getCollectParams();

    HashMap getLikeParams();
}
