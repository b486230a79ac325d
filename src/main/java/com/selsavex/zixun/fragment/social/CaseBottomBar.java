package com.selsavex.zixun.fragment.social;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavavo.o2o.R;

public class CaseBottomBar extends CommonBottomBar {

    /** The bar of a case (entity type 24); the arguments are read back in onAttach. */
    public static CaseBottomBar newInstance(String entityId, int entityType) {
        CaseBottomBar fragment = new CaseBottomBar();
        Bundle args = new Bundle();
        args.putString("extra_id", entityId);
        args.putInt("extra_type", entityType);
        fragment.setArguments(args);
        return fragment;
    }

    /** Hands the comment and bottom button taps to the listener by view id. */
    public CaseBottomBar setOnActionListener(ClickListener listener) {
        setClickListener(listener);
        return this;
    }

    /** The listener is told when the case has been collected through the bar. */
    public CaseBottomBar setSocialBarListener(final SocialBarListener listener) {
        statusListener = new StatusListener() {
            @Override
            public void onCollected() {
                listener.onCollectClicked();
            }

            @Override
            public void onZanned() {
            }
        };
        return this;
    }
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
