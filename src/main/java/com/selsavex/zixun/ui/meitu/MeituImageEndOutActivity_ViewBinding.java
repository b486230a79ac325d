package com.selsavex.zixun.ui.meitu;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.quavavo.o2o.R;

public class MeituImageEndOutActivity_ViewBinding implements Unbinder {
    public MeituImageEndOutActivity target;

    public View backView;

    public MeituImageEndOutActivity_ViewBinding(final MeituImageEndOutActivity target, View source) {
        this.target = target;

        View view;
        // The back view is required; a layout without R.id.back fails at bind time.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so finish() is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", JiaPullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MeituImageEndOutActivity target = this.target;
        // Unbinding twice is an error; target is cleared first to mark the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.recyclerView = null;
        target.mRefreshLayout = null;

        // The listener is removed because it holds the activity, which would otherwise stay
        // referenced through the back view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
