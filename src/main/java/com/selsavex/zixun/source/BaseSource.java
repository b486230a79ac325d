/*
 * Gives subclasses the zixun API service through getService, which fetches it from ApiProvider on
 * each call rather than holding it.
 */
package com.selsavex.zixun.source;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;

/**
 * Base of the single-instance data sources: they build their requests on the zixun API.
 */
public abstract class BaseSource {

    protected ZixunApiService getService() {
        return ApiProvider.getApiService();
    }
}
