package com.selsavex.zixun.ui.meitu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class Meitu3DListFragment_ViewBinding<T extends Meitu3DListFragment> extends BaseMeituFragment_ViewBinding<T> {

    private View bottomBtnView;

    public Meitu3DListFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'makeYour3DPlan'");
        target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", TextView.class);
        // Kept so unbind() can detach the click listener after the field has been cleared.
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.makeYour3DPlan();
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy taken before super.unbind() runs, so this class can still clear its own field
        // afterwards.
        T target = this.target;
        super.unbind();
        target.mBottomBtn = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
