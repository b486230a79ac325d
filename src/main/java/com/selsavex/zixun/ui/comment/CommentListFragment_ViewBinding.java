package com.selsavex.zixun.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaPushOpenReminder;
import com.quavavo.o2o.R;

/**
 * ButterKnife binding: it looks up the required views and wires debounced clicks for the comment
 * box and the close button.
 */
public class CommentListFragment_ViewBinding implements Unbinder {
    public CommentListFragment target;

    public View commentView;
    public View closeView;

    public CommentListFragment_ViewBinding(final CommentListFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tv3d = Utils.findRequiredViewAsType(source, R.id.tv_3d, "field 'tv3d'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_view, "field 'mTextView' and method 'tvCommentClicked'");
        target.mTextView = Utils.castView(view, R.id.text_view, "field 'mTextView'", TextView.class);
        commentView = view;
        // DebouncingOnClickListener drops clicks posted in the same frame. showInput applies its
        // own 1 s guard on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCommentClicked();
            }
        });
        target.mReminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'mReminder'", JiaPushOpenReminder.class);
        view = Utils.findRequiredView(source, R.id.imageView3, "method 'onCloseClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentListFragment target = this.target;
        // Unbinding twice fails loudly. After the first call, target is null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.tv3d = null;
        target.mTextView = null;
        target.mReminder = null;

        // Listeners are cleared so the views no longer hold a reference to the fragment.
        commentView.setOnClickListener(null);
        commentView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
