package com.quavavo.o2o.ui.imgs.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavavo.o2o.common.log.Logger;

/**
 * Picture record bound from JSON by fastjson; annotated fields map the snake_case keys, while the
 * other snake_case fields bind under their own names.
 */
public class PicBean {
	private String id;

	private String url;

	private String title;

	private String thumb;

	@JSONField(name = "img_num")
	private String imgNum;

	private String keywords;

	@JSONField(name = "keywords_int")
	private String keywordsInt;

	private int fav;

	/**
	 * 200 is the fallback size when imgInfo gives no positive value.
	 */
	private int width = 200;

	private int height = 200;

	@JSONField(name = "img_info")
	private String imgInfo;

	private String picurl_thumb;

	private String img_num;

	private int picid;

	private String contentid;

	private String description;

	private String picurl;

	private String pictureurl;

	private String img_url;

	private String page_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getImgNum() {
		return imgNum;
	}

	public void setImgNum(String imgNum) {
		this.imgNum = imgNum;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getKeywordsInt() {
		return keywordsInt;
	}

	public void setKeywordsInt(String keywordsInt) {
		this.keywordsInt = keywordsInt;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	/**
	 * imgInfo is read as "width,height"; for "640,480" this returns 640. Missing, non-numeric or
	 * non-positive parts fall back to the stored width.
	 */
	public int getWidth() {
		try{
			if (!TextUtils.isEmpty(this.imgInfo) && this.imgInfo.contains(",") && this.imgInfo.length() >= 3) {
				// A value like "x,480" throws NumberFormatException here and ",,," (no parts)
				// ArrayIndexOutOfBoundsException; both fall back to width.
				int w = Integer.parseInt(this.imgInfo.split(",")[0]);
				if (w > 0) {
					return w;
				}
			}
		} catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		try{
			if (!TextUtils.isEmpty(this.imgInfo) && this.imgInfo.contains(",") && this.imgInfo.length() >= 3) {
				// The length check alone does not guarantee a second part: "640," or ",,," throws
				// ArrayIndexOutOfBoundsException, which falls back to height like a non-number.
				int h = Integer.parseInt(this.imgInfo.split(",")[1]);
				if(h > 0){
					return h;
				}
			}
		} catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getImgInfo() {
		return imgInfo;
	}

	/**
	 * Also copies the parsed size into width and height, so they survive later calls to
	 * getWidth/getHeight after the fields are set.
	 */
	public void setImgInfo(String imgInfo) {
		if (!TextUtils.isEmpty(imgInfo) && imgInfo.contains(",")) {
			// As in the getters, a missing or non-numeric part ends the copy (a width read before it
			// stays) and imgInfo is still set, so JSON binding goes on.
			try{
				this.setWidth(Integer.parseInt(imgInfo.split(",")[0]));
				this.setHeight(Integer.parseInt(imgInfo.split(",")[1]));
				Logger.info("AAA", imgInfo);
			} catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
			}
		}

		this.imgInfo = imgInfo;
	}

	public String getPicurl_thumb() {
		return picurl_thumb;
	}

	public void setPicurl_thumb(String picurl_thumb) {
		this.picurl_thumb = picurl_thumb;
	}

	public String getImg_num() {
		return img_num;
	}

	public void setImg_num(String img_num) {
		this.img_num = img_num;
	}

	public int getPicid() {
		return picid;
	}

	public void setPicid(int picid) {
		this.picid = picid;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getPage_url() {
		return page_url;
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}
}
