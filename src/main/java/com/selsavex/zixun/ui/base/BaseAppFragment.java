/*
 * Gives pager fragments a presenter slot, the app tracker and a tracking name built from
 * getStatName.
 */
package com.selsavex.zixun.ui.base;

import android.content.Context;

import com.selsavex.base.lazy.LazyFragment;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.common.AnalyticsTracker;

/**
 * The fragment under the support-style base fragments: its presenter and the app's tracker; a
 * pager page (LazyFragment) that hears when it is shown and hidden.
 */
public abstract class BaseAppFragment<P> extends LazyFragment {

    protected P presenter;
    /**
     * Taken from MyApp when the fragment is constructed, before it is attached to anything.
     */
    protected AnalyticsTracker tracker = MyApp.getInstance().getSessionManager();

    public Context getActivityContext() {
        // Returns null while the fragment is not attached.
        return getActivity();
    }

    /** The page's tracking name: the statistics name a fragment reports, else "untracked_page". */
    public String getPageName() {
        // A subclass returning "news" from getStatName reports "news", and the default null
        // reports "untracked_page".
        String statName = getStatName();
        return statName == null ? "untracked_page" : statName;
    }

    /** The id of what the page shows, reported with its tracking; none by default. */
    protected String getPageId() {
        return null;
    }

    /** The name a tab page is counted under; null for pages that report none. */
    protected String getStatName() {
        return null;
    }
}
