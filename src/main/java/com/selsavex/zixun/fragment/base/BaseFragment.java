package com.selsavex.zixun.fragment.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.MyApp;

/**
 * A page of the older web and account screens: logs under its class name and reports its visit
 * to the tracker under {@link #getPageTag()} while it shows.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /** The page name for the tracker; an empty name is not reported. */
    protected String getPageTag() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getPageTag())) {
            MyApp.getInstance().getTracker().pageEnter(getPageTag());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getPageTag())) {
            MyApp.getInstance().getTracker().pageExit(getPageTag());
        }
    }
}
