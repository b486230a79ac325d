package com.selsavex.zxpt.user.model.json.file;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import com.selsavex.zixun.ImageLoader2;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import com.selsavex.zxpt.user.R;

/**
 * Video entry; the first-frame bitmap is cached on the instance and excluded from Gson through
 * Expose.
 */
public class VideoModel {

    @SerializedName("url")
    private String mUrl;

    private String video_url;

    @SerializedName("video_id")
    private int mVideoId;

    /**
     * Runtime cache only. Expose takes effect only with a Gson built to honour it.
     */
    @Expose(serialize = false, deserialize = false)
    private Bitmap mFirstFrame;

    @SerializedName("name")
    private String nName;


    /**
     * Shows the cached frame if there is one; otherwise shows a placeholder and loads the frame in
     * the background.
     */
    public void bindDisplayView(final ImageView iv) {
        if (iv == null) {
            return;
        }
        if (getFirstFrame() != null) {
            iv.setImageBitmap(getFirstFrame());
        } else {

            // The placeholder stays in place until the load finishes; on error it is set again.
            iv.setImageResource(R.drawable.video_default);
            // load the first frame off the main thread, then show and cache it
            Observable.just(getUrl()).map(new Func1<String, Bitmap>() {
                @Override
                public Bitmap call(String url) {
                    return ImageLoader2.loadBitmap(url);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            iv.setImageResource(R.drawable.video_default);
                        }

                        // Caches the frame so later binds skip the load; the bitmap goes into this
                        // iv even if the view has since been reused.
                        @Override
                        public void onNext(Bitmap bitmap) {
                            VideoModel.this.setFirstFrame(bitmap);
                            iv.setImageBitmap(bitmap);
                        }
                    });

        }

    }

    public Bitmap getFirstFrame() {
        return mFirstFrame;
    }

    /**
     * video_url wins when non-empty; otherwise the JSON "url" value is used.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(video_url)) {
            return video_url;
        }
        return mUrl;
    }

    public int getVideoId() {
        return mVideoId;
    }


    public String getVideo_url() {
        return video_url;
    }

    public String getnName() {
        return nName;
    }

    public void setFirstFrame(Bitmap firstFrame) {
        mFirstFrame = firstFrame;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoId(int videoId) {
        mVideoId = videoId;
    }


    public void setVideo_url(String videoUrl) {
        video_url = videoUrl;
    }

    public void setnName(String nName) {
        this.nName = nName;
    }
}
