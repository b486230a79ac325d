/*
 * Receives the failure of the collect-state request and only logs a warning with the error under
 * the "CCPA" tag. No view is touched, so the collect switch keeps whatever state it had.
 */
package com.quavavo.o2o.ui.common;

import com.quavavo.o2o.common.log.Log;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.VolleyError;

/** The collect state could not be had: the switch stays as it is. */
final class QueryCollectErrorListener implements Response.ErrorListener {
    final CompanyCasePreviewActivity activity;

    QueryCollectErrorListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("CCPA", "collect state: " + error);
    }
}
