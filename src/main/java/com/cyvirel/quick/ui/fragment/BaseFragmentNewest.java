package com.cyvirel.quick.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * Base fragment that publishes lifecycle events, caches its root view across view recreation, and
 * keeps saved state in its own arguments bundle.
 */
@Instrumented
public abstract class BaseFragmentNewest extends Fragment {

    public Unbinder unbinder;
    public String simpleName = getClass().getSimpleName();
    public View rootView;

    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    public BaseFragmentNewest() {
        // The arguments bundle is created here so setArguments can merge into it and saved state
        // can be stored in it.
        ensureArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.ACTIVITYCREATED);
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so onRestoreSavedState or onNoSavedState can touch views.
        restoreState();
    }

    @Override
    public void onAttach(Context context) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.ATTACH);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(), this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here; the fragment is attached before onCreate.
        onIntentReady(getActivity().getIntent());
        onArgumentsReady(getArguments());
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATEVIEW);
        // rootView outlives onDestroyView, so a later onCreateView reuses it instead of inflating
        // again.
        if (null == rootView) {
            rootView = createCustomView(inflater);
            if (null == rootView) {
                int layoutId = getLayoutId();
                if (!(inflater instanceof LayoutInflater)) {
                    rootView = inflater.inflate(layoutId, container, false);
                } else {
                    rootView = XMLParseInstrumentation.inflate(inflater, layoutId, container, false);
                }
            }
            unbinder = ButterKnife.bind(this, rootView);
            View contentView = getContentView();
            // Runs only on first creation; a reused view is rebound but initialized only once.
            onContentViewReady(contentView != null ? contentView : rootView);
        } else {
            // Reuse the cached view after detaching it from its old parent
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (null != viewGroup) {
                // The cached view must be removed from its old parent before it is returned,
                // because a view can have only one parent.
                viewGroup.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }
        ActivityInfo.endTraceFragment(getClass().getName());

        return rootView;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTORYVIEW);
        super.onDestroyView();
        // State is stored while getView() is still non-null, so saveExtraState runs and its result
        // reaches the arguments.
        saveState();
        if (null != unbinder) {
            try {
                // Unbind errors are logged so the rest of view teardown still completes.
                unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
        ActivityInfo.endOnPauseFragment(getActivity(), this);
    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
        super.onResume();
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.SAVESTATE);
        super.onSaveInstanceState(outState);
        saveState();
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void setArguments(Bundle args) {
        Bundle argument = getArguments();
        // Entries are merged into the bundle made in the constructor, never replacing it; a key in
        // args overwrites the same key, and a null args would throw.
        argument.putAll(args);
    }

    public Bundle savedState;

    public final void restoreState() {
        Bundle savedState = getArguments();
        if (null != savedState) {
            // Saved state is read from the arguments, which are kept with the fragment, rather
            // than from savedInstanceState.
            this.savedState = savedState.getBundle(KEY_SAVED_STATE_BUNDLE_IN_EXTRA);
            if (null != this.savedState) {
                onRestoreSavedState(this.savedState);
                return;
            }
        }
        onNoSavedState();
    }

    public void onIntentReady(Intent intent) {

    }

    public void onArgumentsReady(Bundle bundle) {

    }

    public void onNoSavedState() {

    }

    public void onRestoreSavedState(Bundle saved) {

    }

    public final void ensureArguments() {
        super.setArguments(new Bundle());
    }

    public View createCustomView(LayoutInflater inflater) {
        return null;
    }

    public abstract int getLayoutId();

    public View getContentView() {
        return null;
    }

    public void onContentViewReady(View contentView) {

    }

    private static final String KEY_SAVED_STATE_BUNDLE_IN_EXTRA = "bundle.extra.fragment.save.bundle.key";

    public void saveExtraState(Bundle saved) {
        saved.putString("bundle.extra.fragment.temp", simpleName);
    }

    /**
     * A new bundle is built only while a view exists; otherwise the last saved bundle is written
     * again, if there is one.
     */
    public final void saveState() {
        if (getView() != null) {
            this.savedState = new Bundle();
            saveExtraState(this.savedState);
        }
        if (null != savedState) {
            Bundle argument = getArguments();
            if (null != argument) {
                argument.putBundle(KEY_SAVED_STATE_BUNDLE_IN_EXTRA, savedState);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }


}
