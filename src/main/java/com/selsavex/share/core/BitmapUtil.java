package com.selsavex.share.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@NBSInstrumented
public class BitmapUtil {
    /**
     * Lowers JPEG quality in steps of 5 from 100 until the size in whole KB is at most
     * maxSizeInKb; for example 40 KB at quality 100 with a limit of 32 drops to 95, 90 and so on.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxSizeInKb) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Integer division means a 32.9 KB result counts as 32 and leaves the loop; the check
            // below then drops quality by one more.
            while(baos.toByteArray().length / 1024 > maxSizeInKb) {
                quality -= 5;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            if (baos.toByteArray().length / 1024 == maxSizeInKb) {
                quality--;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            // The input bitmap is always recycled on success, so callers must not draw or compress
            // it again.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Log.d("BitmapUtil", "shared img size: " + baos.size() / 1024 + "KB.");
            return baos.toByteArray();
        } catch (Throwable e) {
            return new byte[0];
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Returns the same instance when the long side is already within maxValue, so callers
     * comparing references can tell whether a new bitmap was made.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxValue) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();

        int oldMax = Math.max(oldWidth, oldHeight);

        if (oldMax <= maxValue) {
            return bitmap;
        }

        float scaleRatio;
        // Scaling by the long side keeps the aspect ratio; a 1200x800 image with maxValue 300 gets
        // ratio 0.25 and becomes 300x200.
        if (oldMax == oldWidth) {
            scaleRatio = ((float) maxValue) / oldWidth;
        } else {
            scaleRatio = ((float) maxValue) / oldHeight;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scaleRatio, scaleRatio);

        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    /**
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap rotateBitmap(String originPicPath, int rotateAngle) {
        Bitmap originBitmap = NBSBitmapFactoryInstrumentation.decodeFile(originPicPath);
        if (originBitmap == null) {
            return originBitmap;
        }
        int height = originBitmap.getHeight();
        int width = originBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateAngle);
        Bitmap rotateBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix,
                true);
        BitmapDrawable rotateDrawable = new BitmapDrawable(rotateBitmap);
        return rotateDrawable.getBitmap();
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Orientation 1, 2 and 3 map to 90, 180 and -90 degrees; any other value rotates by 0 yet
     * still rewrites the file.
     */
    public static Bitmap rotateAndSave(String path, int orientation) {
        int degree = 0;
        switch (orientation) {
            case 1:
                degree = 90;
                break;
            case 2:
                degree = 180;
                break;
            case 3:
                degree = -90;
                break;
        }
        Bitmap bitmap = BitmapUtil.rotateBitmap(path, degree);
        if (bitmap == null) {
            return null;
        }
        // 保存到同一路径
        return BitmapUtil.saveBitmap(bitmap, path) ? bitmap : null;
    }

    /**
     * The first decode reads only the dimensions; inSampleSize is then the larger rounded-up
     * ratio, e.g. 4000x3000 to 1000x1000 gives ceil(4.0) and ceil(3.0), so 4.
     */
    public static Bitmap decodeSampled(final String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);

        float maxRatio = (float) options.outHeight / reqHeight;
        float avgRatio = (float) options.outWidth / reqWidth;
        int sampleRatio = (int) Math.ceil(maxRatio);
        int sampleAvg = (int) Math.ceil(avgRatio);

        // Both ratios at 1 or less leave the default sample size and decode at full resolution.
        if (sampleRatio > 1 || sampleAvg > 1) {
            if (sampleRatio > sampleAvg) {
                options.inSampleSize = sampleRatio;
            } else {
                options.inSampleSize = sampleAvg;
            }
        }
        options.inJustDecodeBounds = false;

        return NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
    }

    /** A bitmap that can still be drawn: there, and not recycled. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
