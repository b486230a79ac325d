package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.ui.imgs.TuKu.base.MyInvocationHandler;
import com.quavavo.o2o.ui.imgs.TuKu.model.IImgCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.ImgTTCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryBrowseActivity;
import com.quavavo.o2o.ui.map.utils.CloseUtil;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Presenter for the "TT" gallery; most actions delegate to a shared base handler, and this class
 * adds tracking and the per-image subtitle.
 */
public class ImgTtGalleryBrowseHandler implements IGalleryBrowseHandler {

   private final MyInvocationHandler<IViewGalleryBrowseActivity> invocationHandler;
   private IViewGalleryBrowseActivity             proxyView;
   private IGalleryBrowseHandler baseHandler;
   private IImgCollectionModel mModel;
   private int nowPositon;
   private final String imgType = "TT";
   public ImgTtGalleryBrowseHandler(IViewGalleryBrowseActivity mView){
      invocationHandler = new MyInvocationHandler<IViewGalleryBrowseActivity>(mView);
      // The view is wrapped in a dynamic proxy so that, after onDestory detaches it, the base
      // handler's calls on proxyView no longer reach the real view.
      proxyView = (IViewGalleryBrowseActivity) Proxy.newProxyInstance(mView.getClass().getClassLoader(),mView.getClass().getInterfaces(), invocationHandler) ;
      mModel = new ImgTTCollectionModel();
      // The base handler gets the same proxy and model, so both sides read the same data list that
      // setViewTagTitle indexes.
      baseHandler = new ImgBaseGalleryBrowseHandler(proxyView,mModel);
      proxyView.setTitle("家居套图");
   }

   @Override public void userCollection() {
      baseHandler.userCollection();
   }

   @Override public void userShare(View view) {
      baseHandler.userShare(view);
   }

   @Override public void goBack(View view) {
      baseHandler.goBack(view);
   }

   @Override
   public void onClickApply(View view) {
      // Both click handlers tag the tracked event with imgType so the shared event names can be
      // split by gallery kind.
      HashMap<String, String> map = new HashMap<>(2);
      map.put("button_id", imgType);
      Tracker.trackUserAction("Images_jump_apply", map);
      baseHandler.onClickApply(view);
   }

   @Override
   public void saveImg(){
      HashMap<String,String> o = new HashMap();
      o.put("button_id",imgType);
      Tracker.trackUserAction("Images_long_save_img",o);
      baseHandler.saveImg();
   }
   @Override
   public void switchImgFloat(boolean isShow) {
     proxyView.saveFloatView(isShow);
   }

   @Override public void requestData() {
      baseHandler.requestData();
   }


   @Override public void initDate(Intent intent) {
      baseHandler.initDate(intent);
   }

   /**
    * nowPositon is updated before delegating, so it already holds the new position while the base
    * handler runs.
    */
   @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      nowPositon = position;
      baseHandler.onPageScrolled(position, positionOffset, positionOffsetPixels);
      setViewTagTitle(position);
   }

   @Override public void onPageSelected(int position) {
      nowPositon = position;
      baseHandler.onPageSelected(position);
      setViewTagTitle(position);
   }

   /**
    * The position must be a valid index into the model's data; an out-of-range value throws.
    * Entities with a nonzero img_state clear the subtitle; otherwise it shows, for example,
    * "3/12".
    */
   private void setViewTagTitle(int i){
      GalleryEntity entity = (GalleryEntity) mModel.getData().get(i);
      if (entity.getImg_state() == 0) {
         String title = entity.getTitle();
         proxyView.setSmallTitle(title, String.format("%d/%d", entity.getIndex(), entity.getImg_num()));
      }else{
         proxyView.setSmallTitle(null, null);
      }
   }

   @Override
   public int getNowEntityType() {
      return baseHandler.getNowEntityType();
   }

   @Override public void onDestory() {
      // The base handler is closed first, then the view is detached; after this, proxyView and
      // mModel are null and further page callbacks would throw.
      CloseUtil.onDestory(baseHandler);
      invocationHandler.dettachView();
      proxyView = null;
      mModel = null;
   }
}
