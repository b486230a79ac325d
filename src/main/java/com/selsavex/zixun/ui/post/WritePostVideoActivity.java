package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.LoginRequestEvent;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.BitmapFileUtils;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.VideoThumbnailLoader;
import com.selsavex.zixun.component.LocationView;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.model.city.LocationInfo;
import com.selsavex.zixun.model.plate.PlateItemBean;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.PosterView;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.community.CommunityTabsActivity;
import com.selsavex.zixun.ui.diary.LocationListActivity;
import com.selsavex.zixun.ui.mine.plate.PlateSelectionActivity;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;
import com.selsavex.zixun.ui.post.video.VideoPlayActivity;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.Router;
import com.quavavo.o2o.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WritePostVideoActivity extends BaseActivity<WritePosterPresenter> implements PosterView, BDLocationListener, CheckMd5Manager.CheckMd5Listener {

    @BindView(R.id.topbar)
    public RelativeLayout mRlTopbar;
    @BindView(R.id.text_view)
    public TextView mHeadeCancle;
    @BindView(R.id.heade_right_tv)
    public TextView mHeadeRightTv;
    @BindView(R.id.img)
    public JiaSimpleDraweeView mImg;
    @BindView(R.id.edit_text)
    public EditText mEditTitle;
    @BindView(R.id.edit_text1)
    public EditText mEditContent;
    @BindView(R.id.relative_layout)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.image_view3)
    public ImageView mImageView3;
    @BindView(R.id.text_view4)
    public TextView mTextView4;
    @BindView(R.id.text_view5)
    public TextView mTextView5;

    public VideoFileEntity videoFile;
    public String communityId;
    public String communityTitle;
    public PostEntity postEntity = new PostEntity();

    @BindView(R.id.location_view)
    public LocationView mLocationView;

    public int fromType;

    public static Intent createIntent(Context context) {
        return new Intent(context, WritePostVideoActivity.class);
    }

    public static Intent createVideoIntent(Context context, VideoFileEntity videoFile, boolean isImport, String communityId, String communityTitle, int fromType) {
        Intent intent = createIntent(context);
        intent.putExtra("video", videoFile);
        // The isImport argument decides whether initViews shows the preview path directly or
        // decodes it using the video's direction.
        intent.putExtra("isimprot", isImport);
        intent.putExtra("communityId", communityId);
        intent.putExtra("communityTitle", communityTitle);
        intent.putExtra("extra_from_type", fromType);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_write_post_video;
    }

    /**
     * Thumbnail callbacks arrive asynchronously; the tag check drops a bitmap whose URL no longer
     * matches the one stored on mImg in initViews, so a late result for another video cannot
     * overwrite the preview.
     */
    private void onPreviewLoaded(String url, Bitmap bitmap) {
        // A null URL or an unbound view ends the callback with nothing saved or shown.
        if (url != null && mImg != null && url.equals(mImg.getTag(R.id.tag_tv))) {
            savePreviewImage(bitmap);
            mImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initData() {
        presenter = new WritePosterPresenter(this);
    }

    @Override
    public void initViews() {
        videoFile = getIntent().getParcelableExtra("video");
        communityId = getIntent().getStringExtra("communityId");
        communityTitle = getIntent().getStringExtra("communityTitle");
        fromType =getIntent().getIntExtra("extra_from_type", 1);
        boolean isImport = getIntent().getBooleanExtra("isimprot", false);
        // Three preview sources: with no preview path a thumbnail is extracted from the video
        // itself; an import shows the stored path directly; otherwise the bitmap is decoded from
        // the file using the video's direction value.
        if (TextUtils.isEmpty(videoFile.getVideoPreviewUrl())) {
            mImg.setTag(R.id.tag_tv, videoFile.getVideoUrl());
            VideoThumbnailLoader.loadThumbnail(videoFile.getVideoUrl(), (url, bitmap) -> onPreviewLoaded(url, bitmap));
        } else if (isImport) {
            mImg.setLocalImage(videoFile.getVideoPreviewUrl());
        } else {
            Bitmap bitmap = BitmapFileUtils.loadBitmap(videoFile.getVideoPreviewUrl(), videoFile.getDirection());
            mImg.setImageBitmap(bitmap);
        }
        // A circle passed in by the caller is fixed: the picker row is disabled so the post cannot
        // be moved to another circle.
        if (JsonUtils.isNotEmpty(communityId)) {
            postEntity.setCommunityId(communityId);
            mRelativeLayout.setEnabled(false);
            mTextView4.setText(getResources().getString(R.string.post_to));
            mTextView5.setText(communityTitle);
        }else {
            mRelativeLayout.setEnabled(true);
        }
        bindTextWatchers();

        KeyboardUtils2.showKeyboard(this, mEditTitle);
        startLocation();
        mHeadeRightTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in this order: login, then a non-empty trimmed title, then a chosen
                // circle; only after all pass does the MD5 check start, and the post itself is
                // built in onValid.
                if (!UserManager.isLogin()) {
                    EventBus2.getDefault().post(new LoginRequestEvent());
                    return;
                }
                if (mEditTitle.getText().toString().trim().length() == 0) {
                    ExitDialogHelper.showTip(mRlTopbar, WritePostVideoActivity.this,getResources().getString(R.string.send_post_title_no_write));
                    return;
                }
                if (TextUtils.isEmpty(postEntity.getCommunityId())) {
                    ExitDialogHelper.showTip(mRlTopbar, WritePostVideoActivity.this, getResources().getString(R.string.send_post_circle));
                    return;
                }
                checkVideoMd5();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 3001 is the request code used when opening the circle picker, 3000 when opening the
            // location list; both must match the calls in onViewClicked and toLocationList.
            if (requestCode == 3001) {
                if (data.getParcelableExtra("plate_item") != null) {
                    PlateItemBean plateItemBean = data.getParcelableExtra("plate_item");
                    communityId = plateItemBean.getId();
                    // communityId is updated as well as postEntity, because buildPostEntity copies
                    // communityId back into the entity and would otherwise restore the old value.
                    this.postEntity.setCommunityId(plateItemBean.getId());
                    mTextView4.setText(R.string.post_to);
                    mTextView5.setText(plateItemBean.getTitle());
                }
                // Only the circle-picker branch also forwards to the base class; the location
                // branch handles the result fully here.
                super.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 3000) {
                LocationInfo locationInfo = data.getParcelableExtra("location");
                // Returning no location from the list clears the shown place and marks the view as
                // failed (state -1).
                if (locationInfo == null) {
                    this.mLocationView.setState(-1);
                    this.mLocationView.setLocation(null, true);
                } else {
                    this.mLocationView.setLocation(locationInfo, true);
                    this.mLocationView.setState(1);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.bonree.sdk.agent.engine.external.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        com.bonree.sdk.agent.engine.external.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Location is taken once: the client is stopped and this listener removed on the first
        // callback, whatever its result.
        LocationHelper.getInstance().getLocationClient().stop();
        LocationHelper.getInstance().getLocationClient().unRegisterLocationListener(this);
        if (bdLocation == null) {
            this.mLocationView.setState(-1);
            return;
        }
        int locType = bdLocation.getLocType();
        // GPS, offline and network fixes
        if (locType == 161 || locType == 61 || locType == 66) {
            String addStr = bdLocation.getAddrStr();
            String city = bdLocation.getCity();
            String str = bdLocation.getStreet();
            LocationInfo locationInfo = new LocationInfo(addStr, city, str);
            mLocationView.setLocation(locationInfo, true);
            mLocationView.setVisibility(View.VISIBLE);
            mLocationView.setState(1);
        } else {
            this.mLocationView.setState(-1);
        }
    }

    @OnClick({R.id.text_view, R.id.relative_layout, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:{
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video", videoFile);
                startActivity(intent);
                break;
            }
            case R.id.relative_layout:{
                KeyboardUtils2.hideKeyboard(this);
                PlateSelectionActivity.Companion companion = PlateSelectionActivity.Companion;
                getContext();
                startActivityForResult(companion.newIntent(this,communityId), 3001);
                break;
            }
            case R.id.text_view:{
                finish();
                break;
            }
        }
    }

    @OnClick(R.id.location_view)
    public void toLocationList() {
        LocationInfo locationInfo = mLocationView.getLocation();
        getContext();
        startActivityForResult(LocationListActivity.createIntent(this, locationInfo), 3000);
    }

    @Override
    public void onUploadFailed() {
        dismissProgress();
    }

    @Override
    public void onUploadStart() {
        showProgress();
    }

    @Override
    public void onInvalid() {
        dismissProgress();
    }

    @Override
    public List<String> getFilePaths() {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(videoFile.getVideoUrl());
        return filePaths;
    }

    @Override
    public void onValid() {
        System.out.println("视频进行敏感md5值校验结果为合法视频。");
        PostEntity entity = buildPostEntity();
        EventBus2.getDefault().post(new PosterSendEvent(entity,fromType));
        // fromType decides where the user lands after posting; it defaults to 1 (home) when the
        // intent carries no value, and any other value just closes this screen.
        switch (fromType){
            case 1 :
                getContext();
                Router.openHome(this);
                break;
            case 2 :
                getContext();
                startActivity(new Intent(this, CommunityDetailActivity.class));
                break;
            case 3 :
                getContext();
                startActivity(new Intent(this, CommunityTabsActivity.class));
                break;
        }
        KeyboardUtils2.hideKeyboard(this);
        finish();
    }

    /**
     * Reuses the single postEntity field, so a second call overwrites the earlier content instead
     * of creating a new post.
     */
    public final PostEntity buildPostEntity() {
        List<PostContentEntity> postContentEntities = new ArrayList<>();
        PostContentEntity contentEntity = new PostContentEntity();
        contentEntity.setType(1);
        contentEntity.setText(mEditContent.getText().toString().trim());
        postContentEntities.add(contentEntity);
        postEntity.setContent(postContentEntities); //贴子内容
        postEntity.setCommunityId(communityId); //帖子所属圈子
        postEntity.setTitle(mEditTitle.getText().toString().trim()); //帖子标题
        postEntity.setVideo(videoFile);
        LocationInfo locationInfo = mLocationView.getLocation();
        // City and street are copied only when non-empty, so a partial location leaves the other
        // field untouched.
        if (locationInfo != null) {
            String city = locationInfo.getCity();
            String street = locationInfo.getStreet();
            if (!TextUtils.isEmpty(city)) postEntity.setCity(city);
            if (!TextUtils.isEmpty(street)) postEntity.setStreet(street);
        }
        return postEntity;
    }

    /**
     * The send button is enabled when either the title or the content has text after trimming; the
     * title-only rule is enforced later in the click handler.
     */
    public final void updateSendButton() {
        String title = mEditTitle.getText().toString().trim();
        int srcLen = title.length();
        String content = mEditContent.getText().toString().trim();
        int descLen = content.length();
        if (srcLen <= 0 && descLen <= 0) {
            mHeadeRightTv.setEnabled(false);
        } else {
            mHeadeRightTv.setEnabled(true);
        }
    }

    public final void bindTextWatchers() {
        mEditTitle.addTextChangedListener(contentWatcher);
        mEditContent.addTextChangedListener(contentWatcher);
    }

    public final void startLocation() {
        LocationHelper.getInstance().getLocationClient().registerLocationListener(this);
        LocationHelper.getInstance().getLocationClient().start();
    }

    public final void savePreviewImage(Bitmap bitmap) {
        // The timestamp gives each saved preview its own file name in the cache directory.
        String name = getCacheDir() + "/videopreview_" + System.currentTimeMillis() + ".jpg";
        File file = new File(name);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The preview path on videoFile changes only if the bitmap was written; on failure the
        // entity keeps having no preview, and the file created above may be left empty.
        boolean isSuccess = BitmapFileUtils.saveBitmap(bitmap, name);
        if (isSuccess) {
            videoFile.setVideoPreviewUrl(name);
        }
    }

    public TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton();
        }
    };

    public final void checkVideoMd5() {

        // Without a video URL nothing happens, so neither onValid nor onInvalid is called and no
        // progress dialog is shown.
        if (videoFile != null && !TextUtils.isEmpty(videoFile.getVideoUrl())) {
            CheckMd5Manager.Companion.getInstance().checkMd5(this);
        }
    }

    /**
     * This empty handler is bound to the same view id as the case in the other onViewClicked
     * method.
     */
    @OnClick(R.id.img)
    public void onViewClicked() {}
}
