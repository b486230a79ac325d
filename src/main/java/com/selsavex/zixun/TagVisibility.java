/*
 * Uses GONE rather than INVISIBLE, so a hidden tag gives up its space in the layout.
 */
package com.selsavex.zixun;

import android.view.View;

/** Shows a tag view for a flag that is set, hides it otherwise. */
public final class TagVisibility {

    private TagVisibility() {
    }

    public static void setTagVisibility(boolean shown, View tag) {
        tag.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
