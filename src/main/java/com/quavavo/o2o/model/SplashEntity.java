package com.quavavo.o2o.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavavo.o2o.common.log.Log;

public class SplashEntity {
    private String times;
    /**
     * The JSON key is the hyphenated "pic-url", which cannot be a Java field name.
     */
    @JSONField(name = "pic-url")
    private String pic_url;
    private String url;
    private String localImgUrl;

    public SplashEntity() {
    }

    public SplashEntity(String times, String pic_url, String url) {
        this.times = times;
        this.pic_url = pic_url;
        this.url = url;
    }

    public String getIsLocalImgUrl() {
        return localImgUrl;
    }

    public void setIsLocalImgUrl(String isLocalImgUrl) {
        this.localImgUrl = isLocalImgUrl;
    }

    /**
     * True only when both paths are non-empty and exactly equal. It means the cached image matches
     * the current picture URL.
     */
    public boolean isLocalImgUrl() {
        if (!TextUtils.isEmpty(localImgUrl) && !TextUtils.isEmpty(pic_url)) {
            return localImgUrl.equals(pic_url);
        }
        return false;
    }

    /**
     * A null, empty or non-numeric times value is logged and yields 0. For example, "3" gives 3
     * and "abc" gives 0.
     */
    public int getTimes() {
        int resultTime = 0;
        try {
            resultTime = Integer.valueOf(times);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(SplashEntity.class.getSimpleName(), e.getMessage(), e);
        }
        return resultTime;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SplashEntity{" + "times='" + times + '\'' + ", pic_url='" + pic_url + '\'' + ", url='" + url + '\'' + ", localImgUrl=" + localImgUrl + '}';
    }

    /**
     * An entity counts as empty when it is null or lacks either the picture URL or the target url.
     * times is not checked.
     */
    public static boolean isEmpty(SplashEntity entity) {
        return entity == null || TextUtils.isEmpty(entity.getPic_url()) || TextUtils.isEmpty(entity.getUrl());
    }
}
