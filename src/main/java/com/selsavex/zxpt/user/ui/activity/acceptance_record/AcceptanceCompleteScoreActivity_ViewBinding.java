package com.selsavex.zxpt.user.ui.activity.acceptance_record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the toolbar title view of the activity; unbind may be called once only.
 */
public class AcceptanceCompleteScoreActivity_ViewBinding implements Unbinder {

    private AcceptanceCompleteScoreActivity target;

    public AcceptanceCompleteScoreActivity_ViewBinding(AcceptanceCompleteScoreActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AcceptanceCompleteScoreActivity_ViewBinding(AcceptanceCompleteScoreActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AcceptanceCompleteScoreActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
    }
}
