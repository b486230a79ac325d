package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.util.PostContentFilter;
import com.selsavex.zixun.util.KeyboardHeightWatcher;
import com.selsavex.zixun.LoginRequestEvent;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.component.LocationView;
import com.selsavex.zixun.RxBus;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.city.LocationInfo;
import com.selsavex.zixun.model.community.CommunityItem;
import com.selsavex.zixun.model.plate.PlateItemBean;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntity;
import com.selsavex.zixun.model.post.PostEntityResult;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VoteEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.PosterView;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.community.CommunityTabsActivity;
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity;
import com.selsavex.zixun.ui.diary.LocationListActivity;
import com.selsavex.zixun.ui.mine.MyPublishActivity;
import com.selsavex.zixun.ui.mine.plate.PlateSelectionActivity;
import com.selsavex.zixun.ui.post.adapter.PostAdapter;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.widget.HitEditView;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.ScrollToTopEvent3;
import com.selsavex.zixun.Router;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Article/post editor activity. Allows users to compose posts with mixed text and images,
 * attach links, votes, and location. Supports draft save/restore and publishing.
 */
public class NewWritePosterActivity extends BaseActivity<WritePosterPresenter> implements PosterView, BDLocationListener, EasyPermissions.PermissionCallbacks, CheckMd5Manager.CheckMd5Listener {

    public IconicsDrawable voteIcon;
    public IconicsDrawable lineIcon;
    public IconicsDrawable deleteIcon;

    public PostAdapter adapter;
    @BindView(R.id.scrollview)
    public NestedScrollView mScrollView;
    @BindView(R.id.recycle_view)
    public RecyclerView mRecycleView;
    @BindView(R.id.image_view3)
    public ImageButton mImgLine;
    @BindView(R.id.image_view4)
    public ImageButton mImgVote;
    @BindView(R.id.image_view2)
    public ImageButton mImgChooseImg;
    @BindView(R.id.topbar)
    public RelativeLayout mLyTopbar;

    @BindView(R.id.edit_text)
    public EditText mEditText;

    @BindView(R.id.heade_right_text)
    public TextView mHeadeRightText;
    @BindView(R.id.text_view4)
    public TextView mTvLink;
    @BindView(R.id.text_view5)
    public TextView mTvVoteTitle;
    @BindView(R.id.image_view5)
    public ImageButton mImgLineImg;
    @BindView(R.id.image_view)
    public ImageView mImageView;
    @BindView(R.id.heade_right_img)
    public TextView mHeadeRightImg;
    @BindView(R.id.heade_right_preview)
    public TextView mHeadeRightPreview;
    @BindView(R.id.rl_link)
    public RelativeLayout mLyLink;
    @BindView(R.id.relative_layout1)
    public RelativeLayout mRlVote;
    @BindView(R.id.img_delvote)
    public ImageButton mImgDel;
    @BindView(R.id.img_delline)
    public ImageButton mImgDelLine;
    @BindView(R.id.keyboard_status)
    public ImageView mImgKeyBoardStatus;
    @BindView(R.id.cancel_btn)
    public TextView mCancelBtn;

    @BindView(R.id.tv_auto_save_msg)
    public TextView mTvAutoSaveMsg;
    public String street;
    public String city;

    @BindView(R.id.location_view)
    public LocationView mLocationView;
    @BindView(R.id.relative_layout)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.heade_title_text)
    public TextView mHeadeTitleText;
    @BindView(R.id.text_view2)
    public TextView mTextView2;
    @BindView(R.id.text_view3)
    public TextView mTextView3;

    public boolean isExiting;
    public String draftId;
    public String draftKey = "postdata";
    public boolean isDraft;
    public IconicsDrawable cancelIcon;
    public boolean draftRestored;
    private boolean draftPending;


    public static Intent createIntent(Context context) {
        return new Intent(context, NewWritePosterActivity.class);
    }

    public static Intent createDraftIntent(Context context, String draftId) {
        Intent intent = createIntent(context);
        intent.putExtra("draftId", draftId);
        return intent;
    }

    public static Intent createDraftIntentWithType(Context context, String draftId, int type) {
        Intent intent = createIntent(context);
        intent.putExtra("draftId", draftId);
        intent.putExtra("extra_from_type", type);
        return intent;
    }

    /**
     * Returns an Intent to create a post in a specific community.
     */
    public static Intent createCommunityIntent(Context context, String communityId, String communityTitle, int fromType) {
        Intent intent = createIntent(context);
        intent.putExtra("communityId", communityId);
        intent.putExtra("communityTitle", communityTitle);
        intent.putExtra("extra_from_type", fromType);
        return intent;
    }

    public List<com.selsavex.zixun.model.quanzi.CommunityItemBean> list;
    public PostEntity post = new PostEntity();
    public List<PostContentEntity> listPostContent = new ArrayList<>();

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof ScrollToTopEvent3 && ((ScrollToTopEvent3) event).getType() == 1) {
            finish();
        }
    }

    public int fromType;
    public VoteEntity vote;
    public boolean hasTitle;

    /**
     * Reads the launch extras and sets up icons, the title watcher, location and the publish button.
     */
    @Override
    public void initViews() {
        startAutoSave();
        String plateId = getIntent().getStringExtra("communityId");
        fromType = getIntent().getIntExtra("extra_from_type", 1);
        draftId = getIntent().getStringExtra("draftId");
        // A non-empty open_params_key overrides both draftId and fromType, forcing type 5 so the
        // later draft-loading branches treat it as a server draft.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("open_params_key"))) {
            String jsonString = getIntent().getStringExtra("open_params_key");
            if (!TextUtils.isEmpty(jsonString)) {
                draftId = JSON.parseObject(jsonString).getString("id");
                fromType = 5;
            }
        }
        // Integer.valueOf throws NumberFormatException when the draft id is not numeric; an id of
        // "0" counts as a new post, not a server draft.
        isDraft = !TextUtils.isEmpty(draftId) && Integer.valueOf(draftId) != 0;
        if (JsonUtils.isNotEmpty(plateId)) {
            String title = getIntent().getStringExtra("communityTitle");
            CommunityItem item = new CommunityItem();
            item.setId(plateId);
            item.setTitle(title);
            post.setCommunityNew(item);
            post.setCommunityId(plateId);
            mRelativeLayout.setEnabled(false);
            mTextView2.setText(getResources().getString(R.string.post_to));
            mTextView3.setText(title);
        } else {
            mRelativeLayout.setEnabled(true);
        }
        IconicsDrawable chooseImgIcon = IconHelper.buildIcon(this, ZxttFont.Icon.ico_chooseimg, 20, R.color.color_333333);
        lineIcon = IconHelper.buildIcon(this, ZxttFont.Icon.ico_line, 20, R.color.color_333333);
        voteIcon = IconHelper.buildIcon(this, ZxttFont.Icon.ico_vote, 20, R.color.color_333333);
        deleteIcon = IconHelper.buildIcon(this, ZxttFont.Icon.ico_imgdel, 22, R.color.color_white);
        cancelIcon = IconHelper.buildIcon(this, ZxttFont.Icon.ico_cancel, 20, R.color.color_cccccc);
        mImgLineImg.setImageDrawable(IconHelper.buildIcon(this, ZxttFont.Icon.ico_line, 12, R.color.color_0065a8));
        mImgChooseImg.setImageDrawable(chooseImgIcon);
        mImgLine.setImageDrawable(lineIcon);
        mImgVote.setImageDrawable(voteIcon);
        mLyLink.setVisibility(View.GONE);
        mRlVote.setVisibility(View.GONE);
        mImgDel.setImageDrawable(cancelIcon);
        mScrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE && keyBoard) {
                KeyboardUtils2.hideKeyboard(this);
            }
            return false;
        });
        mImgDelLine.setImageDrawable(cancelIcon);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hasTitle = s.toString().trim().length() > 0;
                TextPaint tp = mEditText.getPaint();
                if (hasTitle) {
                    tp.setFakeBoldText(true);
                } else {
                    tp.setFakeBoldText(false);
                }
                if (post != null) {
                    post.setTitle(s.toString().trim());
                }
                updatePreviewButton();
                restartAutoSave();
            }
        });
        startLocation();
        mHeadeRightImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!UserManager.isLoggedIn()) {
                    RxBus.getInstance().post(new LoginRequestEvent());
                    return;
                }
                if (mEditText.getText().toString().trim().length() == 0) {
                    ExitDialogHelper.showTip(mLyTopbar, NewWritePosterActivity.this, getResources().getString(R.string.send_post_title_no_write));
                    return;
                }

                // Publishing needs at least one image or one non-whitespace character in the text
                // entries, in addition to the title checked above.
                if (!hasNonEmptyContent(adapter.getData())) {
                    ExitDialogHelper.showTip(mLyTopbar, NewWritePosterActivity.this, getResources().getString(R.string.small_post_content_length));
                    return;
                }
                if (TextUtils.isEmpty(post.getCommunityId())) {
                    ExitDialogHelper.showTip(mLyTopbar, NewWritePosterActivity.this, getResources().getString(R.string.send_post_circle));
                    return;
                }
                // Must run before getFilePaths, which reads post.getContent() rather than the
                // adapter.
                syncPostFromEditors();
                List<String> filePath = getFilePaths();
                if (filePath == null || filePath.isEmpty()) {
                    navigateAfterPublish();
                } else {
                    // Navigation continues in onValid after the md5 check; onInvalid and
                    // onUploadFailed only dismiss the progress.
                    CheckMd5Manager.Companion.getInstance().checkMd5(NewWritePosterActivity.this);
                }
            }
        });
    }

    public final void syncPostFromEditors() {
        post.setTitle(mEditText.getText().toString().trim());
        List<PostContentEntity> d = adapter.getData();
        List<PostContentEntity> list = new ArrayList<>();
        // Iterates backwards and inserts at index 0 to keep the original order while dropping
        // empty text entries; images and non-empty text are always kept.
        for (int j = d.size() - 1; j >= 0; j--) {
            PostContentEntity entity = d.get(j);
            if (entity.getType() != 1 || entity.getText().length() != 0) {
                list.add(0, entity);
            }
        }
        post.setContent(list);
        LocationInfo locationInfo = mLocationView.getLocation();
        if (locationInfo != null) {
            String city = locationInfo.getCity();
            String stree = locationInfo.getStreet();
            if (!TextUtils.isEmpty(city)) {
                post.setCity(city);
            }
            if (!TextUtils.isEmpty(stree)) {
                post.setStreet(stree);
            }
        }
    }

    /**
     * Unlike syncPostFromEditors this keeps empty text entries and shares the adapter's own list
     * with the post, so later edits to one show in the other.
     */
    public final void syncPostFromAdapter() {
        post.setTitle(mEditText.getText().toString().trim());
        List<PostContentEntity> d = adapter.getData();
        post.setContent(d);
        LocationInfo locationInfo = mLocationView.getLocation();
        if (locationInfo != null) {
            String city = locationInfo.getCity();
            String stree = locationInfo.getStreet();
            if (!TextUtils.isEmpty(city)) {
                post.setCity(city);
            }
            if (!TextUtils.isEmpty(stree)) {
                post.setStreet(stree);
            }
        }
    }

    /**
     * Loads the communities, sets up the content list and restores a local draft or loads the post being edited.
     */
    @Override
    public void initData() {
        presenter = new WritePosterPresenter(this);
        presenter.getCommunityList(new RemoteRequest.ResultCallback2<CommunityListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommunityListEntity result) {
                if (result != null) {
                    list = result.getList();
                }
            }

            @Override
            public void onRemoteResultFail(Error reason) {
                Toast.makeText(NewWritePosterActivity.this, "" + reason.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        String contentOri = ImageFileUtils2.readDraft(this, draftKey);
        // Empty-string check has no body; the starting text entry below is added either way.
        if ("".equals(contentOri)) {
        }
        // The list always starts with one hinted empty text entry, so focus and image insertion
        // have a text field to work from before any content exists.
        listPostContent.add(createTextEntity(true, ""));

        updatePreviewButton();

        adapter = new PostAdapter(listPostContent);
        adapter.setContentChangeListener(new PostAdapter.OnContentChangedListener() {
            @Override
            public void onContentChanged() {
            }
        });

        adapter.setDeleteIcon(deleteIcon);
        adapter.setHintText(getResources().getString(R.string.post_video_content_hint));

        // Vertical scrolling is turned off here because the RecyclerView sits inside the
        // NestedScrollView, which does all the scrolling.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onContentItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onContentChildClick(adapter, view, position));
        if (!isDraft) {
            if (!"".equals(contentOri)) {
                // For a new post the saved local draft is parsed into post right away, but the
                // views are filled only if the user chooses to continue; auto-save is paused until
                // then so it cannot overwrite the stored draft.
                post = JsonUtils.parseObject(contentOri, PostEntity.class);
                // Cancelled before the dialog so the timer does not save the still-empty editor
                // over the draft being offered.
                cancelAutoSave();
                draftPending = true;
                DialogUtil.show(this, "温馨提示", "是否继续编辑上次未发布的帖子?", "继续", "取消",
                        (View.OnClickListener) view -> onRestoreDraftClick(view),
                        (View.OnClickListener) view -> onDiscardDraftClick(view), true);
                DialogUtil.getInstance().getPositiveButton().setTextColor(ContextCompat.getColor(this, R.color.color_fe2b2b));
            }
        } else {
            showProgressBar();
            presenter.getPostDetail(draftId, new RemoteRequest.ResultCallback2<PostEntityResult, Error>() {

                @Override
                public void onRemoteResultFail(Error reason) {
                    dismissProgress();
                }

                @Override
                public void onRemoteResultSuccess(PostEntityResult result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        post = result.getPostEntity();
                        List<PostContentEntity> temlilist = post.getContent();
                        if (temlilist != null && temlilist.size() > 0) {
                            // Walks forward inserting an empty text between two consecutive
                            // images; size() is re-read each pass, so the inserted entries are
                            // included and the loop still ends because the inserted item is type
                            // 1.
                            for (int i = 0; i < temlilist.size() - 1; i++) {
                                if (temlilist.get(i).getType() == 2 && temlilist.get(i + 1).getType() == 2) {
                                    temlilist.add(i + 1, createTextEntity(false, ""));
                                }
                            }
                            for (PostContentEntity postContentEntity : temlilist) {
                                if (postContentEntity.getType() == 1 && TextUtils.isEmpty(postContentEntity.getText())) {
                                    postContentEntity.setType(1);
                                    postContentEntity.setText("");
                                    postContentEntity.setUrl("");
                                    postContentEntity.setShowHintText(false);
                                }
                            }
                            // Only these entry types guarantee a text entry before the first and
                            // after the last image, so the cursor always has a text field to land
                            // in around images.
                            if (fromType == 5 || fromType == 6 || fromType == 8 || fromType == 7) {
                                if (temlilist.get(0).getType() == 2) {
                                    temlilist.add(0, createTextEntity(false, ""));
                                }
                                if (temlilist.get(temlilist.size() - 1).getType() == 2) {
                                    temlilist.add(createTextEntity(false, ""));
                                }
                            }

                            // fromType 5 is also set only through open_params_key with a draft id,
                            // so in practice this runs for every server draft loaded here.
                            if (fromType == 5 || isDraft) {
                                if (TextUtils.isEmpty(post.getCity()) && TextUtils.isEmpty(post.getStreet())) {
                                    if (TextUtils.isEmpty(city) && TextUtils.isEmpty(street)) {
                                        mLocationView.setLocation(null, false);
                                        mLocationView.setState(-1);
                                    } else {
                                        mLocationView.setLocation(new LocationInfo("", city, street), true);
                                        mLocationView.setState(1);
                                    }
                                } else {
                                    mLocationView.setLocation(new LocationInfo("", post.getCity(), post.getStreet()), true);
                                    mLocationView.setState(1);
                                }
                            }
                            post.setContent(temlilist);
                        }

                        fillViewsFromPost();
                        restartAutoSave();
                    }
                }

            });
        }


    }

    @Override
    public List<String> getFilePaths() {
        // Collects only local images: any url that does not start with "http" counts as a file
        // still to be checked and uploaded, so an empty list lets publishing skip the md5 check
        // entirely.
        List<String> list = new ArrayList<>();
        for (PostContentEntity item : post.getContent()) {
            if (item != null && !TextUtils.isEmpty(item.getUrl()) && !item.getUrl().startsWith("http")) {
                list.add(item.getUrl());
            }
        }
        return list;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_new_write_poster;
    }

    /**
     * Handles a single content item click: opens a large image viewer when an image is tapped.
     */
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hide keyboard if visible before showing full-screen image
        if (keyBoard) {
            KeyboardUtils2.hideKeyboard(this);
        }
        // Gather all image entities from the adapter, maintaining their order
        List<PostContentEntity> mdata = this.adapter.getData();
        PostContentEntity mPostContentEntity = mdata.get(position);
        if (mPostContentEntity.getType() == 2) {
            ArrayList<ImageEntity> imgList = new ArrayList<>();
            int curPosition = 0;
            int imgPosition = 0;
            for (int i = 0; i < mdata.size(); i++) {
                PostContentEntity entity = mdata.get(i);
                // Writes each item's index back into the entity so the tapped item and its
                // ImageEntity can be compared by position; this mutates the adapter data on every
                // tap.
                entity.setPosition(i);
                if (entity.getType() == 2) {
                    ImageEntity mImageEntity = new ImageEntity();
                    if (entity.getUrl().contains("http://") || entity.getUrl().contains("https://")) {
                        mImageEntity.setUrl(entity.getUrl());
                    } else if (entity.getUrl().contains("file:///")) {
                        mImageEntity.setUrl(entity.getUrl());
                    } else {
                        mImageEntity.setUrl("file:///" + entity.getUrl());
                    }
                    mImageEntity.setHeight(entity.getHeight());
                    mImageEntity.setWidth(entity.getWidth());
                    mImageEntity.setPosition(i);
                    imgList.add(mImageEntity);
                    if (mImageEntity.getPosition() == mPostContentEntity.getPosition() && mPostContentEntity.getUrl().equals(mImageEntity.getUrl().substring(8))) {
                        curPosition = imgPosition;
                    }
                    // Remote and already-prefixed urls are passed through unchanged, so they match
                    // the stored url directly; curPosition ends as the index among images only,
                    // not among all content items.
                    if (mImageEntity.getPosition() == mPostContentEntity.getPosition() && mPostContentEntity.getUrl().equals(mImageEntity.getUrl())) {
                        curPosition = imgPosition;
                    }
                    imgPosition++;
                }
            }
            Intent intent = ShowLargeImageActivity.createListIntent(this, imgList);
            intent.putExtra("extra_page_index", curPosition);
            startActivityForResult(intent, 2001);
        }
    }

    /**
     * Handles delete confirmation dialog when an image is removed from the content list.
     */
    private void onContentChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.img_del) {
            DialogUtil.show(this, null, getString(R.string.confirm_to_delete_photo),
                    getString(R.string.delete), getString(R.string.cancel), btnView -> {
                removeContentAt(position, btnView);
            }, btnView -> {
                DialogUtil.getInstance().dismiss();
            }, true);
        }
    }

    /**
     * Removes a content item, also deleting an adjacent empty text entity if present.
     */
    private void removeContentAt(int position, View btnView) {
        // If the next item is an empty text entry (auto-added spacer), remove both the image
        // and the following empty text together
        if (position < adapter.getData().size() - 1) {
            List<PostContentEntity> data = adapter.getData();
            PostContentEntity mPostContentEntity = data.get(position + 1);
            if (mPostContentEntity.getType() == 1 && "".equals(mPostContentEntity.getText())) {
                adapter.remove(position + 1);
                adapter.remove(position);
            } else {
                adapter.remove(position);
            }
        } else {
            adapter.remove(position);
        }
    }

    /**
     * Restores the post content from the in-memory post entity (for draft editing).
     */
    private void onRestoreDraftClick(View restoreView) {
        draftRestored = true;
        draftPending = false;
        fillViewsFromPost();
        restartAutoSave();
    }

    /**
     * Resets post data and clears the saved draft from storage.
     */
    private void onDiscardDraftClick(View discardView) {
        draftPending = false;
        post = new PostEntity();
        ImageFileUtils2.clearDraft(this, draftKey);
    }

    private void focusLastEditText() {
        // Focus the last text entry below the last added image/entry
        View child = mRecycleView.getChildAt(adapter.getData().size() - 1);
        if (child != null) {
            KeyboardUtils2.showKeyboard(this, (EditText) child.findViewById(R.id.edit_text));
        }
    }

    /**
     * Handles results from image picking, link, vote, location, plate selection and the image viewer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Any successful result counts as an edit and pushes the next auto-save back by the
            // full 10 seconds.
            restartAutoSave();
            switch (requestCode) {
                case 3000: {
                    LocationInfo info = data.getParcelableExtra("location");
                    if (info == null) {
                        mLocationView.setState(-1);
                        mLocationView.setLocation(null, true);
                    } else {
                        mLocationView.setLocation(info, true);
                        mLocationView.setState(1);
                    }
                    break;
                }
                case 3001: {
                    if (data.getParcelableExtra("plate_item") != null) {
                        PlateItemBean plateItemBean = data.getParcelableExtra("plate_item");
                        CommunityItem item = new CommunityItem();
                        item.setId(plateItemBean.getId());
                        item.setTitle(plateItemBean.getTitle());
                        post.setCommunityNew(item);
                        post.setCommunityId(plateItemBean.getId());
                        mTextView2.setText(R.string.post_to);
                        mTextView3.setText(plateItemBean.getTitle());
                    }
                    break;
                }
                case 1000:
                    handleImageResult(data);
                    adapter.focusLast();
                    // Delayed 500 ms so the newly added rows are laid out before looking up the
                    // last child's EditText.
                    mEditText.postDelayed(this::focusLastEditText, 500);
                    break;
                case 1001:
                    handleLinkResult(data);
                    // Delayed so the link bar is measured before scrolling to the bottom.
                    mScrollView.postDelayed(this::scrollToBottomAfterAddLink, 300);
                    break;
                case 1002:
                    handleVoteResult(data);
                    mScrollView.postDelayed(this::scrollToBottomAfterAddVote, 300);
                    break;
                case 2001:
                    if (data != null) {
                        ArrayList<ImageEntity> imgList = data.getParcelableArrayListExtra("extra_del_img_list");
                        // The viewer is expected to always send the list; a missing extra makes
                        // imgList null and this line throws.
                        if (imgList.size() <= 0) {
                            return;
                        }
                        for (ImageEntity entity : imgList) {
                            for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                                PostContentEntity mPostContentEntity = adapter.getData().get(i);
                                if (mPostContentEntity.getUrl().equals(entity.getUrl().substring(8))) {
                                    // The empty text after an image is removed with it only while
                                    // more than two items remain, so deleting down to a single
                                    // image never also removes the last text entry.
                                    if (i + 1 < adapter.getData().size() && adapter.getData().size() > 2 && "".equals(adapter.getData().get(i + 1).getText())) {
                                        adapter.getData().remove(i + 1);
                                    }
                                    adapter.getData().remove(i);
                                    // Stops after the first match from the end, so duplicate urls
                                    // are removed one per returned entry.
                                    break;
                                } else if (mPostContentEntity.getUrl().equals(entity.getUrl())) {
                                    if (i + 1 < adapter.getData().size() && adapter.getData().size() > 2 && "".equals(adapter.getData().get(i + 1).getText())) {
                                        adapter.getData().remove(i + 1);
                                    }
                                    adapter.getData().remove(i);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the Baidu location client and sets up location listener.
     */
    public final void startLocation() {
        LocationHelper.getInstance().getLocationClient().registerLocationListener(this);
        LocationHelper.getInstance().getLocationClient().start();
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
    public void onValid() {
        dismissProgress();
        navigateAfterPublish();
    }

    @Override
    public void onInvalid() {
        dismissProgress();
    }

    @OnClick({R.id.heade_right_preview, R.id.image_view2, R.id.image_view3, R.id.image_view4, R.id.img_delvote,
            R.id.rl_link, R.id.relative_layout1, R.id.img_delline, R.id.cancel_btn, R.id.heade_right_img,
            R.id.relative_layout, R.id.keyboard_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heade_right_preview:
                tracker.trackEvent("note_preview");
                syncPostFromAdapter();
                Intent intent = new Intent(this, PosterPreviewActivity.class);
                intent.putExtra("poster", post);
                intent.putExtra("enable", hasTitle);
                // A vote id of -1 means no vote attached, matching the value set when the vote is
                // deleted.
                if (vote != null && vote.getId() != -1) {
                    intent.putExtra("vote", vote);//如果有投票代表也有投票id
                }
                if (mRelativeLayout.isEnabled()) {
                    intent.putExtra("type", fromType);
                } else {
                    intent.putExtra("type", fromType);
                }
                startActivity(intent);
                break;
            case R.id.rl_link:
            case R.id.image_view3:
                intent = new Intent(this, AddLinkActivity.class);
                intent.putExtra("url", post.getLinkUrl());
                intent.putExtra("title", post.getLinkText());
                startActivityForResult(intent, 1001);
                break;
            case R.id.image_view4:
            case R.id.relative_layout1:

                intent = new Intent(this, AddVoteActivity.class);
                intent.putExtra("vote", vote);
                startActivityForResult(intent, 1002);
                break;
            case R.id.image_view2:
                onAddImageClick();
                break;
            case R.id.img_delvote:
                // -1 is the "no vote" marker that buildDraftParams checks before sending vote_id.
                post.setVoteId(-1);
                mRlVote.setVisibility(View.GONE);
                vote = null;
                post.setVoteEntity(null);
                break;
            case R.id.img_delline:
                mLyLink.setVisibility(View.GONE);
                post.setLinkText("");
                post.setLinkUrl(null);
                break;
            case R.id.cancel_btn:
                KeyboardUtils2.hideKeyboard(this);
                confirmExit();
                break;
            case R.id.relative_layout:
                KeyboardUtils2.hideKeyboard(this);
                intent = PlateSelectionActivity.Companion.newIntent(this, post.getCommunityId());
                startActivityForResult(intent, 3001);
                break;
            case R.id.keyboard_status:
                keyboardHelper.toggleKeyboard(this);
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(120)
    private void pickImage() {
        startActivityForResult(ImagePickActivity.createIntent(this,
                ImagePickActivity.buildParamsString(9)), 1000);
    }

    public void onAddImageClick() {
        // Picking requires READ_EXTERNAL_STORAGE; the request code 120 matches the
        // @PermissionRequest annotation on pickImage.
        if (!EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionDialogHelper.show(this, R.string.permission_request_tips_storage, this::requestStoragePermission);
        } else {
            pickImage();
        }
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone_storage), 120, "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // isExiting is set by every path that already cleared or saved the draft, so stopping
        // after those does not write it back.
        if (!isExiting) {
            saveDraft();
        }
    }

    /**
     * Saves the current post as a local draft. Called on activity stop and by the auto-save timer.
     */
    public final void saveDraft() {
        // Server drafts are never saved locally; isDraft also turns off every auto-save timer
        // method.
        if (isDraft) {
            return;
        }
        if (draftPending && !hasTitle && !hasContentItems(adapter.getData())) {
            return;
        }
        if (!hasUnsavedChanges()) {
            return;
        }
        if (post != null) {
            syncPostFromAdapter();
            LocationInfo location = mLocationView.getLocation();
            if (location != null) {
                String city = location.getCity();
                String street = location.getStreet();
                if (!TextUtils.isEmpty(city)) {
                    post.setCity(city);
                }
                if (!TextUtils.isEmpty(street)) {
                    post.setStreet(street);
                }
            }
            // Location is stored whole as well as split into city and street, so the restored
            // draft keeps the full value.
            post.setLocation(location);
            ImageFileUtils2.writeDraft(this, JsonUtils.toJson(post), draftKey);
            if (autoSave) {
                mTvAutoSaveMsg.setVisibility(View.VISIBLE);
                autoSave = false;
            }
        }
    }

    public final boolean hasUnsavedChanges() {
        boolean hasContent = hasContentItems(adapter.getData());
        // Any of title, content, vote, community or link counts as a change; a community preset
        // from the launch intent alone therefore always triggers the save-or-discard dialog.
        return hasTitle || hasContent || post.getVoteEntity() != null
                || !TextUtils.isEmpty(post.getCommunityId())
                || !TextUtils.isEmpty(post.getLinkUrl());
    }

    public final void updatePreviewButton() {
        if (hasTitle) {
            mHeadeRightImg.setEnabled(true);
        } else {
            mHeadeRightImg.setEnabled(false);
        }
    }

    /**
     * Each image gets one empty text entry, after it when imageFirst is true, before it otherwise;
     * two paths give four entries.
     */
    public final List<PostContentEntity> buildContentEntities(ArrayList<String> imagePaths, boolean imageFirst) {
        List<PostContentEntity> entities = new ArrayList<>();
        for (String path : imagePaths) {
            if (imageFirst) {
                entities.add(createImageEntity(path));
                entities.add(createTextEntity(false, ""));
            } else {
                entities.add(createTextEntity(false, ""));
                entities.add(createImageEntity(path));
            }
        }
        return entities;
    }

    /**
     * Returns on the first image or the first item whose trimmed text is non-empty;
     * whitespace-only text never counts. Example: ["  ", "a"] gives 0 then 1 characters and
     * returns true.
     */
    public final boolean hasContentItems(List<PostContentEntity> items) {
        int totalChars = 0;
        for (PostContentEntity item : items) {
            if (item.getItemType() == 2) {
                return true;
            }
            if (item.getItemType() == 1) {
                totalChars += item.getText().trim().length();
            }
            if (totalChars > 0) {
                return true;
            }
        }
        return false;
    }

    public final void insertImagesAtPosition(int position, ArrayList<String> imagePaths) {
        List<PostContentEntity> data = adapter.getData();
        // The item before the insertion point is checked; at position 0 the focused item itself is
        // used.
        PostContentEntity preItem = position == 0 ? data.get(0) : data.get(position - 1);
        List<PostContentEntity> entities = buildContentEntities(imagePaths, false);
        // When that item is already text, the leading empty text of the first pair is dropped to
        // avoid two adjacent text entries.
        if (preItem.getType() == 1) {
            entities.remove(0);
        }
        data.addAll(position, entities);
        adapter.setNewData(data);
    }

    public final void insertImagesAfterPosition(int position, ArrayList<String> imagePaths) {
        List<PostContentEntity> data = adapter.getData();
        List<PostContentEntity> entities = buildContentEntities(imagePaths, true);
        // For an empty list position must be 0, otherwise addAll throws.
        if (data.size() == 0) {
            data.addAll(position, entities);
        } else {
            data.addAll(position + 1, entities);
        }
        adapter.setNewData(data);
    }

    public void checkSingleEmptyText() {
        if (adapter.getData().size() == 1) {
            View toppedit = mRecycleView.getChildAt(0);
            EditText editText = (EditText) toppedit.findViewById(R.id.edit_text);
            if (adapter.getData().get(0).getType() == 1) {
                if ("".equals(editText.getText().toString().trim())) {
                }
            }
        }
    }

    /**
     * cursorPos must lie strictly inside the text; the focused text entry is replaced by
     * textBefore, the images with empty texts between them, and textAfter. Example: "abcd" at 2
     * with one image gives ["ab", image, "cd"].
     */
    public final void splitTextAndInsertImages(int position, ArrayList<String> imagePaths, String text, int cursorPos) {
        List<PostContentEntity> data = adapter.getData();
        String textBefore = text.substring(0, cursorPos);
        String textAfter = text.substring(cursorPos);
        List<PostContentEntity> entities = buildContentEntities(imagePaths, true);
        // Drops the trailing empty text of the last pair, since textAfter takes its place.
        entities.remove(entities.size() - 1);
        entities.add(0, createTextEntity(false, textBefore));
        entities.add(createTextEntity(false, textAfter));
        data.remove(position);
        data.addAll(position, entities);
        adapter.setNewData(data);
    }

    public final boolean hasNonEmptyContent(List<PostContentEntity> items) {
        int totalChars = 0;
        for (PostContentEntity item : items) {
            if (item.getItemType() == 2) {
                return true;
            }
            if (item.getItemType() == 1) {
                totalChars += item.getText().trim().length();
            }
            if (totalChars > 0) {
                return true;
            }
        }
        return false;
    }

    public final PostContentEntity createImageEntity(String imagePath) {
        PostContentEntity entity = new PostContentEntity();
        entity.setType(2);
        entity.setText("");
        entity.setUrl(imagePath);
        return entity;
    }

    /**
     * Returns the last index when no text field has focus, so this never returns -1 and the check
     * in handleImageResult always passes.
     */
    public final int findFocusedTextIndex() {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (adapter.getData().get(i).getType() == 1) {
                // Relies on each adapter position being an attached child at the same index; a
                // recycled row makes this null and throws.
                View title = mRecycleView.getChildAt(i);
                EditText editText = (EditText) title.findViewById(R.id.edit_text);
                if (editText.isFocused()) {
                    return i;
                }
            }
        }
        return size - 1;
    }

    /**
     * Creates a new text content entity with the given hint flag.
     */
    public final PostContentEntity createTextEntity(boolean showHint, String text) {
        PostContentEntity entity = new PostContentEntity();
        entity.setType(1);
        entity.setText(text);
        entity.setUrl("");
        entity.setShowHintText(showHint);
        return entity;
    }

    /**
     * Announces the published post, clears the local draft and opens the screen matching the entry type.
     */
    public final void navigateAfterPublish() {
        RxBus.getInstance().post(new PosterSendEvent(post, fromType));
        isExiting = true;
        ImageFileUtils2.clearDraft(this, draftKey);
        switch (fromType) {
            case 1:
                Router.openHome(this);
                break;
            case 2:
                startActivity(new Intent(this, CommunityDetailActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, CommunityTabsActivity.class));
                break;
            case 6:
            case 7:
            case 8:
                startActivity(new Intent(this, MyPublishActivity.class));
                break;
            case 9:
                Intent intent = new Intent(this, PlateDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
        KeyboardUtils2.hideKeyboard(this);
    }

    /**
     * Saving from the exit dialog uploads local images first, then stores the draft on the server.
     */
    private void onSaveDraftClick(View saveView) {
        showProgressBar();
        uploadImagesAndSave();
    }

    private void onDiscardWithoutSaveClick(View discardView) {
        // Remove the local draft and finish without saving
        ImageFileUtils2.clearDraft(this, draftKey);
        isExiting = true;
        finish();
    }

    public final void confirmExit() {
        // With no changes the local draft is cleared and the screen closes without asking.
        if (hasUnsavedChanges()) {
            if (isDraft) {
                // Editing an existing draft — confirm discard changes
                DialogUtil.show(this, "确认放弃编辑", "", "确定", "取消",
                        (View.OnClickListener) v -> onConfirmExitClick(v),
                        (View.OnClickListener) v -> DialogUtil.getInstance().dismiss(), true);
            } else {
                // New post with content — ask user to save as draft or discard
                DialogUtil.show(this, "温馨提示", "是否需要将已输入的内容保存为草稿？", "保存草稿", "不保存",
                        (View.OnClickListener) v -> onSaveDraftClick(v),
                        (View.OnClickListener) v -> onDiscardWithoutSaveClick(v), true);
            }
            DialogUtil.getInstance().getPositiveButton().setTextColor(ContextCompat.getColor(this, R.color.color_fe2b2b));
        } else {
            // No content changed — just exit and clear any stale draft
            isExiting = true;
            ImageFileUtils2.clearDraft(this, draftKey);
            finish();
        }
    }

    private void onConfirmExitClick(View confirmView) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils2.hideKeyboard(this);
            confirmExit();
            // Returning false after handling back stops the default finish, so leaving always goes
            // through confirmExit.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Tracks whether the soft keyboard is currently visible.
     */
    public boolean keyBoard = false;

    private void onKeyboardVisibilityChanged(boolean visible) {
        keyBoard = visible;
        if (visible) {
            // Keyboard opened — scroll to the focused widget so it stays visible
            View focusView = getCurrentFocus();
            if (focusView instanceof HitEditView) {
                int[] position = new int[2];
                focusView.getLocationInWindow(position);
                mScrollView.scrollTo(0, focusView.getBottom());
            }
            mImgKeyBoardStatus.setBackgroundResource(R.drawable.img_keyboard_will_hide);
        } else {
            // Keyboard closed — restore the editor to the top
            mImgKeyBoardStatus.setBackgroundResource(R.drawable.img_keyboard_will_open);
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Keyboard visibility helper for detecting keyboard show/hide events.
     */
    public KeyboardHeightWatcher keyboardHelper;

    @OnClick(R.id.rl_parent)
    public void showKeyBoard() {
        if (getCurrentFocus() != null) {
            KeyboardUtils2.showSoftInput(this, getCurrentFocus());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        mEditText.requestFocus();
        keyboardHelper = new KeyboardHeightWatcher();
        keyboardHelper.watchActivityLayout(this);
        keyboardHelper.setListener(new KeyboardHeightWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(final boolean visible) {
                NewWritePosterActivity.this.onKeyboardVisibilityChanged(visible);
            }
        });
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    private void scrollToBottomAfterAddLink() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
        adapter.focusLast();
    }

    private void scrollToBottomAfterAddVote() {
        mScrollView.fullScroll(View.FOCUS_DOWN);
        adapter.focusLast();
    }

    public final void handleLinkResult(Intent data) {
        mLyLink.setVisibility(View.VISIBLE);
        String linkUrl = data.getStringExtra("link_url");
        String linkText = data.getStringExtra("link_context");
        mTvLink.setText(linkText);
        post.setLinkUrl(linkUrl);
        post.setLinkText(linkText);

    }

    public final void handleVoteResult(Intent data) {
        vote = data.getParcelableExtra("vote");
        mRlVote.setVisibility(View.VISIBLE);
        mTvVoteTitle.setText(vote.getTitle());
        post.setVoteEntity(vote);
        post.setVoteId(vote.getId());
    }

    public final void handleImageResult(Intent data) {
        ArrayList<String> imagePaths = data.getStringArrayListExtra("urlList");
        int focusedIndex = findFocusedTextIndex();
        if (focusedIndex != -1) {
            EditText editText = (EditText) mRecycleView.getChildAt(focusedIndex).findViewById(R.id.edit_text);
            int editLength = editText.getText().toString().length();
            int cursorPos = editText.getSelectionStart();
            String originalText = editText.getText().toString();
            // An empty focused field takes the images after it; a cursor at the start inserts
            // before, at the end after, and in the middle splits the text.
            if (editLength == 0) {
                checkSingleEmptyText();
                insertImagesAfterPosition(focusedIndex, imagePaths);
            } else if (cursorPos == 0) {
                insertImagesAtPosition(focusedIndex, imagePaths);
            } else if (cursorPos == editLength) {
                insertImagesAfterPosition(focusedIndex, imagePaths);
            }
            // Separate from the chain above; with non-empty text exactly one of the branches
            // applies.
            if (cursorPos > 0 && cursorPos < editLength) {
                splitTextAndInsertImages(focusedIndex, imagePaths, originalText, cursorPos);
            }
        }
    }


    public boolean autoSave;
    public Handler handler = new Handler();
    /**
     * Saves every 10 seconds and reschedules itself; the handler check stops rescheduling after
     * onDestroy clears it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoSave = true;
            saveDraft();
            if (handler != null) {
                handler.postDelayed(this, 10000);
            }
        }

    };

    public final void cancelAutoSave() {
        if (!isDraft) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Any edit restarts the 10-second delay, so saving happens only after 10 seconds without
     * changes.
     */
    public final void restartAutoSave() {
        if (!isDraft) {
            cancelAutoSave();
            startAutoSave();
        }
    }

    public final void startAutoSave() {
        if (!isDraft) {
            handler.postDelayed(runnable, 10000);
        }
    }

    public final void fillViewsFromPost() {
        if (post != null) {
            if (!TextUtils.isEmpty(post.getTitle())) {
                mEditText.setText(post.getTitle());
                mEditText.setSelection(post.getTitle().length());
            }
            // listPostContent is the adapter's list, so clearing it here and refilling keeps the
            // adapter bound to the same instance.
            listPostContent.clear();
            if (post.getContent() != null && !post.getContent().isEmpty()) {
                listPostContent.addAll(post.getContent());
                adapter.notifyDataSetChanged();
            }
            if (post.getCommunityNew() != null) {
                mTextView2.setText(getResources().getString(R.string.post_to));
                mTextView3.setText(post.getCommunityNew().getTitle());
                // The community id is taken from the community object, so a restored draft keeps
                // the two consistent.
                post.setCommunityId(post.getCommunityNew().getId());
            }
            // Post location wins; otherwise the last location found by the locator is shown, and
            // without either the view is reset.
            if (TextUtils.isEmpty(post.getCity()) && TextUtils.isEmpty(post.getStreet())) {
                if (TextUtils.isEmpty(city) && TextUtils.isEmpty(street)) {
                    mLocationView.setLocation(null, false);
                    mLocationView.setState(-1);
                } else {
                    mLocationView.setLocation(new LocationInfo("", city, street), true);
                    mLocationView.setState(1);
                }
            } else {
                mLocationView.setLocation(new LocationInfo("", post.getCity(), post.getStreet()), true);
                mLocationView.setState(1);
            }
            if (!TextUtils.isEmpty(post.getLinkText())) {
                mLyLink.setVisibility(View.VISIBLE);
                mTvLink.setText(post.getLinkText());
            }
            if (post.getVoteEntity() != null) {
                vote = post.getVoteEntity();
                mRlVote.setVisibility(View.VISIBLE);
                mTvVoteTitle.setText(vote.getTitle());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-save loop before the fields are cleared.
        handler.removeCallbacks(runnable);
        runnable = null;
        handler = null;
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only one location fix is taken per screen: the client is stopped and the listener
        // removed on the first callback.
        LocationHelper.getInstance().getLocationClient().stop();
        LocationHelper.getInstance().getLocationClient().unRegisterLocationListener(this);
        if (null == bdLocation) {
            // unknown error
            mLocationView.setState(-1);
            return;
        }
        // A found location is applied only to a fresh post, so it never overwrites the location of
        // a draft already shown.
        if (!isDraft && !draftRestored) {
            switch (bdLocation.getLocType()) {
                // gps locationInfo result
                case BDLocation.TypeGpsLocation:
                    // network locationInfo result
                case BDLocation.TypeNetWorkLocation:
                    // offline locationInfo result
                case BDLocation.TypeOffLineLocation:
                    String address = bdLocation.getAddrStr();
                    // The fix is kept in the fields so draft restoring can fall back to it when
                    // the post has no city or street.
                    city = bdLocation.getCity();
                    street = bdLocation.getStreet();
                    mLocationView.setLocation(new LocationInfo(address, city, bdLocation.getStreet()), true);
                    mLocationView.setVisibility(View.VISIBLE);
                    mLocationView.setState(1);
                    break;
                // offline locationInfo fail
                case BDLocation.TypeOffLineLocationFail:
                    // 更新定位按钮的状态
                    mLocationView.setState(-1);
                    break;
                case BDLocation.TypeServerError:
                    mLocationView.setState(-1);
                    break;
                case BDLocation.TypeNetWorkException:
                    mLocationView.setState(-1);
                    break;
                case BDLocation.TypeCriteriaException:
                    mLocationView.setState(-1);
                    break;
                default:
                    mLocationView.setState(-1);
                    break;
            }
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (!EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRationale("存储空间读取权限已被您拒绝");
            builder.setTitle(R.string.permissions_need_prompt);
            builder.build().show();
        }
    }

    @OnClick({R.id.tv_select_doc})
    public void toLocationList() {
        LocationInfo locationInfo = mLocationView.getLocation();
        startActivityForResult(LocationListActivity.createIntent(this, locationInfo), 3000);
    }

    public final HashMap buildDraftParams() {
        HashMap params = new HashMap();
        params.put("title", post.getTitle());
        if (JsonUtils.isNotEmpty(post.getLinkUrl())) {
            params.put("link_url", post.getLinkUrl());
        }
        if (JsonUtils.isNotEmpty(post.getLinkText())) {
            params.put("link_text", post.getLinkText());
        }
        if (!TextUtils.isEmpty(post.getCommunityId())) {
            params.put("community_new_id", post.getCommunityId());
        }
        if (post.getVoteId() != -1) {
            params.put("vote_id", "" + post.getVoteId());
        }
        if (!TextUtils.isEmpty(post.getId())) {
            params.put("id", post.getId());
        }
        if (!TextUtils.isEmpty(post.getCity())) {
            params.put("city", post.getCity());
        }
        if (!TextUtils.isEmpty(post.getStreet())) {
            params.put("street", post.getStreet());
        }
        // Status 2 is sent for every draft saved through this path.
        params.put("status", 2);
        List<PostContentEntity> content = post.getContent();
        if (content != null) {
            // Image entries with an empty url are removed from the post's own content list, not a
            // copy, going backwards so removal does not skip items.
            for (int i = content.size() - 1; i >= 0; i--) {
                PostContentEntity entity = content.get(i);
                if (entity.getType() == 2
                        && "".equals(entity.getUrl())) {
                    content.remove(entity);
                }
            }
            params.put("content", content);
        }
        return params;
    }

    public final void saveDraftRemote() {
        syncPostFromAdapter();
        HashMap params = buildDraftParams();
        presenter.getPostList(params, new RemoteRequest.ResultCallback2<PostListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(PostListEntity result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // Assumes at least one record on success; an empty list throws.
                    PostItemBean item = result.getRecords().get(0);
                    post.setId(item.getId());
                    ImageFileUtils2.clearDraft(NewWritePosterActivity.this, draftKey);
                    setResult(RESULT_OK);
                    isExiting = true;
                    finish();
                } else {
                    Toast.makeText(NewWritePosterActivity.this, "" + result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoteResultFail(Error reason) {
                dismissProgress();
                Toast.makeText(NewWritePosterActivity.this, "保存草稿失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads local images to the server first, then saves the remote draft.
     */
    public final void uploadImagesAndSave() {
        List<PostContentEntity> data = adapter.getData();
        final ArrayList<File> imgFileList = new ArrayList<>();
        final ArrayList<PostContentEntity> uploadEntities = new ArrayList<>();
        for (PostContentEntity entity : data) {
            if (entity.getType() == 2
                    && !entity.getUrl().contains("http://")) {
                uploadEntities.add(entity);
            }
        }
        if (uploadEntities.size() == 0) {
            saveDraftRemote();
            return;
        }
        presenter.uploadImages(uploadEntities, new RemoteRequest.ResultCallback2<ImageModelEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity result) {
                // "000" is the only success code handled; any other code or an empty result list
                // leaves the progress showing and nothing saved.
                if (result.response_code.equals("000")) {
                    ArrayList<ImageModelEntity.ImageModel> modelList = result.result;
                    if (modelList != null && modelList.size() > 0) {
                        PostContentFilter.filterImages(uploadEntities, result.result);
                        saveDraftRemote();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error reason) {
                Log.e("NewWritePosterActivity", "imgUpError");
                dismissProgress();
                Toast.makeText(NewWritePosterActivity.this, "保存草稿失败", Toast.LENGTH_SHORT).show();
            }
        }, imgFileList);
    }
}
