package com.selsavex.o2o.imageloader.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.jalrevia.vangogh.VanGogh;

/**
 * LRU cache sized in bytes. Raw data and disk paths are not held here, so those methods return
 * empty values.
 */
public class MemoryCache extends LruCache<String, Bitmap> implements VanGogh.Cache {


    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Size is the bitmap's byte count, for example 100 rows of 400 bytes gives 40000. The cast
        // limit is then measured in bytes.
        return value != null ? value.getRowBytes() * value.getHeight() : super.sizeOf(key, value);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    @Override
    public void putData(String url, byte[] data) {

    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public byte[] getData(String url) {
        // Returns an empty array, not null, so callers cannot tell a miss from that.
        return new byte[0];
    }

    @Override
    public String getDiskPath(String url) {
        return null;
    }

}
