package com.quavavo.o2o.ui.imgs.TuKu.view;

import android.app.Activity;

import com.quavavo.o2o.ui.imgs.TuKu.base.IView;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import java.util.List;

/**
 * Contract the gallery presenter drives; GalleryActivity implements every call, and the booleans
 * show or hide the named state.
 */
public interface IViewGalleryActivity extends IView {
    void showTypesWindow(boolean isShow);

    void showLoding(boolean isShow);

    void showNotNet(boolean isShow);

    void showNetLoadError(boolean isShow);

    void showNotFountData(boolean isShow);

    void updataTypes(MenuItem typesList);

    /**
     * The implementation replaces the whole list on every call, whatever the flag says.
     */
    void updataImg(List<GalleryEntity> data, boolean reinit);

    Activity getActivity();

    void lodingEnable(boolean b);
}
