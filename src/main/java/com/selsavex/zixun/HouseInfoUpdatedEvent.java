package com.selsavex.zixun;

/**
 * The user's house information was saved.
 */
public class HouseInfoUpdatedEvent {
}
