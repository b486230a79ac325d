package com.selsavex.zixun.ui.task;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joker.api.R;

public class SignInDialogFragment_ViewBinding<T extends SignInDialogFragment> implements Unbinder {
    protected T target;

    private View viewClickContainer;

    public SignInDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSignInView = Utils.findRequiredView(source, com.quavavo.o2o.R.id.linear_layout2, "field 'mSignInView'");
        target.mHookView = Utils.findRequiredView(source, com.quavavo.o2o.R.id.image_view, "field 'mHookView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.quavavo.o2o.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.integralTv = Utils.findRequiredViewAsType(source, com.quavavo.o2o.R.id.text_view, "field 'integralTv'", TextView.class);
        // The click container is bound only for close(). It is kept in a field so unbind can
        // remove its listener.
        viewClickContainer = Utils.findRequiredView(source, com.quavavo.o2o.R.id.click_container, "method 'close'");
        viewClickContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mSignInView = null;
        target.mHookView = null;
        target.mRecyclerView = null;
        target.integralTv = null;

        viewClickContainer.setOnClickListener(null);
        viewClickContainer = null;

        this.target = null;
    }
}
