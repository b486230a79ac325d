package com.selsavex.zixun.ui.community;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.EventBus;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.IndexEvent;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.community.note.VideoEntity;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.base.BaseView;
import com.selsavex.zixun.ui.community.holder.IndexHolder;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.PostContentFilter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发帖进度条显示处理
 */
@NBSInstrumented
public abstract class PostPublishFragment<T extends com.selsavex.core.mvp.BasePresenter> extends BaseSupportFragment<T> implements BaseView {
    /**
     * Local image paths not yet uploaded. buildPostItem clears and refills this list, and
     * uploadImages sends it.
     */
    ArrayList<String> pendingImagePaths = new ArrayList<>();
    private PostVideoPresenter publishPresenter;
    protected PostEntity postEntity;
    protected PostItemBean displayItem;

    /**
     * Holds the fragment weakly so queued messages cannot keep a destroyed fragment alive. Each
     * message sets the bar and schedules the next tick one second later, so the loop only stops
     * through removeCallbacks.
     */
    static class ProgressHandler extends Handler {
        WeakReference<PostPublishFragment> fragmentRef;

        public ProgressHandler(PostPublishFragment fragment) {
            fragmentRef = new WeakReference<PostPublishFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PostPublishFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.progressBar.setProgress(msg.arg1);
                fragment.progressHandler.postDelayed(fragment.progressRunnable, 1000);
            }
        }
    }

    static class ProgressRunnable implements Runnable {
        int progress = 0;
        Handler handler;

        public ProgressRunnable(Handler handler) {
            this.handler = handler;
        }

        /**
         * Fake progress: steps of 10 up to 80, then half of the gap to 99 with integer division.
         * For example 80 goes to 89, then 94, 96, 97, 98, and then stays at 98 because (99-98)/2
         * is 0. It never reaches 100.
         */
        @Override
        public void run() {
            if (progress < 80) {
                progress += 10;
            } else {
                progress += (99 - progress) /2;
            }

            Message msg = handler.obtainMessage();
            msg.arg1 = progress;
            handler.sendMessage(msg);
        }
    }

    private ProgressHandler progressHandler;
    private ProgressRunnable progressRunnable;

    private View statusBarView;
    private ProgressBar progressBar;
    /**
     * These are static, so they are shared by every instance. Cancelling in one list's status bar
     * stops uploads started from another list.
     */
    private static boolean cancelled = false;
    private static int postType = 0;

    public abstract int getPostType();

    /**
     * Every subclass receives every publish event and resets the shared state, but only the
     * fragment whose getPostType matches shows the bar and uploads.
     */
    public void startPublish(PosterSendEvent postSendEvent) {
        postType = postSendEvent.getType();
        cancelled = false;
        initViews2();

        if (postSendEvent.getType() == getPostType()) {
            postEntity = postSendEvent.getPost();
            displayItem = buildPostItem(postEntity);
            showPublishingStatus(postSendEvent);

            HashMap params = getInteractParams();
            // Video takes priority. When there is a video, images are not uploaded on their own,
            // and the post is sent only after the video upload finishes.
            if (postEntity.getVideo() != null) {
                publishPresenter.requestVideoSign(new TaskSource.ResultCallback<VideoSignEntity, Error>() {
                    @Override
                    public void onRemoteResultFail(Error resultData) {
                        handleError(resultData);
                    }

                    @Override
                    public void onRemoteResultSuccess(VideoSignEntity resultData) {
                        handleSign(resultData);
                    }

                    public void handleSign(VideoSignEntity entity) {
                        if (!cancelled)
                            uploadVideo(entity);
                    }

                    public void handleError(Error error) {
                        Toast.makeText(getContext(), "error:" + error.toString(), Toast.LENGTH_SHORT).show();
                        showPostFailure();
                        hideProgress();
                    }
                });
            } else if (pendingImagePaths.size() > 0) {
                uploadImages();
            } else {
                if (!cancelled)
                    submitPost(params);
            }
        }
    }

    public abstract BaseQuickAdapter getListAdapter();

    public void showPublishingStatus(PosterSendEvent postSendEvent) {
        if (statusBarView != null) {
            // The header is added only once. After that the view stays attached and is only made
            // visible again.
            if (statusBarView.getParent() == null && getListAdapter() != null) {
                getListAdapter().addHeaderView(statusBarView);
            } else {
                statusBarView.setVisibility(View.VISIBLE);
            }
        }

        updateStatusBar();
    }

    private boolean initialized2 = false;

    /**
     * Sets up the handler, presenter and status bar view on the first publish only. Later calls
     * reuse them.
     */
    protected void initViews2() {
        if (initialized2)
            return;

        initialized2 = true;
        progressHandler = new ProgressHandler(this);

        publishPresenter = new PostVideoPresenter(this);

        statusBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_poststatus_bar, null);
        progressBar = (ProgressBar) statusBarView.findViewById(R.id.progress_bar);
    }

    private void updateStatusBar() {
        progressBar.setProgress(0);

        JiaSimpleDraweeView ivImg = (JiaSimpleDraweeView) statusBarView.findViewById(R.id.cover_image);

        if (displayItem.getVideo() != null) {
            statusBarView.findViewById(R.id.icon_video).setVisibility(View.VISIBLE);
            String url = displayItem.getVideo().getVideoPreviewUrl();
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http"))
                    ivImg.setImageUrl(url);
                else
                    ivImg.setImageUrl("file://" + url.replace("file://", ""));
            }
        } else {
            statusBarView.findViewById(R.id.icon_video).setVisibility(View.GONE);
            List<ImageEntity> imgs = displayItem.getImgList();
            if (imgs != null && !imgs.isEmpty()) {
                String url = imgs.get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http"))
                        ivImg.setImageUrl(url);
                    else
                        ivImg.setImageUrl("file://" + url.replace("file://", ""));
                }
            }
        }

        TextView tv1 = (TextView) statusBarView.findViewById(R.id.text_view1);
        TextView tv2 = (TextView) statusBarView.findViewById(R.id.text_view22);

        tv1.setText(R.string.posting);
        if (isAdded())
            tv1.setTextColor(getResources().getColor(R.color.color_text_black));
        tv2.setText(R.string.delete);
        // Delete only hides the bar and sets the cancel flag. Requests already in flight keep
        // running, and their callbacks check cancelled before submitting.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cancelled = true;
                progressHandler.removeCallbacks(progressRunnable);
                statusBarView.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A new runnable is created for each publish, which restarts progress at 0. The old one
        // must already be removed or it keeps ticking.
        progressRunnable = new ProgressRunnable(progressHandler);
        progressHandler.post(progressRunnable);
    }

    private void showPostFailure() {
        progressBar.setProgress(0);
        progressHandler.removeCallbacks(progressRunnable);
        TextView tv1 = (TextView) statusBarView.findViewById(R.id.text_view1);
        TextView tv2 = (TextView) statusBarView.findViewById(R.id.text_view22);
        tv1.setText(R.string.post_fail);
        if (isAdded())
            tv1.setTextColor(getResources().getColor(R.color.color_ff4d4d));
        tv2.setText(R.string.re_post);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Re-post sends the same PostEntity through the event bus again, so startPublish
                // rebuilds the item and the pending images.
                EventBus.getDefault().post(new PosterSendEvent(postEntity, getPostType()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private PostItemBean buildPostItem(final PostEntity postEntity) {
        pendingImagePaths.clear();

        PostItemBean bean = new PostItemBean();
        bean.setTitle(postEntity.getTitle());

        UserEntity user = AppSettings.getUserInfo();
        if (user != null) {
            bean.setUserId(user.getId());
            bean.setUserAvatar(user.getAbsolute_face_image_url());
            bean.setUserName(user.getNike_name());
            bean.setDisplayTime(getResources().getString(R.string.right_now));
            if (!TextUtils.isEmpty(user.getIdentity())) {
                bean.setType(Integer.parseInt(user.getIdentity()));
            }
        }

        List<ImageEntity> imgs = new ArrayList<>();

        List<PostContentEntity> contents = postEntity.getContent();
        if (contents != null && !contents.isEmpty()) {
            for (PostContentEntity content : contents) {
                // Only the first type-1 content with text becomes the preview text. Later text
                // blocks are skipped, and type-2 entries are collected as images.
                if (!TextUtils.isEmpty(bean.getFirstContentText()) || content.getType() != 1) {
                    if (content.getType() == 2) {
                        String url = content.getUrl();
                        ImageEntity img = new ImageEntity();
                        img.setUrl(url);
                        imgs.add(img);

                        // Any URL that does not start with http is treated as a local file that
                        // still needs uploading.
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
                            pendingImagePaths.add(content.getUrl());
                    }
                } else {
                    bean.setFirstContentText(content.getText());
                }
            }
        }

        bean.setContentList(contents);
        bean.setImgList(imgs);

        CommunityBaseEntity community = new CommunityBaseEntity();
        community.setId("" + postEntity.getCommunityId());
        community.setTitle(postEntity.getTitle());
        bean.setCommunity(community);
        // A voteId or communityId of -1 means none; getInteractParams leaves those keys out.
        bean.setHasVote(postEntity.getVoteId() != -1);

        VideoFileEntity video = postEntity.getVideo();
        if (video != null) {
            VideoEntity videoBean = new VideoEntity();
            videoBean.setVideoUrl(video.getVideoUrl());
            videoBean.setVideoPreviewUrl(video.getVideoPreviewUrl());
            videoBean.setDuration(video.getVideoPlayTime());
            videoBean.setVideoSize(video.getVideoSize());
            bean.setVideo(videoBean);
            bean.setDisplayType(1);
        } else {
            int imgSize = imgs.size();
            // Display type depends on the image count: 0 gives 4, 1 gives 2, more than 1 gives 3.
            // Video always gives 1.
            switch (imgSize) {
                case 0:
                    bean.setDisplayType(4);
                    break;
                case 1:
                    bean.setDisplayType(2);
                    break;
                default:
                    bean.setDisplayType(3);
                    break;
            }
        }

        return bean;
    }

    private HashMap getInteractParams() {
        HashMap params = new HashMap();
        params.put("title", postEntity.getTitle());
        if (CommonUtils.isNotEmpty(postEntity.getLinkUrl())) {
            params.put("link_url", postEntity.getLinkUrl());
        }

        if (CommonUtils.isNotEmpty(postEntity.getLinkText())) {
            params.put("link_text", postEntity.getLinkText());
        }

        if (!TextUtils.isEmpty(postEntity.getCommunityId()) && !"-1".equals(postEntity.getCommunityId())) {
            params.put("community_new_id", postEntity.getCommunityId() + "");
        }

        if (postEntity.getVoteId() != -1) {
            params.put("vote_id", postEntity.getVoteId() + "");
        }

        if (!TextUtils.isEmpty(postEntity.getId())) {
            params.put("id", postEntity.getId());
        }

        if (!TextUtils.isEmpty(postEntity.getCity())) {
            params.put("city", postEntity.getCity());
        }

        if (!TextUtils.isEmpty(postEntity.getStreet())) {
            params.put("street", postEntity.getStreet());
        }

        List<PostContentEntity> content = postEntity.getContent();
        // The loop goes backward so that removing an image entry does not skip the next one. Empty
        // text becomes a newline, and image entries with an empty URL are dropped. This changes
        // postEntity's own content list.
        for (int i = content.size() - 1; i >= 0; i--) {
            PostContentEntity tmp = content.get(i);
            switch (tmp.getType()) {
                case 1:
                    //文字
                    if ("".equals(tmp.getText())) {
                        tmp.setText("\n");
                    }
                    break;
                case 2:
                    //图片
                    if ("".equals(tmp.getUrl())) {
                        content.remove(tmp);
                    }
                    break;
            }
        }

        params.put("content", content);
        if (postEntity.getVideo() != null)
            params.put("video", postEntity.getVideo());

        return params;
    }

    private void submitPost(HashMap params) {
        publishPresenter.submitPost(params, new TaskSource.ResultCallback<PostListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error resultData) {
                handleError(resultData);
            }

            @Override
            public void onRemoteResultSuccess(PostListEntity resultData) {
                handleResult(resultData);
            }

            public void handleResult(PostListEntity result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // On success the server's first record takes the place of the local
                        // preview item, if one came back, before it is put at the top of the list.
                        EventBus.getDefault().post(new IndexEvent(postType));

                        List<PostItemBean> posts = result.getRecords();
                        if (posts != null && !posts.isEmpty())
                            displayItem = posts.get(0);
                        if (getListAdapter() != null)
                            getListAdapter().addData(0, displayItem);

                        statusBarView.setVisibility(View.GONE);
                        progressHandler.removeCallbacks(progressRunnable);
                        EventBus.getDefault().post(new IndexHolder(1));
                        if(result.getCoins() > 0)
                        ToastUtils.showSuccess("发帖成功", result.getCoins());
                    } else {
                        EventBus.getDefault().post(new IndexHolder(0));

                        showPostFailure();
                        ToastUtils.showError(result.getMessage());
                    }
                } else {
                    EventBus.getDefault().post(new IndexHolder(0));
                    showPostFailure();
                }
            }

            public void handleError(Error error) {
                if (!cancelled)
                    Toast.makeText(getContext(), "e:" + error.toString(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new IndexHolder(0));
                showPostFailure();
                hideProgress();
            }
        });
    }

    private void uploadImages() {
        final ArrayList compressedPaths = new ArrayList<>();

        publishPresenter.uploadImages(pendingImagePaths, new TaskSource.ResultCallback<ImageModelEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error resultData) {
                handleError(resultData);
            }

            @Override
            public void onRemoteResultSuccess(ImageModelEntity resultData) {
                handleImageResult(resultData);
            }

            public void handleImageResult(ImageModelEntity entity) {
                // Images count as uploaded only when the response code is "000" and the result
                // list is not empty. After that, local paths in the content are replaced by the
                // returned results before the post is sent.
                if (entity.response_code.equals("000") && entity.result != null && entity.result.size() > 0) {
                    List<PostContentEntity> content = PostContentFilter.filterImages(postEntity.getContent(), entity.result);
                    postEntity.setContent(content);
                    HashMap params = getInteractParams();
                    if (!cancelled)
                        submitPost(params);
                } else {
                    progressHandler.removeCallbacks(progressRunnable);
                    showPostFailure();

                    if (!cancelled)
                        Toast.makeText(MyApp.getAppContext(), "图片上传失败：" + entity.response_desc, Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }

            public void handleError(Error error) {
                progressHandler.removeCallbacks(progressRunnable);
                showPostFailure();
                if (!cancelled) {
                    // compressedPaths is filled by the presenter. If it has fewer entries than the
                    // pending paths, the failure came from compression and not from the upload.
                    if (compressedPaths.size() != pendingImagePaths.size()) {
                        Toast.makeText(MyApp.getAppContext(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
                hideProgress();
            }
        }, compressedPaths);
    }

    private void uploadVideo(VideoSignEntity entity) {

        TXUGCPublish txugcPublish = new TXUGCPublish(getContext());
        txugcPublish.setListener(new TXRecordCommon.ITXVideoPublishListener() {

            @Override
            public void onPublishProgress(long current, long total) {

            }

            @Override
            public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                // A successful upload that comes back after the user cancelled is handled as a
                // failure, so the post is not submitted.
                if (result.retCode == 0 && !cancelled) {
                    VideoFileEntity video = postEntity.getVideo();
                    video.setFileId(result.videoId);
                    video.setVideoUrl(result.videoURL);
                    video.setVideoPreviewUrl(result.coverURL);

                    HashMap params = getInteractParams();
                    submitPost(params);
                } else {
                    progressHandler.removeCallbacks(progressRunnable);
                    showPostFailure();
                    if (!cancelled)
                        Toast.makeText(getContext(), "视频上传失败,错误码：" + result.retCode, Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });

        TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
        String thumb = postEntity.getVideo().getVideoPreviewUrl();
        if (!TextUtils.isEmpty(thumb)) {
            File file = new File(thumb);
            if (file.exists()) {
                // inJustDecodeBounds only reads the cover size into outWidth and outHeight,
                // without loading the bitmap. The cover is set only if the file exists.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(thumb, options);
                postEntity.getVideo().setWidth(options.outWidth);
                postEntity.getVideo().setHeight(options.outHeight);
                param.coverPath = thumb;
            }
        }

        param.signature = entity.getSign();
        param.videoPath = postEntity.getVideo().getVideoUrl();

        txugcPublish.publishVideo(param);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadOnVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadOnVisible();
        }
    }

    /** Runs each time the page comes into view: resumed while its tab shows, or its tab chosen. */
    public void loadOnVisible() {
    }
}
