package com.selsavex.zixun.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.selsavex.core.widget.jia.JiaLoadingView;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.task.contract.RuleView;
import com.selsavex.zixun.ui.task.contract.SignInContract;
import com.selsavex.zixun.ui.task.fragment.AuthenticResultFragment;
import com.selsavex.zixun.ui.task.fragment.AuthenticationEditFragment;
import com.selsavex.zixun.ui.task.presenter.TaskPresenter;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Shows either the edit form or a result page inside R.id.container, chosen from the verify status
 * fetched at start-up.
 */
public class AuthenticationActivity extends BaseActivity<TaskPresenter> implements SignInContract.SignInView, RuleView {

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    public AuthenticResult authenticResult;

    public AuthenticationActivity() {
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The presenter is created here, not in initViews, so it exists only once data loading
        // begins.
        presenter = new TaskPresenter(this);
        presenter.loadAuthentic(new TaskSource.ResultCallback<AuthenticResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(AuthenticResult authenticResult) {
                // Kept so onFailure can prefill the edit form with the last fetched result.
                AuthenticationActivity.this.authenticResult = authenticResult;
                mLoadingView.setVisibility(View.GONE);
                BaseSupportFragment fragment = null;
                // Statuses -1, 0 and 2 each pick a page; any other status leaves the container
                // empty while the loading view is already hidden.
                switch (authenticResult.getVerifyStatus()) {
                    case -1:
                        fragment = AuthenticationEditFragment.newInstance(null);
                        break;
                    case 0:
                        // Status 0 shows the result page with -1, the same argument onSuccess
                        // uses.
                        fragment = AuthenticResultFragment.newInstance(-1);
                        break;
                    case 2:
                        // Status 2 passes 0 and the refuse reason to the result page.
                        fragment = AuthenticResultFragment.newInstanceWithReason(0, authenticResult.getRefuseReason());
                        break;
                }
                if (fragment != null){
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // add rather than replace, since the container is expected to be empty on the
                    // first load.
                    ft.add(R.id.container, fragment);
                    ft.commit();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error response) {
                mLoadingView.setVisibility(View.GONE);
                onFailure();
            }
        });
    }

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true);
        // The light status bar flag exists only from API 23, and the window can be null before it
        // is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getWindow() != null) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onFailure() {
        // authenticResult is null if this runs before the status request succeeds, giving an empty
        // form.
        BaseSupportFragment fragment = AuthenticationEditFragment.newInstance(authenticResult);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out whichever page is currently in the container.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public void onSuccess() {
        BaseSupportFragment fragment = AuthenticResultFragment.newInstance(-1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    public HashMap getSignInParams() {
        return null;
    }

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, AuthenticationActivity.class);
        return intent;
    }
}
