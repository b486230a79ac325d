package com.selsavex.zixun;

/**
 * Asks the visible feed of the home screen to go back to its top.
 */
public class ScrollToTopEvent2 {
}
