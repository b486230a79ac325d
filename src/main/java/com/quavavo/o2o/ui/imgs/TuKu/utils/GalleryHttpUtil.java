package com.quavavo.o2o.ui.imgs.TuKu.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryHttpUtil {

   /**
    * Returns null when the call fails, when the response is not successful, or when the top level
    * fails to parse. Items that fail to parse on their own are skipped.
    */
   public static List<GalleryEntity> getTTListFromId(String id){

      Map<String,Object> requestMap = new HashMap<>();
      requestMap.put("a","pics_detail_api");
      requestMap.put("c","piclist_new_tags");
      requestMap.put("id",id);
      requestMap.put("m","jia");
      QOpenResult result = QOPENService.callSignServiceSync("zx/v2/tuku", JSON.toJSONString(requestMap), null);


      try {
         if (result.success() && (result.rawResponse != null)) {
            JSONObject response = JSON.parseObject(result.rawResponse);
            //获取 id 为 key 对应的 值
            JSONObject json = response.getJSONObject(id);
            String title = json.getString("title");
            String img_num = json.getString("img_num");
            String url = json.getString("url");
            JSONArray piclistnew_new_tagsarr = json.getJSONObject("extend").getJSONArray("pictureurls");
            List<GalleryEntity> imgsList = new ArrayList<>();
            for (int i = 0; i < piclistnew_new_tagsarr.size(); i++) {
               try {
                  JSONObject jsonObject = piclistnew_new_tagsarr.getJSONObject(i);
                  String img_url = jsonObject.getString("url");
                  GalleryEntity entity = new GalleryEntity(0);
                  // Every entity shares the set's page url, title and count. Only img_url and the
                  // 1-based index differ.
                  entity.setUrl(url);
                  entity.setGalleryType(IGalleryModel.GalleryType.MT );
                  entity.setId(id);
                  entity.setIndex(i + 1);
                  entity.setTitle(title);
                  entity.setImg_url(img_url);
                  // A non-numeric img_num throws inside the per-item try, which drops every item
                  // and gives an empty list.
                  entity.setImg_num(Integer.valueOf(img_num));
                  imgsList.add(entity);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return imgsList;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return null;
   }
   /**
    * Returns null for an empty id. For a non-200 response or an IOException it returns an empty
    * list holding at most one entity.
    */
   public static List<GalleryEntity> getMTListFromId(String id){
      List<GalleryEntity> list = null;
      if (TextUtils.isEmpty(id)) {
         return list;
      }
      list = new ArrayList<>(1);
      try {
         String mPath = "http://pictures.example/index.php?m=jia&c=shell_pic&a=api_pic&page_url=http://pictures.example/photo/picid-"+id;

         mPath = UrlProvider.canonicalScheme(mPath);
         URL url = new URL(mPath);
         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
         conn.setRequestMethod("GET");
         // Connect and read are each capped at 5 seconds; this call blocks, so it must not run on
         // the main thread.
         conn.setConnectTimeout(5000);
         conn.setReadTimeout(5000);
         conn.setUseCaches(false);
         conn.setDoInput(true);
         conn.addRequestProperty("Content-Type", "application/json; charset=utf-8");
         conn.addRequestProperty("User-Agent", "Android-OS/" + Build.VERSION.SDK_INT + "; QJAPP-" + "Android" + "/" + "2.8.4");
         conn.addRequestProperty("from-app", "Y");
         conn.addRequestProperty("app-version", "android/" + "2.8.4");


         int responseCode = conn.getResponseCode();
         if (responseCode == 200) {
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String s = null;
            while ((s = reader.readLine()) != null) {
               builder.append(s);
            }
            String data = builder.toString();
            Log.d("",data);
            //返回的json数据，顺便把json数据解析下
            JSONObject jsonObject = JSON.parseObject(data);
            String title = jsonObject.getString("title");
            JSONObject mjsonObject = jsonObject.getJSONObject("data");
            String img_url = mjsonObject.getString("img_url");
            String page_url = mjsonObject.getString("page_url");
            GalleryEntity entity = new GalleryEntity(0);
            entity.setImg_num(1);
            entity.setIndex(1);
            entity.setImg_url(img_url);
            entity.setUrl(page_url);
            list.add(entity);
            return  list;
         }
      } catch (IOException | RuntimeException e) {
         e.printStackTrace();
      }

      return list;
   }
}
