package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.ui.imgs.TuKu.base.MyInvocationHandler;
import com.quavavo.o2o.ui.imgs.TuKu.model.IImgCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.ImgMTCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryBrowseActivity;
import com.quavavo.o2o.ui.map.utils.CloseUtil;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * 单图（MT）浏览，公共逻辑委托给 ImgBaseGalleryBrowseHandler
 */

public class ImgDtGalleryBrowseHandler implements IGalleryBrowseHandler {

    private IViewGalleryBrowseActivity proxyView;
    private final MyInvocationHandler<IViewGalleryBrowseActivity> invocationHandler;
    private IImgCollectionModel mModel;
    private int nowPositon;
    private IGalleryBrowseHandler baseHandler;

    /**
     * Sent as button_id in tracking events to mark them as single-image (MT) actions.
     */
    private final String imgType = "MT";

    public ImgDtGalleryBrowseHandler(IViewGalleryBrowseActivity mView) {
        //防止内存泄露
        invocationHandler = new MyInvocationHandler<>(mView);
        // The proxy only implements interfaces the view class declares directly;
        // IViewGalleryBrowseActivity must be among them or this cast fails.
        proxyView = (IViewGalleryBrowseActivity) Proxy.newProxyInstance(mView.getClass().getClassLoader(),
                mView.getClass().getInterfaces(),
                invocationHandler);

        mModel = new ImgMTCollectionModel();
        // The base handler gets the proxy, not the raw view, so all delegated UI calls also go
        // through the detachable handler.
        baseHandler = new ImgBaseGalleryBrowseHandler(proxyView, mModel);
        proxyView.setTitle("家居美图");
    }


    @Override
    public void userCollection() {
        baseHandler.userCollection();
    }

    @Override
    public void userShare(View v) {
        baseHandler.userShare(v);
    }

    @Override
    public void goBack(View v) {
        // Calls the view directly rather than the base handler; both end in goBack.
        proxyView.goBack();
    }

    /**
     * 单图底部申请
     */
    @Override
    public void onClickApply(View v) {

        HashMap<String, String> tracker = new HashMap<>(2);
        tracker.put("button_id", imgType);
        Tracker.trackUserAction("Images_jump_apply", tracker);
        baseHandler.onClickApply(v);
    }

    /**
     * 保存图片
     */
    @Override
    public void saveImg() {

        HashMap<String, String> tracker = new HashMap<>();
        tracker.put("button_id", imgType);
        Tracker.trackUserAction("Images_long_save_img", tracker);
        baseHandler.saveImg();

    }

    @Override
    public void switchImgFloat(boolean open) {
        proxyView.saveFloatView(open);
    }

    @Override
    public void requestData() {
        baseHandler.requestData();
    }

    @Override
    public void initDate(Intent intent) {
        baseHandler.initDate(intent);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        nowPositon = position;
        baseHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Single images have no subtitle, so it is cleared on every scroll and selection.
        proxyView.setSmallTitle(null, null);
    }


    @Override
    public void onPageSelected(int position) {
        baseHandler.onPageSelected(position);
        proxyView.setSmallTitle(null,null);
    }

    @Override
    public int getNowEntityType() {
        return baseHandler.getNowEntityType();
    }

    @Override
    public void onDestory() {
        // Detach first so view calls arriving during teardown do not reach the destroyed Activity.
        invocationHandler.dettachView();
        CloseUtil.onDestory(baseHandler);
        proxyView = null;
        mModel = null;
    }

}
