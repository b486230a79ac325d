package com.selsavex.zixun.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.google.android.material.tabs.TabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.ExitDialogHelper;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.PermissionDialogHelper;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.selsavex.zixun.event.IndexEvent;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.community.CommunityDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import androidx.fragment.app.FragmentPagerAdapter;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.post.VideoActivity;
import com.selsavex.zixun.widget.flowlayout.FlowLayout;
import com.selsavex.zixun.widget.flowlayout.TipAdapter;
import com.selsavex.zixun.widget.flowlayout.TipFlowLayout;
import com.selsavex.zixun.widget.jia.JiaFloatActionButton;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class CommunityDetailActivity extends BaseActivity<CommunityDetailPresenter> implements CommunityContract.CommunityView, JiaFloatActionButton.OnPostEditClickListener, EasyPermissions.PermissionCallbacks {

    public static String EXTRA_ID = "extra_id";
    @BindView(R.id.collect_btn)
    public TextView collectBtn;
    @BindView(R.id.arrow_btn)
    public ImageView arrowBtn;
    @BindView(R.id.float_btn)
    public JiaFloatActionButton fab;
    @BindView(R.id.cover_image)
    public JiaSimpleDraweeView coverImage;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.note_count)
    public TextView noteCnt;
    @BindView(R.id.read_count)
    public TextView readCnt;
    @BindView(R.id.discuss_count)
    public TextView discussCnt;
    @BindView(R.id.nav_icon)
    public ImageView backIcon;
    @BindView(R.id.right_icon)
    public ImageView shareIcon;
    @BindView(R.id.fl_layout)
    public TipFlowLayout flowLayout;
    @BindView(R.id.header_circle_detai)
    public View mHeader;
    @BindView(R.id.top_note_section)
    public View topSection;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.scrollableLayout)
    public ScrollableLayout mScrollLayout;
    @BindView(R.id.title)
    public TextView tvTitle;
    public CommunityDetailEntity entity;
    public String objectId;
    public boolean expanded = false;
    public int titleBottom;
    public CommunityPagerAdapter pagerAdapter;
    public ArrayList<PostListFragment> fragments = new ArrayList<>();
    public int designerGame = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    public String getPageId() {
        return "page_luntan_quanzi";
    }

    @OnClick(R.id.nav_icon)
    public void back() {
        finish();
    }

    @OnClick(R.id.heade_left_main)
    public void goMain() {
        Router.openHome(this);
    }

    @OnClick(R.id.collect_btn)
    public void collect() {
        if (UserManager.isLoggedIn()) {
            // A null entity falls through to addCollect, and buildCollectParams then returns null
            // for it.
            if (entity != null && entity.isHasCollected()) {
                presenter.unfollow(buildCollectParams());
            } else {
                presenter.follow(buildCollectParams());
            }
        } else {
            goToLogin();
        }

    }

    public static Intent createIntent(Context context, String circleId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra(EXTRA_ID, circleId);
        return intent;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public void initData() {
        presenter = new CommunityDetailPresenter(this);
        presenter.loadCommunityDetail(objectId, new TaskSource.ResultCallback<CommunityDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommunityDetailEntity response) {
                // entity is assigned even when it is null, so the actions that need it (share,
                // collect params, edit) stay disabled until a load returns data.
                entity = response;
                if (response != null) {
                    mHeader.setVisibility(View.VISIBLE);
                    List<CommunityBaseEntity> noteList = response.getNoteList();
                    if (noteList != null && !noteList.isEmpty()) {
                        topSection.setVisibility(View.VISIBLE);
                        BaseQuickAdapter quickAdapter = createTopNoteAdapter(noteList);
                        recyclerView.setAdapter(quickAdapter);
                        quickAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
                    } else {
                        topSection.setVisibility(View.GONE);
                    }

                    // Cover is requested at 300x300.
                    coverImage.setImageUrlWithSize(response.getIconUrl(), 300, 300);
                    tvTitle.setText(response.getTitle());
                    // Counts go through CountFormat with 4 as its second argument.
                    readCnt.setText(getString(R.string.browse_format2, CountFormat.capCount(response.getBrowseCount(), 4)));
                    noteCnt.setText(getString(R.string.note_count, CountFormat.capCount(response.getNoteCount(), 4)));
                    discussCnt.setText(getString(R.string.discuss_count, CountFormat.capCount(response.getCommentCount(), 4)));
                    // setFollowed writes into entity, so it is safe here only because the
                    // response is known to be non-null.
                    setFollowed(response.isHasCollected());
                    List<CommunityItemBean.TopicItemBean> topicList = response.getTopicList();
                    if (topicList != null && !topicList.isEmpty()) {
                        arrowBtn.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.VISIBLE);
                        topicAdapter = new TopicTagAdapter(topicList);
                        flowLayout.setAdapter(topicAdapter);
                        // The listener is added on every successful load and is never removed.
                        // Line counts are only known after layout, so the arrow shown just before
                        // is decided again here: it shows only when the tags wrap to more than one
                        // line.
                        flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (flowLayout.getLineCounts() > 1) {
                                    arrowBtn.setVisibility(View.VISIBLE);
                                } else {
                                    arrowBtn.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        flowLayout.setVisibility(View.GONE);
                        arrowBtn.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored: the header stays in its layout state and entity stays null.
            @Override
            public void onRemoteResultFail(Error error) {

            }

            private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityBaseEntity item = (CommunityBaseEntity) adapter.getItem(position);
                // The default mode opens the post detail by id. In designer-game mode the item's
                // own link is routed instead, and an empty link does nothing.
                if (designerGame == 0) {
                    Intent intent = PostDetailActivity.createIntent(CommunityDetailActivity.this, item.getId());
                    startActivity(intent);
                } else {
                    String link = item.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        Router.open(CommunityDetailActivity.this, link);
                    }
                }
            }
        });
        ObjectInfo object = new ObjectInfo();
        object.put("new_community_id", objectId);
        tracker.track("new_community_detail", object);
    }

    public final BaseQuickAdapter<CommunityBaseEntity, BaseViewHolder> createTopNoteAdapter(List<CommunityBaseEntity> noteList) {
        return new BaseQuickAdapter<CommunityBaseEntity, BaseViewHolder>(R.layout.item_top_post, noteList) {
            @Override
            public void convert(BaseViewHolder helper, CommunityBaseEntity item) {

                helper.setText(R.id.title, item.getTitle());
            }
        };
    }

    @Override
    public void initViews() {
        objectId = getIntent().getStringExtra(EXTRA_ID);
        // The intent extra wins over the JSON. designer_game is read only from openParams, so a
        // launch through createIntent always keeps designerGame at 0.
        if (TextUtils.isEmpty(objectId)) {
            if (!TextUtils.isEmpty(openParams)) {
                // The JSON is parsed with no guard, so a non-empty openParams that is not a JSON
                // object stops the activity here.
                JSONObject jsonObject = JSON.parseObject(openParams);
                objectId = jsonObject.getString("id");
                designerGame = jsonObject.getIntValue("designer_game");
            }
        }

        backIcon.setImageResource(R.drawable.ic_back_nav);
        shareIcon.setImageResource(R.drawable.ic_share);

        fab.setOnPostEditListener(this);

        // Both fragments share one Bundle holding the circle id under EXTRA_ID. This has to run
        // after objectId has been settled.
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, objectId);

        PostListFragment noteFragment = new CommunityPostFragment();
        noteFragment.setArguments(args);

        PostListFragment questionFragment = new EssencePostListFragment();
        questionFragment.setArguments(args);

        fragments.add(noteFragment);
        // Only the notes tab exists when designer_game is non-zero, so the tab strip is hidden.
        // From then on position 1 must never be used.
        if (designerGame == 0) {
            fragments.add(questionFragment);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // With one or two pages the limit covers every page, so no fragment is destroyed when tabs
        // are switched.
        viewPager.setOffscreenPageLimit(fragments.size());

        pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The scroll helper must be given a page before any scrolling, or the header scroll cannot
        // know which list to follow. Page 0 always exists because the notes fragment is added in
        // every case.
        mScrollLayout.getHelper().setCurrentScrollableContainer(fragments.get(0));
        mScrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int i, int maxY) {
                // tvTitle.getBottom() stays 0 until the first layout pass, so it is read lazily on
                // the first scroll and kept once it is positive. While it is still 0 the title is
                // always cleared.
                if (titleBottom == 0) {
                    if (tvTitle != null) {
                        titleBottom = tvTitle.getBottom();
                    }
                }
                // The title moves into the toolbar only once the scroll offset passes the bottom
                // of the header title. For example, titleBottom = 180 and i = 200 shows it, while
                // i = 150 clears it.
                if (titleBottom > 0 && i > titleBottom) {
                    if (entity != null && !TextUtils.isEmpty(entity.getTitle())) {
                        CommunityDetailActivity.this.setTitleText(entity.getTitle());
                    }
                } else {
                    CommunityDetailActivity.this.setTitleText("");
                }
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Keeps the scroll helper tied to the visible page, so the collapsing header
                // follows the list the user is looking at. The cast only works because every entry
                // in fragments is a PostListFragment that the helper accepts.
                mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(tab.getPosition()));
                setTabTextBold(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextBold(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener does not fire for the tab that is already selected, so the starting tab is
        // made bold by hand.
        setTabTextBold(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);

        recyclerView.addItemDecoration(new ColorDividerDecoration(getResources(), R.color.color_e0e0e0, R.dimen.dp1, R.dimen.dp14, 1));
    }

    @OnClick(R.id.right_icon)
    public void share() {
        if (entity != null && entity.getShare() != null) {
            SharePop.show(this, entity.getShare().getShareTitle(), entity.getShare().getShareDesc(),
                    entity.getShare().getShareLink(), entity.getShare().getShareImgUrl(), "zixun", R.mipmap.ic_launcher, false);
        }
    }

    /**
     * Returns null until details have loaded, so callers get no params before then. Type 14 is the
     * fixed entity_type sent with this circle's id.
     */
    public HashMap<String, Object> buildCollectParams() {
        HashMap<String, Object> map = null;
        if (entity != null) {
            map = new HashMap<>();
            map.put("entity_id", entity.getId());
            map.put("entity_type", 14);
        }
        return map;
    }

    @Override
    public void setFollowed(boolean hasCollected) {
        // A call while entity is null throws a NullPointerException, so this may only run after a
        // successful load.
        entity.setHasCollected(hasCollected);
        collectBtn.setSelected(hasCollected);
        if (hasCollected) {
            collectBtn.setText(R.string.has_attention);
        } else {
            collectBtn.setText(R.string.follow);
        }
    }


    @Override
    public void editPost() {
        if (entity != null) {
            tracker.trackEvent("create_new_note");
            startActivity(NewWritePosterActivity.createCommunityIntent(this, objectId, entity.getTitle(), 2));
        }
    }

    @Override
    public void editVideo() {
        if (entity != null) {
            checkVlogPermissions();
        }
    }

    /**
     * Request code 125 must match the code passed in requestVlogPermissions, so the granted result
     * is sent back to this method.
     */
    @AfterPermissionGranted(125)
    private void toVlog() {
        tracker.trackEvent("create_new_video");
        // Reached only through editVideo, which checks that entity is non-null, either directly or
        // after permissions are granted.
        startActivity(VideoActivity.createIntentWithCommunity(this, objectId, entity.getTitle(), 2));
    }

    public final void checkVlogPermissions() {
        String[] vlogPermissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, vlogPermissions)) {
            // A rationale is shown first, and the system request happens only after the user
            // confirms it.
            PermissionDialogHelper.showPermissionRationale(this, R.string.permission_request_tips_photo_and_audio, () -> requestVlogPermissions(vlogPermissions));
        } else {
            toVlog();
        }
    }

    private void requestVlogPermissions(String[] perms) {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_and_record_audio), 125, perms);
    }

    public TipAdapter topicAdapter;

    @OnClick(R.id.arrow_btn)
    public void expand() {
        // Collapsed means one line, and -1 removes the limit. The adapter is notified so the flow
        // layout lays out again under the new limit.
        if (expanded) {
            arrowBtn.setImageResource(R.drawable.ic_drop_arrow_down);
            flowLayout.setMaxShowLines(1);
            if (topicAdapter != null) {
                topicAdapter.notifyDataChanged();
            }
        } else {
            arrowBtn.setImageResource(R.drawable.ic_drop_arrow_up);
            flowLayout.setMaxShowLines(-1);
            if (topicAdapter != null) {
                topicAdapter.notifyDataChanged();
            }
        }
        expanded = !expanded;
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof PosterSendEvent) {
            int type = ((PosterSendEvent) event).getType();
            // Type 2 events belong to this community screen. A close event returns the user to the
            // first tab.
            if (type == 2) {
                viewPager.setCurrentItem(0);
            }
        } else if (event instanceof IndexEvent) {
            int type = ((IndexEvent) event).getIndex();
            if (type == 2) {
                ExitDialogHelper.showConfirmDialog(getActivityContext(), this);
            }
        }
    }

    // Reaches the tab's internal text view through reflection to toggle its bold style.
    public final void setTabTextBold(TabLayout.Tab tab, boolean isBold) {

        if (isBold) {
            Field field = null;
            try {
                field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);

                View view = (View) field.get(tab);

                Field textViewField = view.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView textView = (TextView) textViewField.get(view);
                textView.setTypeface(null, Typeface.BOLD);
                // The text is set again after the typeface change so the tab's text view shows the
                // new style with the current title.
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            Field field = null;
            try {
                field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);

                View view = (View) field.get(tab);

                Field textViewField = view.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView textView = (TextView) textViewField.get(view);
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class TopicTagAdapter extends TipAdapter<CommunityItemBean.TopicItemBean> {
        public TopicTagAdapter(List<CommunityItemBean.TopicItemBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CommunityItemBean.TopicItemBean topicItem) {
            final Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_topic_item_layout, parent, false);
            TextView textView = view.findViewById(R.id.row_name);
            textView.setText(topicItem.getTitle());
            textView.setTag(topicItem);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the parent's context, so it starts the activity from whatever
                    // hosts the flow layout.
                    Intent intent = CommunityTabsActivity.newIntent(context, topicItem.getId());
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and passes null rather than the listener added in initData.
        if (flowLayout != null && flowLayout.getViewTreeObserver() != null) {
            flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(null);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first permission that is still missing produces a dialog, through the break
        // below. It gets a message for camera or microphone, or the generic prompt for anything
        // else.
        for (String permission : perms) {
            if (!EasyPermissions.hasPermissions(this, permission)) {
                String prompt = getString(R.string.permissions_need_prompt);
                switch (permission) {
                    case android.Manifest.permission.CAMERA:
                        prompt = "相机权限已被您拒绝";
                        break;
                    case android.Manifest.permission.RECORD_AUDIO:
                        prompt = "麦克风权限已被您拒绝";
                        break;
                }
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setRationale(prompt);
                builder.setTitle(R.string.permissions_need_prompt);
                builder.build().show();
                break;
            }
        }
    }

    public static class CommunityPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<PostListFragment> fragments;

        public CommunityPagerAdapter(FragmentManager fm, ArrayList<PostListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the order of fragments: notes first, then the question tab. Any other
            // position gets an empty title.
            switch (position) {
                case 0:
                    return "最新发表";
                case 1:
                    return "精华帖";
            }
            return "";
        }

        // Number of pages still to be reported as changed after the last notifyDataSetChanged.
        public int pendingCount = 0;

        @Override
        public int getItemPosition(Object object) {
            // Every page asked about after a data change answers POSITION_NONE, so the ViewPager
            // rebuilds all of them, not only the ones it thinks moved. The counter then falls back
            // to the base behaviour, so later position checks stay normal until the next
            // notifyDataSetChanged.
            if (pendingCount > 0) {
                pendingCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms the counter with one slot per page before the superclass starts asking
            // getItemPosition. Setting it after the super call would let the first pass see zero.
            pendingCount = getCount();
            super.notifyDataSetChanged();
        }
    }
}
