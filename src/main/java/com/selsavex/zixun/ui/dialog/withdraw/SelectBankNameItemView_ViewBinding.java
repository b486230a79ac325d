package com.selsavex.zixun.ui.dialog.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the name and check views and the row click area; all are required.
 */
public class SelectBankNameItemView_ViewBinding<T extends SelectBankNameItemView> implements Unbinder {
    protected T target;

    private View itemView;

    public SelectBankNameItemView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_item, "method 'clickItem'");
        itemView = view;
        // Debounced, so one selection is reported per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvName = null;
        target.mIvCheck = null;

        itemView.setOnClickListener(null);
        itemView = null;

        this.target = null;
    }
}
