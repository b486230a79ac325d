package com.selsavex.zixun.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.common.AnalyticsTracker;

/**
 * The fragment under the support-style base fragments: its presenter and the app's tracker.
 */
public abstract class BaseAppFragment<P> extends Fragment {

    protected P presenter;
    protected AnalyticsTracker tracker = MyApp.getInstance().getSessionManager();

    public Context getActivityContext() {
        return getActivity();
    }

    /** The page's tracking name; a fragment that reports its page overrides it. */
    public String getPageName() {
        return "untracked_page";
    }
}
