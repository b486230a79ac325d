package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.SevenStarGridView;
import com.quavavo.o2o.R;

public class AbsGirdViewFragment_ViewBinding implements Unbinder {
    public AbsGirdViewFragment target;

    /**
     * Each view is required; a missing id or wrong widget type in the layout throws here, naming
     * the field in the message.
     */
    public AbsGirdViewFragment_ViewBinding(AbsGirdViewFragment target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", SevenStarGridView.class);
        target.mRemindText = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mRemindText'", TextView.class);
        target.mStyleText = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mStyleText'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        AbsGirdViewFragment target = this.target;
        // Unbinding twice is an error rather than a no-op, so the owner must call unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast even if nulling the fields
        // below were interrupted.
        this.target = null;

        // Nulling the fields lets the detached views be collected while the fragment instance
        // itself survives.
        target.mGridView = null;
        target.mRemindText = null;
        target.mStyleText = null;
        target.mButton = null;
    }
}
