package com.selsavex.zixun.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.MyApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A page of the older web and account screens: logs under its class name, hears the app's bus
 * events while it exists, and reports its visit to the tracker under {@link #getPageTag()} while it
 * shows.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    private Disposable events;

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
        if (events != null) {
            events.dispose();
        }
        super.onDestroy();
    }
}
