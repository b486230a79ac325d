package com.selsavex.zixun.util.permission;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.selsavex.core.log.AppLogger;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

/**
 * Static helpers that ask for one runtime permission through Permissions4M and pass the outcome on
 * to a PermissionCallback.
 */
public class PermissionRequester {
    /**
     * Receives the outcome of a request; only the settings-page callback is null-checked, so other
     * callers need a non-null instance.
     */
    public interface PermissionCallback {
        void onRationale();

        void onGranted();

        void onDenied();

        void onIntent(Intent intent);
    }

    /**
     * Activity variant; forces the dialog, and forwards rationale events to the callback.
     */
    public static void requestPermission(Activity activity, String permission, final int requestCode, final PermissionCallback callback) {
        Permissions4M.get(activity)
                .requestForce(true)// 是否强制弹出权限申请对话框
                .requestPermissions(permission)// 权限
                .requestCodes(requestCode)// 请求码
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        AppLogger.log("权限开启成功");
                        // callback is not null-checked here, unlike pageIntent, so a null callback
                        // fails once the result arrives.
                        callback.onGranted();
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        AppLogger.log("权限开启失败");
                        callback.onDenied();
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                        // Only the Activity variant forwards rationale; the Fragment variant drops
                        // it.
                        callback.onRationale();
                    }
                })// 监听器，具体的权限开启结果返回
                .requestPageType(0)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        if (null != callback) {
                            // The caller receives the intent for the settings page and decides
                            // whether to start it.
                            callback.onIntent(intent);
                        }
                    }
                })// 监听器，权限申请失败后进入应用权限设置页面时回调
                .request();
    }


    /**
     * Fragment variant; same flow, but rationale events are ignored and page type 1 is used.
     */
    public static void requestPermission(Fragment fragment, String permission, final int requestCode, final PermissionCallback callback) {
        Permissions4M.get(fragment)
                .requestForce(true)// 是否强制弹出权限申请对话框
                .requestPermissions(permission)// 权限
                .requestCodes(requestCode)// 请求码
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        AppLogger.log("权限开启成功");
                        callback.onGranted();
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        AppLogger.log("权限开启失败");
                        callback.onDenied();
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                    }
                })// 监听器，具体的权限开启结果返回
                .requestPageType(1)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        if (null != callback) {
                            callback.onIntent(intent);
                        }
                    }
                })// 监听器，权限申请失败后进入应用权限设置页面时回调
                .request();
    }
}
