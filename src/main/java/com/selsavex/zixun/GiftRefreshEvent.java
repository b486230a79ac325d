package com.selsavex.zixun;

/**
 * Asks the gift list to load again.
 */
public class GiftRefreshEvent {
}
