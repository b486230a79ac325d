package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

public class OldUserInfo4StageFragment_ViewBinding implements Unbinder {
    private OldUserInfo4StageFragment target;

    /**
     * The RecyclerView must exist in the layout; findRequiredViewAsType throws if the id is
     * missing or has another type.
     */
    public OldUserInfo4StageFragment_ViewBinding(OldUserInfo4StageFragment target, View source) {
        this.target = target;

        target.mPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'mPriceRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OldUserInfo4StageFragment target = this.target;
        // unbind may run only once; a second call throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceRecyclerView = null;
    }
}
