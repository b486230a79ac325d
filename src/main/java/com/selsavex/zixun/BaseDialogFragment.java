/*
 * Base for the current screens' dialogs. onCreate fetches the tracker, and onCreateView inflates
 * the layout and binds its views with ButterKnife. onViewCreated then runs initViews before
 * initData, and onDestroyView unbinds. Width and animation are applied to the window in onStart.
 * Progress calls go to the host activity when it is a BaseView, and onDestroy detaches the
 * presenter when it is a BasePresenter.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selsavex.core.mvp.BaseView;

/**
 * The current screens' dialog: its layout, views and data set up once its view is made, the
 * page it is tracked under, and the host's progress indicator.
 */
public abstract class BaseDialogFragment<P> extends BaseDialogFragment4 {

    /**
     * Never set here; a subclass assigns it. Any type is allowed, but only a BasePresenter is
     * detached on destroy.
     */
    public P presenter;
    public Tracker tracker;
    private Unbinder unbinder;
    /**
     * 0 means no width was set, so the window keeps its own layout.
     */
    private int dialogWidth;

    public abstract int getContentViewLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = MyApp.getInstance().getTracker();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        // Binding happens before onViewCreated, so initViews can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    /** True when nobody is logged in: the login screen opens instead of what was asked. */
    public boolean checkLogin() {
        if (UserManager.isLogin()) {
            return false;
        }
        startActivity(com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity.createIntent(requireContext()));
        return true;
    }

    /** The dialog's window width in pixels, applied when the dialog shows. */
    public void setDialogWidth(int width) {
        dialogWidth = width;
        // Applied at once if the dialog already has a window, and again in every onStart, so this
        // can also be called before the dialog shows.
        applyDialogWidth();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDialogWidth();
        applyAnimation();
    }

    /** The window animation style of the dialog; 0 keeps the theme's. */
    public int getAnimation() {
        return 0;
    }

    private void applyAnimation() {
        if (getAnimation() != 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(getAnimation());
        }
    }

    private void applyDialogWidth() {
        // For example, a width of 900 gives a window 900 px wide whose height wraps the content; a
        // width of 0 or less leaves the window as it is.
        if (dialogWidth > 0 && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding, so a second onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof com.selsavex.core.mvp.BasePresenter) {
            ((com.selsavex.core.mvp.BasePresenter) presenter).detachView();
        }
    }

    /** The page the dialog is tracked under; a dialog that reports its page overrides it. */
    public String getPageName() {
        return "untracked_page";
    }

    /**
     * Both the page id and the analytics page follow getPageName unless overridden, so overriding
     * getPageName alone changes all three.
     */
    public String getPageId() {
        return getPageName();
    }

    /** The page a tracked event of the dialog reports. */
    public String getAnalyticsPage() {
        return getPageName();
    }

    /** The tracked object and entity ids; empty ones are left out. */
    public String getObjectId() {
        return "";
    }

    public String getEntityId() {
        return "";
    }

    public void showProgress() {
        // Only a host activity that is a BaseView shows progress; in any other host, or with no
        // host, the call does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress();
        }
    }

    public void dismissProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissProgress();
        }
    }
}
