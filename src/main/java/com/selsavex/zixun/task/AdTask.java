package com.selsavex.zixun.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.util.AppSettings;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background task that fetches the newest ad, stores it and saves its image for later display.
 */
@NBSInstrumented
public class AdTask implements BackgroundTaskService.BackgroundTask {


    @Override
    public void execute(final Context context, Bundle paramBundle) {
        // Requests one record from page 0, so only the newest ad comes back.
        Call<AdEntity> call = ApiProvider.getApiService().startQuavavoAd(buildParams());

        call.enqueue(new Callback<AdEntity>() {
            @Override
            public void onResponse(Call<AdEntity> call, Response<AdEntity> response) {
                // A failed HTTP response clears the stored ad so a stale one is not shown.
                if (response == null || !response.isSuccessful()) {
                    AppSettings.clearAdInfo();
                    MyApp.getInstance().setAdImageSaved(false);
                    return;
                }

                AdEntity adEntity = response.body();

                // Needs status "success" and at least one record; anything else clears the stored
                // ad.
                if (adEntity != null && adEntity.getStatus().equals("success") && adEntity.getRecords() != null && adEntity.getRecords().size() > 0) {
                    AdEntity.AdItem adItem = adEntity.getRecords().get(0);

                    // The ad JSON is saved before the image download starts.
                    recordAd(context, adItem);

                    // Each call makes a new single-thread executor, so the download runs off the
                    // callback thread.
                    Executors.newSingleThreadExecutor().submit(new ImageDownloadTask(context, adItem.getImageUrl(), new ImageDownloadTask.ImageSaveListener() {
                        @Override
                        public void onSaved(String filePath) {
                            MyApp.getInstance().setAdImageSaved(true);
                            MyApp.getInstance().setAdLocalImage(filePath);
                        }

                        @Override
                        public void onFailed() {
                            MyApp.getInstance().setAdImageSaved(false);
                        }
                    }));
                } else {
                    AppSettings.clearAdInfo();
                    MyApp.getInstance().setAdImageSaved(false);
                }

            }

            // A network failure leaves the stored ad and its flags unchanged.
            @Override
            public void onFailure(Call<AdEntity> call, Throwable t) {

            }
        });
    }


    /**
     * Stores the ad item as JSON in the app settings.
     */
    private void recordAd(Context context, AdEntity.AdItem adItem) {
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, adItem);

        AppSettings.saveAdEntityJson(context, json);
    }

    /**
     * Page index 0 with page size 1 asks for just the newest ad.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("page_index", 0);
        params.put("page_size", 1);
        params.put("channel_code", AppSettings.getChannel(true));
        params.put("app_version", "3.1.5");
        params.put("platform", "Android");

        return params;
    }

    /**
     * Saves the ad image as ad_page.jpg in cacheDir, reusing the image cache when it already holds
     * the file.
     */
    static class ImageDownloadTask implements Runnable {
        public interface ImageSaveListener {
            /**
             * Notify listener of an image path.
             *
             * @param filePath path of the image file.
             */
            void onSaved(String filePath);

            void onFailed();
        }

        private String url;
        private Context context;
        private ImageSaveListener listener;
        /**
         * Computed once per class load and fixed for the life of the process.
         */
        private static final String cacheDir;


        static {
            // External files storage can be null when not mounted, so internal storage is used
            // instead.
            File file = MyApp.getAppContext().getExternalFilesDir("image");
            cacheDir = (file == null ? new File(MyApp.getAppContext().getFilesDir(), "image") : file)
                    .getAbsolutePath();
        }

        public ImageDownloadTask(Context context, String url, ImageSaveListener listener) {
            this.context = context;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void run() {
            download(context, url);
        }

        private void download(Context context, String url) {
            // mkdir creates only the last folder; the parent app folder exists already.
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdir();
            }


            // Builds the same cache key the image pipeline uses, so a file already loaded can be
            // found.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(Uri.parse(url)), null);


            File cached = findCachedFile(cacheKey);


            // On a cache miss the image is downloaded; on a hit the cached file is copied.
            if (cached == null) {
                fetchImage(Uri.parse(url), "ad_page", context);
            } else {
                copyFile(cached, dir, "ad_page");
            }
        }


        /**
         * Checks the main disk cache first, then the small-image cache; returns null if neither
         * holds the key.
         */
        private File findCachedFile(CacheKey cacheKey) {
            File cachedFile = null;

            if (cacheKey != null) {
                if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                    cachedFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey)).getFile();
                } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                    cachedFile = ((FileBinaryResource) ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey)).getFile();
                }
            }

            return cachedFile;
        }

        /**
         * Copies the whole source into targetDir/fileName.jpg and returns false if an IOException
         * occurs.
         */
        private boolean copyFile(File source, File targetDir, String fileName) {

            FileChannel inChannel = null;
            FileChannel outChannel = null;
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                inputStream = new FileInputStream(source);
                inChannel = inputStream.getChannel();

                File targetFile = new File(targetDir, fileName + ".jpg");
                outputStream = new FileOutputStream(targetFile);
                outChannel = outputStream.getChannel();

                // transferTo copies the file without an extra buffer in user space.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } catch (IOException e) {
                return false;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                    if (source == null) {
                        listener.onFailed();
                    } else {
                        listener.onSaved(new File(targetDir, fileName + ".jpg").getPath());
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    return false;
                }
            }

            return true;
        }

        /**
         * Downloads and decodes the image, then writes it as JPEG into cacheDir.
         */
        private void fetchImage(Uri iamgeUri, final String fileName,
                                final Context context) {
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(iamgeUri).setProgressiveRenderingEnabled(true).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(request, context);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // Called when the data source fails, so the listener hears of the failure.
                    listener.onFailed();
                }

                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    // A null bitmap reports failure without writing a file.
                    if (bitmap == null) {
                        listener.onFailed();
                        return;
                    }

                    File dir = new File(cacheDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File future = null;
                    FileOutputStream fOut;
                    try {
                        future = new File(dir, fileName.concat(".jpg"));

                        fOut = new FileOutputStream(future);

                        assert bitmap != null;
                        // Quality 100 keeps the JPEG as close to the decoded bitmap as the format
                        // allows.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();

                        listener.onSaved(dir.getPath());
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    } finally {
                        if (future == null) {
                            listener.onFailed();
                        } else {
                            listener.onSaved(future.getPath());
                        }
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }
}
