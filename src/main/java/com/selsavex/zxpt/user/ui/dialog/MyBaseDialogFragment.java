package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.selsavex.zixun.BaseDialog;
import com.selsavex.zixun.PageTracker2;
import com.selsavex.zixun.ViewInjector;

/**
 * Binds views when the content view is ready and unbinds them in onDestroy; page tracking is off
 * unless a subclass returns true from isOpenUmengPageStatistics.
 */
public abstract class MyBaseDialogFragment extends BaseDialog {

    private Unbinder mUnbinder;

    @Override
    public void initViewInjection(View contentView) {
        mUnbinder = ViewInjector.bind(this, contentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding follows super.onDestroy(), so bound views stay set during the base teardown.
        ViewInjector.unbind(mUnbinder);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isOpenUmengPageStatistics()) {
            PageTracker2.pageEnd(mTag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isOpenUmengPageStatistics()) {
            PageTracker2.pageStart(mTag);
        }
    }

    public boolean isOpenUmengPageStatistics() {
        return false;
    }
}
