/*
 * Base fragment that ties lifecycle calls to shared app services. Between onCreate and onDestroy
 * it receives app-wide bus events through onEvent on the main thread. Between onResume and onPause
 * it reports the page to the tracker, but only when getPageTag is non-empty. The other members are
 * empty hooks and header lookups that hosts and subclasses call as they need.
 */
package com.selsavex.zixun.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.MyApp;
import com.quavavo.o2o.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A page of the older web and account screens: logs under its class name, hears the app's bus
 * events while it exists, and reports its visit to the tracker under {@link #getPageTag()} while it
 * shows. An account page binds its header ({@link #initHeader(View)}: back and right buttons,
 * title, subtitle and hint) and posts delayed work on {@link #handler}.
 */
public class BaseFragment extends Fragment {
    /**
     * Taken from the runtime class, so each subclass gets its own name without overriding it.
     */
    protected final String TAG = getClass().getSimpleName();
    private Disposable events;

    protected View rootView;
    /**
     * Tied to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected View headerView;
    protected TextView titleView;
    protected TextView subtitleText;
    protected TextView hintText;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected TextView headerLeftText;
    protected TextView headerRightText;

    /** Finds the header's views in the page's layout; those the layout lacks stay null. */
    protected void initHeader(View view) {
        // Each lookup stands alone, so a layout may hold any subset of these ids and callers must
        // check the fields for null.
        headerView = view.findViewById(R.id.layout_heade);
        titleView = view.findViewById(R.id.heade_title_text);
        subtitleText = view.findViewById(R.id.heade_subtitle_text);
        hintText = view.findViewById(R.id.heade_hint_text);
        leftImage = view.findViewById(R.id.heade_left_img);
        rightImage = view.findViewById(R.id.heade_right_img);
        headerLeftText = view.findViewById(R.id.heade_left_text);
        headerRightText = view.findViewById(R.id.heade_right_text);
    }

    /** The host's back key, handed to the page it shows. */
    public void onBackPressed() {
    }

    /** The host shows another page instead of this one. */
    public void onPageHidden() {
    }

    /** The screen the page is on, for the presenters of the pages that have one. */
    public Context getActivityContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    /** Lets go of what the page holds when its host drops it. */
    public void releaseResources() {
    }

    /** The page name for the tracker; an empty name is not reported. */
    protected String getPageTag() {
        return "";
    }

    /** An event posted on the app's bus, on the main thread. */
    protected void onEvent(Object event) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate, not with the view, so events keep arriving while the page is
        // paused; every event type comes through and subclasses must filter.
        events = EventBus2.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event != null) {
                        onEvent(event);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // getPageTag must return the same name here and in onPause so each pageEnter has a
        // matching pageExit.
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

    @Override
    public void onDestroy() {
        // Disposed before super so no event reaches onEvent once destruction begins.
        if (events != null) {
            events.dispose();
        }
        super.onDestroy();
    }
}
