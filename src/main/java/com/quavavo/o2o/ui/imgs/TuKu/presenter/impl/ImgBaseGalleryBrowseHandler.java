package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.ui.imgs.TuKu.adapter.CollectionViewPageAdapter;
import com.quavavo.o2o.ui.imgs.TuKu.model.ICollectModle;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel.GalleryType;
import com.quavavo.o2o.ui.imgs.TuKu.model.IImgCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.model.impl.CollectModle;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.GalleryHttpUtil;
import com.quavavo.o2o.ui.imgs.TuKu.utils.TuAd;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryBrowseActivity;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.ui.map.utils.CloseUtil;
import com.quavavo.o2o.util.FileUtil;
import com.quavavo.o2o.util.IntentMoreData;
import com.quavavo.o2o.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有类型图片浏览 公共的接口处理,主持类 公共逻辑部分
 */

public class ImgBaseGalleryBrowseHandler implements IGalleryBrowseHandler {
    
    /**
     * Presenter for every gallery type; the view and model are supplied by the caller, and the
     * view is set to null in onDestory, so async callbacks check it first.
     */
    private IViewGalleryBrowseActivity mView;
    private IImgCollectionModel mModel;
    private int nowPosition;
    /**
     * Tri-state: null until initDate's worker thread has read the intent, so the model listener
     * and onPageSelected skip paging until then, while requestData still allows it.
     */
    private Boolean noNext;//没有下一页(当前是最后一页)
    private ICollectModle iCollectModle = new CollectModle();
    private boolean isCollection;//是否为收藏页的图片浏览
    private GalleryType galleryType;//图片类型
    /**
     * Bound to the main looper so results computed on worker threads reach the view on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TuAd tuAd;
    
    public ImgBaseGalleryBrowseHandler(IViewGalleryBrowseActivity view, IImgCollectionModel mModel) {
        this.mView = view;
        this.mModel = mModel;
        this.mModel.setICollectModle(this.iCollectModle);
        this.mModel.setModelDataResultListener(new IGalleryModel.ModelDataResultListener<GalleryEntity>() {
            @Override
            public void modelDataResult(List<GalleryEntity> data, int index, int pageSize, IGalleryModel.GalleryType type, int resultState) {
                // Paged results are appended only when paging is known to be enabled; with noNext
                // null or true a late model result is dropped.
                if (noNext != null && !noNext) {
                    CollectionViewPageAdapter viewPager = mView.getAdapter();
                    if (viewPager != null) {
                        // Here the third argument is true, while the initial loads pass false, or
                        // true only when the page is not 10000.
                        viewPager.upDate(data, false, true, 1);
                    }
                }
            }
        });
    }
    
    /**
     * 会员收藏
     */
    @Override
    public void userCollection() {
        if (!DataManager.getInstance().isLogin()) {//没登录
            // Logged-out users are sent to sign-in and nothing is collected.
            mView.getViewPager().getContext().startActivity(new Intent(mView.getViewPager().getContext(), SignInActivity.class));
        } else {
            mView.showLoadDialog(true);
            mModel.collection(nowPosition, new IImgCollectionModel.CollectionResultListener() {
                @Override
                public void result(boolean isSuccess, String id, boolean favorite) {
                    if (mView != null) {
                        mView.showLoadDialog(false);
                        if (isSuccess) {
                            // The entity is looked up again at the current nowPosition, which may
                            // have moved since the request; the id check decides whether the icon
                            // still belongs to the visible image.
                            GalleryEntity entity = (GalleryEntity) mModel.getData().get(nowPosition);
                            if (TextUtils.equals(entity.getId(), id)) {//比较是否是当前显示的图片
                                mView.collectionIocSwitch(favorite);//改变图标
                            }
                            
                            mView.collectionImgDialog(favorite ? "收藏成功" : "取消收藏成功", true);
                            mView.showHint(favorite ? "收藏成功" : "取消收藏成功");
                        } else {
                            // favorite is the resulting state, so on failure a true value means
                            // the attempt was to remove the favorite.
                            mView.showHint(favorite ? "取消收藏失败" : "收藏图片失败");
                            mView.collectionImgDialog(favorite ? "取消收藏失败" : "收藏图片失败", false);
                        }
                    }
                }
            });
        }
    }
    
    /**
     * 分享相关
     */
    @Override
    public void userShare(View v) {
        GalleryEntity entity = (GalleryEntity) mModel.getData().get(nowPosition);
        mView.shareDialog(v, entity.getUrl(), entity.getImg_url());
    }
    
    /**
     * 退出
     */
    @Override
    public void goBack(View v) {
        mView.goBack();
    }
    
    /**
     * 底部图片的申请设计工作
     */
    @Override
    public void onClickApply(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("quavavo_title", "0元搞定 用户设计");
        bundle.putBoolean("html_title_enable", false);
        // The ad link opens before any tracking; tuAd is assigned only in initDate's thread, so
        // this relies on that thread having run.
        HandleUtil.handUri(v.getContext(), tuAd.getAdFoodLink(), bundle);
        GalleryEntity entity = (GalleryEntity) mModel.getData().get(nowPosition);
        if (null != entity) {
            //用户点击底部图片广告
            if (entity.getImg_state() == 4 && !TextUtils.isEmpty(entity.getOthreTag())) {
                Tracker.trackUserAction(entity.getOthreTag());
            }
            //tracker tuku_dantu_dibu  用户点击底部广告
            if (entity.getImg_state() == 0 && entity.getGalleryType() == IGalleryModel.GalleryType.MT) {
                Tracker.trackUserAction("tuku_dantu_dibu");
            }
            
            //tracker tuku_taotu_dibu 用户点击底部广告
            if (entity.getImg_state() == 0 && entity.getGalleryType() != IGalleryModel.GalleryType.MT) {
                Tracker.trackUserAction("tuku_taotu_dibu");
            }
        }
    }
    
    
    /**
     * 保存图片
     */
    @Override
    public void saveImg() {
        final GalleryEntity entity = (GalleryEntity) mModel.getData().get(nowPosition);
        ImageLoader.loadImage(CrashApplication.getInstance().getApplicationContext(), entity.getImg_url(), null, 0, 0, new ImageLoader.ImageLoadListener() {
            @Override
            public void onImageLoaded(boolean success, final Bitmap bitmap, int from) {
                //由于中间虽然可以跳出页面，但是还没有销毁 引起崩溃
                if (mView != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.saveFloatView(false);
                        }
                    });
                }
                //图片加载完成：
                if (success) {
                    // File name is title plus index and image count, e.g. "Living room3-12".
                    String fileName = String.format("%s%d-%d", entity.getTitle(), entity.getIndex(), entity.getImg_num());
                    // Saving runs inside the loader callback, before the result is posted to the
                    // UI.
                    final boolean isSuccess = FileUtil.saveImageToGallery(CrashApplication.getInstance().getApplicationContext(), bitmap, fileName);
                    if (mView != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mView.saveImgDialog(isSuccess);
                            }
                        });
                    }
                } else {
                    //图片加载失败
                    if (mView != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mView.saveImgDialog(false);
                            }
                        });
                    }
                }
            }
        });
    }
    
    @Override
    public void switchImgFloat(boolean open) {
        mView.saveFloatView(open);
    }
    
    
    @Override
    public void requestData() {
        // With noNext null (initDate not finished yet) a request is still allowed.
        if (noNext == null || !noNext) {
            mModel.requestData();
        }
    }
    
    @Override
    public void initDate(final Intent intent) {
        mView.showLoadDialog(true);
        // The view's context must be an Activity, otherwise this cast throws.
        final LoadingDialog dialog = new LoadingDialog((Activity) mView.getViewPager().getContext(), null);
        dialog.show();
        
        String keyWord = intent.getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {
            mModel.setKeyWord(keyWord);
        }
        // Intent parsing, network lookups and list rebuilding run off the main thread; UI updates
        // are posted back through handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //是否需要下一页数据
                noNext = intent.getBooleanExtra("noNext", false);
                isCollection = intent.getBooleanExtra("isCollection", false);
                
                galleryType = (GalleryType) intent.getSerializableExtra("GalleryType");
                // tuAd depends on galleryType, so it has to be created before either data path
                // runs.
                tuAd = new TuAd(galleryType);
                // A bound list in the intent takes priority; otherwise images are fetched by id.
                if (IntentMoreData.isBinding(intent, "data")) {//能绑定的就是list集合
                    asyncHandlerData(intent);
                } else {//根据id请求数据
                    asyncReqIdsData(intent);
                }
                
                // The dialog is dismissed from this worker thread after loading finishes.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }.start();
    }
    
    /**
     * 根据id从后台请求图片数据
     *
     * @param intent 参数集合
     */
    private void asyncReqIdsData(final Intent intent) {
        String id = intent.getStringExtra("id");
        // Without an id this falls back to the intent data path.
        if (TextUtils.isEmpty(id)) {
            asyncHandlerData(intent);
        } else {
            final int index = intent.getIntExtra("index", 0);
            List<GalleryEntity> data = new ArrayList<>(10);
            if (galleryType == GalleryType.MT) {
                List<GalleryEntity> list = GalleryHttpUtil.getMTListFromId(id);
                if (null != list && !list.isEmpty()) {
                    data.addAll(list);
                }
            } else if (galleryType == GalleryType.TT) {
                List<GalleryEntity> list = GalleryHttpUtil.getTTListFromId(id);
                if (null != list && !list.isEmpty()) {
                    data.addAll(list);
                }
            } else {//不处理其他类型
                asyncHandlerData(intent);
                return;
            }
            for (GalleryEntity entity : data) {
                if (galleryType == GalleryType.MT) {
                    // Single images are matched to favorites by image URL, other types by entity
                    // id.
                    entity.setFavorite(iCollectModle.isCollect(entity.getImg_url()));
                } else {
                    entity.setFavorite(iCollectModle.isCollect(entity.getId()));
                }
            }
            
            // The intent's page number, default 0, is passed to the model with the data.
            this.mModel.setData(data, true, intent.getIntExtra("page", 0));
            
            final IViewGalleryBrowseActivity view = mView;
            final Handler mainHandler = handler;
            if (view == null || mainHandler == null) {
                return;
            }
            final CollectionViewPageAdapter adapter = view.getAdapter();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mView == null) {
                        return;
                    }
                    mView.showLoadDialog(false);
                    // When the model page is 10000 the adapter gets false as its third argument,
                    // otherwise true.
                    adapter.upDate(mModel.getData(), false, mModel.getPage() == 10000 ? false : true, 1);
                    // The jump happens only when index lies inside the loaded data; otherwise the
                    // pager stays at the start.
                    if (mModel.getData().size() - 1 >= index) {
                        mView.toIndex(index, false);
                    }
                }
            });
        }
    }
    
    /**
     * 处理业务逻辑
     * 图集或收藏夹在此方法过滤
     *
     * @param intent 参数集合
     */
    private void asyncHandlerData(final Intent intent) {
        
        int index = intent.getIntExtra("index", 0);
        List<GalleryEntity> list = null;//图集或收藏夹内的图集
        List<GalleryEntity> ogList;//原始数据
        // Types other than MT, TT and GZT leave list null, so the model data stays unchanged.
        switch (galleryType) {
            case MT:
            case TT:
            case GZT:
                // Favorites arrive as a JSON string, not a bound list, and every item comes out
                // already marked as favorite.
                if (isCollection) {//收藏夹数据与其他部分是分开
                    String collectionJson = IntentMoreData.getString(intent, "data");
                    list = convertSCJsonEntity(collectionJson, galleryType);
                } else {
                    ogList = IntentMoreData.getBind(intent).getList("data", GalleryEntity.CREATOR);
                    // Read before ad insertion so the chosen image can be found again once ads
                    // shift positions; an out-of-range index throws here.
                    GalleryEntity selEntity = ogList.get(index);//首先根据选择index获取当时原本所选中的图片
                    List<GalleryEntity> temList = new ArrayList<>(ogList.size());
                    boolean isLocation = false;
                    boolean isTw = galleryType != GalleryType.MT;
                    
                    for (int i = 0; null != ogList && i < ogList.size(); i++) {
                        GalleryEntity entity = ogList.get(i);
                        if (galleryType == GalleryType.MT) {
                            entity.setFavorite(iCollectModle.isCollect(entity.getImg_url()));
                        } else {
                            entity.setFavorite(iCollectModle.isCollect(entity.getId()));
                        }
                        
                        temList.add(entity);
                        //非单图时在每组图集的最后一张后插入广告
                        if (TuAd.isInsertAd && isTw && !tuAd.adFoodIsEmpty() && entity.getImg_num() == entity.getIndex()) {
                            GalleryEntity fEntity = tuAd.createFoodAd(entity);
                            if (null != fEntity) {
                                temList.add(fEntity);
                            }
                            
                        }
                        
                        //定位原先选中的图片在新列表中的位置
                        if (!isLocation && selEntity.equals(entity)) {
                            index = temList.size() - 1;
                            isLocation = true;
                        }
                        
                    }
                    // ogList is refilled in place and becomes the model's list, so callers holding
                    // that reference see the ads too.
                    ogList.clear();
                    ogList.addAll(temList);
                    list = ogList;
                }
                
                break;
            default:
                break;
        }
        
        if (null != mModel) {
            // An empty result does not overwrite existing model data.
            if (null != list && !list.isEmpty()) {
                mModel.setData(list, true, intent.getIntExtra("page", 0));
            }
            
        }
        
        final CollectionViewPageAdapter adapter = mView.getAdapter();
        final int finalIndex = index;
        handler.post(new Runnable() {
            @Override
            public void run() {
                mView.showLoadDialog(false);
                adapter.upDate(mModel.getData(), false, false, 1);
                if (mModel.getData().size() - 1 >= finalIndex) {
                    mView.toIndex(finalIndex, false);
                    // Any exception from reading the entity is caught here, so a failure does not
                    // stop the posted update.
                    try {
                        mView.collectionIocSwitch(mModel.getData().get(finalIndex).isFavorite());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        
    }
    
    private List<GalleryEntity> convertSCJsonEntity(String json, GalleryType type) {
        List<GalleryEntity> list = new ArrayList<>(100);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = JSON.parseArray(json);
                String oId = null;
                int index = 0;
                for (int i = 0; null != jsonArray && i < jsonArray.size(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    String title = objJson.getString("title");
                    String url = objJson.getString("tuKuUrl");
                    String img_url = objJson.getString("src");
                    String img_info = objJson.getString("imgInfo");
                    Integer img_num = objJson.getInteger("picNum");
                    
                    String id;
                    try {
                        // The id is the last path segment of tuKuUrl without ".html"; a missing or
                        // malformed URL throws and the id becomes "".
                        id = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".html"));
                    } catch (Exception e) {
                        id = "";
                        Log.e("ImgBaseGalleryBrowseHandler", e.getMessage(), e);
                    }
                    // Consecutive items with the same id form one album, so index counts 1, 2, 3,
                    // … inside it and starts again at 1 when the id changes.
                    if (TextUtils.equals(id, oId)) {
                        index += 1;
                    } else {
                        index = 1;
                    }
                    oId = id;
                    GalleryEntity entity = new GalleryEntity();
                    entity.setId(id);
                    entity.setIndex(index);
                    entity.setImg_info(img_info);
                    entity.setGalleryType(type);
                    entity.setImg_num(img_num);
                    entity.setTitle(title);
                    entity.setUrl(url);
                    entity.setImg_url(img_url);
                    entity.setFavorite(true);
                    list.add(entity);
                }
            } catch (Exception e) {
                // A parse failure keeps whatever items were already added, so a partly built list
                // can be returned.
                Log.d("ImgBaseGalleryBrowseHandler", e.getMessage(), e);
            }
        }
        return list;
    }
    
    /**
     * Null means there is nothing to restore. It is set only when an ad page (state 4) forces full
     * screen off, and restored on the next scroll.
     */
    private Boolean fullState;//当前显示页面 之前一个页面的全屏状态
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        nowPosition = position;
        if (null != fullState) {
            mView.fullScreenSwitch(fullState);
            fullState = null;
        }
        List<GalleryEntity> data = mModel.getData();
        // Positions past the data (e.g. an adapter footer) show an uncollected icon.
        if (data.size() > position) {
            GalleryEntity entity = data.get(position);
            mView.collectionIocSwitch(entity.isFavorite());//改变图标
            if (entity.getImg_state() == 4) {
                fullState = mView.getFullScreenState();
                mView.fullScreenSwitch(false);
            }
        } else {
            mView.collectionIocSwitch(false);
        }
    }
    
    
    @Override
    public void onPageSelected(int position) {
        nowPosition = position;
        int size = mModel.getDataSize();
        if (position == 0) {
            Toaster.show("已经是第一张图片了");
        }
        GalleryEntity entity;
        //超出数据范围时使用空实体，防止数组越界
        if (size != 0 && size <= nowPosition) {
            entity = mView.getAdapter().getNullEntity();
        } else {
            entity = mModel.getData().get(nowPosition);
        }
        mView.collectionIocSwitch(entity.isFavorite());//改变图标
        
        //判断是否到了最后一张图
        if ((size - 1 == position)) {
            Toaster.show("亲 已经是最后一张了！");
        } else {
            //超出数据范围的页面退出全屏
            if (size <= position) {
                mView.fullScreenSwitch(false);
            }
            //剩余不足15张时请求下一页
            if (size > 15 && (size - position) < 15) {
                if (noNext != null && !noNext) {
                    mModel.requestData();
                }
            }
        }
    }
    
    @Override
    public int getNowEntityType() {
        // Uses nowPosition without a bounds check, so it throws on positions past the data.
        return mModel.getData().get(nowPosition).getImg_state();
    }
    
    
    @Override
    public void onDestory() {
        mView = null;
        if (handler != null) {
            // Removing pending posts means posted results never reach the now-null view.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        CloseUtil.onDestory(mModel);
    }
}
