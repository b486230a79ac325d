/*
 * initViews sets up the bound views; then initData makes the presenter, and loadHeader fires six
 * independent requests, each updating its own part on success and leaving it alone on failure. The
 * circle and top-post adapters render the fragment's own lists, which the callbacks clear, refill
 * and then notify. Pulling down reruns loadHeader and calls updateStatusBar on the shown tab, and
 * the pull ends when a child tab calls onFirstPageLoaded. The posting button and the user's row
 * send signed-out users to login first.
 */
package com.selsavex.zixun.ui.home.quanzi;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.CircleIconEntity;
import com.selsavex.zixun.model.CircleIconListEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.TopListEntity;
import com.selsavex.zixun.model.post.base.BasePostBean;
import com.selsavex.zixun.model.quanzi.DailyNewNoteEntity;
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.post.VideoActivity;
import com.selsavex.zixun.widget.JiaFloatActionButton;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The forum index page: the user's row, the circles, the top posts, the day's and unread counts,
 * a banner, and the latest and best posts as two tabs. It holds whether its header shows and the
 * listener it reports unread message counts to (ForumActivity shows them on its badge).
 */
public class ForumIndexFragment extends BaseSupportFragment<CirclePresenter> implements
        CircleContract.CircleView, ForumIndexChildFragment.RefreshListener {

    /** The banner slot of the forum page (ad/banner's channel_type). */
    private static final int BANNER_CHANNEL = 4;

    /**
     * Receives the raw unread count each time it is loaded, including 0 and counts above 99.
     */
    public interface ForumIndexListener {
        void updateUnreadCount(int cnt);
    }

    /** The page's views (ForumIndexFragment_ViewBinding sets them): the user's row, the circles, the tabs. */
    public PullToRefreshLayoutCommon refreshLayout;
    public AppBarLayout appBarLayout;
    public JiaFloatActionButton floatButton;
    public LinearLayout container;
    public JiaSimpleDraweeView portrait;
    public TextView nameTv;
    public TextView identityTv;
    public TextView postCountTv;
    public TextView dailyTv;
    public TextView unReadCountTv;
    public TextView promptTv;
    public RecyclerView quanziListView;
    public RecyclerView topListView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public JiaSimpleDraweeView bannerView;

    /**
     * Read only in initViews, so setShowHeader must be called before the views are set up; false
     * hides the user's row container.
     */
    private boolean showHeader;
    /**
     * May stay null, in which case the unread callback skips it.
     */
    private ForumIndexListener listener;
    /**
     * Two pages, fixed in initViews and served to the pager by position.
     */
    private final List<ForumIndexChildFragment> tabs = new ArrayList<>();
    /**
     * These are the same list objects the adapters render, so they are changed in place and then
     * notified, never replaced.
     */
    private final List<CircleIconEntity> circles = new ArrayList<>();
    private final List<BasePostBean> topPosts = new ArrayList<>();
    /**
     * The last AppBarLayout offset: 0 when the bar is fully expanded, negative as it collapses,
     * and 0 at the start.
     */
    private int appBarOffset;

    public static ForumIndexFragment newInstance() {
        return new ForumIndexFragment();
    }

    /**
     * Has no effect once the view has been set up.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setListener(ForumIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_index;
    }

    @Override
    protected void initViews() {
        container.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        // Five circles per row.
        quanziListView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        quanziListView.setAdapter(new BaseQuickAdapter<CircleIconEntity, BaseViewHolder>(R.layout.grid_crow_icon_item_layout, circles) {
            @Override
            protected void convert(BaseViewHolder helper, CircleIconEntity item) {
                ((JiaSimpleDraweeView) helper.getView(R.id.row_icon)).setImageUrl(item.getIconUrl());
                helper.setText(R.id.row_name, item.getTitle());
            }
        });
        ((BaseQuickAdapter) quanziListView.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up in the fragment's own list, which the adapter shares, so the positions
                // match.
                CircleIconEntity circle = circles.get(position);
                // A circle with a link goes there; the others open the circle's own page.
                if (!TextUtils.isEmpty(circle.getLink())) {
                    Router.open(getContext(), circle.getLink());
                } else {
                    startActivity(CommunityDetailActivity.createIntent(getContext(), circle.getId()));
                }
            }
        });

        topListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows show only the title, and a tap opens the post by its id.
        topListView.setAdapter(new BaseQuickAdapter<BasePostBean, BaseViewHolder>(R.layout.item_top_post, topPosts) {
            @Override
            protected void convert(BaseViewHolder helper, BasePostBean item) {
                helper.setText(R.id.title, item.getTitle());
            }
        });
        ((BaseQuickAdapter) topListView.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(PostDetailActivity.createIntent(getContext(), topPosts.get(position).getId()));
            }
        });

        // sort_by 0 lists the latest posts, 1 the best ones.
        tabs.add(ForumIndexChildFragment.newInstance(0, this, false));
        tabs.add(ForumIndexChildFragment.newInstance(1, this, false));
        // Pages come straight from tabs, so the pager holds the same two instances the refresh
        // handler uses.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        // Titles come from the string array, in page order.
        tabLayout.setViewPager(viewPager, getResources().getStringArray(R.array.forum_index_tabs));

        // The offset is stored on every change, ready for the pull check below.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> appBarOffset = offset);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling refreshes only while the header is fully shown.
                return appBarOffset == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header requests rerun on every pull; the pull is ended by onFirstPageLoaded,
                // not here.
                loadHeader();
                // Only the tab shown at the moment of the pull gets updateStatusBar.
                tabs.get(viewPager.getCurrentItem()).updateStatusBar();
            }
        });

        floatButton.setOnPostEditListener(new JiaFloatActionButton.OnPostEditClickListener() {
            @Override
            public void editPost() {
                // Signed in, the editor opens; signed out, the login page opens instead, with an
                // empty argument, and this code does not open the editor afterwards.
                if (UserManager.isLogin()) {
                    startActivity(NewWritePosterActivity.createIntent(getContext()));
                } else {
                    LoginHelper.toLogin(requireContext(), "");
                }
            }

            @Override
            public void editVideo() {
                if (UserManager.isLogin()) {
                    startActivity(VideoActivity.createIntent(getContext()));
                } else {
                    LoginHelper.toLogin(requireContext(), "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // loadHeader and the refresh handler both use the presenter, so it must exist before the
        // first pull.
        presenter = new CirclePresenter(this);
        loadHeader();
    }

    /** The user's row and everything above the tabs. */
    private void loadHeader() {
        // The user's row is filled from local user data at once, while the rest waits on the
        // network.
        showUser();
        presenter.loadCircleIcons(new Result<CircleIconListEntity>() {
            @Override
            public void onRemoteResultSuccess(CircleIconListEntity result) {
                // Cleared first, so a reply without an icon list empties the grid instead of
                // keeping the old circles.
                circles.clear();
                if (result.getIconList() != null) {
                    circles.addAll(result.getIconList());
                }
                quanziListView.getAdapter().notifyDataSetChanged();
            }
        });
        presenter.loadTopList(new Result<TopListEntity>() {
            @Override
            public void onRemoteResultSuccess(TopListEntity result) {
                // The same holds for the top posts: a reply without records leaves the list empty.
                topPosts.clear();
                if (result.getRecords() != null) {
                    topPosts.addAll(result.getRecords());
                }
                topListView.getAdapter().notifyDataSetChanged();
            }
        });
        // The current time in milliseconds is sent with the request as a string.
        presenter.loadDailyNotes(String.valueOf(System.currentTimeMillis()), new Result<DailyNewNoteEntity>() {
            @Override
            public void onRemoteResultSuccess(DailyNewNoteEntity result) {
                dailyTv.setText(result.getDailyCountMsg());
            }
        });
        presenter.loadHotPostList(new Result<PostListEntity>() {
            @Override
            public void onRemoteResultSuccess(PostListEntity result) {
                // Shows the total count of the hot list, not the number of rows returned.
                postCountTv.setText(String.valueOf(result.getTotalRecords()));
            }
        });
        presenter.loadInteractUnread(new Result<InteractUnreadEntity>() {
            @Override
            public void onRemoteResultSuccess(InteractUnreadEntity result) {
                // For example, 0 hides the badge, 42 shows 42, and 150 shows 99+, while the
                // listener still gets 150.
                int count = result.getCount();
                unReadCountTv.setText(count > 99 ? "99+" : String.valueOf(count));
                unReadCountTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.updateUnreadCount(count);
                }
            }
        });
        presenter.loadBannerAds(BANNER_CHANNEL, new Result<BannerAdEntity>() {
            @Override
            public void onRemoteResultSuccess(BannerAdEntity result) {
                // With no banner the image view is hidden; otherwise only the first banner is
                // used.
                if (result.getBannerList() == null || result.getBannerList().isEmpty()) {
                    bannerView.setVisibility(View.GONE);
                    return;
                }
                BannerAdEntity.BannerBean banner = result.getBannerList().get(0);
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setImageUrl(banner.getImageUrl());
                // A click opens the first banner's address; the listener is replaced on each
                // refresh.
                bannerView.setOnClickListener(v -> Router.open(getContext(), banner.getAddress()));
            }
        });
    }

    private void showUser() {
        // Null means signed out.
        UserEntity user = UserManager.getUserInfo();
        // Signed out, the row asks for a login; signed in, it shows who the user is.
        promptTv.setVisibility(user == null ? View.VISIBLE : View.GONE);
        if (user == null) {
            nameTv.setText(R.string.txt_goto_login);
            identityTv.setVisibility(View.GONE);
            return;
        }
        // Signed in, the row shows the portrait, the nickname and the identity, with the identity
        // line hidden when it is empty.
        portrait.setImageUrl(user.getAbsolute_face_image_url());
        nameTv.setText(user.getNike_name());
        identityTv.setText(user.getIdentity());
        identityTv.setVisibility(TextUtils.isEmpty(user.getIdentity()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFirstPageLoaded() {
        // A child tab calls this once its first page arrives, which ends the pull started in
        // onRefreshBegin.
        refreshLayout.refreshComplete();
    }

    @Override
    public HashMap<String, Object> getPostListParams() {
        return null;
    }

    @Override
    public HashMap<String, Object> getInteractParams() {
        // A new map on each call, holding only entity_type 13.
        HashMap<String, Object> map = new HashMap<>();
        map.put("entity_type", 13);
        return map;
    }

    /** The user's row: their forum page, after a login if needed. */
    public void clickUserLayout() {
        // Takes the same path as clickMyForum.
        clickMyForum();
    }

    public void clickMyForum() {
        // Signed-out users go to login instead of the forum page.
        if (UserManager.isLogin()) {
            startActivity(MyForumActivity.newIntent(requireContext()));
        } else {
            LoginHelper.toLogin(requireContext(), "");
        }
    }

    /** A request whose failure leaves that part of the page as it was. */
    private abstract static class Result<T> implements TaskSource.ResultCallback<T, Error> {
        @Override
        public void onRemoteResultFail(Error error) {
        }
    }
}
