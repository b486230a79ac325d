package com.selsavex.zixun;

/**
 * A page asks to show the exclusive live-room tip.
 */
public class LiveTipEvent {
}
