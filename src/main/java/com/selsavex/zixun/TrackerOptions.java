package com.selsavex.zixun;

/** Settings a statistics tracker may be made with (PhantomTracker.RealTracker); none are read yet. */
public class TrackerOptions {
}
