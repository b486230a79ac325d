package com.selsavex.zixun.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.zixun.ImagePicker;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.holder.PictureViewHolder;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.article.presenter.CommentContract;
import com.selsavex.zixun.ui.article.presenter.CommentPresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.util.KeyboardUtils;
import com.selsavex.zixun.util.permission.PermissionRequester;
import com.selsavex.zixun.widget.MyEditText;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.selsavex.zixun.widget.recycler.RecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom-anchored comment or reply input dialog with optional image attachments, up to 9; images
 * are uploaded before the text is published.
 */
@NBSInstrumented
public class CommentDialogFragment
        extends BasePresenterFragment
        implements View.OnClickListener,
        CommentContract.CommentView,
        MyEditText.MyEditBackListener,
        RecyclerAdapter.OnAddImageClickListener {

    protected boolean imageEnabled;
    protected String entityType;
    protected String entityId;
    protected CommentItemEntity parentComment;
    protected CommentItemEntity replyTarget;
    protected MyEditText editText;
    protected Dialog dialog;
    protected TextView sendButton;
    protected ImageView pickImageView;
    protected RecyclerView imageRecycler;
    private List<ImageEntity> imageList;
    private SubmitCallback callback;
    private ImageAdapter imageAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    public void setImageEnabled(boolean imageEnabled) {
        this.imageEnabled = imageEnabled;
    }

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    /** The box's hint while nobody is answered; unset, it asks to write something. */
    protected String hintText;

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getHintText() {
        return hintText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHint();
        // On resume the send button is enabled if there is text or at least one picked image.
        sendButton.setEnabled(!TextUtils.isEmpty(getContent()) ||
                (imageAdapter != null && !imageAdapter.getImages().isEmpty()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its views are built only once and reused, so later calls return the same
        // instance with its text and images intact.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.CommentFragment);
            dialog.setOnDismissListener(this);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog, null, false);
            dialog.setContentView(contentView);

            editText = (MyEditText) contentView.findViewById(R.id.customer_view1);
            contentView.findViewById(R.id.linear_layout3).setOnClickListener(this);
            contentView.findViewById(com.joker.api.R.id.action_bar).setOnClickListener(this);

            // The image picker row exists only when images were enabled before the dialog was
            // first built; imageAdapter stays null otherwise and later image code depends on it
            // being set.
            if (imageEnabled) {
                imageList = new ArrayList<>(9);
                pickImageView = (ImageView) contentView.findViewById(R.id.image_view);
                pickImageView.setVisibility(View.VISIBLE);
                pickImageView.setOnClickListener(this);

                imageRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_view);
                final LinearItemDecoration decoration
                        = new LinearItemDecoration(getResources(),
                        R.color.color_white,
                        R.dimen.dp6,
                        0);
                imageRecycler.addItemDecoration(decoration);
                imageRecycler.setHasFixedSize(true);
                imageAdapter = new ImageAdapter(getContext(), this);
                imageRecycler.setAdapter(imageAdapter);
            }

            editText.setListener(this);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (isContentEmpty()) {
                        refreshHint();
                        disableSendButton();
                    } else {
                        enableSendButton();
                    }
                }
            });

            sendButton = (TextView) contentView.findViewById(R.id.button_3);
            sendButton.setOnClickListener(this);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            // A full-screen window with bottom gravity keeps the input bar at the bottom, with a
            // tappable backdrop above it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;

            window.setAttributes(params);
        }
        applyDraft();
        return dialog;
    }

    /** Text and pictures a host carries over from an earlier box, put in once the box exists. */
    private String draftContent;
    private List<ImageEntity> draftImages;

    public void setContent(String content) {
        draftContent = content;
    }

    public void setInitialImages(List<ImageEntity> images) {
        draftImages = images;
    }

    private void applyDraft() {
        if (draftContent != null && editText != null) {
            editText.setText(draftContent);
            draftContent = null;
        }
        if (draftImages != null && imageAdapter != null) {
            imageAdapter.getImages().addAll(draftImages);
            imageAdapter.notifyDataSetChanged();
            draftImages = null;
        }
    }

    private void refreshHint() {
        if (isReplyingToOthers()) {
            setOtherUserHint();
        } else {
            setDefaultHint();
        }
    }

    private boolean isReplyingToOthers() {
        return replyTarget != null && !replyTarget.isSelf();
    }

    protected void setOtherUserHint() {
        // Replying to the parent comment's own author shows the plain hint instead of naming the
        // user.
        if (null != parentComment && parentComment.getId().equals(replyTarget.getId())) {
            editText.setHint(R.string.write_sth);
        } else if (isAdded()) {
            editText.setHint(getString(R.string.comment_somebody, new Object[]{TextUtils.isEmpty(replyTarget.getUserName()) ? "" : replyTarget.getUserName()}));
        }
    }

    private void setDefaultHint() {
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
            return;
        }
        editText.setHint(R.string.write_sth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onEvent(Object event) {
        // A SwitchEvent with enabled set to true triggers a submit, the same as tapping the send
        // button.
        if (event instanceof SwitchEvent) {
            final boolean enable = ((SwitchEvent) event).getEnabled();
            if (enable) {
                submit();
            }
        }
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    public String getEntityId() {
        // Never returns null; an unset id is sent as an empty string.
        return TextUtils.isEmpty(entityId) ? "" : entityId;
    }

    public void disableSendButton() {
        sendButton.setEnabled(false);
    }

    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    public String getContent() {
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
    }

    @Override
    public void showProgress() {
        if (getActivity() != null && getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void notifyFailure(boolean isReply) {
        if (null != callback) {
            callback.onSubmitResult(null, false, isReply);
        }
    }

    public void onCommentSent(CommentItemEntity sentComment, boolean isReply) {
        if (null != callback) {
            // The callback is told first, then all state is cleared and the dialog closes, so the
            // next open starts empty.
            callback.onSubmitResult(sentComment, sentComment.isSuccess(), isReply);
        }

        reset();
        if (editText != null) {
            KeyboardUtils.hideKeyboardForView(editText);
        }
        dismiss();
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Clears the target ids, reply context, text and images after a successful send.
     */
    private void reset() {
        entityId = null;
        entityType = null;
        parentComment = null;
        replyTarget = null;

        if (null != imageList) {
            imageList.clear();
        }

        if (null != editText) {
            editText.getText().clear();
        }

        if (null != imageAdapter) {
            imageAdapter.getImages().clear();
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setReplyTarget(CommentItemEntity replyTarget) {
        // Changing the reply target discards the draft text and images; setting the same target
        // again keeps them.
        if (this.replyTarget != replyTarget) {
            this.replyTarget = replyTarget;
            if (null != imageList) {
                imageList.clear();
            }

            if (null != editText) {
                editText.getText().clear();
            }

            if (null != imageAdapter) {
                imageAdapter.getImages().clear();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPresPreIme() {
        if (editText != null) {
            KeyboardUtils.hideKeyboardForView(editText);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.button_3:
                submit();
                break;
            case R.id.image_view:
                pickImage();
                break;
            case com.joker.api.R.id.action_bar:

                break;
            // A tap on the backdrop hides the keyboard and closes the dialog; the draft survives
            // because the dialog is reused.
            case R.id.linear_layout3:

                if (editText != null) {
                    KeyboardUtils.hideKeyboardForView(editText);
                }
                dismiss();
                break;
            default:
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void pickImage() {
        PermissionRequester.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 3, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // Only the remaining slots out of 9 may be picked; for example, with 4 images
                // already added, the picker allows 5.
                startActivityForResult(ImagePickActivity.createIntent(getContext(), ImagePickActivity.buildParamsString(9 - imageAdapter.getImages().size())), ImagePicker.PICK_REQUEST);
            }

            @Override
            public void onIntent(final Intent intent) {
                final AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.builder()
                        .setMessage("您好，我们需要使用您的SD卡权限\n请点击前往设置页面")
                        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                startActivity(intent);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }).setNegativeButton(R.string.cancel, null).setCancelable(false).show();
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onRationale() {
            }
        });
    }

    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    public void setParentComment(final CommentItemEntity parentComment) {
        this.parentComment = parentComment;
    }

    @Override
    public void navigateToPickImage() {
        startActivityForResult(ImagePickActivity.createIntent(getContext(), ImagePickActivity.buildParamsString(9 - imageAdapter.getImages().size())), ImagePicker.PICK_REQUEST);
    }

    @Override
    public void setImageCountHit() {
        // Called after a delete: the strip hides when it is empty, and the send button follows the
        // remaining text and images.
        if (imageAdapter.getImages().isEmpty()) {
            imageRecycler.setVisibility(View.GONE);
        }

        sendButton.setEnabled(!isContentEmpty());
    }

    @Override
    public void showLargeImage(int position) {
        startActivityForResult(ShowLargeImageActivity.createIntentWithButton(getContext(),
                imageAdapter.getImages().get(position), false), 1001);
    }

    public void submit() {
        // isContentEmpty also requires a nonempty host context, so with no context the send is
        // attempted anyway.
        if (isContentEmpty()) {
            ToastUtils.show(getContext().getString(R.string.text_not_enough),
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_verify_code_error));
        } else {
            showProgress();
            disableSendButton();
            uploadAndSubmit();
        }
    }

    private void uploadAndSubmit() {
        // If images are off or every image is already uploaded, the text is published directly;
        // otherwise the images still pending are uploaded first.
        if (!imageEnabled || imageAdapter.getUploadedCount() >= imageAdapter.getImages().size()) {
            showProgress();
            if (null == replyTarget) {
                submitComment();
            } else {
                submitReply();
            }

            return;
        }

        if (null != imageList) {
            imageList.clear();
        } else {
            imageList = new ArrayList<>();
        }

        final List<ImageEntity> entities
                = imageAdapter.getImages().subList(imageAdapter.getUploadedCount(),
                imageAdapter.getImages().size());
        final ArrayList<String> paths = new ArrayList<>();
        for (final ImageEntity entity : entities) {
            final String url = entity.getUrl();
            if (null != url && url.startsWith("file://")) {
                paths.add(url.substring("file://".length()));
            }
        }

        // The presenter fills compressedFiles, and toImageEntities pairs each compressed file with
        // the returned URL by index.
        final ArrayList<File> compressedFiles = new ArrayList<>();
        ((CommentPresenter) presenter).uploadImages(paths, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object result) {
                onImageUploadFailed((Error) result);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                onImagesUploaded((ImageModelEntity) result);
            }

            public void onImagesUploaded(final ImageModelEntity imageModelEntity) {
                // The response must have code "000" and a nonempty result; anything else
                // re-enables send and shows an upload-failed toast.
                if (imageModelEntity.response_code.equals("000") &&
                        null != imageModelEntity.result &&
                        imageModelEntity.result.size() > 0) {

                    imageList.addAll(toImageEntities(compressedFiles, imageModelEntity.result));
                    if (null == replyTarget) {
                        submitComment();
                    } else {
                        submitReply();
                    }
                } else {
                    enableSendButton();
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            public void onImageUploadFailed(Error result) {
                    /* 不能全部压缩 */
                if (compressedFiles.size() != paths.size()) {
                    Toast.makeText(MyApp.getAppContext(),
                            "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }

                enableSendButton();
            }
        }, compressedFiles);
    }

    private void submitComment() {
        ((CommentPresenter) presenter).publishComment(buildCommentParams(),
                new TaskSource.ResultCallback() {
                    @Override
                    public void onRemoteResultFail(Object result) {
                        handleCommentFailure((Error) result);
                    }

                    @Override
                    public void onRemoteResultSuccess(Object result) {
                        handleCommentResult((CommentItemEntity) result);
                    }

                    public void handleCommentResult(CommentItemEntity sentComment) {
                        onCommentSent(sentComment, false);
                    }

                    public void handleCommentFailure(Error error) {
                        notifyFailure(false);
                        enableSendButton();
                    }
                });
    }

    private void submitReply() {
        ((CommentPresenter) presenter).publishReply(buildReplyParams(),
                new TaskSource.ResultCallback() {
                    @Override
                    public void onRemoteResultFail(Object result) {
                        handleReplyFailure((Error) result);
                    }

                    @Override
                    public void onRemoteResultSuccess(Object result) {
                        handleReplyResult((CommentItemEntity) result);
                    }

                    public void handleReplyResult(CommentItemEntity sentComment) {
                        onCommentSent(sentComment, true);
                    }

                    public void handleReplyFailure(Error error) {
                        notifyFailure(true);
                        enableSendButton();
                    }
                });
    }

    private ArrayList<ImageEntity> toImageEntities(final ArrayList<File> files,
                                                   final ArrayList<ImageModelEntity.ImageModel> models) {
        final ArrayList<ImageEntity> entities = new ArrayList<>(9);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, which reads width and height without loading the pixels.
        options.inJustDecodeBounds = true;

        final int count = files.size();
        // Iterates over the files, so models must hold at least as many entries as files.
        for (int i = 0; i < count; i++) {
            NBSBitmapFactoryInstrumentation.decodeFile(files.get(i).getAbsolutePath(), options);
            final ImageEntity entity = new ImageEntity();
            entity.setWidth(options.outWidth);
            entity.setHeight(options.outHeight);
            entity.setUrl(models.get(i).fileUrl);

            entities.add(entity);
        }

        return entities;
    }

    protected HashMap buildCommentParams() {
        HashMap paramsMap = new HashMap();
        if (!TextUtils.isEmpty(entityType)) {
            paramsMap.put("entity_type", entityType);
        }
        if (null != imageList && !imageList.isEmpty()) {
            paramsMap.put("image_list", imageList);
        }
        paramsMap.put("content", getContent());
        paramsMap.put("entity_id", getEntityId());
        return paramsMap;
    }

    protected HashMap buildReplyParams() {
        HashMap params = new HashMap();
        if (!TextUtils.isEmpty(entityType)) {
            params.put("entity_type", entityType);
        }

        if (null != imageList && !imageList.isEmpty()) {
            params.put("image_list", imageList);
        }
        params.put("entity_id", getEntityId());
        if (parentComment != null) {
            params.put("comment_id", parentComment.getId());
        }
        // replyTarget must not be null here; only submitReply uses these params, and it runs only
        // when a reply target is set.
        params.put("comment_user_id", replyTarget.getUserId());
        params.put("content", getContent());

        return params;
    }

    private boolean isContentEmpty() {
        // Empty means blank text and no images; whitespace-only text counts as empty.
        return getContent().trim().length() == 0 &&
                (imageAdapter == null || imageAdapter.getItemCount() == 0) &&
                (getContext() != null);
    }

    private void handleImagePicked(final Intent data) {
        final ArrayList<String> urls = data.getStringArrayListExtra("urlList");
        if (null != urls && urls.size() != 0) {
            if (imageRecycler.getVisibility() == View.GONE) {
                imageRecycler.setVisibility(View.VISIBLE);
            }

            if (!sendButton.isEnabled()) {
                enableSendButton();
            }
            final int startIndex = imageAdapter.getImages().size();
            final int urlCount = urls.size();
            for (int i = 0; i < urlCount; i++) {
                final ImageEntity entity = new ImageEntity();
                entity.setUrl(String.format("file://%s", urls.get(i)));
                imageAdapter.getImages().add(entity);
            }

            // Every picked image is reported as inserted; once 9 is reached cell 8 is also
            // refreshed. For example, with 6 images and 3 picked, three inserts are reported
            // and cell 8 changes.
            if (imageAdapter.getImages().size() < 9) {
                imageAdapter.notifyItemRangeInserted(startIndex, urlCount);
            } else {
                imageAdapter.notifyItemRangeInserted(startIndex, urlCount);
                imageAdapter.notifyItemChanged(8);
            }
        }

        if (isContentEmpty()) {
            refreshHint();
            disableSendButton();
        } else {
            enableSendButton();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only the picker request is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == ImagePicker.PICK_REQUEST) {
            handleImagePicked(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface SubmitCallback {

        void onSubmitResult(CommentItemEntity commentEntity, boolean isSuccess, boolean isReply);
    }

    /**
     * Adapter for the picked-image strip; each cell is a square a quarter of the usable screen
     * width.
     */
    static class ImageAdapter
            extends RecyclerView.Adapter
            implements PictureViewHolder.PictureClickListener {

        private final Context context;
        private final ArrayList<ImageEntity> images;
        private final int imageSize;
        private final RecyclerAdapter.OnAddImageClickListener listener;
        private int uploadedCount = 0;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPictureHolder((PictureViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPictureHolder(parent, viewType);
        }

        public ImageAdapter(final Context context, final RecyclerAdapter.OnAddImageClickListener listener) {
            super();
            this.context = context;
            this.listener = listener;

            images = new ArrayList<>(9);

            final Resources resources = context.getResources();
            float paddingEdge = resources.getDimension(R.dimen.dp14);
            float spacing = resources.getDimension(R.dimen.dp10);
            // Four columns across the width, less two edge paddings and three gaps; for example,
            // 1080 px width, 14 px padding and 10 px spacing give (1080-28-30)/4 = 255 px.
            imageSize = (int) ((resources.getDisplayMetrics().widthPixels -
                    paddingEdge * 2 - spacing * 3) / 4f);
        }

        public int getUploadedCount() {
            return uploadedCount;
        }

        public PictureViewHolder createPictureHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_write_diary_picture, parent, false);
            return new PictureViewHolder(itemView, this);
        }

        public void bindPictureHolder(PictureViewHolder holder, int position) {
            final ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            holder.cover.setLayoutParams(params);

            holder.cover.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small);
            holder.cover.setImageUrl(images.get(position).getUrl(), imageSize, imageSize);

            holder.deleteIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return images != null ? images.size() : 0;
        }

        public ArrayList<ImageEntity> getImages() {
            return images;
        }

        @Override
        public void onDeleteClick(final View view, final int position) {
            final String url = images.get(position).getUrl();
            // Removing an http image, one that is already uploaded, lowers uploadedCount, which
            // never goes below zero.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                uploadedCount--;
                if (uploadedCount < 0) {
                    uploadedCount = 0;
                }
            }
            images.remove(position);
            notifyItemRemoved(position);
            if (listener != null) {
                listener.setImageCountHit();
            }
        }

        @Override
        public void onImageClick(final View itemView, final int position) {
            if (listener != null) {
                // A position equal to the list size is the add-image cell, one past the last
                // picture.
                if (position == images.size()) {
                    listener.navigateToPickImage();
                } else {
                    listener.showLargeImage(position);
                }
            }
        }
    }
}
