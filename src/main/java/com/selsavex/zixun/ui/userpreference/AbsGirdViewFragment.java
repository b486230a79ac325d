package com.selsavex.zixun.ui.userpreference;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.widget.SevenStarGridView;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.o2o.R;

/**
 * Base for grid-screen fragments that share one layout; subclasses supply the bottom button action
 * while the grid and two text views are bound by ButterKnife.
 */
public abstract class AbsGirdViewFragment extends BaseMvpFragment {

    @BindView(R.id.grid_view)
    public SevenStarGridView mGridView;
    @BindView(R.id.text_view1)
    public TextView mRemindText;
    @BindView(R.id.text_view2)
    public TextView mStyleText;
    @BindView(R.id.bottom_btn)
    public Button mButton;

    @Override
    public void initViews() {
        // NoDoubleClickListener filters rapid repeat taps, so a double tap triggers the subclass
        // action once rather than twice.
        mButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBottomButtonClick();
            }
        });
    }

    public abstract void onBottomButtonClick();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_public_grid;
    }
}
