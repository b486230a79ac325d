package com.selsavex.zixun.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:笔记banner数据
 */
public class NoteBannerResultEntity {

    @SerializedName("content_banner_list")
    private List<NoteBannerEntity> banner1;
    @SerializedName("related_banner_list")
    private List<NoteBannerEntity> banner2;
    @SerializedName("comment_banner_list")
    private List<NoteBannerEntity> banner3;

    public List<NoteBannerEntity> getBanner1() {
        return banner1;
    }

    public void setBanner1(List<NoteBannerEntity> banner1) {
        this.banner1 = banner1;
    }

    public List<NoteBannerEntity> getBanner2() {
        return banner2;
    }

    public void setBanner2(List<NoteBannerEntity> banner2) {
        this.banner2 = banner2;
    }

    public List<NoteBannerEntity> getBanner3() {
        return banner3;
    }

    public void setBanner3(List<NoteBannerEntity> banner3) {
        this.banner3 = banner3;
    }
}
