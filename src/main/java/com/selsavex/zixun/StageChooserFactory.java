/*
 * A single factory method that builds the stage chooser from the prefer_stages array through
 * PreferChoosingFragment.create.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/** The house page's decoration stage: one of the stages, the one picked before marked. */
public final class StageChooserFactory {

    private StageChooserFactory() {
    }

    public static BasePreferChoosingFragment create(ArrayList<String> selected) {
        // The selected labels are passed through unchanged, for the chooser to mark.
        return PreferChoosingFragment.create(R.array.prefer_stages, 1, selected);
    }
}
