package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.ICollectModle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the set of favorited keys for the logged-in user, mirrored to temp data under
 * "cache.collect.key" plus the user id as one comma-joined string.
 */
public class CollectModle implements ICollectModle{

    private Set<String> ids = new HashSet<>(10);
    private boolean cacheCollect = false;
    private String cacheId = null;

    /**
     * Seeds ids from the cached string first so isCollect can answer before the server reply
     * arrives, then refreshes from the server.
     */
    public CollectModle() {
        if(DataManager.getInstance().isLogin()){
            //加载缓存数据
            String cacheData = DataManager.getInstance().readTempData("cache.collect.key"+ DataManager.getInstance().readTempData("id"));
            if(cacheData != null){
                // An empty cached string splits to a single empty entry, so ids can hold "" after
                // this.
                String[] split = cacheData.split(",");
                if(split != null && split.length > 0){
                    ids.clear();
                    ids.addAll(Arrays.asList(split));
                }
            }
        }
        reLoadAllCollectList();
    }

    @Override
    public boolean isCollect(String id) {
        // An empty set or empty id always answers false without touching the one-entry lookup
        // cache.
        if(!TextUtils.isEmpty(id) && !ids.isEmpty()){
            // Repeated queries for the same id reuse the last answer; every mutation must set
            // cacheId to null or this returns a stale value.
            if(TextUtils.equals(id,cacheId)){
                //取命中id
                return cacheCollect;
            }
            cacheCollect = ids.contains(id);
            cacheId = id;
            return cacheCollect;
        }
        return false;
    }

    @Override
    public void removeCollect(String id) {
        if(TextUtils.isEmpty(id)) return;
        //清除cache命中字段
        cacheId = null;
        ids.remove(id);
        saveCollectIds(ids);
    }

    @Override
    public void addCollect(String id) {
        if(TextUtils.isEmpty(id)) return;
        cacheId = null;
        ids.add(id);
        saveCollectIds(ids);
    }

    @Override
    public void setCollectIds(Collection<String> collectIds,boolean cleanInput) {
        cacheId = null;
        if(cleanInput){
            ids.clear();
        }
        if(collectIds != null && collectIds.size() > 0){
            ids.addAll(collectIds);
        }
    }

    @Override
    public Collection<String> getCollectData() {
        return ids;
    }

    /**
     * Logged out clears the set and skips the request; otherwise the set is replaced only when the
     * async reply succeeds.
     */
    public void reLoadAllCollectList(){
        cacheId = null;
        if(!DataManager.getInstance().isLogin()){
            ids.clear();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m", "jia");
        jsonObject.put("c","contentlist_new");
        jsonObject.put("a","get_user_pic_favorite");
        jsonObject.put("userid",DataManager.getInstance().readTempData("id"));
        jsonObject.put("from","java");
        jsonObject.put("i","12488");
        jsonObject.put("no_img","1");
        QOPENService.callSignService("zx/v2/tuku",jsonObject.toString(),null,new ApiResultListener() {
            @Override
            public void onResult(QOpenResult qOpenResult) {
                if(qOpenResult.success()){
                    try {
                        JSONObject json = JSON.parseObject(qOpenResult.rawResponse);
                        if(json != null){
                            Log.d("collect data: ",json.toString());
                            JSONArray taotu = json.getJSONArray("taotu");
                            JSONArray single = json.getJSONArray("single");
                            // Album entries contribute their "id", single pictures their
                            // "pic_url", so one set mixes both key kinds.
                            List<String> listId = new ArrayList<String> (10);
                            if(taotu!= null && taotu.size() > 0){

                                for (int i = 0; i < taotu.size(); i++) {
                                    // A malformed entry is skipped so the rest of the list still
                                    // loads.
                                    try {
                                        JSONObject j = taotu.getJSONObject(i);
                                        listId.add(j.getString("id"));
                                    }catch (Throwable t){}
                                }
                            }
                            if(single != null && single.size() > 0){

                                for (int i = 0; i < single.size(); i++) {
                                    try {
                                        JSONObject j = single.getJSONObject(i);
                                        listId.add(j.getString("pic_url"));
                                    }catch (Throwable t){}
                                }
                            }
                            // Clear and refill under the set's monitor; other methods here do not
                            // lock, so this only orders against other holders of the same lock.
                            synchronized (ids){
                                cacheId = null;
                                ids.clear();
                                ids.addAll(listId);
                            }
                            saveCollectIds(listId);
                        }
                    }catch (Throwable e){

                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field; the key uses the user id at save time.
     */
    private void saveCollectIds(Collection<String> listId) {
        String ids = TextUtils.join(",", listId);
        HashMap<String,String> map = new HashMap<>();
        map.put("cache.collect.key"+DataManager.getInstance().readTempData("id"),ids);
        DataManager.getInstance().saveTempData(map);
    }


}
