/*
 * An abstract callback with one method and no state; each page supplies its own reaction.
 */
package com.selsavex.zixun;

/**
 * Hears that a page's link was a scheme handed to another app (see ThirdPartyUrlHandler), so the
 * page can react to leaving the app.
 */
public abstract class SchemeHandler {

    public abstract void onSchemeHit();
}
