package com.cyvirel.quick.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import butterknife.Unbinder;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ButterKnifeBinder;
import com.cyvirel.quick.ui.R;
import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * Base dialog fragment that publishes each lifecycle callback on lifecycleSubject before calling
 * super, and builds its view from getLayoutId() with ButterKnife bindings.
 */
@Instrumented
public abstract class BaseDialogFragmentNewest extends DialogFragment {

    public Unbinder unbinder;

    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject;

    public BaseDialogFragmentNewest() {
        getClass().getSimpleName();
        // PublishSubject replays nothing, so a subscriber sees only the events emitted after it
        // subscribes.
        lifecycleSubject = PublishSubject.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.ACTIVITYCREATED);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.ATTACH);
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setDialogStyle() runs after super.onCreate and before the dialog exists, so setStyle
        // takes effect when onCreateDialog builds the window.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        setDialogStyle();
        initArguments(getArguments());
    }

    public boolean isClosed;

    @SuppressWarnings("ConstantConditions")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A saved "closed" flag is OR-ed in, so once true it stays true across recreation and
        // onResume dismisses the restored dialog.
        if (savedInstanceState != null) {
            boolean isClose = savedInstanceState.getBoolean("bundle.key.isclose", false);
            isClosed = (isClosed || isClose);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATEVIEW);

        int layoutId = this.getLayoutId();
        View view = null;
        // The view is inflated with a null parent, so layout params on the root element are not
        // applied; the window size comes from configureWindow instead.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(layoutId, null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, layoutId, null);
        }
        // The unbinder is kept until onDestroy, not onDestroyView.
        unbinder = ButterKnifeBinder.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
        ButterKnifeBinder.unbind(unbinder);
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTORYVIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // dismissListener may stay null; it is called only after super.onDismiss has finished.
        if (null != dismissListener) {
            dismissListener.onDismiss2();
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
        super.onResume();
        // A dialog marked closed, for example restored after state was saved, is dismissed as soon
        // as it resumes.
        if (isClosed) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.SAVESTATE);
        // Written before super so the flag is in the bundle that onCreateDialog reads back.
        outState.putBoolean("bundle.key.isclose", isClosed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
        // The window exists only after onCreateDialog, and is configured before super.onStart
        // shows the dialog.
        configureWindow(getDialog().getWindow());
        super.onStart();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    public OnDismissListener dismissListener;

    /**
     * Configure window parameters. If you want use custom window params, override
     * {@link #getCustomLayoutParams(android.view.WindowManager.LayoutParams)}. Otherwise, this will configure gravity, size
     * and position.
     *
     * @param window the window shows the dialog.
     */
    public void configureWindow(Window window) {
        // Cancelable is forced to true on every start, which overrides any earlier
        // setCancelable(false).
        setCancelable(true);
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        android.view.WindowManager.LayoutParams customParams = getCustomLayoutParams(layoutParams);
        // Custom params replace gravity, size and position entirely; none of the defaults below
        // are applied to them.
        if (customParams != null) {
            layoutParams = customParams;
        } else {
            if (isGravityBottom()) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
            // When both top and bottom return true, top wins because it is assigned last.
            if (isGravityTop()) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
            }
            layoutParams.width = getDialogWidth();
            layoutParams.height = getDialogHeight();
            Point position = calculatePosition(layoutParams);
            if (position != null) {
                // Only a non-null point changes x and y; otherwise the window keeps its existing
                // offsets.
                layoutParams.y = position.y;
                layoutParams.x = position.x;
            }
        }
        window.setAttributes(layoutParams);
    }

    /**
     * If need custom dialog layout params, override method to setup params for dialog.
     *
     * @param params current params.
     * @return custom params
     */
    public LayoutParams getCustomLayoutParams(LayoutParams params) {
        return null;
    }

    /**
     * If the dialog need to move, implement this to construct a {@link Point}, and set the point to related window params.
     *
     * @param params current window params
     * @return the position for dialog after moving.
     */
    public Point calculatePosition(LayoutParams params) {
        return null;
    }

    /**
     * Return true if the dialog need to gravity_bottom. Or return false.
     */
    public boolean isGravityBottom() {
        return false;
    }

    /**
     * Return true if the dialog need to gravity_top. Or return false.
     */
    public boolean isGravityTop() {
        return false;
    }

    /**
     * Set the dialog style for current dialog.
     */
    public void setDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_translucent);
    }

    /**
     * Return the width of current dialog.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Return the height of current dialog.
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Return the layout id of current dialog.
     */
    public abstract int getLayoutId();

    /**
     * Initialize the view of current dialog.
     */
    public abstract void initViews(View root);

    /**
     * If you need to read arguments from the given bundle, override this.
     *
     * @param arguments arguments passed in by {@link #setArguments(Bundle)}.
     */
    public void initArguments(Bundle arguments) {

    }

    /**
     * The listener for dialog on dismiss.
     */
    public interface OnDismissListener {
        /**
         * Called when dialog dismiss.
         */
        void onDismiss2();
    }

}
