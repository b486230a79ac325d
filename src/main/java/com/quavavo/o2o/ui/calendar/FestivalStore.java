/*
 * Holds the almanac as one static map shared by every user of the class, with raw inner maps read
 * by key.
 */
package com.quavavo.o2o.ui.calendar;

import java.util.Map;

/**
 * The almanac the calendar shows under a day: entries keyed by yyyyMMdd, each a map with the
 * day's "y" (宜) and "j" (忌) lines. Null until an almanac is loaded.
 */
public class FestivalStore {
    /**
     * Written by whatever loads the almanac; readers must handle null.
     */
    public static Map<String, Map> almanac;
}
