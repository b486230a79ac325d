package com.selsavex.zixun;

/**
 * The native pages should reload their data.
 */
public class OrdinaryViewRefreshEvent {
}
