package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavavo.o2o.R;

public class CaseBottomBar extends CommonBottomBar {
    @BindView(R.id.button)
    public Button mButton;
    /**
     * Replaces the parent handler so that the comment button and the bottom button both go to the
     * listener by view id.
     */
    @Override
    @OnClick({R.id.comment_btn, R.id.button})
    public void buttonClick(View view) {
        clickListener.onClick(view.getId());
    }

    /**
     * Runs after binding, so mButton and mZanBtn are already set here.
     */
    @Override
    public void initViews() {
        super.initViews();
        mButton.setText(R.string.ask_for_design);
        mZanBtn.setVisibility(View.GONE);
    }
}
