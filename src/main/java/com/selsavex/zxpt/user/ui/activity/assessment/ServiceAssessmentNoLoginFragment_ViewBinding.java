package com.selsavex.zxpt.user.ui.activity.assessment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Wires the login view's click to clickLogin and removes that listener on unbind.
 */
public class ServiceAssessmentNoLoginFragment_ViewBinding implements Unbinder {
    private ServiceAssessmentNoLoginFragment target;

    private View loginView;

    public ServiceAssessmentNoLoginFragment_ViewBinding(final ServiceAssessmentNoLoginFragment target,
                                                        View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickLogin'");
        loginView = view;
        // The debouncing listener drops rapid repeat taps, so login is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogin();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener is cleared first so the view no longer holds the fragment.
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
