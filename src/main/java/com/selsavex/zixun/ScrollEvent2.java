package com.selsavex.zixun;

/**
 * A feed of the home screen scrolled.
 */
public class ScrollEvent2 {
}
