package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Binds text_view1 to mTv on top of the fields bound by the base class.
 */
public class WomCompanyFragment_ViewBinding<T extends WomCompanyFragment> extends BaseHomeCommonFragment_ViewBinding<T> {
    public WomCompanyFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mTv = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base unbind runs first; mTv is cleared afterward so the fragment holds no view after
        // unbinding.
        super.unbind();

        target.mTv = null;
    }
}
