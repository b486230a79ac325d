package com.selsavex.zixun.ui.share;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Adds the extra view's click binding on top of the parent's bindings; the parent constructor runs
 * first, so the recycler view and close button are already bound.
 */
public final class ShareScreenShotDFragment_ViewBinding extends ShareDialogFragment_ViewBinding {
    public ShareScreenShotDFragment target;

    public View extraView;

    public ShareScreenShotDFragment_ViewBinding(final ShareScreenShotDFragment target, View source) {
        super(target, source);

        // This keeps a separately typed target reference next to the parent's own field; each
        // unbind clears only its own field.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_extra, "method 'onClick'");
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The subclass guard runs first, so a repeated unbind fails here before reaching the
        // parent's own guard.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        extraView.setOnClickListener(null);
        extraView = null;

        // The parent is unbound last, after this class's listener has been cleared.
        super.unbind();
    }
}
