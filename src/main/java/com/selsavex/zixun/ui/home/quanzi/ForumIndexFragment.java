package com.selsavex.zixun.ui.home.quanzi;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.widget.JiaFloatActionButton;

/**
 * The forum index page. It holds whether its header shows and the listener it reports unread
 * message counts to (ForumActivity shows them on its badge).
 */
public class ForumIndexFragment extends Fragment {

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

    private boolean showHeader;
    private ForumIndexListener listener;

    public static ForumIndexFragment newInstance() {
        return new ForumIndexFragment();
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setListener(ForumIndexListener listener) {
        this.listener = listener;
    }

    /** The user's row: their forum page, after a login if needed. */
    public void clickUserLayout() {
        clickMyForum();
    }

    public void clickMyForum() {
        if (UserManager.isLogin()) {
            startActivity(MyForumActivity.newIntent(requireContext()));
        } else {
            LoginHelper.toLogin(requireContext(), "");
        }
    }
}
