package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;

import java.util.Map;

/**
 * 与 TtGalleryModel 相同的解析，请求参数附加 match=all
 */
public class GztGalleryModel extends TtGalleryModel {
    @Override
    public IGalleryModel.GalleryType getType() {
        return IGalleryModel.GalleryType.GZT;
    }

    @Override
    protected Map<String, Object> getReqParm() {
        Map<String, Object> parm = super.getReqParm();
        parm.put("match","all");
        return parm;
    }

}
