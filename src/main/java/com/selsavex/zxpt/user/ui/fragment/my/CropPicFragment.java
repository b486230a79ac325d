package com.selsavex.zxpt.user.ui.fragment.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.loader.content.Loader;

import com.selsavex.share.core.BitmapUtil;
import com.selsavex.zixun.BitmapLoader;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.ImageSaveLoader;
import com.selsavex.zixun.ScreenUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.lrchao.cropimageview.CropImageView;

import java.io.File;

/**
 * Crops an image file in a circle or square frame and returns the path of the saved result.
 */
public class CropPicFragment extends BaseFragment {
    private static final int LOADER_ID_LOAD_IMG = 1;
    private static final int LOADER_ID_SAVE_IMG = 2;

    private CropImageView mCropImageView;
    private String mSourceFilePath;
    private boolean mIsCircle;

    private BitmapLoader mLoadBitmapLoader;
    private ImageSaveLoader mSaveImageFileLoader;

    public static CropPicFragment getInstance(String filePath, boolean isCircle) {
        CropPicFragment fragment = new CropPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.FILE_PATH", filePath);
        bundle.putBoolean("intent.extra.PREVIEW_IS_CIRCLE", isCircle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_crop_pic;
    }

    @Override
    public void initArgumentsData(Bundle bundle) {
        mSourceFilePath = bundle.getString("intent.extra.FILE_PATH");
        mIsCircle = bundle.getBoolean("intent.extra.PREVIEW_IS_CIRCLE");
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        // No loader is created for an empty path, and then none is asked for (initLoaderData).
        if (!TextUtils.isEmpty(mSourceFilePath)) {
            mLoadBitmapLoader = new BitmapLoader(getActivity(), mSourceFilePath);
        }
    }

    @Override
    public SparseArray<Bundle> initLoaderData() {
        SparseArray<Bundle> loaderData = new SparseArray<>();
        Bundle args = new Bundle();
        args.putString("intent.extra.FILE_PATH", mSourceFilePath);
        if (mLoadBitmapLoader != null) {
            loaderData.put(LOADER_ID_LOAD_IMG, args);
        }
        // The save loader has no arguments; its bitmap and path are set just before it starts.
        loaderData.put(LOADER_ID_SAVE_IMG, null);
        return loaderData;
    }

    @Override
    public void initView(View view) {
        mCropImageView = (CropImageView) view.findViewById(R.id.crop_image_view);
        // Software rendering is set on the crop view before the style is chosen.
        mCropImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (mIsCircle) {
            mCropImageView.setCircleStyle();
        } else {
            mCropImageView.setSquareStyle();
        }
        // Decodes to about screen size to keep memory low. If the result is not valid, the screen
        // closes at once.
        if (!TextUtils.isEmpty(mSourceFilePath)) {
            int width = ScreenUtils.getScreenSize().x;
            int height = ScreenUtils.getScreenSize().y;
            Bitmap bitmap = BitmapUtil.decodeSampled(mSourceFilePath, width, height);
            if(BitmapUtil.isValid(bitmap)) {
                setLoadBitmap(bitmap);
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_ID_LOAD_IMG: {
                return mLoadBitmapLoader;
            }
            // A new save loader is built on each create, and the field points to it; save() uses
            // whatever this field holds at that time.
            case LOADER_ID_SAVE_IMG: {
                mSaveImageFileLoader = new ImageSaveLoader(getContext());
                return mSaveImageFileLoader;
            }
            default: {
                return super.onCreateLoader(id, args);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        int loadId = loader.getId();
        switch (loadId) {
            case LOADER_ID_LOAD_IMG: {
                Bitmap bitmap = (Bitmap) data;
                if(BitmapUtil.isValid(bitmap)) {
                    mCropImageView.setImageBitmap(bitmap);
                } else {
                    ToastUtils3.showToast(R.string.toast_edit_image_fail);
                }
            }
            break;
            case LOADER_ID_SAVE_IMG: {
                // The save loader is destroyed right away, so a later save creates a new one
                // rather than giving back the old result.
                getLoaderManager().destroyLoader(LOADER_ID_SAVE_IMG);
                // Unboxing throws if data is null, so the save loader must always return a
                // Boolean.
                boolean success = (boolean) data;
                if (!success) {
                    ToastUtils3.showToast(R.string.toast_image_select_fail_retry);
                } else {
                    Intent result = new Intent();
                    result.putExtra("intent.extra.FILE_PATH", getTempIconFilePath());
                    setResultOK(result);
                    finishActivity();
                }
            }
                break;
        }
        super.onLoadFinished(loader, data);
    }

    /**
     * Requires that onCreateLoader has already made the save loader, because otherwise the field
     * is null.
     */
    public void save() {
        mSaveImageFileLoader.setBitmap(mCropImageView.getCroppedImage());
        mSaveImageFileLoader.setFilePath(getTempIconFilePath());
        mSaveImageFileLoader.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCropImageView != null) {
            mCropImageView.recycle();
        }
    }

    private void setLoadBitmap(Bitmap bitmap) {
        if (BitmapUtil.isValid(bitmap)) {
            mCropImageView.setImageBitmap(bitmap);
        } else {
            ToastUtils3.showToast(R.string.toast_edit_image_fail);
        }
    }

    /**
     * Always the same file name, so each save overwrites the last crop.
     */
    private String getTempIconFilePath() {
        return ImageFileUtils2.getDir("image") + File.separator + "temp_icon_crop.jpg";
    }
}
