package com.selsavex.zixun.ui.post.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.BasePresenter3;
import com.selsavex.zixun.ErrorCallback;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.ImagePreparer;
import com.selsavex.zixun.PosterView;
import com.selsavex.zixun.RemoteRequest.ResultCallback2;
import com.selsavex.zixun.ToastUtils3;
import io.reactivex.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.post.NoteContent;
import com.selsavex.zixun.model.post.NoteItem;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntityResult;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.ui.diary.DiaryManagerActivity;
import com.selsavex.zixun.ui.post.PostRepository;
import com.quavavo.o2o.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes diary notes: uploads local images, then submits the note with all image URLs.
 */
public class WritePosterPresenter extends BasePresenter3<PostRepository, PosterView> {

    /**
     * Shared publish callback; the progress shown in publishNote is dismissed on every outcome
     * here.
     */
    public final PostPublishCallback callback = new PostPublishCallback() {
        @Override
        public void onImagesUploaded(final NoteItem noteItem, String json, final List<ImageEntity> result) {
            submitNote(new HashMap<String, Object>() {
                {
                    put("note_id", noteItem.getDiaryId());
                    put("id", noteItem.getId());
                    put("stage", noteItem.getStage());
                    // Status 1 is sent on every publish from this callback.
                    put("status", 1);
                    put("content", new NoteContent(noteItem.getContent().getText(), result));
                }
            }, new ResultCallback2<TBaseEntity<NoteItem>, Error>() {


                @Override
                public void onRemoteResultSuccess(TBaseEntity<NoteItem> result) {
                    ((PosterView) mView).dismissProgress();
                    if (result.getSuccess()) {
                        // Clear-top returns to an existing diary manager screen, and the result is
                        // set before finish so the caller sees RESULT_OK.
                        ToastUtils3.showToastWithIcon("发布成功", ContextCompat.getDrawable(((PosterView) mView).getContext(), R.mipmap.ic_diary_info_publish_success));
                        ((PosterView) mView).getContext().startActivity(DiaryManagerActivity.navigator.createIntent(((PosterView) mView).getContext(), noteItem.getDiaryId()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((Activity) ((PosterView) mView).getContext()).setResult(Activity.RESULT_OK);
                        ((Activity) mView.getContext()).finish();
                    } else {
                        // The server message is appended when present, otherwise a generic retry
                        // text is shown.
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            ToastUtils3.showToast(String.format("发布失败%1$s", result.getMessage()));
                        } else {
                            ToastUtils3.showToast("发布失败，请稍后重试");
                        }

                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    ((PosterView) mView).dismissProgress();
                }
            });
        }

        @Override
        public void onUploadFailed(String errorMessage) {
            ((PosterView) mView).dismissProgress();
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils3.showToast(errorMessage);
            } else {
                ToastUtils3.showToast("发布失败，请稍后重试");
            }
        }
    };

    public interface PostPublishCallback {
        /**
         * 图片上传成功
         */
        void onImagesUploaded(NoteItem item, String description, List<ImageEntity> result);

        /**
         * 图片上传失败
         */
        void onUploadFailed(String errorMessage);
    }

    public WritePosterPresenter(PosterView view) {
        super(view);
    }


    public void getPostList(HashMap<String, Object> map, ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.getPostList(map), callback);
    }

    public void getPostDetail(String id, ResultCallback2<PostEntityResult, Error> callback) {
        request(mRepository.getPostDetail(id), callback);
    }

    public void votePost(HashMap<String, Object> params, ResultCallback2<VoteResponseEntity, Error> callback) {
        request(mRepository.vote(params), callback);
    }

    public void getCommunityList(ResultCallback2<CommunityListEntity, Error> callback) {
        request(mRepository.getCommunityList(), callback);
    }

    /**
     * 发布笔记的逻辑
     */
    public void publishNote(NoteItem noteItem) {
        // Progress is shown first; every path through the callback must dismiss it.
        mView.showProgress();
        List<ImageEntity> localImages = new ArrayList<>();
        List<ImageEntity> remoteImages = new ArrayList<>();
        if (noteItem.getContent().getImageList() != null && !noteItem.getContent().getImageList().isEmpty()) {
            for (ImageEntity imageEntity : noteItem.getContent().getImageList()) {
                // Any URL not starting with "http" counts as local and needs uploading; a null URL
                // would throw here.
                if (!imageEntity.getUrl().startsWith("http")) {
                    localImages.add(imageEntity);
                } else {
                    remoteImages.add(imageEntity);
                }
            }
        }
        // With no local images the note is submitted straight away with the remote images and a
        // null description.
        if (!localImages.isEmpty()) {
            uploadLocalImages(noteItem, remoteImages, localImages, callback);
        } else {
            callback.onImagesUploaded(noteItem, null, remoteImages);
        }
    }

    public void submitNote(HashMap<String, Object> hashMap, ResultCallback2<TBaseEntity<NoteItem>, Error> callback) {
        request(mRepository.submitNote(hashMap), callback);
    }


    public void uploadLocalImages(final NoteItem item, final List<ImageEntity> remoteImages, List<ImageEntity> localImages, final PostPublishCallback callback) {
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> imagePaths = new ArrayList<>();
        for (ImageEntity localImage : localImages) {
            if (localImage.getUrl().startsWith("file://")) {
                imagePaths.add(localImage.getUrl().substring(7));
            } else {
                imagePaths.add(localImage.getUrl());
            }
        }
        uploadFiles(imagePaths, new ResultCallback2<ImageModelEntity, Error>() {

            @Override
            public void onRemoteResultSuccess(ImageModelEntity result) {
                // Only response code "000" with a non-empty result counts as success; anything
                // else reports the server description.
                if (result.response_code.equals("000") && result.result != null && !result.result.isEmpty()) {
                    // Bounds-only decoding reads width and height without loading pixels; one
                    // options object is reused, so each image's size is copied out before the next
                    // decode.
                    final BitmapFactory.Options options = new BitmapFactory.Options() {{
                        inJustDecodeBounds = true;
                    }};
                    List<ImageEntity> resultList = new ArrayList<>();
                    for (int i = 0; i < result.result.size(); i++) {
                        // Assumes files holds one entry per returned result in the same order;
                        // fewer files would throw an index error.
                        BitmapFactoryInstrumentation.decodeFile(files.get(i).getAbsolutePath(), options);
                        final String fileUrl = result.result.get(i).fileUrl;
                        resultList.add(new ImageEntity() {
                            {
                                setWidth(options.outWidth);
                                setHeight(options.outHeight);
                                setUrl(fileUrl);
                            }
                        });
                    }
                    // Uploaded images are appended after the images that were already remote, so
                    // the final order differs from the edited order when both kinds are mixed.
                    remoteImages.addAll(resultList);
                    callback.onImagesUploaded(item, result.response_desc, remoteImages);
                } else {
                    callback.onUploadFailed(result.response_desc);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                callback.onUploadFailed(error.getMessage());
            }
        }, files);
    }


    public void uploadImages(List<PostContentEntity> resultList, ResultCallback2<ImageModelEntity, Error> callback, ArrayList<File> fileList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        HashMap<String, String> map = new HashMap<>();
        // Each entry is added to the multipart body, and the request is built from the shared
        // builder.
        addDisposable(Flowable.fromIterable(resultList)
                .map(new ImagePreparer(fileList, builder, map))
                .lastElement()
                .toFlowable()
                .flatMap(entity -> buildUploadRequest(builder, resultList, entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleImageModelResult(map, callback, result), new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        // After the view is detached the failure is dropped and the callback is
                        // not told; the callback gets a null error.
                        if (mView != null) {
                            ((PosterView) mView).dismissProgress();
                            if (callback != null) {
                                callback.onRemoteResultFail(null);
                            }
                        }
                    }
                }));
    }

    /**
     * Adds one image as a "file" part and records upload name to original name so the server's
     * names can be mapped back.
     */
    public static PostContentEntity prepareImageUpload(ArrayList<File> files, MultipartBody.Builder builder, HashMap<String, String> map, PostContentEntity content) throws Exception {
        String imageName = new File(content.getUrl()).getName();
        try {
            File file = ImageFileUtils2.getFileFromUrl(content.getUrl());
            // A file that cannot be resolved, or an IOException, leaves the content unchanged and
            // adds no part.
            if (file != null) {
                if (files != null) {
                    files.add(file);
                }
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                //上传的文件名 -> 原始文件名
                map.put(file.getName(), imageName);
                content.setFileName(file.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private Flowable<ImageModelEntity> buildUploadRequest(MultipartBody.Builder builder, List<PostContentEntity> fileList, PostContentEntity post) throws Exception {
        MultipartBody requestBody = builder.build();
        // The request is sent only once the body holds a part for every entry; before that this
        // returns null.
        if (requestBody.size() == fileList.size()) {
            // The timestamp makes each upload URL distinct.
            String uploadBaseUrl = "https://api.example/api/image/upload?time=" + System.currentTimeMillis();
            return mRepository.getService().postUrlWithBody(uploadBaseUrl, requestBody);
        } else {
            return null;
        }
    }

    /**
     * Nothing is reported once the view is gone, so the progress stays shown for a detached view.
     */
    private void handleImageModelResult(HashMap<String, String> map, ResultCallback2<ImageModelEntity, Error> callback, ImageModelEntity imageModelEntity) throws Exception {
        if (imageModelEntity == null || mView == null) {
            return;
        }
        if (imageModelEntity != null
                && imageModelEntity.result != null
                && map != null) {
            for (ImageModelEntity.ImageModel model : imageModelEntity.result) {
                if (model != null) {
                    // Replaces the server-side name with the original file name where the mapping
                    // knows it; unknown names are left as returned.
                    String originName = map.get(model.originName);
                    if (!TextUtils.isEmpty(originName)) {
                        model.originName = originName;
                    }
                }
            }
        }
        mView.dismissProgress();
        if (callback != null) {
            callback.onRemoteResultSuccess(imageModelEntity);
        }
    }
}
