package com.selsavex.zixun.ui.userlabel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.SevenStarGridView;
import com.quavavo.o2o.R;

/**
 * Fills the target's view fields at bind time and clears them in unbind, so the fragment must not
 * touch those fields after unbinding.
 */
public class AbsGirdViewFragment_ViewBinding<T extends AbsGirdViewFragment>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is absent or the view is not of the expected type, so every
     * layout used with this fragment needs all four views.
     */
    public AbsGirdViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(
                source, R.id.grid_view, "field 'mGridView'", SevenStarGridView.class);
        target.mRemindText = Utils.findRequiredViewAsType(
                source, R.id.text_view1, "field 'mRemindText'", TextView.class);
        target.mStyleText = Utils.findRequiredViewAsType(
                source, R.id.text_view2, "field 'mStyleText'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(
                source, R.id.bottom_btn, "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridView = null;
        target.mRemindText = null;
        target.mStyleText = null;
        target.mButton = null;

        this.target = null;
    }
}
