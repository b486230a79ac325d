package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.AbsGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.utils.TuAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将分析json结果
 * 并将其转为 <code>GalleryEntity<code/>的集合
 */
public class MtGalleryModel<T extends GalleryEntity> extends AbsGalleryModel<GalleryEntity> {

    /**
     * Built in the field initializer, so getType() must not depend on subclass state.
     */
    protected TuAd tuAd = new TuAd(getType());

    @Override
    public GalleryType getType() {
        return GalleryType.MT;
    }

    /**
     * Picture url is the favorite key here, matching ImgMTCollectionModel.
     */
    @Override
    public String getCollectId(int position) {
        return getDetailsData().get(position).getImg_url();
    }

    @Override
    protected Map<String, Object> getReqParm() {
        Map<String, Object> parm = new HashMap<String, Object>();
        parm.put("api", "picture_page");
        parm.put("type", "aabb.v9_picture_page");
        parm.put("column","id,img_url,page_url,title,img_info");
        return parm;
    }

    /**
     * result.list 中以 "0"、"1"... 为键，每项含 id、img_url、page_url、img_info、title
     */
    @SuppressWarnings("unchecked")
    @Override
    protected int handlerGalleryResult(QOpenResult<JSONObject> qOpenResult,int finalIndex) {
        int code = 1;
        JSONObject listJson = qOpenResult.result.getJSONObject("list");
        if(listJson != null){
            int size = listJson.size();
            if(size > 0){
                List<GalleryEntity> data = Json2Entity(listJson, size);
                isAddAd = true;
                // Ads are reinserted only into the first page, which also replaces existing data.
                if(finalIndex == 1){
                    tuAd.reInsterAdIndex();
                    tuAd.instertAdList(data);
                }
                setData(data, finalIndex == 1);
            }else{
                if(finalIndex > 1) {
                    code = 3;
                }else{
                    code = 5;
                }
            }
        }else {
            if(finalIndex > 1) {
                code = 3;
            }else{
                code = 5;
            }
        }
        return code;
    }

    /**
     * Entries are read by keys "0" to size-1; a missing key or bad entry is logged and skipped.
     */
    private List<GalleryEntity> Json2Entity(JSONObject listJson, int size) {
        List<GalleryEntity> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            try{
                JSONObject jsonObject = listJson.getJSONObject(String.valueOf(i));
                String id = jsonObject.getString("id");
                String img_info = jsonObject.getString("img_info");
                String img_url = jsonObject.getString("img_url");
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("page_url");
                GalleryEntity entity = new GalleryEntity();
                entity.setGalleryType(getType());
                entity.setId(id);
                entity.setImg_info(img_info);
                entity.setImg_num(1);
                entity.setIndex(0);
                entity.setImg_url(img_url);
                entity.setTitle(title);
                entity.setUrl(url);
                // Favorite state is set only if a collect model was already attached.
                if(getICollectModle() != null){
                    entity.setFavorite(getICollectModle().isCollect(entity.getImg_url()));
                }
                list.add(entity);
            }catch (Exception e){
                Log.d(TAG,e.getMessage(),e);
            }
        }
        return list;
    }


}
