package com.selsavex.zixun;

/**
 * The replay's gift (lottery) icon is to be shown again.
 */
public class GiftIconEvent {
}
