package com.selsavex.zixun.ui.diary;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Butter Knife binding that wires the activity's views and click handlers from its layout;
 * unbind() must run once, and a second call throws.
 */
public class DiaryDetailActivity_ViewBinding<T extends DiaryDetailActivity> implements Unbinder {
    protected T target;

    private View leftButton;

    private View rightButton;

    public DiaryDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view throws at bind time, and the quoted text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", RelativeLayout.class);
        // Held so unbind() can detach the listener from the same view later.
        leftButton = view;
        // The debouncing listener drops a repeat click that arrives in quick succession, so both
        // buttons share onViewClicked without double firing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mIbtnRight' and method 'onViewClicked'");
        target.mIbtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mIbtnRight'", ImageView.class);
        rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mShareCount = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'mShareCount'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A null target marks that unbind() already ran, so a second call fails loudly instead of
        // nulling twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIbtnLeft = null;
        target.mTvTitle = null;
        target.mIbtnRight = null;
        target.mShareCount = null;
        target.mTopBar = null;
        target.mRecyclerView = null;

        // Listeners are cleared before the references are dropped, since the anonymous listeners
        // capture the target and would keep it alive.
        leftButton.setOnClickListener(null);
        leftButton = null;
        rightButton.setOnClickListener(null);
        rightButton = null;

        this.target = null;
    }
}
