package com.selsavex.share;

import android.graphics.Bitmap;

/**
 * Plain data holder for one share; copy() is shallow, so the thumbnail Bitmap is shared with the
 * copy.
 */
public class ShareContent implements Cloneable {
    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String summary;
    /**
     * 目标应用的包名
     */
    public String targetPackage;
    /**
     * 分享内容的跳转链接
     */
    public String targetUrl;

    /**
     * 本地图片路径
     */
    public String imagePath;

    /**
     * 网络图片链接
     */
    public String imageUrl;
    /**
     * 分享者头像链接
     */
    public String iconUrl;
    /**
     * 分享内容的显示图片
     */
    public Bitmap thumbnail;
    /**
     * 应用的名称
     */
    public String appName;

    /**
     * 小程序路径
     */
    public String miniProgramPath;

    public String remark;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy() so both entry points return the same shallow clone.
        return copy();
    }

    public ShareContent copy() throws CloneNotSupportedException {
        return (ShareContent) super.clone();
    }
}
