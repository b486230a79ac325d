package com.selsavex.zixun;

/** Asks the home screen to ask again whether a live room is on. */
public class RefreshLiveEvent {
}
