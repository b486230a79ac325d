package com.selsavex.zxpt.user.ui.fragment.contract;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the three views of ContractInfoFragment and clears them again on unbind.
 */
public class ContractInfoFragment_ViewBinding implements Unbinder {
    private ContractInfoFragment target;

    public ContractInfoFragment_ViewBinding(ContractInfoFragment target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the layout lacks the id or the view has
        // another type.
        target.mTvHostingAmount = Utils.findRequiredViewAsType(source, R.id.tv_hosting_amount, "field 'mTvHostingAmount'", TextView.class);
        target.mTvUnhostingAmount = Utils.findRequiredViewAsType(source, R.id.tv_unhosting_amount, "field 'mTvUnhostingAmount'", TextView.class);
        target.mPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'mPriceRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContractInfoFragment target = this.target;
        // A second unbind call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHostingAmount = null;
        target.mTvUnhostingAmount = null;
        target.mPriceRecyclerView = null;
    }
}
