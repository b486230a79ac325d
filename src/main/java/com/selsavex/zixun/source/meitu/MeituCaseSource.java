package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

public class MeituCaseSource extends TaskSource {

    /**
     * 获取案例信息
     */
    public Flowable<PictureCaseInfoEntity> fetchPictureCaseInfo(String pictureId) {
        return getService().getPictureCaseInfo(pictureId);
    }

}
