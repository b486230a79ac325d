package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.util.IconHelper;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.LoginRequestEvent;
import com.selsavex.zixun.PosterView;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.post.NoteItem;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntity;
import com.selsavex.zixun.model.post.VoteContentEntity;
import com.selsavex.zixun.model.post.VoteEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.community.CommunityTabsActivity;
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity;
import com.selsavex.zixun.ui.mine.MyPublishActivity;
import com.selsavex.zixun.ui.post.adapter.PostPreviewAdapter;
import com.selsavex.zixun.ui.post.adapter.PostPreviewVoteAdapter;
import com.selsavex.zixun.ui.post.presenter.WritePosterPresenter;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.o2o.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PosterPreviewActivity extends BaseActivity<WritePosterPresenter> implements PosterView, CheckMd5Manager.CheckMd5Listener {
    @BindView(R.id.heade_right_img)
    public ImageView mHeadeRightImg;
    @BindView(R.id.heade_title_text)
    public TextView mHeadeTitleText;
    @BindView(R.id.heade_right_text)
    public TextView mHeadeRightText;
    @BindView(R.id.image_view2)
    public ImageButton mImageView;
    @BindView(R.id.text_view)
    public TextView mTextView;
    @BindView(R.id.recycle_view)
    public RecyclerView mRecycleView;
    @BindView(R.id.row_image1)
    public JiaSimpleDraweeView mRowImage1;
    @BindView(R.id.text_view1)
    public TextView mTextView1;
    @BindView(R.id.tv_desc)
    public TextView tvDiaryLabels;
    @BindView(R.id.time)
    public TextView mTvTime;
    @BindView(R.id.rl_link)
    public RelativeLayout mRLLink;
    @BindView(R.id.text_view4)
    public TextView mTextView4;
    @BindView(R.id.text_view3)
    public TextView mTextView3;
    @BindView(R.id.recycle_view1)
    public RecyclerView mRecycleView1;
    @BindView(R.id.text_view2)
    public TextView mTextView2;
    @BindView(R.id.linear_layout1)
    public LinearLayout mLinearLayout1;
    @BindView(R.id.left_head_btn)
    public FrameLayout mLeftHeadBtn;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;
    public PostEntity postEntity;
    public VoteEntity voteEntity;
    public UserEntity userEntity;
    public PostPreviewAdapter postPreviewAdapter;
    public NoteItem diaryItem;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public int postType;
    // Key of the saved post draft, cleared once the post is published
    public String draftKey;

    public PosterPreviewActivity() {
        new ArrayList<>();
        draftKey = "postdata";
    }

    /**
     * Static bridge that the click listener calls to start submitting.
     */
    public static void startSubmit(PosterPreviewActivity activity) {
        activity.submitPoster();
    }
    public static Intent newIntent(Context context, PostEntity postEntity) {
        return newIntentWithVote(context, postEntity, null, null);
    }

    public static Intent newDiaryIntent(Context context, PostEntity postEntity, NoteItem itemInfo) {
        return newIntentWithVote(context, postEntity, null, itemInfo);
    }

    public static Intent newIntentWithVote(Context context, PostEntity postEntity, VoteEntity voteEntity, NoteItem info) {
        Intent intent = new Intent(context, PosterPreviewActivity.class);
        intent.putExtra("poster", postEntity);
        intent.putExtra("vote", voteEntity);
        intent.putExtra("diary",info);
        return intent;
    }

    @OnClick(R.id.left_head_btn)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void initViews() {
        postEntity = getIntent().getParcelableExtra("poster");
        voteEntity = getIntent().getParcelableExtra("vote");
        diaryItem = getIntent().getParcelableExtra("diary");
        // With no "type" extra, the value defaults to 1, and publishing then routes through
        // Router.navigate. None of the newIntent helpers put this extra.
        postType = getIntent().getIntExtra("type", 1);
        mScrollView.setNestedScrollingEnabled(true);
        mImageView.setImageDrawable(IconHelper.buildIcon(this, ZxttFont.Icon.ico_line, 12, R.color.color_0065a8));
        userEntity = UserManager.getUserInfo();
        mHeadeTitleText.setText(getResources().getString(R.string.preview));
        mHeadeRightText.setText(getResources().getString(R.string.submit));
        mHeadeRightText.setTextColor(getResources().getColorStateList(R.color.sel_poster_red));
        mHeadeRightText.setTextSize(15);
        mHeadeRightText.setEnabled(true);
        mHeadeRightText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PosterPreviewActivity.startSubmit(PosterPreviewActivity.this);
            }
        });
        // A diary opened without a note item is shown read-only with its house labels
        if(postEntity.getType() == 11&&diaryItem == null){
            mHeadeRightText.setVisibility(View.GONE);
            tvDiaryLabels.setVisibility(View.VISIBLE);
            tvDiaryLabels.setText(postEntity.getHouseCity() + " | " + postEntity.getHouseType() + " | " + postEntity.getHouseStyle() + " | " + postEntity.getArea() + " | " + postEntity.getBudget());
        }
        // The time shown is the moment the preview opens, not a time stored in the post.
        mTvTime.setText(dateFormat.format(new Date()));
        mTextView.setText(nonNullText(postEntity.getTitle()));
        mTextView1.setText(nonNullText(userEntity.getNick_name()));
        mRowImage1.setImageUrl(userEntity.getPhoto_url());
        mTextView4.setText(postEntity.getLinkText());
        if (voteEntity != null) {
            showVoteDeadline();
            mTextView2.setText("" + voteEntity.getTitle());
        } else {
            mTextView3.setVisibility(View.GONE);
        }
        // Only an empty link URL hides the link row; a null URL still shows it.
        if (!"".equals(postEntity.getLinkUrl())) {
            mRLLink.setVisibility(View.VISIBLE);
        } else {
            mRLLink.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls wrap super.onCreate and the view binding, so the trace covers the
        // whole setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void initData() {
        presenter = new WritePosterPresenter(this);
        insertVoteHeader();
        postPreviewAdapter = new PostPreviewAdapter(postEntity.getContent());
        postPreviewAdapter.setReadOnly(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(postPreviewAdapter);
        // A vote needs at least two options to be shown; otherwise the whole vote section is
        // hidden.
        if (voteEntity == null || voteEntity.getVotecontentlist() == null || voteEntity.getVotecontentlist().size() < 2) {
            mLinearLayout1.setVisibility(View.GONE);
        } else {
            List<VoteContentEntity> voteContentEntityList = voteEntity.getVotecontentlist();
            // Trailing placeholder option with id -1
            VoteContentEntity voteContentEntity = new VoteContentEntity();
            voteContentEntity.setText("");
            voteContentEntity.setId(-1);
            // The placeholder is added to the vote entity's own list, so that list now holds one
            // more item than the user entered.
            voteContentEntityList.add(voteContentEntity);

            mLinearLayout1.setVisibility(View.VISIBLE);
            PostPreviewVoteAdapter postPreviewVoteAdapter = new PostPreviewVoteAdapter(voteContentEntityList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleView1.setLayoutManager(layoutManager);
            mRecycleView1.setAdapter(postPreviewVoteAdapter);
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_poster_preview;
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

    /**
     * Callback from the MD5 check. Diaries (type 11) go through the presenter with the note item,
     * and every other type publishes directly.
     */
    @Override
    public void onValid() {
        dismissProgress();
        if (postEntity.getType() == 11) {
            presenter.publishNote(diaryItem);
        } else {
            publishPost();
        }
    }

    // Local image paths that still need uploading
    @Override
    public List<String> getFilePaths() {
        List<String> urlList = new ArrayList<>();
        if (postEntity.getType() == 11) {
            for (ImageEntity imageEntity : diaryItem.getContent().getImageList()) {
                if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getUrl()) && !imageEntity.getUrl().startsWith("http")) {
                    urlList.add(imageEntity.getUrl());
                }
            }
        } else {
            for (PostContentEntity entity : postEntity.getContent()) {
                if (entity != null && !TextUtils.isEmpty(entity.getUrl()) && !entity.getUrl().startsWith("http")) {
                    urlList.add(entity.getUrl());
                }
            }
        }
        return urlList;
    }

    // Drops empty text blocks from the post content
    public final void trimContent() {
        List<PostContentEntity> list = postPreviewAdapter.getData();
        List<PostContentEntity> tempList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            PostContentEntity contentEntity = list.get(i);
            if (contentEntity.getType() != 1 || contentEntity.getText().length() != 0) {
                tempList.add(0, contentEntity);
            }
        }
        postEntity.setContent(tempList);
    }

    public final void showVoteDeadline() {
        String endTime = voteEntity.getEndtime();
        String str = null;
        // A missing end time may arrive as null, the literal string "null" or an empty string, and
        // all three count as "no deadline".
        if (endTime == null || "null".equals(endTime) || "".equals(endTime)) {
            String voteHint = "%s (单选)";
            String noEndTime = "无截止时间";
            str = String.format(voteHint, noEndTime);
            mTextView3.setText(str);
        } else {
            endTime = endTime.replace("T", " ");
            // Drops the last three characters. For example, "yyyy-MM-ddTHH:mm:ss" becomes
            // "yyyy-MM-dd HH:mm" after the 'T' is replaced. Any endTime shorter than three
            // characters throws here.
            endTime = endTime.substring(0,endTime.length()-3);
            String voteDeadlinePrefix = "投票截止时间:";
            String voteInfo = "%s (单选)";
            str = voteDeadlinePrefix + String.format(voteInfo, endTime);
            // This branch appends to whatever mTextView3 already holds, while the branch without
            // an end time replaces the text.
            mTextView3.append(str);
        }

    }

    public final String nonNullText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Returns true as soon as it finds one image block (item type 2) or one text block with
     * non-blank text. An empty list, or one holding only blank text, returns false.
     */
    public final boolean hasValidContent(List<PostContentEntity> postContentEntityList) {
        int words = 0;
        for (PostContentEntity content : postContentEntityList) {
            if (content.getItemType() == 2) {
                return true;
            }
            if (content.getItemType() == 1) {
                words += content.getText().trim().length();
            }
            if (words > 0) {
                return true;
            }
        }
        return false;
    }

    private void finishOnEmptyTitle() {
        finish();
    }

    private void finishOnShortContent() {
        finish();
    }

    private void finishOnMissingCircle() {
        finish();
    }

    // Marks the first text block with the vote icon, adding an empty one if the post starts with an image
    public final void insertVoteHeader(){
        if(voteEntity!=null){
            List<PostContentEntity> list = postEntity.getContent();
            PostContentEntity entity = list.get(0);
            if(entity.getType()==1){
                entity.setShowVoteICon(true);
            }
            if(entity.getType()==2){
                entity=new PostContentEntity();
                entity.setType(1);
                entity.setText("");
                entity.setShowVoteICon(true);
                list.add(0,entity);
            }
        }
    }

    public final void publishPost() {
        // The close event and the draft clearing happen before navigation, whatever the postType.
        // Types with no case in the switch simply stay on this screen.
        EventBus2.getInstance().post(new PosterSendEvent(postEntity, postType));
        ImageFileUtils2.clear(this, draftKey);
        switch (postType) {
            case 1:
                getContext();
                Router.navigate(this);
                break;
            case 2:
                getContext();
                startActivity(new Intent(PosterPreviewActivity.this,CommunityDetailActivity.class));
                break;
            case 3:
                getContext();
                startActivity(new Intent(PosterPreviewActivity.this,CommunityTabsActivity.class));
                break;
            case 6:
            case 7:
            case 8:
                getContext();
                startActivity(new Intent(PosterPreviewActivity.this,MyPublishActivity.class));
                break;
            case 9:
                getContext();
                startActivity(new Intent(PosterPreviewActivity.this,PlateDetailActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for the submit button, which runs through a NoDoubleClickListener. A user who is
     * not logged in only triggers a login request. A diary (type 11) skips the title, content and
     * circle checks. Other posts must pass all three checks in that order, and the first one that
     * fails shows a dialog and closes the screen.
     */
    public final void submitPoster() {
        if (!UserManager.isLogin()) {
            EventBus2.getInstance().post(new LoginRequestEvent());
            return;
        }
        if (postEntity.getType() == 11) {
            List<String> files = getFilePaths();
            if (files == null || files.isEmpty()) {
                presenter.publishNote(diaryItem);
            } else {
                CheckMd5Manager.Companion.getInstance().checkMd5(this);
            }
        } else {
            if (mTextView.getText().toString().trim().length() == 0) {
                ExitDialogHelper.show(mRLLink, this, getResources().getString(R.string.send_post_title_no_write));
                // The 1500 ms delay keeps the dialog on screen long enough to read before the
                // activity finishes.
                mRLLink.postDelayed(() -> finishOnEmptyTitle(), 1500);
                return;
            }
            List<PostContentEntity> postContents = postPreviewAdapter.getData();
            boolean validContent = hasValidContent(postContents);
            if (!validContent) {
                ExitDialogHelper.show(mRLLink, this, getResources().getString(R.string.small_post_content_length));
                mRLLink.postDelayed(() -> finishOnShortContent(), 1500);
                return;
            }

            if (TextUtils.isEmpty(postEntity.getCommunityId())){
                ExitDialogHelper.show(mRLLink, this, getResources().getString(R.string.send_post_circle));
                mRLLink.postDelayed(() -> finishOnMissingCircle(), 1500);
                return;
            }
            // Trimming changes postEntity's content only after every check has passed. A failed
            // check finishes the screen without touching it.
            trimContent();
            if (!UserManager.isLogin()) {
                EventBus2.getInstance().post(new LoginRequestEvent());
                return;
            }
            // When there are no local images, the post is published directly. Otherwise the MD5
            // check runs first and publishing continues from onValid.
            List<String> files = getFilePaths();
            if (files == null || files.isEmpty()) {
                publishPost();
            } else {
                CheckMd5Manager.Companion.getInstance().checkMd5(this);
            }
        }
    }
}
