package com.quavavo.o2o.ui.imgs.utils;

import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.ArrayList;
import java.util.List;

public class PicUtil {


    /**
     * Returns an empty list for null or empty input, never null. A null element would fail in
     * toMtPagerEntity.
     */
    public static ArrayList<ImageViewPagerEntity> toMtPagerArray(List<PicBean> list) {
        ArrayList<ImageViewPagerEntity> arrayList = new ArrayList<ImageViewPagerEntity>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PicBean item = list.get(i);
                ImageViewPagerEntity entity = toMtPagerEntity(item);
                arrayList.add(entity);
            }
        }
        return arrayList;
    }

    /**
     * Maps page_url to link and title to tag, and always sets type 0.
     */
    public static ImageViewPagerEntity toMtPagerEntity(PicBean item) {
        ImageViewPagerEntity entity = new ImageViewPagerEntity();
        entity.setImageUrl(item.getImg_url());
        String page_url = item.getPage_url();
        entity.setId(item.getId());
        entity.setLink(page_url);
        entity.setTag(item.getTitle());
        entity.setType(0);
        return entity;
    }


    /**
     * Unlike toMtPagerArray, a null list throws here. The output order and length match the input.
     */
    public static String[] toTtPagerIds(List<PicBean> list) {
        String[] arrayL = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            PicBean item = list.get(i);
            arrayL[i] = item.getContentid();
        }
        return arrayL;
    }

    /**
     * Collects getId rather than getContentid, with the same rules as toTtPagerIds.
     */
    public static String[] toGZTPagerIds(List<PicBean> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            PicBean item = list.get(i);
            array[i] = item.getId();
        }
        return array;
    }
}
