/*
 * Shows a community's topics as swipeable tabs, each tab holding a TopicNoteFragment post list for
 * one topic id. initViews wires TopicPagerAdapter to the shared topicList. initData then asks the
 * presenter for the community, and its callback refills that list, refreshes the adapter and
 * selects the tab whose id matches communityId; the callback needs pagerAdapter to exist by then.
 * The floating button calls editPost or editVideo, and both read the topic at the pager's current
 * position. The video path passes a camera and microphone permission check before toVlog opens the
 * recorder. Tab selection changes switch the tab label between bold and normal.
 */
package com.selsavex.zixun.ui.community;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.selsavex.zixun.BaseFragmentPagerAdapter;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.ExitDialogHelper;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.PermissionDialogHelper;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.event.IndexEvent;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.community.adapter.NoteSampleAdapter;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.post.VideoActivity;
import com.selsavex.zixun.widget.jia.JiaFloatActionButton;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class CommunityTabsActivity extends BaseActivity<CommunityDetailPresenter> implements TabLayout.OnTabSelectedListener, CommunityContract.CommunityView, JiaFloatActionButton.OnPostEditClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Keeps the very list object it is given, with no copy made here. Rows the activity adds to
     * topicList therefore appear once notifyDataSetChanged runs, and the page count and titles
     * always come straight from that list.
     */
    public static class TopicPagerAdapter extends BaseFragmentPagerAdapter {

        public final List<CommunityItemBean.TopicItemBean> topics;

        public TopicPagerAdapter(Context context, FragmentManager fm, List<CommunityItemBean.TopicItemBean> topics) {
            super(fm);
            this.topics = topics;
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle arguments = new Bundle();
            arguments.putString(getExtraIdKey(), topics.get(position).getId());
            Fragment fragment = new TopicNoteFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topics.get(position).getTitle();
        }
    }

    /**
     * Serves both as the Intent extra name for the community id and as the fragment argument name
     * for a topic id.
     */
    public static String extraIdKey = "extra_id";
    public String communityId;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.float_btn)
    public JiaFloatActionButton fab;
    /**
     * Owned by the activity and shared by reference with pagerAdapter. Change it, then call
     * notifyDataSetChanged so the tabs match.
     */
    public ArrayList<CommunityItemBean.TopicItemBean> topicList = new ArrayList<>();
    public TopicPagerAdapter pagerAdapter;
    @BindView(R.id.nav_icon)
    public ImageView backIcon;

    public static String getExtraIdKey() {
        return extraIdKey;
    }

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, CommunityTabsActivity.class);
        intent.putExtra(extraIdKey, id);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_circle_tabs;
    }

    @Override
    public void initData() {
        // The Intent extra takes priority. The "id" field of the openParams JSON is read only when
        // the extra is empty.
        communityId = getIntent().getStringExtra(extraIdKey);
        if (TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(openParams)) {
            JSONObject object = JSON.parseObject(openParams);
            communityId = object.getString("id");
        }

        presenter = new CommunityDetailPresenter(this);

        // With no id nothing is loaded and the pager stays empty, yet the tracking event below
        // still fires with a null id.
        if (!TextUtils.isEmpty(communityId)) {
            presenter.loadCommunityItem(communityId, new TaskSource.ResultCallback<CommunityItemBean, Error>() {
                @Override
                public void onRemoteResultSuccess(CommunityItemBean data) {
                    // A null result leaves the current tabs untouched.
                    if (null == data) {
                        return;
                    }
                    setTitleText(data.getTitle());
                    // Cleared before refilling so a repeated callback does not duplicate tabs. A
                    // null topic list leaves zero tabs.
                    topicList.clear();
                    if (data.getTopicList() != null) {
                        topicList.addAll(data.getTopicList());
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // Selects the topic whose id equals the community id. For example, id "b"
                    // among topics a, b, c selects index 1. With no match the pager stays on its
                    // current page.
                    for (int i = 0; i < topicList.size(); i++) {
                        if (topicList.get(i).getId().equals(communityId)) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                    // The listener reacts only to selection changes, so the tab already selected
                    // after the refresh is bolded here. This includes index 0 when no id matched.
                    setTabTextBold(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()), true);
                }

                @Override
                public void onRemoteResultFail(Error errorData) {

                }
            });
        }
        ObjectInfo objectInfo = new ObjectInfo();
        objectInfo.put("new_community_id", communityId);
        tracker.track("new_second_community_list", objectInfo);
    }

    @Override
    public void initViews() {
        backIcon.setImageResource(R.drawable.ic_back_nav);
        setTitleTextColor(R.color.color_text_black);
        pagerAdapter = new TopicPagerAdapter(getContext(), getSupportFragmentManager(), topicList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.setCurrentItem(0);
        // Keeps up to three pages on each side alive, so moving between nearby tabs does not
        // rebuild their lists.
        mViewPager.setOffscreenPageLimit(3);
        fab.setOnPostEditListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabTextBold(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTabTextBold(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void setFollowed(boolean refreshing) {

    }

    @OnClick(R.id.nav_icon)
    public void back() {
        finish();
    }

    @Override
    public void dealRxBusEvent(Object event) {
        // Only an IndexEvent with index 3 opens the exit dialog over the content root. Every other
        // event is ignored.
        if (event instanceof IndexEvent && ((IndexEvent) event).getIndex() == 3) {
            ExitDialogHelper.show(findViewById(android.R.id.content), this);
        }
    }

    @Override
    public void editPost() {
        // The guard matters because getCurrentItem() returns 0 even with no pages, and get(0) on
        // an empty list would throw.
        if (!topicList.isEmpty()) {
            tracker.trackEvent("create_new_note");
            CommunityItemBean.TopicItemBean topic = topicList.get(mViewPager.getCurrentItem());
            startActivity(NewWritePosterActivity.createCommunityIntent(this, topic.getId(), topic.getTitle(), 3));
        }
    }

    /**
     * Set by editVideo before the permission flow starts. toVlog may run later from the permission
     * result and still needs to know the topic.
     */
    public CommunityItemBean.TopicItemBean currentTopic;

    @Override
    public void editVideo() {
        if (!topicList.isEmpty()) {
            tracker.trackEvent("create_new_video");
            currentTopic = topicList.get(mViewPager.getCurrentItem());
            checkAndStartVlog();
        }
    }

    /**
     * Goes straight to toVlog when both permissions are already held. Otherwise a rationale dialog
     * is shown, and its confirm action sends the request with code 125.
     */
    public final void checkAndStartVlog() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            toVlog();
        } else {
            PermissionDialogHelper.showRationale(this, R.string.permission_request_tips_photo_and_audio,
                    () -> requestCameraAndAudio(perms));
        }
    }

    @AfterPermissionGranted(125)
    private void toVlog() {
        tracker.trackEvent("create_new_video");
        startActivity(VideoActivity.createIntentWithCommunity(this, currentTopic.getId(), currentTopic.getTitle(), 3));
    }


    @Override
    public String getPageId() {
        return "page_luntan_quanzi_sub";
    }

    /**
     * Post list for one topic with a coloured divider decoration between rows. On a
     * PosterSendEvent only the fragment whose user-visible hint is true starts publishing and
     * scrolls to the top. Without that check every page the pager keeps alive would handle the
     * same event.
     */
    public static class TopicNoteFragment extends PostListFragment {

        @Override
        public void initViews() {
            super.initViews();
            recyclerView.addItemDecoration(new ColorDividerDecoration(getResources(), R.color.color_ecebeb, R.dimen.dp9, 1));
        }

        @Override
        public void loadData(TaskSource.ResultCallback callback) {
            ((CommunityPostPresenter) presenter).loadFollowPosts(getRequestParams(), callback);
        }

        @Override
        public BaseQuickAdapter createAdapter(ArrayList dataList) {
            return new NoteSampleAdapter(R.layout.item_topic_new,dataList);
        }

        @Override
        public int getPostType() {
            return 3;
        }

        @Override
        public void onEvent(Object event) {
            super.onEvent(event);
            if (event instanceof PosterSendEvent && getUserVisibleHint()) {
                startPublish((PosterSendEvent) event);
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    private void requestCameraAndAudio(String[] perms) {
        EasyPermissions.requestPermissions(this,
                getString(R.string.rationale_camera_and_record_audio), 125, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows one settings dialog, for the first permission in the denied list that is still not
        // held. The message is specific to the camera or the microphone and generic for any other
        // permission. The break stops after that first dialog.
        for (String perm : perms) {
            if (!EasyPermissions.hasPermissions(this, perm)) {
                String info = getString(R.string.permissions_need_prompt);
                switch (perm) {
                    case Manifest.permission.CAMERA:
                        info = "相机权限已被您拒绝";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        info = "麦克风权限已被您拒绝";
                        break;
                }
                // 用户拒绝了某些权限。
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setRationale(info);
                builder.setTitle(R.string.permissions_need_prompt);
                builder.build().show();
                break;
            }
        }
    }

    /**
     * Uses reflection to read the tab's private mView field, then that view's private mTextView,
     * sets its typeface and sets the tab text again. Any failure, such as a missing field or a
     * null tab, is caught and printed, and the label is left as it was. Both branches are the same
     * except for BOLD versus NORMAL.
     */
    public final void setTabTextBold(TabLayout.Tab tab, boolean bold) {
        if (bold) {
            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                Field textView = null;
                textView = view.getClass().getDeclaredField("mTextView");
                textView.setAccessible(true);
                final TextView mTextView = (TextView) textView.get(view);
                mTextView.setTypeface(null, Typeface.BOLD);
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                Field textView = null;
                textView = view.getClass().getDeclaredField("mTextView");
                textView.setAccessible(true);
                final TextView mTextView = (TextView) textView.get(view);
                mTextView.setTypeface(null, Typeface.NORMAL);
                mTextView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
