/*
 * Holds the presenter slot and the tracker that dialog subclasses use.
 */
package com.selsavex.zixun.ui.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.common.AnalyticsTracker;

/**
 * The dialog fragment under BaseDialogFragment: its presenter and the app's tracker.
 */
public abstract class BaseAppDialogFragment<P> extends DialogFragment {

    protected P presenter;
    /**
     * Read from MyApp when the fragment object is made, so MyApp's instance must exist by then.
     */
    protected AnalyticsTracker tracker = MyApp.getInstance().getSessionManager();

    public Context getActivityContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }
}
