package com.selsavex.zixun.ui.userlabel;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the seven views StageFragment and its subclasses use; the shared layout must contain all
 * of them, including the points and submit button that only the subclasses change.
 */
public class StageFragment_ViewBinding<T extends StageFragment>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is missing or of the wrong type, so a subclass layout cannot
     * leave any of these out.
     */
    public StageFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.point1 = Utils.findRequiredViewAsType(
                source, R.id.point1, "field 'point1'", ImageView.class);
        target.point2 = Utils.findRequiredViewAsType(
                source, R.id.point2, "field 'point2'", ImageView.class);
        target.point3 = Utils.findRequiredViewAsType(
                source, R.id.point3, "field 'point3'", ImageView.class);
        target.submitBtn = Utils.findRequiredViewAsType(
                source, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(
                source, R.id.text_view1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(
                source, R.id.text_view2, "field 'textView2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this every bound field is null, so click listeners that fire after unbind, such as
        // the one using submitBtn, would fail.
        target.point1 = null;
        target.point2 = null;
        target.point3 = null;
        target.submitBtn = null;
        target.textView1 = null;
        target.textView2 = null;
        target.recyclerView = null;

        this.target = null;
    }
}
