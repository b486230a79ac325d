package com.selsavex.zixun;

/**
 * The live room's datagram was received; its icon turns into the lottery entry.
 */
public class IconLoadedEvent {
}
