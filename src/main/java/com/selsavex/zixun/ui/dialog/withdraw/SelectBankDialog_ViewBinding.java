package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the parent layout that initView fills with item views.
 */
public class SelectBankDialog_ViewBinding<T extends SelectBankDialog> implements Unbinder {
    protected T target;


    public SelectBankDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Dropped here, so initView must not run after unbind.
        target.mLayoutParent = null;

        this.target = null;
    }
}
