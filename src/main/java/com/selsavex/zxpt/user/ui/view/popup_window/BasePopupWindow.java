package com.selsavex.zxpt.user.ui.view.popup_window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;

import java.util.List;

/**
 * Base popup that builds its content in the constructor; subclasses supply the layout id and view
 * setup.
 */
@Instrumented
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public Activity mActivity;
    private List mParameter;
    private DismissListener mDismissListener;

    public BasePopupWindow(Activity context) {
        super(context);
        this.mActivity = context;
        createWindow();
    }

    public BasePopupWindow(Activity context, List parameter) {
        super(context);
        this.mActivity = context;
        this.mParameter = parameter;
        createWindow();
    }

    /**
     * Runs from the superclass constructor path, so subclass fields initialised in their own
     * declarations or constructors are not yet set when initArgumentsData and initView run.
     */
    public void createWindow() {
        initArgumentsData(mParameter);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(getLayoutViewId(), null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, getLayoutViewId(), null);
        }
        // Injection must come before initView so subclass fields bound from the layout are ready
        // there.
        ViewInjector.inject(BasePopupWindow.this, view);
        initView(view);
        // Registers this as the platform dismiss listener; external code receives the event
        // through setDismissListener instead.
        setOnDismissListener(this);
        setContentView(view);
        setWidth(getConfigWidth());
        setHeight(getConfigHeight());
        setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(getBackgroundColor())));
        setOutsideTouchable(true);
        // Focusable plus outside touchable lets a tap outside or the back key dismiss the popup.
        setFocusable(true);
    }

    /**
     * Hook for subclasses; receives the list passed to the constructor, or null with the
     * one-argument constructor.
     */
    public void initArgumentsData(List data) {

    }

    public int getConfigWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getConfigHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getBackgroundColor() {
        return R.color.half_transparent;
    }

    @Override
    public void onDismiss() {
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public abstract int getLayoutViewId();

    public abstract void initView(View view);

}
