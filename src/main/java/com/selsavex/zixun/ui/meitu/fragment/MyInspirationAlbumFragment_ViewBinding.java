package com.selsavex.zixun.ui.meitu.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.ui.base.BaseRefreshListFragment_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Binds only the add button's click to createPictures(); no fields are injected.
 */
public class MyInspirationAlbumFragment_ViewBinding<T extends MyInspirationAlbumFragment> extends BaseRefreshListFragment_ViewBinding<T> {

    private View addBtnBiew;

    public MyInspirationAlbumFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.add_btn, "method 'createPictures'");
        // Kept so unbind() can remove the listener and drop the view reference.
        addBtnBiew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createPictures();
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        addBtnBiew.setOnClickListener(null);
        addBtnBiew = null;
    }
}
