package com.selsavex.zixun;

/**
 * The viewer received the room's datagram (its material pack); the share icon changes.
 */
public class DatagramEvent {
}
