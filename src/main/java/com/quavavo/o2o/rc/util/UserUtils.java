package com.quavavo.o2o.rc.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.model.UserInfo;
import com.quavavo.o2o.rc.event.UserInfoEvent;
import com.quavavo.o2o.rc.model.IMUserInfo;

import io.rong.imkit.RongIM;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserUtils {
    private static final String TAG = UserUtils.class.getSimpleName();

    /**
     * Skips the refresh when info was updated 60 seconds ago or less. Unlike the group check,
     * exactly 60000 ms still counts as fresh.
     */
    public static void refreshUserInfo(final String uid, IMUserInfo info) {
        Logger.debug(TAG, "refresh user info:" + uid);

        if (info != null) {
            if (System.currentTimeMillis() - info.update <= 60 * 1000) {
                Logger.warn(TAG, "only refresh user info once in 5 min");
                return;
            }
        }

        // A null uid passes this check but throws at matches() below. That exception is not
        // caught, because it happens before the try block.
        if (IMUtils.isSystem(uid)) return;

        // 只处理纯数字的uid
        if (!uid.matches("^\\d+$")) {
            return;
        }

        JSONObject _dataObj = new JSONObject();
        try {
            _dataObj.put("app_id", 800);
            JSONArray arr = new JSONArray();
            arr.put(uid);
            _dataObj.put("user_ids", arr);

            ApiClient.simpleRequest("user/avatar", _dataObj.toString(), new ApiResultListener<UserInfo>() {
                @Override
                public final void onResult(QOpenResult<UserInfo> result) {
                    if (result.success()) {
                        // When a request succeeds but resultArray is null, it is reported as a
                        // failure.
                        if (result.resultArray != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    for (UserInfo item : result.resultArray) {
                                        // The login name stands in for an empty nickname. An empty
                                        // avatar URL gives a null Uri rather than an empty one.
                                        String nick_name = TextUtils.isEmpty(item.getNick_name()) ? item.getLogin_name() : item.getNick_name();
                                        Uri photoUri = TextUtils.isEmpty(item.getFace_image_url()) ? null : Uri.parse(item.getFace_image_url());
                                        // Entries with no user id are skipped, and no event is
                                        // posted for them.
                                        if (!TextUtils.isEmpty(item.getUser_id())) {
                                            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(item.getUser_id(), nick_name, photoUri));

                                            EventBus.getInstance().post(new UserInfoEvent(item.getUser_id(), nick_name, item.getFace_image_url(), item.getGender(), item.getAddress()));
                                        }
                                    }
                                }
                            });
                        } else {
                            EventBus.getInstance().post(new UserInfoEvent(uid));
                        }
                    } else {
                        EventBus.getInstance().post(new UserInfoEvent(uid));
                    }
                }
            }, UserInfo.class);
        } catch (Throwable e) {
            EventBus.getInstance().post(new UserInfoEvent(uid));
            Logger.warn(TAG, "" + e.getMessage(), e);
        }
    }

}
