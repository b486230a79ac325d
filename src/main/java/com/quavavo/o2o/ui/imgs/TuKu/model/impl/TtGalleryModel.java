package com.quavavo.o2o.ui.imgs.TuKu.model.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.QOpenResult;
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
public class TtGalleryModel extends AbsGalleryModel<GalleryEntity> {

    /**
     * 全部图集的全部图片
     */
    private List<GalleryEntity> jumpData = new ArrayList<GalleryEntity>(100);
    /**
     * Built in the field initializer, so getType() must not rely on subclass fields.
     */
    TuAd tuAd = new TuAd(getType());

    @Override
    public GalleryType getType() {
        return GalleryType.TT;
    }

    /**
     * 获取一页大小
     *
     * @return 页大小
     */
    @Override
    public int getPageSize() {
        // One page asks for 100 albums.
        return 100;
    }

    @Override
    protected Map<String, Object> getReqParm() {
        Map<String, Object> parm = new HashMap<String, Object>();
        parm.put("api", "picture");
        parm.put("column", "id,title,thumb,img_info,img_num,pic_page,url");
        parm.put("type", "aabb.v9_picture");
        return parm;
    }

    /**
     * 解析json数据使用,方便子类实现复写逻辑
     *
     * @param qOpenResult 需要解析的json字符串
     * @return 解析状态码  1成功 2错误，3没有数据了，4取消当前请求，5、没有第一页数据，，其它待定
     */
    @SuppressWarnings("unchecked")
    @Override
    protected int handlerGalleryResult(QOpenResult<JSONObject> qOpenResult, int finalIndex) {
        JSONObject jsonObject = JSONObject.parseObject(qOpenResult.rawResponse);
        JSONObject result = jsonObject.getJSONObject("result");
        int code;//返回值
        if (result != null) {
            JSONObject objectList = result.getJSONObject("list");
            //获取长度
            int listCount = 0;
            if (objectList != null && objectList.size() > 0) {
                listCount = objectList.size();
            }
            //该集合只存放每个图集的第一张图
            List<GalleryEntity> temData = new ArrayList<GalleryEntity>(50);
            //该集合只存放全部数据
            List<GalleryEntity> temJumpData = new ArrayList<GalleryEntity>(100);
            //解析图库结果数据
            for (int e = 0; e < listCount; e++) {
                JSONObject entityJsonObj = objectList.getJSONObject(String.valueOf(e));
                String id = entityJsonObj.getString("id");
                String title = entityJsonObj.getString("title");//标题
                String img_info = entityJsonObj.getString("img_info");
                String url = entityJsonObj.getString("url");
                JSONArray pic_page = entityJsonObj.getJSONArray("pic_page");
                // An album without pic_page contributes no pictures.
                int picCount = pic_page == null ? 0 : pic_page.size();
                for (int j = 0; j < picCount; j++) {
                    JSONObject pic_pageJSONObject = pic_page.getJSONObject(j);
                    String img_url = pic_pageJSONObject.getString("img_url");//图片地址
                    GalleryEntity entity = new GalleryEntity();
                    entity.setTitle(title);
                    entity.setUrl(url);
                    entity.setImg_url(img_url);
                    entity.setImg_num(picCount);
                    entity.setGalleryType(getType());
                    entity.setImg_info(img_info);
                    // Index is 1-based within the album, e.g. the third picture gets 3 of img_num.
                    entity.setIndex(j + 1);
                    entity.setId(id);
                    if(getICollectModle() != null){
                        // Keyed by album id, so all pictures of one album share one favorite flag.
                        entity.setFavorite(getICollectModle().isCollect(entity.getId()));
                    }
                    if (j == 0) {
                        temData.add(entity);
                    }
                    temJumpData.add(entity);

                }
            }
            //图片集合和全图集合都不为空才表示有效数据
            if (!temData.isEmpty() && !temJumpData.isEmpty()) {
                // Page 1 resets jumpData and re-inserts ads into the list rows only.
                if (finalIndex == 1) {
                    jumpData.clear();//清除全部数据
                    tuAd.reInsterAdIndex();
                    tuAd.instertAdList(temData);
                }
                //将全图数据加入
                jumpData.addAll(temJumpData);
                //将结果给父类（有图数据）
                setData(temData, finalIndex == 1);
                code = 1;
            } else {
                //没有有图数据判断总页数，
                Integer total = result.getInteger("total");
                if (total != null && total != 0) {
                    //共计数据不为0
                    boolean isNotFirstPage = finalIndex != 1;
                    if (isNotFirstPage) {
                        //非第一页（滑动加载更多时才发生）
                        int offset = total - getData().size();
                        if (offset < 20) {
                            //接近最后一页了
                            code = 3;
                        } else {
                            //没有有图数据，继续请求其它页
                            code = 2;
                        }
                    } else {
                        //第一页不应该没图
                        code = 5;
                    }
                } else {
                    //共计可取得数据为0
                    code = 5;
                }
            }
        } else {
            //返回数据异常
            code = 2;
        }
        return code;
    }

    @Override
    public List<GalleryEntity> getDetailsData() {
        // Detail views use every picture once any loaded; getCollectId indexes into this same
        // list.
        return jumpData.isEmpty() ? data : jumpData;
    }

    @Override
    public String getCollectId(int position) {
        return getDetailsData().get(position).getId();
    }

}
