package com.selsavex.zixun;

/**
 * The home feed scrolled far enough that the pages around it should report what they show.
 */
public class ExposureEvent {
}
