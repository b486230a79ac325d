/*
 * Creates the bottom bar with the entity id and type stored as fragment arguments, which survive
 * re-creation, and switches its bottom button on or off.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.selsavex.zixun.fragment.social.CommonBottomBar;

/**
 * The bottom bar of an article page: comment, like and collect for the article.
 */
public class OtherArticleBottomBar extends CommonBottomBar {

    /** A bar for the entity of the given id and type (1 an article). */
    public static OtherArticleBottomBar create(String id, int type) {
        OtherArticleBottomBar bar = new OtherArticleBottomBar();
        Bundle args = new Bundle();
        args.putString("extra_id", id);
        args.putInt("extra_type", type);
        bar.setArguments(args);
        return bar;
    }

    /** Whether the bar's own button (a brand's page on a brand's video) takes taps. */
    public void setButtonEnabled(boolean enabled) {
        // A call made before mBottomBtn is set does nothing and is not remembered.
        if (mBottomBtn != null) {
            mBottomBtn.setEnabled(enabled);
        }
    }
}
