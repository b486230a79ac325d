package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.NumberFormatUtils;
import com.quavavo.o2o.R;

/**
 * Bottom bar with a comment button; its layout must also hold every view
 * BottomSocialBar_ViewBinding requires.
 */
public class CommonBottomBar extends BottomSocialBar {
    @BindView(R.id.comment_btn)
    public TextView mCommentBtn;
    @OnClick({R.id.comment_btn})
    public void buttonClick(View view) {
        clickListener.onClick(view.getId());
    }
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_common_social_bottom_bar;
    }

    /**
     * -1 marks comments as unavailable: the button is disabled and shows the plain label. 0 keeps
     * it enabled but shows the label instead of a number.
     */
    public void setCommentCount(int count) {
        // Null before binding and after unbind, so calls made then are ignored.
        if (mCommentBtn != null) {
            if (count == -1) {
                mCommentBtn.setEnabled(false);
                mCommentBtn.setText(getString(R.string.comment));
            } else {
                mCommentBtn.setEnabled(true);
                mCommentBtn.setText(count > 0 ? NumberFormatUtils.formatCount(count) : getString(R.string.comment));
            }
        }
    }
}
