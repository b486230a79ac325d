package com.selsavex.zixun.ui.forum.base;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds mRecyclerView and mBackTopBtn; a click on the back-to-top button calls scrollToTop, which
 * takes no view argument.
 */
public class BaseForumListFragment_ViewBinding implements Unbinder {

    public BaseForumListFragment target;

    public View backTopBtn;

    public BaseForumListFragment_ViewBinding(final BaseForumListFragment fragment, View source) {
        this.target = fragment;

        View view;
        // Required: a layout without recycler_view makes the binding throw.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
       view = Utils.findRequiredView(source, R.id.back_top_btn, "field 'mBackTopBtn' and method 'scrollToTop'");
        fragment.mBackTopBtn = Utils.castView(view, R.id.back_top_btn, "field 'mBackTopBtn'", ImageView.class);
        backTopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            fragment.scrollToTop();
          }
        });
    }

    /**
     * Clears both fragment fields and the listener. Unbinding twice throws.
     */
    @Override
    public void unbind() {
        BaseForumListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mBackTopBtn = null;

        backTopBtn.setOnClickListener(null);
        this.backTopBtn = null;
    
    }
}
