package com.selsavex.imagepick.ui.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.imagepick.R;
import com.selsavex.zixun.util.DateTimeUtils;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.VideoThumbnailLoader;

import java.io.IOException;
import java.util.List;

public class VideoPickAdapter extends BaseQuickAdapter<VideoFileEntity, BaseViewHolder> {

    public VideoPickAdapter(@Nullable List<VideoFileEntity> data) {
        super(R.layout.item_choose_video, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoFileEntity item) {
        JiaSimpleDraweeView imageView=helper.getView(R.id.row_image1);
        // The tag records which video this recycled view now shows, so a late async result for
        // another row can be ignored.
        imageView.setTag(R.id.row_image1,item.getVideoUrl());
        // On Android Q and later without legacy storage, the URL is treated as a content Uri and
        // the resolver makes the thumbnail; otherwise a file path is passed to the async loader.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q&&!Environment.isExternalStorageLegacy()){
            Bitmap bitmap=null;
            try {
                bitmap= getContext().getContentResolver().loadThumbnail(Uri.parse(item.getVideoUrl()),
                        new Size(ScreenUtils2.dp2px(89.0F),ScreenUtils2.dp2px(89.0F)),
                        null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If loadThumbnail threw, bitmap is still null and the view is cleared instead of
            // keeping a recycled row's old image.
            imageView.setImageBitmap(bitmap);
        }else {
            VideoThumbnailLoader.loadThumbnail(item.getVideoUrl(),(filePath,bitmap)->{
                //滑动可能出问题 比如1 2 假设都传了2  1线程后执行会赋值 所以判断是否等于1 因为等于1才能说明没有复用或者复用后又回到原来的卡片 对应的path是一件事 所以不赋值
                Object obj=imageView.getTag(R.id.row_image1);
                // Only apply the bitmap if the view still shows the same path; a null path is
                // never applied.
                if (filePath!=null&&filePath.equals(obj)){
                    imageView.setImageBitmap(bitmap);
                }
            });
        }

        // Play time is divided by 1000 before formatting, so it is taken as milliseconds and
        // formatted as whole seconds.
        helper.setText(R.id.text_view, DateTimeUtils.formatDuration(item.getVideoPlayTime()/1000L));
    }
}
