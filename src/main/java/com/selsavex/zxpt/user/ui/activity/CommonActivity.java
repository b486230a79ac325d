package com.selsavex.zxpt.user.ui.activity;

import android.os.Bundle;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.exception.InitializationNotCompleteException;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Every subclass shares the activity_common layout and must supply a non-null fragment, which is
 * shown at the end of onCreate.
 */
public abstract class CommonActivity extends BaseActivity {

    @Override
    public final int getLayoutViewId() {
        return R.layout.activity_common;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the fragment container and fragment manager already
        // exist.
        BaseFragment showFragment = getShowFragment();
        if (showFragment == null) {
            throw new InitializationNotCompleteException(getClass().getSimpleName() +
                    "  getShowFragment must be not null");
        }
        showFragment(showFragment);
    }

    public abstract BaseFragment getShowFragment();
}
