package com.quavavo.o2o.ui.imgs.TuKu.presenter;

import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.map.utils.IDestory;

/**
 * 实现GalleryActivity应有的功能Interface
 */
public interface IHandlerGallery extends IDestory {
    public void reqTypeUp();

    public void reqNextPage();

    public void reqReLoad();

    /**
     * position is the adapter index, used only when the entity cannot be found.
     */
    public void clickImgJump(int position,GalleryEntity galleryEntity);

    void cancelSelect();

}
