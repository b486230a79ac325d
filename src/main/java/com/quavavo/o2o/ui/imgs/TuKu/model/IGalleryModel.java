package com.quavavo.o2o.ui.imgs.TuKu.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据接口类
 */
public interface IGalleryModel<G> {

    public String getKeyWord();

    public List<G> getData();

    public List<G> getDetailsData();

    /**
     * isCover clears existing items first; lastReqPage becomes the current page.
     */
    public void setData(List<G> datas, boolean isCover, int lastReqPage);

    public void reqNextPage();

    public void setKeyWord(String keyWord);

    public int getPage();

    public GalleryType getType();

    public void setModelDataResultListener(ModelDataResultListener listener);

    public void setICollectModle(ICollectModle iCollectModle);

    public void reqReLoad();

    /**
     * Maps a visible item position to the id used for collecting.
     */
    public String getCollectId(int currentItem);

    public interface ModelDataResultListener<G> {
        public void modelDataResult(List<G> resultData, int page, int pageSize, GalleryType type, int result);
    }

    /**
     * Ordinals are written into parcels, so reordering constants breaks already parcelled
     * entities.
     */
    public static enum GalleryType implements Serializable {
        MT, TT, GZT
    }
    
    public int getPageSize();

}
