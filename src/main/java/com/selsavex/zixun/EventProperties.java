package com.selsavex.zixun;

import java.util.LinkedHashMap;

/** The fields of one statistics event, as texts, in the order they were put. */
public class EventProperties extends LinkedHashMap<String, String> {
}
