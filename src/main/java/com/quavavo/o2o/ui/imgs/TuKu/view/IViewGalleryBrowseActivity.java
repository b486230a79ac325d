package com.quavavo.o2o.ui.imgs.TuKu.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavavo.o2o.ui.imgs.TuKu.adapter.CollectionViewPageAdapter;
import com.quavavo.o2o.ui.imgs.TuKu.base.IView;

/**
 * Contract for the image browse screen; the ViewPager and its adapter are handed out so the
 * presenter can page directly.
 */
public interface IViewGalleryBrowseActivity extends IView {
    CollectionViewPageAdapter getAdapter();


    void fullScreenSwitch(boolean isSingle);

    void goBack();

    void setSmallTitle(String smallTitle, String s);

    void collectionIocSwitch(boolean isSingle);

    void setTitle(String title);

    /**
     * When saveOldIndex is true, the current position is meant to be kept before moving to index.
     */
    void toIndex(int index, boolean saveOldIndex);

    void collectionImgDialog(String message, boolean b);

    void showHint(String message);

    void saveFloatView(boolean canSave);

    void saveImgDialog(boolean cansave);

    void showLoadDialog(boolean show);

    void shareDialog(View imgView, String title, String content);

    ViewPager getViewPager();

    /**
     * Lets the presenter read whether full-screen mode is on before it toggles chrome.
     */
    boolean getFullScreenState();
}
