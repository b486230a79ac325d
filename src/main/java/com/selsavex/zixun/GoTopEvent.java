package com.selsavex.zixun;

/** Posted when the home tab is tapped again while it reads "back to top": the feed scrolls to its top. */
public class GoTopEvent {
}
