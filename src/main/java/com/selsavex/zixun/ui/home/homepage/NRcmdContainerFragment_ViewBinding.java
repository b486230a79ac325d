package com.selsavex.zixun.ui.home.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links the "all" and "video" tabs to one onClickView handler on the fragment, which tells the two
 * apart by the view it receives.
 */
public final class NRcmdContainerFragment_ViewBinding implements Unbinder {
    public NRcmdContainerFragment target;
    public View tvAll;
    public View tvVideo;

    public NRcmdContainerFragment_ViewBinding(final NRcmdContainerFragment fragment, View source) {
        this.target = fragment;
        // This throws when the fragment's layout lacks tv_all, so a missing id fails at bind time
        // instead of at the first click.
        this.tvAll = Utils.findRequiredView(source, R.id.tv_all, "method 'onClickView'");
        this.tvAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickView(view);
            }
        });

        this.tvVideo = Utils.findRequiredView(source, R.id.tv_video, "method 'onClickView'");
        this.tvVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickView(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, so the caller must call it exactly once, usually when the
        // fragment's view is destroyed.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.tvAll.setOnClickListener(null);
            this.tvAll = null;
            this.tvVideo.setOnClickListener(null);
            this.tvVideo = null;
        }
    }
}
