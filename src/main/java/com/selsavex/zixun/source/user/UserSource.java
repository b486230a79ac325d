package com.selsavex.zixun.source.user;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeDataEntity;
import com.selsavex.zixun.model.user.MeReservationListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class UserSource extends TaskSource {
    /**
     * Builds the request body itself, so callers pass only the URL; a null url is stored as-is
     * under face_image_url.
     */
    public Flowable<BaseEntity> updateFaceImage(String url) {
        final HashMap map = new HashMap();
        map.put("face_image_url", url);
        return getService().updateFaceImage(map);
    }

    /**
     * 获取用户数据
     */
    public Flowable<MeDataEntity> fetchMeData() {

        return getService().getUserData();
    }

    /**
     * 获取我的预约
     */
    public Flowable<MeReservationListEntity> fetchMeReservations() {

        return getService().getUserReservations();
    }

    /**
     * 获取当前登录信息
     */
    public Flowable<LoginEntity> fetchCurrentLogin() {

        return getService().getUserDetail();
    }
}
