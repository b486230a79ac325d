package com.selsavex.zixun;

/** The stage of the user's house changed: the home screens load it again. */
public class ResetHoseStageEvent {
}
