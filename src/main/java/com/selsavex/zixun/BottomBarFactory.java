package com.selsavex.zixun;

import android.os.Bundle;

import com.selsavex.zixun.fragment.social.CommonBottomBar;

/**
 * Makes the bottom bar (like, collect, comment) of a detail page for one entity: the bar reads the
 * entity's id and type from its arguments when it is attached.
 */
public final class BottomBarFactory {

    private BottomBarFactory() {
    }

    public static CommonBottomBar create(String entityId, int entityType) {
        CommonBottomBar bar = new CommonBottomBar();
        Bundle args = new Bundle();
        args.putString("extra_id", entityId);
        args.putInt("extra_type", entityType);
        bar.setArguments(args);
        return bar;
    }
}
