package com.quavavo.o2o.ui.imgs.TuKu.presenter;

import android.content.Intent;
import android.view.View;

import com.quavavo.o2o.ui.map.utils.IDestory;

/**
 * The contract a gallery browse screen delegates to: paging, sharing, saving and favourites;
 * onDestory comes from IDestory.
 */
public interface IGalleryBrowseHandler extends IDestory {


    void goBack(View v);

    void requestData();

    void onPageSelected(int curIndex);

    void onPageScrolled(int nowSize, float percent, int offsetPixels);

    void initDate(Intent data);

    int getNowEntityType();

    void onClickApply(View v);

    void userShare(View v);

    void saveImg();

    void switchImgFloat(boolean check);
    void userCollection();
}
