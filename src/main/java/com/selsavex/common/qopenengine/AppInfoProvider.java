/*
 * Supplies the app identity that QPIEngine serialises into each request URL.
 */
package com.selsavex.common.qopenengine;

public interface AppInfoProvider {
    AppInfo getAppInfo();
}
