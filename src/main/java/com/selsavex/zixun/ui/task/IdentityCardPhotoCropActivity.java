package com.selsavex.zixun.ui.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import androidx.core.content.ContextCompat;
import com.selsavex.zixun.ImageFileUtils2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaClipDraweeView;
import com.quavavo.o2o.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the chosen image in a clip view, crops it on confirm and returns the saved file path as
 * "clip_path".
 */
public class IdentityCardPhotoCropActivity extends BaseActivity {
    @BindView(R.id.cover_image)
    public JiaClipDraweeView mCoverImage;
    public String imagePath;
    public String clipPath;
    /**
     * Stays 1 unless the loaded image reports a positive width and height.
     */
    public float scale = 1;

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, IdentityCardPhotoCropActivity.class);
        intent.putExtra("extra_image_path", imagePath);
        return intent;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("extra_image_path");
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        mCoverImage.setImageUrl(UrlUtils.isUrl(imagePath) ? imagePath : "file://" + imagePath, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                    // A landscape image scales by width/height, e.g. 1600x900 gives about 1.78.
                    if (imageInfo.getWidth() >= imageInfo.getHeight()) {
                        scale = ((float) imageInfo.getWidth() / imageInfo.getHeight()) ;
                    } else {
                        // A portrait image scales by height/width times 360/334, e.g. 900x1600
                        // gives about 1.78 × 1.078 ≈ 1.92.
                        scale = (float) imageInfo.getHeight() / imageInfo.getWidth() * 360f/334f;
                    }
                }
                // Posted to the view so the scale is applied after the current layout pass.
                mCoverImage.post(() -> {
                    updateScale();
                });
            }

            private void updateScale() {
                mCoverImage.setScale(scale);
            }
        });
    }

    @Override
    public void initViews() {
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(v -> {
            onBackClick(v);
        });
        setRightText(getString(R.string.confirm));
        setRightTextColor(R.color.color_text_black);
        setRightClickListener(v -> onConfirmClick(v));
    }

    /**
     * Runs on the main thread after the background save; it finishes with a result only when a
     * clip path was set.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            if (!TextUtils.isEmpty(clipPath)){
                Intent intent = new Intent();
                intent.putExtra("clip_path", clipPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        startCrop();
    }

    public final void startCrop() {
        showProgressBar();
        // The bitmap is clipped on the calling thread; only compression and writing move to the
        // background thread.
        final Bitmap b = mCoverImage.clip();
        new Thread(() -> saveClippedBitmap(b)).start();
    }

    private void saveClippedBitmap(Bitmap bitmap) {
        //压缩图片
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArray);
        // Lowers JPEG quality in steps of 10 until the data is no more than 10 MB; integer
        // division lets anything under 11 MB pass.
        while (byteArray.toByteArray().length / 1048576 > 10){
            byteArray.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArray);
        }

        File output = ImageFileUtils2.createFile(System.currentTimeMillis()+".jpg");
        // The path is set only if the file exists; otherwise the handler gets a message with an
        // empty path and the screen stays open.
        if (output.exists()) {
            clipPath = output.getAbsolutePath();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(output);
                out.write(byteArray.toByteArray());
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap is recycled only on this branch, after its bytes have been written.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // Always sent, so the progress is dismissed even when saving fails.
        handler.sendEmptyMessage(1);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_identity_card_crop;
    }

}
