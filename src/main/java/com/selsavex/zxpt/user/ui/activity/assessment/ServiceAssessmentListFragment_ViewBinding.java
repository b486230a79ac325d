package com.selsavex.zxpt.user.ui.activity.assessment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the recycler view; unbind clears it and may be called once only.
 */
public class ServiceAssessmentListFragment_ViewBinding implements Unbinder {

    private ServiceAssessmentListFragment target;

    public ServiceAssessmentListFragment_ViewBinding(ServiceAssessmentListFragment target, View source) {
        this.target = target;

        target.mPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'mPriceRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceAssessmentListFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mPriceRecyclerView = null;
    }
}
