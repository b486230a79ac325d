package com.selsavex.ipcamera.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.ipcamera.bean.SnapShotBean;
import com.selsavex.ipcamera.view.IcZoomImageView;
import com.selsavex.zixun.BasePagerAdapter;

import java.util.List;

/**
 * Pager over snapshot beans where each page is a zoomable image; tapping a page closes the
 * activity.
 */
@Instrumented
public class ICImageAdapter extends BasePagerAdapter implements IcZoomImageView.onlyClick {

    public static final String TAG = "ICImageAdapter";
    public List<SnapShotBean> beans;
    public Activity activity;
    /**
     * Holds the most recently instantiated page, which is not necessarily the visible one.
     */
    public IcZoomImageView currentImageView;

    public ICImageAdapter(List<SnapShotBean> beans, Activity activity) {
        this.beans = beans;
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning -2, the PagerAdapter POSITION_NONE value, makes every page be recreated
        // whenever the data set changes.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        String imgUrl = beans.get(position).getImgUrl();

        String index = "" + imgUrl;
        currentImageView = new IcZoomImageView(activity);
        currentImageView.setListener(this);
        // An empty path leaves the page blank rather than decoding.
        if (!TextUtils.isEmpty(imgUrl)) {
            Bitmap bitmap = decodeBitmap(imgUrl);
            currentImageView.setImageBitmap(bitmap);
        }
        container.addView(currentImageView);
        currentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ICImageAdapter.class);
                String tag = TAG;
                activity.finish();
                MethodInfo.onClickEventEnd();
            }
        });
        return currentImageView;
    }

    /**
     * The first pass with inJustDecodeBounds only fills size fields; no sampling is set, so the
     * second pass decodes at full resolution.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // inJustDecodeBounds为true时仅解码尺寸信息
        op.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(path, op);
        op.inJustDecodeBounds = false;
        return BitmapFactoryInstrumentation.decodeFile(path, op);
    }

    @Override
    public void onImageClick() {
        activity.finish();
    }
}
