package com.selsavex.o2o.imageloader.cache;

import android.graphics.Bitmap;

import com.jalrevia.vangogh.VanGogh;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.MD5Util;
import com.quavavo.o2o.common.util.StreamUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;

/**
 * Stores one file per key under cacheDir, named by the MD5 of the key, so any URL maps to a safe
 * file name.
 */
public class DiskImageCache implements VanGogh.Cache {
	private static final String TAG = DiskImageCache.class.getSimpleName();
	public DiskImageCache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	private File cacheDir;

	@Override
	public Bitmap getBitmap(String key) {
		// Returns null when the file is missing or unreadable; decoding can also yield null.
		File file = new File(cacheDir, getFileName(key));
		if (file.exists() && file.canRead()) {
			return NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
		}
		return null;
	}

	@Override
	public void putData(String key, byte[] data) {
		File file = new File(cacheDir, getFileName(key));
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Overwrites any earlier file for the same key. A null data array throws here.
			fos.write(data, 0, data.length);
		} catch (IOException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		qualityClose(fos);
	}

	@Override
	@SneakyThrows
	public byte[] getData(String key) {
		File file = new File(cacheDir, getFileName(key));
		if (file.exists() && file.canRead()) {
			byte[] data = null;
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				data = StreamUtil.readAll(fis);
			} catch (FileNotFoundException e) {
				Log.e(TAG, e.getMessage(), e);
			} finally {
				qualityClose(fis);
			}
			// Null when the file could not be opened.
			return data;
		}
		return null;
	}

	@Override
	public String getDiskPath(String url) {
		// The path is computed even when no file exists yet.
		File file = new File(cacheDir, getFileName(url));
		return file.getAbsolutePath();
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		File file = new File(cacheDir, getFileName(key));
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Saved as lossless PNG; the quality value 100 is ignored for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		qualityClose(fos);
	}

	private String getFileName(String key){
		return MD5Util.encode(key);
	}

	private void qualityClose(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
