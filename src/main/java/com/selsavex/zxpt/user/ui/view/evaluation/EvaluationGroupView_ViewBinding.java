package com.selsavex.zxpt.user.ui.view.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Fills the three view fields of an EvaluationGroupView from its own view tree or a given source
 * view.
 */
public class EvaluationGroupView_ViewBinding implements Unbinder {

    private EvaluationGroupView target;

    public EvaluationGroupView_ViewBinding(EvaluationGroupView target) {
        this(target, target);
    }

    public EvaluationGroupView_ViewBinding(EvaluationGroupView target, View source) {
        this.target = target;
        // Throws if the id is missing or of another type, naming the field in the message.
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field \'mTvGroupName\'", TextView.class);
        target.mLayoutRatingBra = Utils.findRequiredViewAsType(source, R.id.layout_ratingbar, "field \'mLayoutRatingBra\'", LinearLayout.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field \'mTvAction\'", TextView.class);
    }

    @Override
    public void unbind() {
        EvaluationGroupView target = this.target;
        // A binding can be unbound once; a second call throws instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvGroupName = null;
        target.mLayoutRatingBra = null;
        target.mTvAction = null;
    }
}
