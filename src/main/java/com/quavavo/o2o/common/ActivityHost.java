package com.quavavo.o2o.common;

/**
 * A screen that hosts the order views (summaries, comment entries) and opens their screens.
 */
public interface ActivityHost {
}
