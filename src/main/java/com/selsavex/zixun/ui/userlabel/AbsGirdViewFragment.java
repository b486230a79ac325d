package com.selsavex.zixun.ui.userlabel;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.widget.SevenStarGridView;
import com.quavavo.o2o.R;

/**
 * Base for grid screens whose layout must provide text_view1, text_view2, grid_view and
 * bottom_btn; the binding fails if any is missing.
 */
public abstract class AbsGirdViewFragment extends BaseSupportFragment {

    @BindView(R.id.text_view1)
    protected TextView mRemindText;

    @BindView(R.id.text_view2)
    protected TextView mStyleText;

    @BindView(R.id.grid_view)
    protected SevenStarGridView mGridView;

    @BindView(R.id.bottom_btn)
    protected Button mButton;
}
