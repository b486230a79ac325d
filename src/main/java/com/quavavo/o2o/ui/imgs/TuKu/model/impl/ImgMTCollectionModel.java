package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.android.track.Tracker;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.ICollectModle;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.IImgCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Single-picture collection list; favorites are keyed by picture url.
 */
public class ImgMTCollectionModel implements IImgCollectionModel {

    private IGalleryModel<GalleryEntity> iGalleryModel = new MtGalleryModel<>();
    private ICollectModle iCollectModle;



    @Override
    public List<GalleryEntity> getData() {
        return iGalleryModel.getDetailsData();
    }

    @Override
    public void setKeyWord(String keyWord) {
        iGalleryModel.setKeyWord(keyWord);
    }

    @Override
    public int getPage() {
        return iGalleryModel.getPage();
    }

    @Override
    public void setData(List<GalleryEntity> data, boolean clean, int page) {
        iGalleryModel.setData(data,clean,page);
    }

    @Override
    public void collection(final int position, final CollectionResultListener listener) {
        // Throws if position is outside getData().
        final GalleryEntity entity = getData().get(position);
        HashMap<String,String> map = new HashMap<String,String> (1);
        map.put("button_id", "MT");
        String jsonParam = null;
        // The current favorite flag picks the request: favorited sends a remove by picture url,
        // otherwise a save.
        if(entity.isFavorite()){
            //取消收藏
            jsonParam = cancelCollect(entity.getImg_url());
            Tracker.trackUserAction("Images_cancel_img",map);
        }else{
            //收藏
            jsonParam = collect(String.valueOf(entity.getId()), entity.getUrl(), entity.getImg_url());
            Tracker.trackUserAction("Images_collect_img",map);
        }
        // The flag is changed only in the callback, so it still tells which request was sent.
        QPIManager.callSignService(null, "zx/v2/tuku", jsonParam, new ApiResultListener<JSONObject>() {
            @Override
            public void onResult(QOpenResult<JSONObject> qOpenResult) {
                boolean isReq = false;
                if(qOpenResult.success()){
                    if(!TextUtils.isEmpty(qOpenResult.rawResponse)){
                        JSONObject json = JSON.parseObject(qOpenResult.rawResponse);
                        Log.d("ImgMTCollectionModel",qOpenResult.rawResponse);
                        String statusCode = json.getString("statusCode");
                        // A save counts as done on status "0000" or msg "already", so repeating a
                        // save still marks it favorited.
                        if(!entity.isFavorite()){
                            if("0000".equals(statusCode)
                                    || "already".equals(json.getString("msg"))){
                                //已经收藏或本次收藏成功
                                entity.setFavorite(true);
                                //添加收藏缓存
                                iCollectModle.addCollect(entity.getImg_url());
                                isReq = true;
                            }
                        }else{
                            if("0000".equals(statusCode)){
                                //本次取消收藏成功
                                entity.setFavorite(false);
                                //删除收藏缓存
                                iCollectModle.removeCollect(entity.getImg_url());
                                isReq = true;
                            }
                        }
                    }
                }
                // Called on every outcome; isReq false means nothing changed and the entity keeps
                // its old flag.
                if(listener != null){
                    listener.result(isReq, entity.getId(), entity.isFavorite());
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 移除收藏的json数据
     * @return json字符串
     */
    private String cancelCollect(String url){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m", "jia");
        jsonObject.put("c", "contentlist_new");
        jsonObject.put("a", "remove_pic_favorite_qopen");
        jsonObject.put("pic_url",url);
        jsonObject.put("from","java");
        jsonObject.put("userid", DataManager.getInstance().readTempData("id"));
        return jsonObject.toJSONString();
    }
    /**
     * 收藏的json数据
     * @param classId 频道ID
     * @param url URL
     * @param picUrl 图片地址
     * @return json字符串
     */
    private String collect(String classId,String url,String picUrl){
        // "classid" carries the entity id and "tuku_url" its page url.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m","jia");
        jsonObject.put("tuku_userid",DataManager.getInstance().readTempData("id"));
        jsonObject.put("tuku_username", DataManager.getInstance().readTempData("login_name"));
        jsonObject.put("classid",classId);
        jsonObject.put("tuku_url",url);
        jsonObject.put("pic_url", picUrl);
        jsonObject.put("c","contentlist_new");
        jsonObject.put("a","picture_save_qopen");
        jsonObject.put("from","single_pic");
        jsonObject.put("is_radio", "0");
        jsonObject.put("ck_value", "0");
        return jsonObject.toJSONString();
    }


    @Override
    public int getDataSize() {
        return getData().size();
    }

    @Override
    public void requestData() {
        iGalleryModel.reqNextPage();
    }

    @Override
    public void setModelDataResultListener(IGalleryModel.ModelDataResultListener modelDataResultListener) {
        iGalleryModel.setModelDataResultListener(modelDataResultListener);
    }

    @Override
    public void setICollectModle(ICollectModle iCollectModle) {
        this.iCollectModle = iCollectModle;
        iGalleryModel.setICollectModle(iCollectModle);
    }

    @Override
    public void onDestory() {

    }


}
