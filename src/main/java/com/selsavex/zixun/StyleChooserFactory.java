/*
 * Hands the options of the prefer_styles array, the cap of three and the earlier picks to
 * PreferChoosingFragment, which builds the chooser the house page shows.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/** The house page's style preference: up to three styles, the ones picked before marked. */
public final class StyleChooserFactory {

    private StyleChooserFactory() {
    }

    public static BasePreferChoosingFragment create(ArrayList<String> selected) {
        return PreferChoosingFragment.create(R.array.prefer_styles, 3, selected);
    }
}
