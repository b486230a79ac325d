/*
 * Runs pages that are tracked by name and listen to the app event bus. onCreate takes the app
 * tracker and subscribes for the fragment's whole life, and onDestroy disposes that subscription.
 * onResume opens a page visit under getPageName and onPause closes it. The subclass must call
 * initHeader with its root view before it uses the header fields. logout either asks first or
 * signs out at once, then finishes the host activity in AppSettings' callback.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;
import com.selsavex.zixun.util.AppSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The settings pages' fragment: the header of its layout ({@link #initHeader}), the app's bus events
 * handed to dealRxBusEvent while it exists, its page visit reported while it shows, and signing the
 * user out.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The simple name of the runtime subclass, so each page gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View rootView;
    protected Tracker tracker;
    protected View headerLayout;
    protected TextView headerTitle;
    protected View headerRight;
    private Disposable events;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so onResume and onPause can use it without a null check.
        tracker = MyApp.getInstance().getTracker();
        // Subscribed in onCreate rather than with the view, so events still arrive while no view
        // exists; dealRxBusEvent must not assume the views are there.
        events = EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event != null) {
                        dealRxBusEvent(event);
                    }
                });
    }

    /** Finds the header's views (the layout's header bar, its title and its right button). */
    public void initHeader(View root) {
        // Each field is null when the layout has no view with that id.
        headerLayout = root.findViewById(R.id.layout_heade);
        headerTitle = root.findViewById(R.id.heade_title_text);
        headerRight = root.findViewById(R.id.heade_right_text);
    }

    /** An event posted on the app's bus, on the main thread. */
    public void dealRxBusEvent(Object event) {
    }

    /** The page's tracking name. */
    public String getPageName() {
        return "untracked_page";
    }

    public void goBack() {
        // Valid only while the fragment is attached, since getActivity is null otherwise.
        getActivity().onBackPressed();
    }

    /**
     * Signs the user out (after asking, when confirm is set): the server is told, the session is
     * cleared, and the page's screen closes.
     */
    public void logout(boolean confirm) {
        // The dialog's positive button calls this method again with false, so the sign-out itself
        // has a single path.
        if (confirm) {
            new AlertDialog.Builder(requireContext())
                    .setMessage("确定要退出登录吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出", (dialog, which) -> logout(false))
                    .show();
            return;
        }
        // The callback may run after the fragment has left its activity, hence the null check.
        AppSettings.logout(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume begins a visit and every pause closes one, with no check of visibility or
        // of a visit already begun.
        tracker.onPageBegin(getPageName(), null, new ObjectInfo());
    }

    @Override
    public void onPause() {
        super.onPause();
        tracker.onPageClose(getPageName(), new ObjectInfo());
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so no event reaches the fragment during its teardown.
        if (events != null) {
            events.dispose();
        }
        super.onDestroy();
    }
}
