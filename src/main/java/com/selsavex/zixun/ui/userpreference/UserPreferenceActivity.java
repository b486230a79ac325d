package com.selsavex.zixun.ui.userpreference;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selsavex.zixun.ActivityRouter;
import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.AppSession;
import com.selsavex.zixun.DecoratingFragment;
import com.selsavex.zixun.DecorationStageFragment;
import com.selsavex.zixun.EventMessage;
import com.selsavex.zixun.HouseTypeFragment;
import com.selsavex.zixun.ImproveHouseInfoPresenter;
import com.selsavex.zixun.ImproveHouseInfoView;
import com.selsavex.zixun.CityLocator;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.UserSyncActivity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class UserPreferenceActivity extends BaseActivity<ImproveHouseInfoPresenter> implements ImproveHouseInfoView, PermissionHelper2.PermissionCallbacks {
    public StageFragment stageFragment;
    public UserLabelEntity userLabel;

    public CityLocator.OnCityLocatedListener locationListener;

    public static Intent newIntent(Context context) {
        return new Intent(context, UserPreferenceActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_user_label;
    }

    @Override
    public void dealRxBusEvent(Object eventMessage) {
        if (eventMessage instanceof EventMessage) {
            EventMessage message = (EventMessage) eventMessage;
            switch (message.getType()) {
                // Type 0 carries a stage. The "decorating" stage opens its own fragment and is not
                // stored on the label; any other stage is stored and leads to the decoration-stage
                // fragment.
                case 0:
                    if (!TextUtils.isEmpty(message.getStage())) {
                        if (message.getStage().equals(getString(R.string.decorating))) {
                            showDecoratingFragment();
                        } else {
                            userLabel.setDecorationStage(message.getStage());
                            showDecorationStageFragment();
                        }
                    }
                    break;
                // Type 1 is the last step. A non-empty style list is stored, the labels are
                // submitted, and the flow ends on the home screen. An empty list is ignored.
                case 1:

                    if (message.getStyleList() != null && !message.getStyleList().isEmpty()) {
                        userLabel.setDecorationStyleList(message.getStyleList());
                        presenter.submitLabels();
                        goToHome();
                    }
                    break;
                // Type 2 stores the house type, then shows the house-type fragment.
                case 2:
                    if (!TextUtils.isEmpty(message.getHouseType())) {
                        userLabel.setHouseType(message.getHouseType());
                        showHouseTypeFragment();
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
        userLabel = new UserLabelEntity();
        presenter = new ImproveHouseInfoPresenter(this);
    }

    @Override
    public void initViews() {
        // Runs before the location check and the fragments are shown, so a changed account id
        // opens the sync screen once and stores the new id, so it doesn't open again.
        if (AppSession.getInstance().getCurrentId() != UserManager.getLastId()) {
            // 与已保存的 id 不一致时更新并跳转
            UserManager.setLastId(AppSession.getInstance().getCurrentId());
            ActivityRouter.open(MyApp.getInstance(), UserSyncActivity.class, null);
        }
        checkLocationPermission();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_white));
        }
        // 设置标题栏 (the base found its views in onCreate)
        setTitleBarBackground(R.color.color_white);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        // The first fragment has nothing to go back to, so the back icon starts hidden and
        // inactive.
        setLeftButtonEnabled(false);
        setLeftIconVisibility(View.INVISIBLE);
        setLeftClickListener(this::onBackClick);
        showStageFragment();
        //        跳过
        setRightText("跳过");
        getRightTextView().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp6));
        getRightTextView().setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right,0);
        setRightTextColor(R.color.color_999999);
        setRightClickListener(this::onSkipClick);
    }

    /**
     * Request code 124 must match the code passed in requestLocationPermission.
     */
    @PermissionRequest(124)
    private void locate() {
        locationListener = this::onLocationReceived;
        CityLocator.getInstance().locateByGps(locationListener);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Fragment back stack count. With more than one entry, pop back one step. At exactly two,
        // the pop returns to the first fragment, so the back icon is hidden and disabled again.
        // With one or none, the screen closes instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                setLeftIconVisibility(View.INVISIBLE);
                setLeftButtonEnabled(false);
            }
            super.onBackPressed();
        } else {
            finish();
        }

    }

    /**
     * Skip still submits whatever labels have been collected so far before leaving.
     */
    private void onSkipClick(View view) {
        presenter.submitLabels();
        goToHome();
    }

    private void onLocationReceived(CityInfo currentCity) {
        // Stops listening only after a non-null city whose pinyin differs from the stored one. A
        // null city, or the same city again, keeps the listener registered.
        if (currentCity != null && !currentCity.getPinyin().equalsIgnoreCase(UserManager.getCityPinyin())) {
            AnalyticsTracker.track(currentCity, "GPS");
            locationListener = null;
            LocationHelper.getInstance().getLocationClient().stop();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // No op
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public HashMap getPageParams() {
        return null;
    }

    @Override
    public String getPageId() {
        return "page_preference";
    }

    @Override
    public UserLabelEntity getUserLabel() {
        return userLabel != null ? userLabel : null;
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out,
                R.anim.slide_right_in, R.anim.slide_right_out);
        fragmentTransaction.replace(R.id.container, fragment);
        // Adds each replacement to the back stack, so the back press can count and pop the steps.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public final void checkLocationPermission() {
        if (PermissionHelper2.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locate();
        } else {
            PermissionDialogHelper.showRationale(this, R.string.permission_request_tips_location, this::requestLocationPermission);
        }
    }

    private void requestLocationPermission() {
        PermissionHelper2.requestPermission(this, getString(R.string.rationale_location), 124, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    public void goToHome() {
        getContext();
        startActivity(HomeActivity.Companion.newIntent(this));
        // Ends this screen once home is started, so back from home doesn't return to the
        // preference flow.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        finish();
    }

    public final void showDecorationStageFragment() {
        replaceFragment(DecorationStageFragment.newInstance());
    }

    public final void showDecoratingFragment() {
        replaceFragment(DecoratingFragment.newInstance());
    }

    public final void showStageFragment() {
        stageFragment = StageFragment.newInstance();
        replaceFragment(stageFragment);
    }

    public final void showHouseTypeFragment() {
        replaceFragment(HouseTypeFragment.newInstance());
    }
}
