package com.selsavex.zixun.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.RemoteRequest;
import io.reactivex.schedulers.Schedulers;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.BasePresenter3;
import com.selsavex.imagepick.bean.ImageBean;
import com.selsavex.zixun.model.ImageOpenParams;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.ImageFileUtils;
import com.selsavex.zixun.ImageFileUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selsavex.zixun.ui.base.BaseActivity;
import io.reactivex.Flowable;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.selsavex.zixun.AuthorityUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Grid picker for gallery JPEG and PNG images. Position 0 is a camera entry (type 0) and photos
 * are type 1. Selection is capped at maxCount, and when full the oldest pick is dropped first.
 */
public class ImagePickActivity extends BaseActivity<BasePresenter3<RemoteRequest, BaseView2>> implements BaseView2, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public RecyclerView recyclerView;
    public ImageAdapter imageAdapter;
    public TextView titleText;
    public TextView confirmButton;
    public int maxCount = 1;
    public ArrayList<ImageBean> selectedImages;
    public boolean useMediaId;
    public static final int CAMERA_REQUEST_CODE = 9878;
    public String cameraPhotoPath = null;
    public Uri cameraUri;
    /**
     * Lazily creates selectedImages, since it stays null until the first pick or camera result.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (adapter.getData().get(position) instanceof ImageBean) {
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                ImageBean imageBean = (ImageBean) adapter.getData().get(position);
                View imageView1 = view.findViewById(R.id.image_view1);
                if (imageBean.getType() == 0) {
                    takePhoto();
                } else {
                    if (imageBean.isSelected()) {
                        imageBean.setSelected(false);
                        selectedImages.remove(imageBean);
                        imageView1.setSelected(false);
                    } else {
                        // Below the cap the tapped image is simply added. At the cap the earliest
                        // selection is evicted so the newest tap wins; with maxCount 1 this acts
                        // as single choice.
                        if (selectedImages.size() < maxCount) {
                            imageBean.setSelected(true);
                            selectedImages.add(imageBean);
                            imageView1.setSelected(true);
                        } else {
                            // Guards a maxCount of 0 or less, where there is nothing to evict and
                            // the tap is ignored.
                            if (!selectedImages.isEmpty()) {
                                ImageBean last = selectedImages.get(0);
                                last.setSelected(false);
                                int index = adapter.getData().indexOf(last);
                                // findViewByPosition returns null for rows scrolled off-screen.
                                // Those rows pick up the cleared flag from the bean when convert
                                // rebinds them.
                                View lastView = recyclerView.getLayoutManager().findViewByPosition(index);
                                if (lastView != null) {
                                    View lastImageView = lastView.findViewById(R.id.image_view1);
                                    lastImageView.setSelected(false);
                                }
                                selectedImages.remove(last);
                                imageBean.setSelected(true);
                                selectedImages.add(imageBean);
                                imageView1.setSelected(true);
                            }
                        }
                    }
                    updateTitle();
                    confirmButton.setEnabled(selectedImages.size() > 0);
                }
            }
        }
    };

    public static String buildParamsString(int maxCount) {
        ImageOpenParams params = new ImageOpenParams();
        params.setMaxCount(maxCount);
        return JsonUtils.toJson(params);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_image_pick;
    }

    @Override
    public void initData() {
        useMediaId = UrlUtils.shouldUseMediaId();
        // Anonymous subclass of the presenter; this screen loads through its own streams, not
        // through presenter calls.
        presenter = new BasePresenter3<RemoteRequest, BaseView2>(this) {
        };
        // Missing or unparseable open params keep the default maxCount of 1.
        ImageOpenParams imageParams = JsonUtils.fromJson(openParams, ImageOpenParams.class);
        if (imageParams != null) {
            maxCount = imageParams.getMaxCount();
        }
        updateTitle();
        confirmButton.setText(maxCount == 1 ? R.string.confirm : R.string.complete);
        // Images load only after read-storage access is granted. Otherwise a tip is shown first,
        // and the permission request goes out with code 126, the code tagged on findImages.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            findImages();
        } else {
            PermissionDialogHelper.showPermissionTips(this, R.string.permission_request_tips_storage, () -> requestStoragePermission());
        }
    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.heade_title_text);
        confirmButton = findViewById(R.id.heade_right_text);
        confirmButton.setText(R.string.complete);
        findViewById(R.id.left_head_btn).setOnClickListener(this);
        confirmButton.setTextColor(getResources().getColorStateList(R.color.imagepick_complete_bg));
        confirmButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Placeholder adapter that is never attached to the RecyclerView. setupAdapter replaces it
        // once the image query finishes.
        imageAdapter = new ImageAdapter(new ArrayList<>());
        imageAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_REQUEST_CODE) {
            // Inserting the photo into the gallery runs on a background scheduler and failures are
            // only logged. The photo is added to the picker regardless.
            addDisposable(Flowable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    try {
                        ImageFileUtils2.insertToGallery(ImagePickActivity.this, cameraPhotoPath);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io()).subscribe());
            ImageBean bean = new ImageBean();
            bean.setUri(String.format("file://%s", cameraPhotoPath));
            bean.setType(1);
            bean.setSelected(true);
            // selectedImages may still be null here when no grid tap has happened yet, as after
            // recreation, so it is created on demand.
            if (selectedImages == null) {
                selectedImages = new ArrayList<>();
            }
            selectedImages.add(bean);
            // The new photo was appended, so evicting from the front removes older picks until the
            // count fits maxCount.
            while (selectedImages.size() > maxCount) {
                ImageBean last = selectedImages.get(0);
                last.setSelected(false);
                selectedImages.remove(last);
                int index = imageAdapter.getData().indexOf(last);
                View chooseView = recyclerView.getLayoutManager().findViewByPosition(index);
                if (chooseView != null) {
                    View lastChooseView = chooseView.findViewById(R.id.image_view1);
                    lastChooseView.setSelected(false);
                }
            }
            // Index 1 places the photo right after the camera cell at 0.
            imageAdapter.addData(1, bean);
            updateTitle();
            confirmButton.setEnabled(selectedImages.size() > 0);
        }
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.left_head_btn:
                onBackPressed();
                break;
            case R.id.heade_right_text:
                // Confirm may pass null when nothing was ever picked; finishWithResult then
                // returns no urlList extra.
                finishWithResult(selectedImages);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    public final void updateTitle() {
        if (maxCount > 1) {
            // The title shows a count against the cap only in multi-select mode. It counts 0 while
            // selectedImages is still null.
            titleText.setText(Html.fromHtml(getString(R.string.feed_back_image_select_title, selectedImages == null ? 0 : selectedImages.size(), maxCount)));
        } else {
            titleText.setText("请选择图片");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", cameraPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (cameraPhotoPath == null) {
            cameraPhotoPath = savedInstanceState.getString("photo_path");
        }
    }

    public void takePhoto() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            doTakePhotos();
        } else {
            PermissionDialogHelper.showPermissionTips(this, R.string.permission_request_tips_photo_and_storage, () -> requestCameraPermissions(permissions));
        }
    }

    /**
     * Tagged with code 128, the same code requestCameraPermissions uses.
     */
    @AfterPermissionGranted(128)
    private void doTakePhotos() {
        // The current millisecond timestamp is passed to createImageFile, so each capture gets a
        // new name.
        String photoDir = String.valueOf(System.currentTimeMillis());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = ImageFileUtils.createImageFile(photoDir);
        if (photoFile != null) {
            cameraPhotoPath = photoFile.getAbsolutePath();
            cameraUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(this, AuthorityUtils.getAuthority(this), photoFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                cameraUri = Uri.fromFile(photoFile);
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // Shows one settings dialog, for the first denied permission that is still not held, then
        // stops.
        for (String permission : permissions) {
            getContext();
            if (!EasyPermissions.hasPermissions(this, permission)) {
                String rationale = getString(R.string.permissions_need_prompt);
                switch (permission) {
                    case Manifest.permission.READ_PHONE_STATE:
                        rationale = "手机读取权限已被您拒绝";
                        break;
                    case Manifest.permission.CAMERA:
                        rationale = "照相机权限已被您拒绝";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        rationale = "存储空间权限已被您拒绝";
                        break;
                }
                new AppSettingsDialog.Builder(this)
                        .setTitle(rationale)
                        .setRationale(R.string.permissions_need_prompt)
                        .build()
                        .show();
                break;
            }
        }
    }

    private void requestCameraPermissions(String permissions[]) {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_and_phone_storage), 128, permissions);
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_storage), 126, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    @AfterPermissionGranted(126)
    private void findImages() {
        addDisposable(Flowable.fromCallable(() -> {
            return loadImages();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((list) -> {
            setupAdapter(list);
        }));
    }

    private ArrayList loadImages() throws Exception {
        ArrayList images = new ArrayList();
        // Both placeholders test the MIME type, so only JPEG and PNG rows match.
        String whereCond = String.format("%s=? or %s=?", MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.MIME_TYPE);
        String[] whereArgs = new String[]{"image/jpeg", "image/png"};
        // Rows come back ascending by modification date. The reverse below puts the newest first.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, whereCond, whereArgs, MediaStore.Images.Media.DATE_MODIFIED);
        // An empty result skips the close call.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                ImageBean image = new ImageBean();
                // When enabled, content URIs built from the media _ID are used instead of raw file
                // paths.
                if (useMediaId) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    image.setUri(uri.toString());
                } else {
                    image.setUri(String.format("file://%s", path));
                }
                image.setType(1);
                images.add(image);
            }
            cursor.close();
        }

        Collections.reverse(images);
        // The first grid cell is the camera entry
        ImageBean imageBean = new ImageBean();
        imageBean.setType(0);
        images.add(0, imageBean);
        return images;
    }

    private void setupAdapter(ArrayList images) throws Exception {
        imageAdapter = new ImageAdapter(images);
        imageAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(imageAdapter);
    }

    public static final class ImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {
        public int thumbSize;

        public ImageAdapter(List<ImageBean> data) {
            super(data);
            addItemType(1, R.layout.image_pick_layout);
            addItemType(0, R.layout.camera_layout);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ImageBean item) {
            // Cell size is a quarter of the screen width, matching the 4-column grid. It is
            // computed once, on the first bind.
            if (thumbSize == 0) {
                thumbSize = getContext().getResources().getDisplayMetrics().widthPixels / 4;
            }

            int imgType = baseViewHolder.getItemViewType();
            if (imgType == 1) {
                JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) baseViewHolder.getView(R.id.image_view);
                jiaSimpleDraweeView.setImageUrlWithSize(item.getUri(), thumbSize, thumbSize);
                View view = baseViewHolder.getView(R.id.image_view1);
                // Only type 1 views reach this point, so the check mark is shown whenever the item
                // is not type 0.
                view.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);
                view.setSelected(item.isSelected());
            }
        }
    }

    public final void finishWithResult(final List<ImageBean> images) {
        showProgress();
        new Thread() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (images != null) {
                    ArrayList<String> urlList = new ArrayList<>();
                    for (ImageBean imageBean : images) {
                        if (UrlUtils.isContentUri(imageBean.getUri())) {
                            urlList.add(UrlUtils.getRealPath(ImagePickActivity.this, imageBean.getUri()));
                        } else {
                            String uri = imageBean.getUri();
                            if (uri.startsWith("file://")) {
                                urlList.add(uri.substring("file://".length()));
                            } else {
                                urlList.add(uri);
                            }
                        }
                    }
                    intent.putExtra("urlList", urlList);
                }
                // setResult, dismissProgress and finish are all called from this worker thread.
                setResult(Activity.RESULT_OK, intent);
                dismissProgress();
                finish();
            }
        }.start();
    }

    public static Intent createIntent(Context context, String openParams) {
        Intent intent = new Intent(context, ImagePickActivity.class);
        intent.putExtra("open_params_key", openParams);
        return intent;
    }
}
