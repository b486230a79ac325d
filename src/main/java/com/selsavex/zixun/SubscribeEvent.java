package com.selsavex.zixun;

/** Posted when the user turns notifications on from the ask-to-subscribe dialog. */
public class SubscribeEvent {
}
