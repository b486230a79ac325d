/*
 * Holds the last counts and states in fields, with -1 meaning nothing given yet. Every setter
 * stores its values and calls render, which draws only once initViews has found the views.
 * initViews calls render itself, so values set earlier are shown then.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.quavavo.o2o.R;

/**
 * The bottom bar of the picture detail pages: like, collect, comment and share buttons. A tap
 * goes to the click listener by the button's view id; the page draws the counts and states it
 * loaded through the set*State and setCommentCount calls, which are kept until the bar's views
 * exist.
 */
public class BottomBarView extends BottomSocialBar {

    public View likeLayout;
    public View collectLayout;
    private TextView likeText;
    private TextView collectText;
    private TextView commentText;

    private int commentCount = -1;
    private int supportCount = -1;
    private boolean supported;
    private int collectionCount = -1;
    private boolean collected;
    private int buttonBackground;

    /**
     * The id and type go into the fragment arguments, which survive the fragment being re-created.
     */
    public static BottomBarView create(String entityId, int entityType) {
        BottomBarView bar = new BottomBarView();
        Bundle args = new Bundle();
        args.putString("extra_id", entityId);
        args.putInt("extra_type", entityType);
        bar.setArguments(args);
        return bar;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_picture_bottom_bar;
    }

    @Override
    public void initViews() {
        View root = getView();
        likeLayout = root.findViewById(R.id.new_zan_btn);
        collectLayout = root.findViewById(R.id.new_collect_btn);
        likeText = root.findViewById(R.id.tv_zan_count);
        collectText = root.findViewById(R.id.tv_collect_count);
        commentText = root.findViewById(R.id.tv_comment_count);
        for (int id : new int[]{R.id.new_zan_btn, R.id.new_collect_btn, R.id.new_comment_btn, R.id.share_btn, R.id.button}) {
            root.findViewById(id).setOnClickListener(v -> {
                // The listener gets the tapped view's id, so the page tells the five buttons apart
                // by their R.id values.
                if (clickListener != null) {
                    clickListener.onClick(v.getId());
                }
            });
        }
        // The inner like and collect marks only show the state: their taps reach the buttons
        // around them, which hand them to the page.
        for (int id : new int[]{R.id.zan_btn, R.id.collect_btn}) {
            root.findViewById(id).setOnClickListener(null);
            root.findViewById(id).setClickable(false);
        }
        render();
    }

    public void setCommentCount(int count, int background) {
        commentCount = count;
        buttonBackground = background;
        render();
    }

    public void setSupportState(int count, boolean isSupported, int background) {
        supportCount = count;
        supported = isSupported;
        buttonBackground = background;
        render();
    }

    public void setCollectionState(int count, boolean isCollected, int background) {
        collectionCount = count;
        collected = isCollected;
        buttonBackground = background;
        render();
    }

    private void render() {
        // likeText is set only in initViews, so null here means the views do not exist yet and the
        // stored values wait.
        if (likeText == null) {
            return;
        }
        // Zero leaves the button's layout background in place; the background from the latest
        // setter wins.
        if (buttonBackground != 0) {
            getView().findViewById(R.id.button).setBackgroundResource(buttonBackground);
        }
        if (commentCount >= 0) {
            // A count of 0 shows the label instead of a number, and -1 leaves the text untouched.
            // For example, setSupportState(12, true, 0) shows 12 with the like button selected,
            // and setSupportState(0, false, 0) shows the like label unselected.
            commentText.setText(commentCount > 0 ? String.valueOf(commentCount) : getString(R.string.comment));
        }
        if (supportCount >= 0) {
            likeText.setText(supportCount > 0 ? String.valueOf(supportCount) : "点赞");
            likeLayout.setSelected(supported);
        }
        if (collectionCount >= 0) {
            collectText.setText(collectionCount > 0 ? String.valueOf(collectionCount) : "收藏");
            collectLayout.setSelected(collected);
        }
    }
}
