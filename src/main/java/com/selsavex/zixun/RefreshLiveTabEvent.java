package com.selsavex.zixun;

/**
 * Posted on the app's RxBus ({@link EventBus2}) when the home's extra tabs (live, web pages) must be
 * fetched again; the splash screen fetches them on it.
 */
public class RefreshLiveTabEvent {
}
