/*
 * Lets any BaseFragment subclass be shown without an activity of its own. getCallingIntent stores
 * the fragment's class name and title, and getShowFragment rebuilds the fragment from that name
 * through the fragment factory.
 */
package com.selsavex.zxpt.user.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Shows a screen of the decoration service that has no activity of its own (the navigators open
 * them): the fragment named in the intent under a toolbar with the given title. The fragment reads
 * its extras from the same intent.
 */
public class FragmentHostActivity extends CommonActivity {

    private static final String EXTRA_FRAGMENT = "intent.extra.HOST_FRAGMENT";
    private static final String EXTRA_TITLE = "intent.extra.HOST_TITLE";

    public static Intent getCallingIntent(Context context, Class<? extends BaseFragment> fragment, String title) {
        return new Intent(context, FragmentHostActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    public BaseFragment getShowFragment() {
        // The factory builds the class by reflection, so it needs a public no-argument constructor
        // and a name that resolves with this activity's class loader.
        return (BaseFragment) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
    }

    @Override
    public void initView() {
        // The title comes straight from the extra put in by getCallingIntent.
        setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setToolbarBackView();
    }
}
