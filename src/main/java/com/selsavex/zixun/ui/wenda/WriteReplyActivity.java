package com.selsavex.zixun.ui.wenda;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.core.bean.VideoFileEntity;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PermissionDialogHelper;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.VideoSelectEvent;
import com.selsavex.zixun.WriteReplyPresenter;
import com.selsavex.zixun.WriteReplyView;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.BootPageActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.post.VideoActivity;
import com.selsavex.zixun.ui.post.video.VideoPlayActivity;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.widget.recycler.VideoRecyclerAdapter;
import com.quavavo.o2o.R;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class WriteReplyActivity
        extends BaseActivity<WriteReplyPresenter>
        implements WriteReplyView,
        View.OnClickListener,
        VideoRecyclerAdapter.OnAddImageClickListener,
        EasyPermissions.PermissionCallbacks,
        CheckMd5Manager.CheckMd5Listener {

    private static final int REQUEST_IMAGE_CODE = 1000;
    private static final int REQUEST_VIDEO_CODE = 1001;
    private static final int REQUEST_BROWSE_IMAGE_CODE = 1002;
    private static final int REQUEST_SHOW_BOOT_PAGE = 1003;
    private static final String INTENT_OPEN_PARAMS_KEY = "open_params_key";

    private static final int REQUEST_IMG_PERMISSION = 120;
    private static final int REQUEST_VIDEO_PERMISSION = 125;
    public TextView questionTitleView;

    public int maxImageCount = 3;
    public final ArrayList<ImageEntity> selectedImages = new ArrayList<>(3);
    public EditText contentEditText;
    public Button submitButton;
    public TextView wordCountView;
    public RecyclerView recyclerView;
    public String questionId;
    public WriteReplyOpenParams openParams;
    public View imagesLayout;
    public VideoRecyclerAdapter imageAdapter;
    public TXUGCPublish videoPublisher;
    public VideoFileEntity videoFile;
    public boolean showBootPage;


    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            openParams.setContent(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 1000 is only the limit shown in the counter. This code does not cut the text down to
            // that length.
            int count = 1000;
            if (editable != null && editable.length() > 0) {
                wordCountView.setText(String.format("%d/%d", editable.length(), count));
            } else {
                wordCountView.setText(String.format("%d/%d", 0, count));
            }
            updateSubmitButton();
        }
    };

    public static Intent getStartIntent(Context context, String openParams) {

        Intent intent = new Intent(context, WriteReplyActivity.class);
        intent.putExtra(INTENT_OPEN_PARAMS_KEY, openParams);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.write_reply_layout;
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof VideoSelectEvent) {
            videoFile = ((VideoSelectEvent) event).getVideoFile();
            addVideoEntity();
        }
    }

    /**
     * 添加视频实体进imageAdapter
     * 根据是否已经添加视频判断是否需要增加最大可添加的图片的个数
     */
    public final void addVideoEntity() {
        if (videoFile == null) {
            return;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        // A video takes one grid slot, so raising the limit to 4 still leaves room for three
        // images. setImageCountHit lowers it back to 3 when the first item is no longer a video.
        maxImageCount = 4;
        imageAdapter.setImageSizeDefault(maxImageCount);
        ArrayList<ImageEntity> urls = imageAdapter.getUrls();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setVideo(true);
        imageEntity.setUrl(videoFile.getVideoUrl());
        imageEntity.setVideoUrl(videoFile.getVideoUrl());
        // Only one video is kept, and always at index 0: a newly chosen video replaces a video
        // already in slot 0 instead of being added next to it.
        if (urls.size() > 0) {
            ImageEntity currentImage = urls.get(0);
            if (currentImage.isVideo()) {
                urls.remove(0);
            }
        }
        urls.add(0, imageEntity);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();

    }

    /**
     * 更新提交按钮的显示状态
     */
    public final void updateSubmitButton() {
        // The submit button is enabled when there is non-blank text or at least one attachment.
        // Text made only of spaces does not count.
        if (contentEditText.getText().toString().trim().length() > 0 || imageAdapter.getUrls().size() > 0) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_roundrect_d00);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_roundrect_ccc);
        }
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Whenever progress is dismissed, the button state is worked out again, so it matches the
        // current text and attachments.
        updateSubmitButton();
    }

    @Override
    public void initData() {
        openParams = JsonUtils.fromJson(getIntent().getStringExtra(INTENT_OPEN_PARAMS_KEY), WriteReplyOpenParams.class);
        if (openParams == null) {
            finish();
            return;
        }
        // The content is reset on open, so the editor starts empty. The text watcher then keeps
        // openParams in step with what is typed.
        openParams.setContent("");
        questionTitleView.setText(openParams.getQuesTitle());
        if (!TextUtils.isEmpty(openParams.getQuestion_id())) {
            questionId = openParams.getQuestion_id();
        }
        if (openParams != null && openParams.getImages() != null && openParams.getImages().size() > 0) {
            int len = openParams.getImages().size();
            imageAdapter.getUrls().addAll(openParams.getImages());
            // Below the limit, all new items are announced as inserted. At the limit, the last
            // slot is announced as changed rather than inserted, because that slot already exists
            // in the grid.
            if (len < maxImageCount) {
                imageAdapter.notifyItemRangeInserted(0, len);
            } else if (len == maxImageCount) {
                imageAdapter.notifyItemRangeInserted(0, maxImageCount - 1);
                imageAdapter.notifyItemChanged(maxImageCount - 1);
            }
        }
        if (openParams != null && !TextUtils.isEmpty(openParams.getContent())) {
            contentEditText.setText(openParams.getContent());
            contentEditText.setSelection(openParams.getContent().length());
        }
        setPublishListener();
    }


    @Override
    public void initViews() {

        showBootPage = UserManager.shouldShowBootPage();
        if (showBootPage) {
            startActivityForResult(new Intent(this, BootPageActivity.class), REQUEST_SHOW_BOOT_PAGE);
            // The flag is written as soon as the boot page starts, so the page is shown once.
            UserManager.setBootPageShown(false);
        }
        imagesLayout = findViewById(R.id.linear_imgs);
        imagesLayout.setVisibility(View.GONE);
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setTitle(getString(R.string.write_reply));
        setLeftClickListener(this);
        questionTitleView = findViewById(R.id.tv_question_title);

        findViewById(R.id.image_view).setOnClickListener(this);
        findViewById(R.id.image_view1).setOnClickListener(this);

        contentEditText = findViewById(R.id.edit_text);
        submitButton = findViewById(R.id.btn_submit);
        wordCountView = findViewById(R.id.text_view1);
        recyclerView = findViewById(R.id.recycle_view);
        contentEditText.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
        recyclerView.setDrawingCacheEnabled(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new VideoRecyclerAdapter(this);
        imageAdapter.setImageSizeDefault(maxImageCount);
        imageAdapter.listener = this;
        recyclerView.setAdapter(imageAdapter);
        updateSubmitButton();
        presenter = new WriteReplyPresenter(this);
        videoPublisher = new TXUGCPublish(this);
        // The keyboard is opened after a 500 ms delay rather than straight away. showInputKeyboard
        // skips it while the boot page is showing.
        imagesLayout.postDelayed(() -> WriteReplyActivity.this.showInputKeyboard(), 500);

    }

    /**
     * 显示键盘,判断是否已显示启动页。
     */
    private void showInputKeyboard() {
        //启动页展示中，不需要弹起键盘。
        if (!showBootPage) {
            KeyboardUtils2.showKeyboard(this, contentEditText);
        }
    }

    @Override
    public void navigateToPickImage() {
        // The picker is only offered the free slots. For example, a limit of 3 with one image
        // already added allows 2 more.
        startActivityForResult(ImagePickActivity.createIntent(this, ImagePickActivity.buildParamsString(maxImageCount - imageAdapter.getUrls().size())), REQUEST_IMAGE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CODE:
                    handleUrlListResult(data);
                    break;
                case REQUEST_VIDEO_CODE:
                    videoFile = (VideoFileEntity) data.getParcelableExtra("video");
                    //封面图展示根据视频上传的地址设置
                    addVideoEntity();
                    break;
                case REQUEST_BROWSE_IMAGE_CODE:
                    if (data != null) {
                        ArrayList<ImageEntity> imageList = data.getParcelableArrayListExtra("extra_img_list");
                        if (imageList != null) {
                            selectedImages.clear();
                            selectedImages.addAll(imageList);
                            // The browser returns only images, so the entry at slot 0 is read
                            // before the list is cleared. It is put back at the front only if it
                            // is the video, which keeps the video-first order.
                            ImageEntity videoEntity = imageAdapter.getUrls().get(0);
                            imageAdapter.getUrls().clear();
                            imageAdapter.getUrls().addAll(imageList);
                            if (videoEntity.isVideo()) {
                                imageAdapter.getUrls().add(0, videoEntity);
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    updateSubmitButton();
                    break;
                case REQUEST_SHOW_BOOT_PAGE:
                    if (contentEditText != null) {
                        KeyboardUtils2.showKeyboard(this, contentEditText);
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils2.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_head_btn:
                onBackPressed();
                break;
            case R.id.image_view:
                pickImageWithPermission();
                break;
            case R.id.image_view1:
                onVideoAddClicked();
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(UserManager.getToken())) {
                    startActivity(LoginByPhoneActivity.createIntent(getContext()));
                } else {
                    submitWithMd5Check();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /****************************************图片处理******************************************/

    @Override
    public List<String> getFilePaths() {
        List<String> imagePaths = new ArrayList<>();
        if (imageAdapter != null && imageAdapter.getUrls() != null && !imageAdapter.getUrls().isEmpty()) {
            List<ImageEntity> urls = imageAdapter.getUrls();
            for (int index = 0; index < urls.size(); index++) {
                ImageEntity entity = urls.get(index);
                // Only the first entry is treated as a video, and its video path is returned.
                // Every other entry contributes its URL, and entries with an empty URL are
                // skipped.
                if (index == 0 && entity.isVideo()) {
                    imagePaths.add(entity.getVideoUrl());
                } else {
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        imagePaths.add(entity.getUrl());
                    }
                }
            }
        }
        return imagePaths;
    }

    @Override
    public void onValid() {
        dismissProgress();
        // After the check passes, a video in slot 0 is uploaded first, and the images follow once
        // the publish completes. With no video in slot 0, the images are uploaded directly.
        if (imageAdapter.getUrls().get(0).isVideo()) {
            requestVideoSignAndPublish();
        } else {
            uploadLocalImages();
        }
    }

    @AfterPermissionGranted(REQUEST_IMG_PERMISSION)
    private void pickImage() {
        // Same remaining-slot count as navigateToPickImage. It is reached after the storage
        // permission is granted.
        startActivityForResult(ImagePickActivity.createIntent(this, ImagePickActivity.buildParamsString(maxImageCount - imageAdapter.getUrls().size())), REQUEST_IMAGE_CODE);
    }


    @Override
    public void onInvalid() {
        dismissProgress();
    }

    @Override
    public void
    onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        for (String perm : perms) {
            // Permissions that are already granted are skipped, so the dialog explains only a
            // permission that was refused.
            if (EasyPermissions.hasPermissions(this, perm)) {
                continue;
            }
            String runReason;
            switch (perm) {
                case Manifest.permission.CAMERA:
                    runReason = "相机权限已被您拒绝";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    runReason = "存储空间读取权限已被您拒绝";
                    break;
                default:
                    runReason = getString(R.string.permissions_need_prompt);
                    break;
            }
            new AppSettingsDialog.Builder(this)
                    .setRationale(runReason)
                    .setTitle(R.string.permissions_need_prompt)
                    .build().show();
            // At most one settings dialog is shown, even when several permissions were refused.
            break;
        }
    }

    @Override
    public void
    onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 首项不是视频时,恢复最多3张图片并清除已选视频
     */
    @Override
    public void setImageCountHit() {
        // Once the first item is no longer a video, the limit goes back to three images and the
        // stored video is dropped.
        if (imageAdapter.getImageUrls().size() > 0 && imageAdapter.getImageUrls().get(0) != null
                && !imageAdapter.getImageUrls().get(0).isVideo()) {
            maxImageCount = 3;
            imageAdapter.setImageSizeDefault(maxImageCount);
            videoFile = null;
        }
    }

    @Override
    public void showLargeImage(int position) {
        if (imageAdapter.getUrls().get(position).isVideo()) {
            //添加视频 跳转视频播放界面
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("video", videoFile);
            intent.putExtra("from", 1);
            startActivity(intent);
        } else {
            //添加图片 跳转查看大图
            int imgIndex = imageAdapter.getUrls().get(0).isVideo() ? position - 1 : position;
            Intent intent = ShowLargeImageActivity.createListIntent(this, imageAdapter.getImageUrls());
            intent.putExtra("extra_page_index", imgIndex);
            startActivityForResult(intent, REQUEST_BROWSE_IMAGE_CODE);
        }
    }

    public final void onVideoAddClicked() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            toVideoPage();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_photo, this::requestCameraPermission);
        }
    }

    private void requestCameraPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), REQUEST_VIDEO_PERMISSION, Manifest.permission.CAMERA);
    }

    @AfterPermissionGranted(REQUEST_VIDEO_PERMISSION)
    private void toVideoPage() {
        // The event is logged before the recording screen opens.
        tracker.trackEvent("create_new_video");
        Intent intent = VideoActivity.createIntentWithFrom(this, 1);
        intent.putExtra("from", 1);
        startActivityForResult(intent, REQUEST_VIDEO_CODE);
    }

    @Override
    public void onUploadStart() {
        showProgress();
    }

    @Override
    public void onUploadFailed() {
        dismissProgress();
    }

    /*****************************************上传视频******************************************/

    public final void setPublishListener() {
        videoPublisher.setListener(new TXRecordCommon.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                // A return code of 0 means the publish succeeded. The returned id, URL and cover
                // are then written into videoFile so they are sent with the reply.
                if (result.retCode == 0) {
                    if (videoFile != null) {
                        //视频上传成功后 记录得到的视频地址和视频封面地址
                        videoFile.setFileId(result.videoId);
                        videoFile.setVideoUrl(result.videoURL);
                        videoFile.setVideoPreviewUrl(result.coverURL);
                        openParams.setVideo(videoFile);
                        // Slot 0 holds the uploaded video, so more than one entry means there are
                        // still images to upload before submitting. With only the video, the reply
                        // is submitted at once.
                        if (imageAdapter.getUrls().size() - 1 > 0) {
                            uploadLocalImages();
                        } else {
                            submitReply();
                        }
                    }
                } else {
                    dismissProgress();
                    Toast.makeText(WriteReplyActivity.this, "视频上传失败,错误码：" + result.retCode, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void hideImageArea() {
        imagesLayout.setVisibility(View.GONE);
    }

    /**
     * 请求获取上传签名并进行上传
     */
    public final void requestVideoSignAndPublish() {
        showProgress();
        presenter.requestVideoSign(new RemoteRequest.ResultCallback2<VideoSignEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoSignEntity sign) {
                TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
                param.signature = sign.getSign();
                param.videoPath = imageAdapter.getUrls().get(0).getVideoUrl();
                publishVideo(param);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(WriteReplyActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上传视频
     */
    public final void publishVideo(TXRecordCommon.TXPublishParam param) {
        showProgress();
        videoPublisher.publishVideo(param);
    }

    /**
     * 判断是否有文件权限再进行文件选择页面跳转
     */
    public final void pickImageWithPermission() {

        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickImage();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_storage, this::requestStoragePermission);
        }
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_storage), REQUEST_IMG_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public final void handleUrlListResult(Intent data) {
        ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
        if (urlList == null || urlList.size() == 0) {
            updateSubmitButton();
            return;
        }
        imagesLayout.setVisibility(View.VISIBLE);
        int size = imageAdapter.getUrls().size();
        for (int i = 0, len = urlList.size(); i < len; i++) {
            ImageEntity imageEntity = new ImageEntity();
            if (UrlUtils.isHttpUrl(urlList.get(i))) {
                imageEntity.setUrl(urlList.get(i));
            } else {
                imageEntity.setUrl(String.format("file://%s", urlList.get(i)));
            }
            imageAdapter.getUrls().add(imageEntity);
        }
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    public final void showSubmitSuccess() {
        String text = getString(R.string.write_reply_submit_ok);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(16)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 14dp size runs from the first "审" to the end of the text. The first four characters
        // get 16dp in the line above.
        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(14)), text.indexOf("审"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ToastUtils3.showToastWithIcon(spannableString, ContextCompat.getDrawable(this, R.drawable.ic_send_sucess));
    }

    public final void submitWithMd5Check() {
        KeyboardUtils2.hideKeyboard(this);
        showProgress();
        // The check runs only when there are attachments. A text-only reply goes straight to
        // submitReply.
        if (imageAdapter.getUrls().size() > 0) {
            CheckMd5Manager.Companion.getInstance().checkMd5(this);
        } else {
            submitReply();
        }
    }

    public final void submitReply() {
        presenter.submitReply(buildSubmitParams(), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                showSubmitSuccess();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(WriteReplyActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 上传图片 获取图片上传结果 进行提交回答
     */
    public final void uploadLocalImages() {
        if (selectedImages.size() > 0) {
            selectedImages.clear();
        }
        //被选中的图片
        selectedImages.addAll(imageAdapter.getUrls().subList(0, imageAdapter.localPostion));
        if (imageAdapter.localPostion < imageAdapter.getUrls().size()) {
            ArrayList<String> localPaths = collectLocalImagePaths();
            ArrayList<File> compressedFiles = new ArrayList<>();
            presenter.uploadImages(localPaths, new RemoteRequest.ResultCallback2<ImageModelEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(ImageModelEntity imageModels) {
                    // The upload counts as successful only with response code "000" and a
                    // non-empty result list. Any other response shows a failure toast and does not
                    // submit.
                    if (imageModels.response_code.equals("000") && imageModels.result != null && imageModels.result.size() > 0) {
                        selectedImages.addAll(buildImageEntities(compressedFiles, imageModels.result));
                        submitReply();
                    } else {
                        Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    // compressedFiles is filled during the upload call. If it ends up shorter than
                    // the path list, at least one image could not be compressed, and a different
                    // message is shown for that case.
                    if (compressedFiles.size() != localPaths.size()) {
                        //压缩异常
                        Toast.makeText(MyApp.getAppContext(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, compressedFiles);
        } else {
            submitReply();
        }
    }

    /**
     * 构建上传图片后的图片实体类
     */
    public final ArrayList<ImageEntity> buildImageEntities(ArrayList<File> files, ArrayList<ImageModelEntity.ImageModel> imageModels) {
        ArrayList<ImageEntity> imageEntities = new ArrayList<>(3);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight are filled without loading any
        // pixels. The same options object is reused for every file.
        options.inJustDecodeBounds = true;
        // Files and server results are paired by index, so the two lists must be in the same
        // order. Each image's width and height come from its file, and its URL comes from the
        // matching result.
        for (int i = 0, size = files.size(); i < size; i++) {
            BitmapFactory.decodeFile(files.get(i).getAbsolutePath(), options);
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setWidth(options.outWidth);
            imageEntity.setHeight(options.outHeight);
            imageEntity.setUrl(imageModels.get(i).fileUrl);
            imageEntities.add(imageEntity);
        }
        return imageEntities;
    }

    /**
     * 获取未上传的图片的本地路径
     */
    public final ArrayList<String> collectLocalImagePaths() {
        ArrayList<ImageEntity> urls = imageAdapter.getUrls();
        List<ImageEntity> localUrls = urls.subList(imageAdapter.localPostion, urls.size());
        ArrayList<String> imagePaths = new ArrayList<>();
        for (ImageEntity entity : localUrls) {
            if (!entity.isVideo()) {
                if (UrlUtils.isHttpUrl(entity.getUrl())) {
                    imagePaths.add(entity.getUrl());
                } else {
                    imagePaths.add(entity.getUrl().substring(7));
                }
            }
        }
        return imagePaths;
    }

    public HashMap buildSubmitParams() {
        String content = contentEditText.getText().toString();
        HashMap params = new HashMap();
        if (content != null) {
            // The content is trimmed before sending, the same way the enable check in
            // updateSubmitButton trims it.
            params.put("content", content.trim());
        }
        params.put("question_id", questionId);
        if (selectedImages.size() > 0) {
            // The image list is sent only when it is not empty, and the video only when one has
            // been chosen.
            params.put("image_list", selectedImages);
        }
        if (videoFile != null) {
            params.put("video", videoFile);
        }

        return params;
    }

}
