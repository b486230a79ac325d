/*
 * Implemented by each home page so that one pull-to-refresh layout can serve whichever page is
 * showing.
 */
package com.selsavex.zixun.widget.pulltorefresh;

/**
 * A page of the home screen that the screen's pull-to-refresh reaches: the pull may start only
 * while canDoRefresh says so, and doRefresh reloads the page and ends the refresh through the
 * holder.
 */
public interface HomeScrollHandler {

    boolean canDoRefresh();

    void doRefresh(PtrHolder holder);
}
