package com.selsavex.zixun.fragment.social;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quavavo.o2o.R;

/**
 * Share variant of the social bar, adding a share button that reports through the click listener.
 */
public class AnswerBottomBar extends BottomSocialBar {

    /**
     * Arguments are read back in onAttach under the same keys.
     */
    public static BottomSocialBar newInstance(String entityId, int entityType) {
        BottomSocialBar fragment = new AnswerBottomBar();
        Bundle args = new Bundle();
        args.putString("extra_id", entityId);
        args.putInt("extra_type", entityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_answer_bottom_bar;
    }

    @OnClick(R.id.share_btn)
    public void buttonClick(View view) {
        // Fails if no click listener was set before the share button is tapped.
        clickListener.onClick(view.getId());
    }
}
