/*
 * Pairs an audio chunk's bytes with the header that says how many of them are valid.
 */
package com.selsavex.ipcamera.utils;

/**
 * One buffered audio chunk.
 */
public class CustomBufferData {
    public CustomBufferHead head;
    public byte[] data;
}
