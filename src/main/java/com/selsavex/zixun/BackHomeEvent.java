package com.selsavex.zixun;

/** Asks the home screen to switch back to its home tab. */
public class BackHomeEvent {
}
