package com.selsavex.zixun;

/**
 * The user backed out of binding a phone to a third-party login; the half-made login is dropped.
 */
public class BindCancelEvent {
}
