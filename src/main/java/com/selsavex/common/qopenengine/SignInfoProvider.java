/*
 * Supplies the current keys; QPIEngine asks for them on every request.
 */
package com.selsavex.common.qopenengine;

public interface SignInfoProvider {
    SignInfo getSignInfo();
}
