/*
 * Adds two user-centre requests to TaskSource, each returning a Flowable from UserCenterApi.
 */
package com.selsavex.zixun.source.usercenter;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.RetrofitHolder;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.system.LiveBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

/**
 * The settings page's requests on the user-centre API.
 */
public class UserCenterSource extends TaskSource {

    /**
     * Builds the UserCenterApi interface from RetrofitHolder on every call instead of keeping one.
     */
    private UserCenterApi api() {
        return RetrofitHolder.get().create(UserCenterApi.class);
    }

    public Flowable<TBaseEntity<LiveBean>> getLiveApplyInfo() {
        return api().getLiveApplyInfo();
    }

    public Flowable<TBaseEntity<ResumeDeliveryBean>> getResumeDelivery() {
        return api().getResumeDelivery();
    }
}
