package com.selsavex.zixun.ui.special;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Binds the special detail views and click handlers onto the target; unbind must undo each binding
 * made here.
 */
public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity>
        extends BaseRecyclerViewActivity_ViewBinding<T> {
    private View backView;
    private View shareView;


    public SpecialDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);


        target.statusView = Utils.findRequiredView(source, R.id.view, "field 'statusView'");
        // The title id comes from the com.joker.api resource package, not from the app's own R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.joker.api.R.id.title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so back() and share() run once per
        // burst.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();

            }

        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'share'");
        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();

            }

        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), which may clear this.target.
        T target = this.target;
        super.unbind();


        target.statusView = null;
        target.tvTitle = null;

        // Listeners are removed before the fields are cleared so the anonymous classes no longer
        // hold the target.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
