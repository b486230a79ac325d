package com.quavavo.o2o.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.common.util.Base64Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmaps are cached on disk under the Base64 of their URL; initLoader must run first, since a
 * null diskCache makes each File resolve against the current directory.
 */
public class SmartLoader{
	private static File diskCache = null;

	public static void initLoader(File disk){
		diskCache = disk;
	}

	/**
	 * Reads only the disk cache and never fetches; returns null for an empty URL, a cache miss or
	 * a failed decode.
	 */
	public static Bitmap syncLoad(String url){
		Bitmap bitmap = null;
		if(!TextUtils.isEmpty(url)){
			String cacheKey = Base64Util.encode(url);
			File diskFile = new File(diskCache, cacheKey);
			if(diskFile.exists()){
				try{
					bitmap = BitmapFactory.decodeFile(diskFile.getPath());
				}catch(Throwable t){}
			}
		}
		return bitmap;
	}

	public static void loadIcon(Context context, final String url, final SmartListener listener){
		if(!TextUtils.isEmpty(url)){
			final String cacheKey = Base64Util.encode(url);
			File diskFile = new File(diskCache, cacheKey);
			// A cached file that decodes to null, or a null listener, falls through to a network
			// load.
			if(diskFile.exists()){
				try{
					Bitmap bitmap = BitmapFactory.decodeFile(diskFile.getPath());
					if(listener != null && bitmap != null){
						listener.onResponse(true, bitmap);
						return;
					}
				}catch(Throwable t){}
			}

			// The downloaded bitmap is re-encoded as lossless PNG, so the cached copy can differ
			// in format and size from the source.
			ImageLoader.loadImage(context, url, null, new ImageLoader.ImageLoadListener(){
				@Override
				public void onImageLoaded(boolean success, Bitmap bitmap, int from){
					if(success && bitmap != null){
						File file = new File(diskCache, cacheKey);
						FileOutputStream fos = null;
						ByteArrayOutputStream baos = null;
						try{
							fos = new FileOutputStream(file);
							baos = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
							fos.write(baos.toByteArray());
							fos.flush();
						}catch(Throwable t){
							success = false;
							if(listener != null){
								listener.onResponse(false, null);
							}
						}finally {
							IOUtil.safeClose(fos, baos);
						}

						// The listener gets a fresh decode of the written file, not the bitmap
						// that was downloaded, so a failed decode reports success with a null
						// bitmap.
						if(file.exists() && success){
							if(listener != null){
								listener.onResponse(true, BitmapFactory.decodeFile(file.getPath()));
							}
						}
					}else{
						if(listener != null){
							listener.onResponse(false, null);
						}
					}
				}
			});
		}
	}

	public interface SmartListener{

		void onResponse(boolean success, Bitmap bitmap);
	}
}
