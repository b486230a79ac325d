package com.selsavex.zixun.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.zixun.MyApp;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@NBSInstrumented
public class ImageFileUtils {

    /**
     * Deletes children first, because File.delete fails on a directory that is not empty; file
     * must not be null.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File one : file.listFiles()) {
                deleteRecursively(one);
            }
            try {
                file.delete();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            try {
                file.delete();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Writes data into app-private storage, replacing any existing file; returns false on an I/O
     * error.
     */
    public static boolean writeFile(Context context, String data, String fileName) {

        FileOutputStream fo = null;

        try {
            fo = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Uses the platform default charset, so readFile must decode with the same one.
            fo.write(data.getBytes());
            return true;
        } catch (FileNotFoundException ex) {
            ThrowableExtension.printStackTrace(ex);
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }
        return false;
    }

    public static boolean deleteFile(Context context, String fileName) {
        return context.deleteFile(fileName);
    }

    /**
     * Returns an empty string, not null, when the file is missing or cannot be read.
     */
    public static String readFile(Context context, String fileName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fi = null;

        try {
            fi = context.openFileInput(fileName);

            byte[] buff = new byte[1024];
            int readCount = 0;

            while ((readCount = fi.read(buff)) != -1) {
                bos.write(buff, 0, readCount);
            }
        } catch (FileNotFoundException ex) {
            ThrowableExtension.printStackTrace(ex);
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }

        return bos != null ? bos.toString() : null;
    }



    public static String getCacheDirPath() {
        String cachePath;
        // Uses external cache when storage is mounted or is not removable; otherwise uses internal
        // cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = MyApp.getAppContext().getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = MyApp.getAppContext().getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * Joins lines without their line breaks, e.g. "a\nb" becomes "ab"; returns whatever was read
     * before a failure.
     */
    public static String readAssetFile(Context context, String filename) {
        String readstr = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources()
                    .getAssets().open(filename));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                readstr += line;
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return readstr;
    }

    public static String getOrCreateDirPath(String dirName) {
        String dirPath = getCacheDirPath()
                + File.separator + dirName;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Creates an empty file under cache/sfile if it does not exist yet, so callers always get a
     * path they can open.
     */
    public static File getSFile(String fileName) {
        String path = getOrCreateDirPath("sfile")
                + File.separator + fileName;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return file;
    }

    public static File getTempFile(String fileName) {
        String path = getOrCreateDirPath("tempfile") + File.separator + fileName;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return file;
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp != null) {
            // insertImage may return null, and then Uri.parse throws, so this method can fail on a
            // failed insert.
            String imageUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, String.valueOf(System.currentTimeMillis()), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + getRealPathFromUri(context, Uri.parse(imageUri))));
            context.sendBroadcast(intent);
        }
    }

    public static void insertImageToGallery(Context context, String imagePath) {
        if (imagePath != null) {
            try {
                String imageUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, String.valueOf(System.currentTimeMillis()), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(getRealPathFromUri(context, Uri.parse(imageUri)))));
                context.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns null for a null uri or a result that is not exactly one row, and throws if the query
     * returns no cursor.
     */
    private static String getRealPathFromUri(Context context, Uri contentUri) {
        if (contentUri == null)
            return null;
        String url = null;
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
        }
        try {
            if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
                return url;
            }
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            url = cursor.getString(index);
        } finally {
            cursor.close();
        }
        return url;
    }

    /**
     * Lowers JPEG quality by 10 until the size in KB is at most maxSize; e.g. a 250 KB image at
     * 100 goes to 90, then 80, and so on. The bitmap is recycled and cannot be used afterwards.
     */
    public static File compressAndSave(String parentPath, Bitmap bitmap, int maxSize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality below 0 is never checked, so a maxSize that is too small keeps the loop running
        // past 0.
        while (baos.toByteArray().length / 1024 > maxSize) {
            options -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        recycleBitmap(bitmap);
        File child = new File(parentPath);
        // The file is named by the current time, so two saves in the same millisecond write to the
        // same file.
        String absolutePath = child.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } finally {
            baos.close();
            if (fos != null) {
                fos.close();
            }
        }
        return file;
    }

    public static void recycleBitmap(final Bitmap bm) {
        if (null != bm && !bm.isRecycled()) {
            bm.recycle();
            System.gc();
        }
    }

    // 根据计算的inSampleSize，得到压缩后图片
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) throws IOException {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image size, so no memory is used for pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        // 调用calculateInSampleSize计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片  
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(path, options);
    }

    /**
     * Returns 1 unless both sides are bigger than requested; e.g. 3000x2000 for 750x750 gives
     * max(round(4.0), round(2.67)) = 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width > reqWidth && height > reqHeight) {
            float widthScale = (float) width / (float) reqWidth;
            float heightScale = (float) height / (float) reqHeight;
            inSampleSize = Math.max(Math.round(widthScale), Math.round(heightScale));
        }
        return inSampleSize;
    }


    public static File compressImageFile(String filePath, int reqWidth, int reqHeight, int maxKB) throws IOException {
        Bitmap compressedBitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
        String[] split = filePath.split("/");
        if (compressedBitmap == null) {
            return null;
        } else {
            Log.e("index", "index");
            String cacheFolder = getOrCreateDirPath("tempfile");
            return compressAndSave(cacheFolder, compressedBitmap, maxKB);
        }
    }

    /**
     * Defaults: about 750x750 pixels and at most 100 KB.
     */
    public static File compressImageFileDefault(String filePath) throws IOException {
        return compressImageFile(filePath, 750, 750, 100);
    }

    public static String saveResourceToTemp(Context context, int id, int kb) {
        String absolutePath = null;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), id);
        try {
            File file = compressAndSave(getOrCreateDirPath("temp"), bitmap, kb);
            absolutePath = file.getAbsolutePath();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return absolutePath;
    }
}
