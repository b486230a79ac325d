package com.selsavex.zixun;

/**
 * Asks the mine page to reload its counters.
 */
public class RefreshEvent5 {
}
