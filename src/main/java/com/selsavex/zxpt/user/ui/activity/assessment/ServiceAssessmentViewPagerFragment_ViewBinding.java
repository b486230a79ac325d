package com.selsavex.zxpt.user.ui.activity.assessment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;

/**
 * Binds the view pager; unbind clears it and may be called once only.
 */
public class ServiceAssessmentViewPagerFragment_ViewBinding implements Unbinder {

    private ServiceAssessmentViewPagerFragment target;

    public ServiceAssessmentViewPagerFragment_ViewBinding(ServiceAssessmentViewPagerFragment target,
                                                          View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        ServiceAssessmentViewPagerFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
