/*
 * Holds the count of valid bytes in a chunk, which is what the player writes.
 */
package com.selsavex.ipcamera.utils;

/**
 * Header of one buffered audio chunk: how many bytes of its data are valid.
 */
public class CustomBufferHead {
    public int length;
}
