package com.selsavex.zixun.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Overlay that inflates a "no data" layout and adds it over the activity's content view, rather
 * than opening a real window.
 */
public class NoDataRefreshDialog implements DecorViewDialogI {
    private final LinearLayout rootView;
    private final ViewGroup rootViewGrout;
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public NoDataRefreshDialog(Activity activity) {
        // Only the inner layout_no_data view is kept; show(), dismiss() and isShowing() all work
        // on it.
        rootView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_no_data, null).findViewById(R.id.layout_no_data);
        rootView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Empty hook, run before the container is looked up, so a subclass can adjust the view
        // first.
        setRootViewparams(rootView);
        rootViewGrout = getAddRootViewGrout(activity.getWindow().getDecorView());
    }

    public void setRootViewparams(LinearLayout rootView) {

    }

    public ViewGroup getAddRootViewGrout(View decorView) {
        return (ViewGroup) decorView.findViewById(android.R.id.content);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            ViewGroup.LayoutParams viewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions makes the overlay cover the whole content area.
            rootViewGrout.addView(rootView, viewParam);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            rootViewGrout.removeView(rootView);
        }
    }

    @Override
    public boolean isShowing() {
        // Matches by view id, not by reference, so any child of the container that shares this id
        // also counts as showing.
        for (int i = rootViewGrout.getChildCount() - 1; i >= 0; --i) {
            if (rootViewGrout.getChildAt(i).getId() == rootView.getId()) {
                return true;
            }
        }
        return false;
    }
}
