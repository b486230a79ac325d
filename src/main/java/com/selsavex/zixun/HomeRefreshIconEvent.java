package com.selsavex.zixun;

/**
 * The home screen should reload its icon entries.
 */
public class HomeRefreshIconEvent {
}
