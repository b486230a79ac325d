package com.selsavex.zixun;

/**
 * The home screen's header finished collapsing or expanding.
 */
public class AppBarScrollEvent {
}
