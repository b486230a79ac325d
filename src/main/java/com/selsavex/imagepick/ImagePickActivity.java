package com.selsavex.imagepick;

import android.Manifest;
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

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.core.ui.CoreBaseActivity;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.imagepick.bean.ImageBean;
import com.selsavex.imagepick.bean.ImageOpenParams;
import io.reactivex.schedulers.Schedulers;
import com.selsavex.zixun.ImageFileUtils;
import com.selsavex.zixun.UriUtil;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.PhotoPickerLauncher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pub.devrel.easypermissions.AppSettingsDialog;

@Instrumented
public class ImagePickActivity extends CoreBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public int maxCount = 1;
    public RecyclerView recyclerView;
    public TextView rightText, titleText;
    public ImageAdapter imageAdapter;
    public ArrayList<ImageBean> selectedImages;
    public boolean useContentUri;
    private static final int RC_PERM_CAMERA = 0x80;
    private static final int RC_PERM_STORAGE = 0x7e;
    private static final int REQUEST_TAKE_PHOTO = 9878;
    public Uri photoUri;
    public static String getPhotoPath(ImagePickActivity activity){
        return activity.photoPath;
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

    public static Intent createIntent(Context context,String params) {
        Intent intent = new Intent(context, ImagePickActivity.class);
        intent.putExtra("open_params_key",params);
        return intent;
    }

    private void requestPhotoPermissions(String[] permissions) {
        EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_camera_and_phone_storage), RC_PERM_CAMERA, permissions);
    }

    private ArrayList queryImages() throws Exception {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, String.format("%s=? or %s=?", "mime_type", "mime_type"), new String[]{"image/jpeg", "image/png"}, "date_modified");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String columnValue = cursor.getString(cursor.getColumnIndex("_data"));
                ImageBean imageBean = new ImageBean();
                // With content uris turned on, each row is addressed by its media id instead of
                // its file path.
                if(useContentUri){
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    imageBean.setUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString());
                }else{
                    imageBean.setUri(String.format("file://%s", columnValue));
                }
                imageBean.setType(1);
                arrayList.add(imageBean);
            }
            cursor.close();
        }
        // MediaStore returns rows oldest first by date_modified; reversing puts the newest image
        // first, so the camera entry inserted next ends up ahead of the newest photo.
        Collections.reverse(arrayList);
        // the camera entry always sits at the first position
        ImageBean cameraEntry = new ImageBean();
        cameraEntry.setType(0);
        arrayList.add(0, cameraEntry);
        return arrayList;
    }

    private void showImages(ArrayList arrayList) throws Exception {
        this.imageAdapter.setList(arrayList);
        this.recyclerView.setAdapter(this.imageAdapter);
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this, this.getString(R.string.rationale_phone_storage), RC_PERM_STORAGE, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if ((adapter.getData().get(position) instanceof ImageBean)) {
            if (this.selectedImages == null) {
                this.selectedImages = new ArrayList();
            }
            ImageBean imageBean = (ImageBean) adapter.getData().get(position);
            View view1 = view.findViewById(R.id.image_view1);
            // Type 0 is the camera entry; tapping it never changes the selection or the title.
            if (imageBean.getType() == 0) {
                this.takePhoto();
            } else {
                if (imageBean.isSelected()) {
                    imageBean.setSelected(false);
                    this.selectedImages.remove(imageBean);
                    view1.setSelected(false);
                } else {
                    if (this.selectedImages.size() < this.maxCount) {
                        imageBean.setSelected(true);
                        this.selectedImages.add(imageBean);
                        view1.setSelected(true);
                    } else {
                        // limit reached: drop the oldest selection in favour of the new one
                        if (!this.selectedImages.isEmpty()) {
                            ImageBean unselectedImageBean = this.selectedImages.get(0);
                            unselectedImageBean.setSelected(false);
                            int unselectedPosition = adapter.getData().indexOf(unselectedImageBean);
                            // findViewByPosition returns null for a cell scrolled off screen; that
                            // cell redraws its check state from isSelected when it is bound again.
                            View unselectedView = this.recyclerView.getLayoutManager().findViewByPosition(unselectedPosition);
                            if (unselectedView != null) {
                                unselectedView.findViewById(R.id.image_view1).setSelected(false);
                            }
                            this.selectedImages.remove(unselectedImageBean);
                            imageBean.setSelected(true);
                            this.selectedImages.add(imageBean);
                            view1.setSelected(true);
                        }
                    }
                }
                this.updateTitle();
                // The confirm button stays disabled while nothing is selected.
                this.rightText.setEnabled(this.selectedImages.size() > 0);
            }
        }
    }

    public static String createOpenParams(int maxCount) {
        ImageOpenParams openParams = new ImageOpenParams();
        openParams.setMaxCount(maxCount);
        return JsonUtils.toJson(openParams);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_image_pick;
    }

    @Override
    public void initData() {
        useContentUri = UriUtil.isContentUriEnabled();

        // When the params do not parse, maxCount keeps its default of 1, meaning single selection.
        ImageOpenParams params = JsonUtils.fromJson(jsonParams, ImageOpenParams.class);
        if (null != params) {
            maxCount = params.getMaxCount();
        }

        updateTitle();
        // Single selection labels the button confirm, multi selection labels it complete.
        rightText.setText(maxCount == 1 ? R.string.confirm : R.string.complete);
        // The gallery is only queried once read storage is granted; otherwise a dialog explains
        // why before asking.
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            findImages();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_storage, () -> requestStoragePermission());
        }
    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.heade_title_text);
        rightText = findViewById(R.id.heade_right_text);
        rightText.setText(R.string.complete);

        findViewById(R.id.left_head_btn).setOnClickListener(this);
        this.rightText.setTextColor(this.getResources().getColorStateList(R.color.imagepick_complete_bg));
        this.rightText.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycle_view);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageAdapter(null);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first permission still missing produces the settings dialog, so at most one
        // dialog is shown per denial.
        for (String permission : perms) {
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
                    default:
                        break;
                }
                new AppSettingsDialog.Builder(this).setTitle(rationale).setRationale(R.string.permissions_need_prompt).build().show();
                break;
            }
        }
    }

    public String photoPath = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (photoPath == null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
    }

    public void takePhoto() {
        String[] needPermissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            doTakePhotos();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_photo_and_storage, () -> requestPhotoPermissions(needPermissions));
        }
    }

    @AfterPermissionGranted(RC_PERM_CAMERA)
    private void doTakePhotos() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = ImageFileUtils.createImageFile(String.valueOf(System.currentTimeMillis()));
        // When no file could be created the camera is not started and the tap does nothing.
        if (photoFile != null) {
            // photoPath is kept on the activity because the camera writes to the file given in
            // EXTRA_OUTPUT and returns no path in the result intent.
            photoPath = photoFile.getAbsolutePath();
            photoUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this,
                        getFileProviderAuthority(this), photoFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    @AfterPermissionGranted(RC_PERM_STORAGE)
    private void findImages() {
        // The MediaStore query runs on the io scheduler and the adapter is filled on the main
        // thread; register ties the subscription to the activity.
        register(Observable.fromCallable(() -> queryImages()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> showImages(list)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // Registering the file with the gallery runs on the io scheduler and its failure
                // is only printed, so a failed scan still leaves the photo in the list and the
                // selection.
                register(Observable.fromCallable(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        try {
                            ImageFileUtils.addImageToGallery(ImagePickActivity.this,getPhotoPath(ImagePickActivity.this));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).subscribe());

                ImageBean imageBean = new ImageBean();
                imageBean.setUri(String.format("file://%s", photoPath));
                imageBean.setType(1);
                imageBean.setSelected(true);
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                selectedImages.add(imageBean);
                // A captured photo is always added as selected, so the oldest selections are
                // dropped until the count fits maxCount again; with maxCount 1 the earlier pick is
                // cleared and only the new photo stays.
                while (selectedImages.size() > maxCount) {
                    ImageBean unselectedImageBean = this.selectedImages.get(0);
                    unselectedImageBean.setSelected(false);
                    this.selectedImages.remove(unselectedImageBean);
                    int unselectedPosition = imageAdapter.getData().indexOf(unselectedImageBean);
                    View unselectedView = this.recyclerView.getLayoutManager().findViewByPosition(unselectedPosition);
                    if (unselectedView != null) {
                        unselectedView.findViewById(R.id.image_view1).setSelected(false);
                    }
                }
                // Position 1 places the new photo right after the camera entry at position 0,
                // matching the newest-first order of the gallery list.
                imageAdapter.addData(Math.min(1, imageAdapter.getData().size()), imageBean);
                this.updateTitle();
                this.rightText.setEnabled(this.selectedImages.size() > 0);
            }
        }
    }

    public final void updateTitle() {
        if (maxCount > 1) {
            // The title shows the selected count against maxCount only in multi selection; it
            // reads zero before any image is picked.
            this.titleText.setText(Html.fromHtml(this.getString(R.string.feed_back_image_select_title, selectedImages == null ? 0 : selectedImages.size(), maxCount)));
        } else {
            this.titleText.setText("请选择图片");
        }
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ImagePickActivity.class);
        int id = view.getId();
        if(id == R.id.left_head_btn){
            onBackPressed();
        }else if (id == R.id.heade_right_text) {
            finishWithResult(selectedImages);
        }
        MethodInfo.onClickEventEnd();
    }

    public final void finishWithResult(final List<ImageBean> selectedImages) {
        showProgress();
        // Content uris are resolved to file paths off the main thread because resolving may query
        // the content resolver.
        new Thread() {
            @Override
            public void run() {
                Intent data = new Intent();
                // With nothing ever selected the result carries no urlList extra, yet the result
                // code is still OK.
                if (selectedImages != null) {
                    ArrayList array = new ArrayList();
                    for (ImageBean image : selectedImages) {
                        if (UriUtil.isContentUri(image.getUri())) {
                            array.add(UriUtil.getFilePathFromUri(ImagePickActivity.this, image.getUri()));
                        } else {
                            if (image.getUri().startsWith("file://")) {
                                array.add(image.getUri().substring(7));
                            } else {
                                array.add(image.getUri());
                            }
                        }
                    }
                    data.putExtra("urlList", array);
                    // A picture grid that opened the picker hears the picked paths by broadcast.
                    if (getIntent().getBooleanExtra(PhotoPickerLauncher.EXTRA_BROADCAST, false)) {
                        LocalBroadcast.getInstance(ImagePickActivity.this).sendBroadcast(new Intent(PhotoPickerLauncher.ACTION_SUCCESS)
                                .putStringArrayListExtra(PhotoPickerLauncher.EXTRA_RESULT, array));
                    }
                }
                ImagePickActivity.this.setResult(RESULT_OK, data);
                ImagePickActivity.this.dismissProgress();
                ImagePickActivity.this.finish();
            }
        }.start();
    }

    public static final class ImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

        public int imageSize;

        public ImageAdapter(List<ImageBean> data) {
            super(data);
            addItemType(1, R.layout.image_pick_layout);
            addItemType(0, R.layout.camera_layout);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ImageBean imageBean) {
            // The cell size is a quarter of the screen width, matching the four column grid, and
            // is computed once on first bind.
            if (imageSize == 0) {
                imageSize = getContext().getResources().getDisplayMetrics().widthPixels / 4;
            }
            if (baseViewHolder.getItemViewType() == 1) {
                JiaSimpleDraweeView imageView = baseViewHolder.getView(R.id.image_view);
                imageView.setImageUrlWithSize(imageBean.getUri(), imageSize, imageSize);
                View checkView = baseViewHolder.getView(R.id.image_view1);
                // Type 0 items use the camera layout, so this branch always sees type 1; the check
                // view is hidden for type 0 only as a guard.
                if (imageBean.getType() == 0) {
                    checkView.setVisibility(View.GONE);
                } else {
                    checkView.setVisibility(View.VISIBLE);
                }
                checkView.setSelected(imageBean.isSelected());
            }
        }
    }
}
