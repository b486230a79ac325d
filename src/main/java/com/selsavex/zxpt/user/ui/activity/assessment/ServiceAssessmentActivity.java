package com.selsavex.zxpt.user.ui.activity.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Shows the assessment list when logged in and a login prompt otherwise, and swaps them when the
 * login flag changes.
 */
public class ServiceAssessmentActivity extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ServiceAssessmentActivity.class);
    }

    @Override
    public BaseFragment getShowFragment() {
        return createCurrentFragment();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // Removed again in onDestroy; the preferences singleton would otherwise keep this activity
        // alive.
        SharedPrefManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.service_service_assessment);
        setToolbarBackView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPrefManager.getInstance().removeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other preference keys are ignored so unrelated writes do not rebuild the fragment.
        if (SharedPreferenceKey.PREF_IS_LOGIN.getKey().equals(key)) {
            showFragment(createCurrentFragment());
        }
    }

    private BaseFragment createCurrentFragment() {
        if (!SharedPrefManager.getInstance().getBoolean(SharedPreferenceKey.PREF_IS_LOGIN)) {
            return ServiceAssessmentNoLoginFragment.getInstance();
        } else {
            return ServiceAssessmentListFragment.getInstance();
        }
    }
}
