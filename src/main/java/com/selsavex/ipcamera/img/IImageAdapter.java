package com.selsavex.ipcamera.img;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 一个基本的BaseAdapter的实现类，用于管理所有的图片
 *
 */

public class IImageAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, not copied. Changes made to it outside show up once
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<ILoadedImage> images;
	public Context context;

	/**
	 * 保存上下文和图片列表。
	 */
	public IImageAdapter(Context context,ArrayList<ILoadedImage> images) {
		this.images = images;
		this.context = context;
	}

	@Override
	public int getCount() {
		return  this.images.size(); 
	}
 
	@Override
	public Object getItem(int i) {
		return images.get(i); 
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * A recycled view is cast straight to ImageView, so every view given back here must have been
	 * created by this method.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ImageView imageView;
		if (view == null) {
			imageView = new ImageView(context);
		}else
		{
			imageView = (ImageView) view;
		}
		
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setPadding(8,8,8,8);
		imageView.setMinimumHeight(90);
		imageView.setMinimumHeight(90);
		imageView.setImageBitmap(images.get(i).getmBitmap());
		return imageView;
	}
}
