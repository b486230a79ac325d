/*
 * Four calls with no arguments or results; pageBegin and pageClose bracket one shown page.
 */
package com.selsavex.zixun;

/** A screen that reports its page views: begun when it shows, closed when it leaves. */
public interface BaseView3 {

    void pageBegin();

    void pageClose();

    void allowTrack();

    void forbidTrack();
}
