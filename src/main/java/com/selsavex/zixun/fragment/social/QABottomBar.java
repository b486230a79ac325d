package com.selsavex.zixun.fragment.social;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quavavo.o2o.R;

/**
 * Question-and-answer bar using its own layout; zan is hidden after binding.
 */
public class QABottomBar extends BottomSocialBar {


    /**
     * The id and type go into the arguments bundle under extra_id and extra_type, so readers must
     * use these keys.
     */
    public static BottomSocialBar newInstance(String questionId, int type) {
        QABottomBar QABottomBar = new QABottomBar();

        Bundle args = new Bundle();
        args.putString("extra_id", questionId);
        args.putInt("extra_type", type);
        QABottomBar.setArguments(args);

        return QABottomBar;
    }

    @OnClick({R.id.share_btn, R.id.button1})
    public void buttonClick(View view) {
        clickListener.onClick(view.getId());
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_qa_bottom_bar;
    }

    @Override
    public void initViews() {
        super.initViews();
        // zan_btn must still exist in the layout because the parent binding requires it; only its
        // visibility changes.
        mZanBtn.setVisibility(View.GONE);
    }
}
