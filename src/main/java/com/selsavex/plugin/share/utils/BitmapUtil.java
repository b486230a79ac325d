package com.selsavex.plugin.share.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Helpers for shrinking bitmaps and encoding them to bytes for sharing.
 */
public class BitmapUtil {


    /**
     * Scales so the longer side equals desWidth, keeping the aspect ratio; e.g. 2000x1000 with
     * desWidth 500 gives 500x250. A bitmap already small enough is returned as is.
     */
    public static Bitmap createScaledBitmap(Bitmap src, int desWidth) {
        int width = src.getWidth();
        int height = src.getHeight();
        int longest = Math.max(width, height);
        if (longest <= desWidth) {
            return src;
        }
        float scale;
        if (longest == width) {
            scale = ((float) desWidth) / width;
        } else {
            scale = ((float) desWidth) / height;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        src = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        return src;
    }

    /**
     * Encodes as lossless PNG; the bitmap is recycled only when needRecycle is true. Returns an
     * empty array on any failure.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        byte[] result = new byte[0];
        ByteArrayOutputStream output = null;

        try {
            output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle && !bmp.isRecycled()) {
                bmp.recycle();
            }
            Log.d("plugin.share", "shared img size: " + output.size() / 1024 + "KB.");
            result = output.toByteArray();
        } catch (final Throwable t) {
            // an empty array is returned on failure
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 将bitmap的大小压缩到maxLen以下
     *
     * @param bmp 要转换的bitmap
     * @param maxLen 大小上限（KB）
     * @return byte[] 转换后的byte数组
     */
    public static byte[] bmp2Bytes(Bitmap bmp, int maxLen) {

        byte[] result = new byte[0];
        ByteArrayOutputStream output = null;

        try {
            output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            int options = 100;
            // Lowers JPEG quality in steps of 5 until the whole-KB size is at or below maxLen; if
            // quality goes below 0, compress throws and an empty array is returned.
            while (output.toByteArray().length / 1024 > maxLen) {
                options -= 5;
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            }
            // Sizes are whole KB, so "equal" can still be just over maxLen; one more step lower
            // reduces the chance of that.
            if (output.toByteArray().length / 1024 == maxLen) {
                options--;
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            }
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            Log.d("plugin.share", "shared img size: " + output.size() / 1024 + "KB.");
            result = output.toByteArray();
        } catch (final Throwable t) {
            // an empty array is returned on failure
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
