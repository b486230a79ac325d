package com.selsavex.zixun;

/** An H5 page sends the user back to the home tab. */
public class HomeTabEvent {
}
