package com.selsavex.zixun;

/**
 * A snatch-order attempt ended; the foreman's supervision and snatch-order panels reload.
 */
public class RefreshEvent5 {
}
