package com.quavavo.o2o;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.util.Screen;
import com.quavavo.o2o.util.permission.PermissionUtils;

/**
 * 父类的Fragment
 */
public class HeadFragment extends Fragment {
    protected DataManager dataManager; //数据管理
    protected Handler mHandler; //主线程handler

    /**
     * Handler and DataManager are created here, so subclasses may use them only from onCreate
     * onward.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        dataManager = DataManager.getInstance(getActivity());
        Tracker.onPageCreate(this);
        Screen.initScreen(getActivity());

    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.onResume(this);
        DataManager.checkNetOrDialog(getActivity());
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
        Tracker.onPause(this);
    }

    /**
     * @param drawRes resId
     * @return Drawable
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected Drawable getDrawable(int drawRes) {
        // The themed overload exists only from Lollipop; older devices fall back to the unthemed
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(drawRes, getActivity().getTheme());
        } else {
            return getResources().getDrawable(drawRes);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results claimed by PermissionUtils go no further; only unclaimed ones reach the Fragment
        // default.
        if (!PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
