package com.selsavex.zixun.source.meitu;

import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

public class MeituCaseSource extends TaskSource {

    /**
     * 获取案例信息
     */
    public e_2<PictureCaseInfoEntity> fetchPictureCaseInfo(String pictureId) {
        return getService().getPictureCaseInfo(pictureId);
    }

}
