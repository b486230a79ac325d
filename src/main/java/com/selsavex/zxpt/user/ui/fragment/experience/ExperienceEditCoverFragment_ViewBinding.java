package com.selsavex.zxpt.user.ui.fragment.experience;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.image.ImageGridSelectLayout;
import com.selsavex.zxpt.user.ui.widget.item_layout.ItemTextEditLayout;

/**
 * Binds the title and cover views of ExperienceEditCoverFragment and wires the save button.
 */
public class ExperienceEditCoverFragment_ViewBinding implements Unbinder {
    private ExperienceEditCoverFragment target;

    private View viewSave;

    public ExperienceEditCoverFragment_ViewBinding(final ExperienceEditCoverFragment target, View source) {
        this.target = target;

        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.itel_title, "field 'mLayoutTitle'", ItemTextEditLayout.class);
        target.mSelectCoverLayout = Utils.findRequiredViewAsType(source, R.id.igsl_cover, "field 'mSelectCoverLayout'", ImageGridSelectLayout.class);
        // The save view is held only for its click handler; the fragment has no field for it.
        viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
        // Debouncing drops rapid repeated taps so one tap leads to a single save.
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave();
            }
        });
    }

    @Override
    public void unbind() {
        ExperienceEditCoverFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTitle = null;
        target.mSelectCoverLayout = null;

        // Clearing the listener keeps a late click from calling clickSave after the views are
        // unbound.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
