package com.selsavex.zixun.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Dialog-like panel added straight into the Activity's content view rather than a real window; it
 * has three text buttons and a tappable background.
 */
@NBSInstrumented
public class BottomPopupDialog implements View.OnClickListener,DecorViewDialogI {
    private TextView top;
    private TextView center;
    private TextView bottom;
    private View rootView;
    private Object tag;
    private OnClickListener onClickListent;
    private ViewGroup rootViewGrout;

    public BottomPopupDialog(Activity context) {
        // With this constructor the callbacks receive a null tag.
        tag = null;
        initView(context);
    }

    public BottomPopupDialog(Activity context, Object tag) {
        // A null tag is replaced with a fresh Object, so callbacks from this constructor never get
        // null.
        this.tag = tag != null ? tag : new Object();
        initView(context);
    }

    private void initView(Activity context) {
        rootView = context.getLayoutInflater().inflate(R.layout.dialog_bottom_pop, null);
        // rootView is R.id.root_view, the layout's root, which is the view added to and removed
        // from the content layout.
        rootView = rootView.findViewById(R.id.root_view);
        top = (TextView) rootView.findViewById(R.id.tv_top);
        center = (TextView) rootView.findViewById(R.id.tv_center);
        bottom = (TextView) rootView.findViewById(R.id.tv_bottom);
        rootView.setOnClickListener(this);
        top.setOnClickListener(this);
        center.setOnClickListener(this);
        bottom.setOnClickListener(this);
        // android.R.id.content is the Activity's content container; show() and dismiss() add and
        // remove the panel there.
        rootViewGrout = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public void setOnClickListener(OnClickListener onClickListent) {
        this.onClickListent = onClickListent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (onClickListent != null) {
            switch (v.getId()) {
                case R.id.tv_top:
                    onClickListent.topOnClick(v, tag);
                    break;
                case R.id.tv_center:
                    onClickListent.centerOnClick(v, tag);
                    break;
                case R.id.tv_bottom:
                    onClickListent.bottomOnClick(v, tag);
                    break;
                default:
                    // Any other click, i.e. on the background root view, goes to rootViewOnClick.
                    onClickListent.rootViewOnClick(v, tag);
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void show() {
        // The check stops the same view being added twice, which would throw because it already
        // has a parent.
        if (!isShowing()) {
            rootViewGrout.addView(rootView);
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
        // Checks by view id, not by instance, so any child of the content view with the same id
        // counts as showing.
        for (int i = rootViewGrout.getChildCount() - 1; i >= 0; i--) {
            if (rootViewGrout.getChildAt(i).getId() == rootView.getId()) {
                return true;
            }
        }
        return false;
    }


    public TextView getTop() {
        return top;
    }

    public void setTop(TextView top) {
        this.top = top;
    }

    public TextView getCenter() {
        return center;
    }

    public void setCenter(TextView center) {
        this.center = center;
    }

    public TextView getBottom() {
        return bottom;
    }

    public void setBottom(TextView bottom) {
        this.bottom = bottom;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Replacing rootView after construction changes what show, dismiss and isShowing act on; the
     * old view keeps its click listeners.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public interface OnClickListener {
        void topOnClick(View v, Object tag);

        void centerOnClick(View v, Object tag);

        void bottomOnClick(View v, Object tag);

        void rootViewOnClick(View v, Object tag);
    }
}
