package com.quavavo.o2o.ui.imgs.TuKu.model;

import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.map.utils.IDestory;

import java.util.List;

/**
 * 图片收藏model
 */

public interface IImgCollectionModel extends IDestory {
    /**
     * adapterIdx is the position in the adapter; the listener reports success, an error message
     * and the new collected state.
     */
    public void collection(int adapterIdx, CollectionResultListener result);

    interface CollectionResultListener {
        public void result(boolean isSuccess, String errMsg, boolean collect);
    }

    void setData(List<GalleryEntity> src, boolean cover, int pageNum);

    void setModelDataResultListener(IGalleryModel.ModelDataResultListener modelDataListener);

    void setICollectModle(ICollectModle collectIds);

    /**
     * Requests the next batch; getPage reports the page it stands at.
     */
    void requestData();

    int getPage();

    int getDataSize();

    void setKeyWord(String word);

    List<GalleryEntity> getData();
}
