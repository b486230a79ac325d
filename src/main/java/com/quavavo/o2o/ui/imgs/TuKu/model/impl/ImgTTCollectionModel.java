package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.ui.imgs.TuKu.model.ICollectModle;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.IImgCollectionModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Album collection list; favorites are keyed by album id, shared by every picture of that album.
 */
public class ImgTTCollectionModel implements IImgCollectionModel{

    private IGalleryModel<GalleryEntity> iGalleryModel = new TtGalleryModel();

    private ICollectModle iCollectModle;

    @Override
    public void setICollectModle(ICollectModle iCollectModle) {
        this.iCollectModle = iCollectModle;
        iGalleryModel.setICollectModle(iCollectModle);
    }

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
        map.put("button_id","TT");
        String jsonParam = null;
        if(entity.isFavorite()){
            //取消收藏
            jsonParam = cancelCollect(entity.getUrl());
        }else{
            //收藏
            jsonParam = collect(String.valueOf(entity.getId()), entity.getUrl(), entity.getImg_url());
        }
        QPIManager.callSignService(null, "zx/v2/tuku", jsonParam, new ApiResultListener<JSONObject>() {
            @Override
            public void onResult(QOpenResult<JSONObject> qOpenResult) {
                boolean isReq = false;
                if(qOpenResult.success()){
                    if(!TextUtils.isEmpty(qOpenResult.rawResponse)){
                        JSONObject json = JSON.parseObject(qOpenResult.rawResponse);
                        Log.d("ImgTTCollectionModel",qOpenResult.rawResponse);
                        String statusCode = json.getString("statusCode");
                        // A save counts as done on status "0000" or msg "already"; removal only on
                        // "0000".
                        if(!entity.isFavorite()){
                            if("0000".equals(statusCode)
                                    || "already".equals(json.getString("msg"))){
                                //已经收藏或本次收藏成功
                                entity.setFavorite(true);
                                //添加收藏缓存
                                iCollectModle.addCollect(entity.getId());
                                isReq = true;
                            }
                        }else{
                            if("0000".equals(statusCode)){
                                //本次取消收藏成功
                                entity.setFavorite(false);
                                //删除收藏缓存
                                iCollectModle.removeCollect(entity.getId());
                                isReq = true;
                            }
                        }
                        //同一图集的所有图片同步收藏状态
                        List<GalleryEntity> data = getData();
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            GalleryEntity gn = data.get(i);
                            String collectId = iGalleryModel.getCollectId(i);
                            boolean collect = iCollectModle.isCollect(collectId);
                            gn.setFavorite(collect);
                        }
                    }
                }
                // Always called, with isReq false when the server did not confirm.
                if(listener != null){
                    listener.result(isReq, entity.getId(), entity.isFavorite());
                }
            }
        }, JSONObject.class, false);
    }

    /**
     * 收藏的json数据
     * @param id ID
     * @param tuKuUrl 图库URL
     * @param imgUrl 图片地址
     * @return json字符串
     */
    private String collect(String id,String tuKuUrl,String imgUrl){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m", "jia");
        jsonObject.put("tuku_userid", DataManager.getInstance().readTempData("id"));
        jsonObject.put("tuku_username", DataManager.getInstance().readTempData("login_name"));
        jsonObject.put("classid",id);
        jsonObject.put("tuku_url",tuKuUrl);
        jsonObject.put("pic_url",imgUrl);
        jsonObject.put("c","piclist_new_tags");
        jsonObject.put("a","collect_qopen");
        jsonObject.put("from", "java");
        // new_tuji is a millisecond timestamp, e.g. 20240101123045123 style.
        jsonObject.put("new_tuji", DateUtil.format(System.currentTimeMillis(),"yyyyMMddHHmmssSSS"));
        return jsonObject.toJSONString();
    }

    /**
     * 移除收藏的json数据
     * @param tuKuUrl 图库URL
     * @return json字符串
     */
    private String cancelCollect(String tuKuUrl){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m","jia");
        jsonObject.put("c","contentlist_new");
        jsonObject.put("a","remove_tuji_favorite_qopen");
        jsonObject.put("tuku_url",tuKuUrl);
        jsonObject.put("from","java");
        jsonObject.put("userid", DataManager.getInstance().readTempData("id"));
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
    public void onDestory() {

    }


}
